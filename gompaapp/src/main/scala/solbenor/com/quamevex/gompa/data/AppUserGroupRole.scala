/*
 * Converts a group's role assignment for an app between this case class and a plain JavaScript
 * object. toJson writes the four fields under keys named like the fields, and fromJson reads the
 * same keys back, so toJson followed by fromJson keeps all four strings. The implicit ToJs and
 * FromJs instances only delegate to these two methods, so generic code that asks for either type
 * class can convert this type.
 */
package solbenor.com.quamevex.gompa.data

import com.iteration3.solbenor.{FromJs, ToJs}

import scala.annotation.meta.field
import scala.scalajs.js.Dynamic
import scala.scalajs.js.annotation.JSExport

case class AppUserGroupRole(@(JSExport @field) appUserGroupRoleId: String,
                            @(JSExport @field) userGroupName: String,
                            @(JSExport @field) role: String,
                            @(JSExport @field) appId: String) {
  def toJson: Dynamic = {
    // Keys must stay spelled as fromJson reads them, or a round trip drops that field.
    val ret = Dynamic.literal()
    ret.updateDynamic("appUserGroupRoleId")(appUserGroupRoleId)
    ret.updateDynamic("userGroupName")(userGroupName)
    ret.updateDynamic("role")(role)
    ret.updateDynamic("appId")(appId)
    ret
  }

  /**
   * A null field prints as "name=null" and its toString is never called.
   */
  override def toString(): String = "AppUserGroupRole(" +
    (if (appUserGroupRoleId == null) "appUserGroupRoleId=null" else "appUserGroupRoleId=" + appUserGroupRoleId.toString) + "," +
    (if (userGroupName == null) "userGroupName=null" else "userGroupName=" + userGroupName.toString) + "," +
    (if (role == null) "role=null" else "role=" + role.toString) + "," +
    (if (appId == null) "appId=null" else "appId=" + appId.toString) + ")"
}

object AppUserGroupRole {
  /**
   * Each field is read by dynamic property access and cast to String.
   */
  def fromJson(json: Dynamic): AppUserGroupRole = AppUserGroupRole(
    appUserGroupRoleId = json.appUserGroupRoleId.asInstanceOf[String],
    userGroupName = json.userGroupName.asInstanceOf[String],
    role = json.role.asInstanceOf[String],
    appId = json.appId.asInstanceOf[String]
  )

  implicit val toJs: ToJs[AppUserGroupRole] = new ToJs[AppUserGroupRole] {
    override def toJs(t: AppUserGroupRole): Dynamic = t.toJson
  }

  implicit val fromJs: FromJs[AppUserGroupRole] = new FromJs[AppUserGroupRole] {
    override def fromJs(js: Dynamic): AppUserGroupRole = fromJson(js)
  }
}
