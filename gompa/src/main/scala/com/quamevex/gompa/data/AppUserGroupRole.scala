/*
 * Models one role assigned to a named user group within an app, converting it to and from JSON
 * with Play JSON. The companion's implicit Writes emits four keys, which toJson relies on, and
 * fromJson validates against the matching Reads.
 */
package com.quamevex.gompa.data

import com.iteration3.smile._
import play.api.libs.functional.syntax._
import play.api.libs.json._

//-----------------------------------------------------------------------------
case class AppUserGroupRole(
  appUserGroupRoleId: Id,
  userGroupName: String,
  role: String,
  appId: String
) extends PropertyCollection with Jsonable {
  /**
   * The cast cannot fail because jsonWrites builds its result with Json.obj.
   */
  def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

  override def toString(): String =
    "AppUserGroupRole(" +
      (if (appUserGroupRoleId == null) "appUserGroupRoleId=null" else "appUserGroupRoleId=" + appUserGroupRoleId.toString) + "," +
      (if (userGroupName == null) "userGroupName=null" else "userGroupName=" + userGroupName.toString) + "," +
      (if (role == null) "role=null" else "role=" + role.toString) + "," +
      (if (appId == null) "appId=null" else "appId=" + appId.toString) +
      ")"
}

//-----------------------------------------------------------------------------
object AppUserGroupRole extends JsonReader[AppUserGroupRole] {
  implicit val jsonWrites: Writes[AppUserGroupRole] = new Writes[AppUserGroupRole] {
    def writes(me: AppUserGroupRole): JsObject = Json.obj(
      "appUserGroupRoleId" -> me.appUserGroupRoleId,
      "userGroupName"      -> me.userGroupName,
      "role"               -> me.role,
      "appId"              -> me.appId
    )
  }

  /**
   * Returns a JsError instead of throwing when any of the four keys is missing or has the wrong
   * type.
   */
  def fromJson(json: JsObject): JsResult[AppUserGroupRole] = json.validate[AppUserGroupRole]

  /**
   * The reads must follow the constructor's parameter order for apply, and the key names must
   * match those in jsonWrites for round trips to work.
   */
  implicit val jsonReads: Reads[AppUserGroupRole] = (
    (JsPath \ "appUserGroupRoleId").read[Id] and
      (JsPath \ "userGroupName").read[String] and
      (JsPath \ "role").read[String] and
      (JsPath \ "appId").read[String]
  )(AppUserGroupRole.apply _)
}
