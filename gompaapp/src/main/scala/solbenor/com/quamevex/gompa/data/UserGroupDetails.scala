/*
 * Carries the same three string fields and JSON keys as UserGroup under a separate type, so both
 * serialize to the same object shape. Its own implicit ToJs and FromJs instances forward to toJson
 * and fromJson.
 */
package solbenor.com.quamevex.gompa.data

import com.iteration3.solbenor.{FromJs, ToJs}

import scala.annotation.meta.field
import scala.scalajs.js.Dynamic
import scala.scalajs.js.annotation.JSExport

case class UserGroupDetails(
  @(JSExport @field)
  userGroupId: String,
  @(JSExport @field)
  userGroupName: String,
  @(JSExport @field)
  description: String
) {

  /**
   * Each updateDynamic adds one key to the fresh literal, and these keys mirror the ones fromJson
   * reads.
   */
  def toJson: Dynamic = {
    val ret = Dynamic.literal()
    ret.updateDynamic("userGroupId")(userGroupId)
    ret.updateDynamic("userGroupName")(userGroupName)
    ret.updateDynamic("description")(description)
    ret
  }

  /**
   * The type-name prefix tells this output apart from UserGroup's, which otherwise prints the same
   * fields. A null field prints as, for example, "description=null".
   */
  override def toString(): String = {
    "UserGroupDetails(" +
      (if (userGroupId == null) "userGroupId=null" else "userGroupId=" + userGroupId.toString) + "," +
      (if (userGroupName == null) "userGroupName=null" else "userGroupName=" + userGroupName.toString) + "," +
      (if (description == null) "description=null" else "description=" + description.toString) + ")"
  }
}

object UserGroupDetails {
  implicit val toJs: ToJs[UserGroupDetails] = new ToJs[UserGroupDetails] {
    def toJs(t: UserGroupDetails): Dynamic = {
      t.toJson
    }
  }

  implicit val fromJs: FromJs[UserGroupDetails] = new FromJs[UserGroupDetails] {
    def fromJs(js: Dynamic): UserGroupDetails = {
      UserGroupDetails.fromJson(js)
    }
  }

  /**
   * Reads each property and casts it to String, so a null property yields a null field, which
   * toString handles.
   */
  def fromJson(json: Dynamic): UserGroupDetails = {
    UserGroupDetails(
      userGroupId = json.selectDynamic("userGroupId").asInstanceOf[String],
      userGroupName = json.selectDynamic("userGroupName").asInstanceOf[String],
      description = json.selectDynamic("description").asInstanceOf[String]
    )
  }

}
