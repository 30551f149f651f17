/*
 * Holds a user group as three strings and converts it to and from a plain JavaScript object keyed
 * by the field names. The companion's implicit ToJs and FromJs instances forward to toJson and
 * fromJson.
 */
package solbenor.com.quamevex.gompa.data

import com.iteration3.solbenor.{FromJs, ToJs}

import scala.annotation.meta.field
import scala.scalajs.js.Dynamic
import scala.scalajs.js.annotation.JSExport

case class UserGroup(
  @(JSExport @field)
  userGroupId: String,
  @(JSExport @field)
  userGroupName: String,
  @(JSExport @field)
  description: String
) {

  /**
   * These key names must match the ones fromJson reads, or a round trip loses fields.
   */
  def toJson: Dynamic = {
    val ret = Dynamic.literal()
    ret.updateDynamic("userGroupId")(userGroupId)
    ret.updateDynamic("userGroupName")(userGroupName)
    ret.updateDynamic("description")(description)
    ret
  }

  /**
   * The null checks keep printing from throwing when a field came from a JSON null.
   */
  override def toString(): String = {
    "UserGroup(" +
      (if (userGroupId == null) "userGroupId=null" else "userGroupId=" + userGroupId.toString) + "," +
      (if (userGroupName == null) "userGroupName=null" else "userGroupName=" + userGroupName.toString) + "," +
      (if (description == null) "description=null" else "description=" + description.toString) + ")"
  }
}

object UserGroup {
  implicit val toJs: ToJs[UserGroup] = new ToJs[UserGroup] {
    def toJs(t: UserGroup): Dynamic = {
      t.toJson
    }
  }

  implicit val fromJs: FromJs[UserGroup] = new FromJs[UserGroup] {
    def fromJs(js: Dynamic): UserGroup = {
      UserGroup.fromJson(js)
    }
  }

  /**
   * Casts each property to String with no default, so a JSON null becomes a Scala null field.
   */
  def fromJson(json: Dynamic): UserGroup = {
    UserGroup(
      userGroupId = json.selectDynamic("userGroupId").asInstanceOf[String],
      userGroupName = json.selectDynamic("userGroupName").asInstanceOf[String],
      description = json.selectDynamic("description").asInstanceOf[String]
    )
  }

}
