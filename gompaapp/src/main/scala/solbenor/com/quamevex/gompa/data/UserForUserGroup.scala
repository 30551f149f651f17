/*
 * Pairs a user name with a flag for whether that user is active in a user group, and converts the
 * pair to and from a plain JavaScript object. Both fields are exported as JS properties. toJson
 * and fromJson map them one-to-one under the same keys, and the companion's implicit ToJs and
 * FromJs instances delegate to those two methods.
 */
package solbenor.com.quamevex.gompa.data

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport
import com.iteration3.solbenor._

case class UserForUserGroup(
    @(JSExport @field) userName: String,
    @(JSExport @field) isUserActiveInUserGroup: Boolean
) {
  
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    
    ret.updateDynamic("userName")(userName)
    ret.updateDynamic("isUserActiveInUserGroup")(isUserActiveInUserGroup)
    
    ret
  }
  
  override def toString() =
    "UserForUserGroup(" +
    (if (userName == null) "userName=null" else "userName=" + userName.toString()) + "," +
    "isUserActiveInUserGroup=" + isUserActiveInUserGroup.toString() + ")"
}

object UserForUserGroup {
  def fromJson(json: js.Dynamic): UserForUserGroup = {
    new UserForUserGroup(
      userName=json.userName.asInstanceOf[String],
      isUserActiveInUserGroup=json.isUserActiveInUserGroup.asInstanceOf[Boolean]
    )
  }
  
  implicit val toJs : ToJs[UserForUserGroup] = new ToJs[UserForUserGroup] { def toJs(t: UserForUserGroup): js.Dynamic = t.toJson }
  implicit val fromJs : FromJs[UserForUserGroup] = new FromJs[UserForUserGroup] { def fromJs(json: js.Dynamic): UserForUserGroup = UserForUserGroup.fromJson(json) }
}
