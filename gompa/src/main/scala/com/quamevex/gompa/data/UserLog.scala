/*
 * Holds a required user name plus optional app, group, team and role strings, and converts it to
 * and from a Play JSON object. fromJson validates input with jsonReads, and toJson serialises with
 * jsonWrites, both keyed by the same five field names.
 */
package com.quamevex.gompa.data

import play.api.libs.json._
import play.api.libs.json.Reads._
import play.api.libs.functional.syntax._
import com.iteration3.smile.{Jsonable,JsonReader,PropertyCollection}

case class UserLog (
  userName: String,
  appId: Option[String] = None,
  userGroup: Option[String] = None,
  teamCode: Option[String] = None,
  role: Option[String] = None
) extends PropertyCollection with Jsonable {

  /**
   * The cast to JsObject holds because jsonWrites always builds its result with Json.obj.
   */
  def toJson = Json.toJson(this)(UserLog.jsonWrites).asInstanceOf[JsObject]

  /**
   * Each field is null-checked first, so a null prints as "userName=null" rather than throwing; an
   * Option field prints as Some(x) or None.
   */
  override def toString () = {
    "UserLog(" +
      (if (userName == null) "userName=null" else (("userName=" + userName.toString))) + "," +
      (if (appId == null) "appId=null" else (("appId=" + appId.toString))) + "," +
      (if (userGroup == null) "userGroup=null" else (("userGroup=" + userGroup.toString))) + "," +
      (if (teamCode == null) "teamCode=null" else (("teamCode=" + teamCode.toString))) + "," +
      (if (role == null) "role=null" else (("role=" + role.toString))) +
    ")"
  }
}

object UserLog extends JsonReader[UserLog] {

  def fromJson (json: JsObject) : JsResult[UserLog] = json.validate[UserLog](UserLog.jsonReads)
    // A missing "userName" makes validation fail with a JsError; the other four fields become None
    // when they are absent or null.
    implicit val jsonReads: Reads[UserLog] = (
      (JsPath \ "userName").read[String] and
      (JsPath \ "appId").readNullable[String] and
      (JsPath \ "userGroup").readNullable[String] and
      (JsPath \ "teamCode").readNullable[String] and
      (JsPath \ "role").readNullable[String]
  )(UserLog.apply _)

  implicit val jsonWrites = new Writes[UserLog] {
    def writes(me: UserLog): JsObject = Json.obj(
      "userName" -> me.userName,
      "appId" -> me.appId,
      "userGroup" -> me.userGroup,
      "teamCode" -> me.teamCode,
      "role" -> me.role
    )
  }
}
