/*
 * Converts a team's user-group role record, which includes an integer maxQSize, to and from a
 * plain JavaScript object. toJson writes each field into a new object literal under the field's
 * own name, and fromJson reads the same names back, so the two must stay in step when fields
 * change. The implicit ToJs and FromJs instances delegate to these methods for generic conversion
 * code.
 */
package solbenor.com.quamevex.gompa.data

import scala.annotation.meta.field
import scala.scalajs.js.annotation._
import scala.scalajs.js.Dynamic
import com.iteration3.solbenor.{ToJs, FromJs}

/**
 * JSExport on each field lets JavaScript code read these values by name from the Scala object.
 */
case class TeamUserGroupRole(
  @(JSExport @field) teamUserGroupRoleId: String,
  @(JSExport @field) userGroupName: String,
  @(JSExport @field) role: String,
  @(JSExport @field) teamCode: String,
  @(JSExport @field) maxQSize: Int
) {

  /**
   * maxQSize goes out as a JavaScript number, and the four string fields are written as they are,
   * null included.
   */
  def toJson: Dynamic = {
    val ret = Dynamic.literal()
    ret.updateDynamic("teamUserGroupRoleId") (teamUserGroupRoleId)
    ret.updateDynamic("userGroupName") (userGroupName)
    ret.updateDynamic("role") (role)
    ret.updateDynamic("teamCode") (teamCode)
    ret.updateDynamic("maxQSize") (maxQSize)
    ret
  }

  // Lists every field as name=value
  override def toString(): String = {
    "TeamUserGroupRole(" +
      (if (teamUserGroupRoleId == null) "teamUserGroupRoleId=null" else "teamUserGroupRoleId=" + teamUserGroupRoleId.toString) + "," +
      (if (userGroupName == null) "userGroupName=null" else "userGroupName=" + userGroupName.toString) + "," +
      (if (role == null) "role=null" else "role=" + role.toString) + "," +
      (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
      ("maxQSize=" + maxQSize.toString) + ")"
  }

}

object TeamUserGroupRole {

  /**
   * maxQSize is cast straight to Int with no parsing, so a source object holding the string "5"
   * does not give the number 5.
   */
  def fromJson(json: Dynamic): TeamUserGroupRole = {
    TeamUserGroupRole(
      json.teamUserGroupRoleId.asInstanceOf[String],
      json.userGroupName.asInstanceOf[String],
      json.role.asInstanceOf[String],
      json.teamCode.asInstanceOf[String],
      json.maxQSize.asInstanceOf[Int]
    )
  }

  implicit val toJs: ToJs[TeamUserGroupRole] = new ToJs[TeamUserGroupRole] {
    def toJs(t: TeamUserGroupRole): Dynamic = t.toJson
  }

  /**
   * Lets generic code that asks for a FromJs of this type reach fromJson.
   */
  implicit val fromJs: FromJs[TeamUserGroupRole] = new FromJs[TeamUserGroupRole] {
    def fromJs(js: Dynamic): TeamUserGroupRole = TeamUserGroupRole.fromJson(js)
  }
}
