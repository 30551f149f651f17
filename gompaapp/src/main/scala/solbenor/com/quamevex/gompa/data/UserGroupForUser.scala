/*
 * Converts a user group name and whether the user is active in it to and from plain JavaScript
 * objects for the Scala.js app. Both fields are also exported to JavaScript, and the implicit ToJs
 * and FromJs instances just delegate to toJson and fromJson.
 */
package solbenor.com.quamevex.gompa.data

import scala.scalajs.js
import com.iteration3.solbenor._

import scala.annotation.meta.field
import scala.scalajs.js.annotation.JSExport

//a user group together with whether the user is active in it
case class UserGroupForUser(@(JSExport @field) val userGroupName:String, @(JSExport @field) val isUserActiveInUserGroup:Boolean) {
  def toJson:js.Dynamic = {

    // Builds an object whose keys match those fromJson reads, so a round trip keeps both fields.
    val ret = js.Dynamic.literal()
    ret.updateDynamic("userGroupName")(userGroupName)
    ret.updateDynamic("isUserActiveInUserGroup")(isUserActiveInUserGroup)

    ret
  }

  override def toString(): String = {
    "UserGroupForUser(" +
      (if (userGroupName == null) "userGroupName=null" else "userGroupName=" + userGroupName.toString) +
      "," +
      ("isUserActiveInUserGroup=" + isUserActiveInUserGroup.toString) +
      ")"
  }
}

object UserGroupForUser{
  /**
   * Reads the two keys by name and casts them without checking that they exist.
   */
  def fromJson(json:js.Dynamic):UserGroupForUser = {
    UserGroupForUser(
      json.selectDynamic("userGroupName").asInstanceOf[String],
      json.selectDynamic("isUserActiveInUserGroup").asInstanceOf[Boolean]
    )
  }

  implicit val toJs = new ToJs[UserGroupForUser] {
    override def toJs(in:UserGroupForUser):js.Dynamic = in.toJson
  }

  implicit val fromJs = new FromJs[UserGroupForUser] {
    override def fromJs(js:scala.scalajs.js.Dynamic):UserGroupForUser = fromJson(js)
  }
}
