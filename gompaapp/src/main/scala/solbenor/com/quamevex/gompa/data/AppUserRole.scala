/*
 * Converts a single user's role for an app to and from a plain JavaScript object, using the same
 * scheme as the group version with userName and appUserRoleId. toJson and fromJson share key
 * names, and the implicit ToJs and FromJs instances delegate to them.
 */
package solbenor.com.quamevex.gompa.data

import com.iteration3.solbenor.{FromJs, ToJs}

import scala.annotation.meta.field
import scala.scalajs.js.Dynamic
import scala.scalajs.js.annotation.JSExport

case class AppUserRole(@(JSExport @field) appUserRoleId: String,
                       @(JSExport @field) userName: String,
                       @(JSExport @field) role: String,
                       @(JSExport @field) appId: String) {
  def toJson: Dynamic = {
    val ret = Dynamic.literal()
    // Renaming a key here without changing fromJson would leave that field unread on the way back.
    ret.updateDynamic("appUserRoleId")(appUserRoleId)
    ret.updateDynamic("userName")(userName)
    ret.updateDynamic("role")(role)
    ret.updateDynamic("appId")(appId)
    ret
  }

  /**
   * A null field prints as "name=null" and its toString is never called.
   */
  override def toString(): String = "AppUserRole(" +
    (if (appUserRoleId == null) "appUserRoleId=null" else "appUserRoleId=" + appUserRoleId.toString) + "," +
    (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
    (if (role == null) "role=null" else "role=" + role.toString) + "," +
    (if (appId == null) "appId=null" else "appId=" + appId.toString) + ")"
}

object AppUserRole {
  def fromJson(json: Dynamic): AppUserRole = AppUserRole(
    appUserRoleId = json.appUserRoleId.asInstanceOf[String],
    userName = json.userName.asInstanceOf[String],
    role = json.role.asInstanceOf[String],
    appId = json.appId.asInstanceOf[String]
  )

  /**
   * Found implicitly wherever a ToJs[AppUserRole] is required, and it just calls toJson.
   */
  implicit val toJs: ToJs[AppUserRole] = new ToJs[AppUserRole] {
    override def toJs(t: AppUserRole): Dynamic = t.toJson
  }

  implicit val fromJs: FromJs[AppUserRole] = new FromJs[AppUserRole] {
    override def fromJs(js: Dynamic): AppUserRole = fromJson(js)
  }
}
