/*
 * Represents an access record linking a user name to a path, with an id and a default flag, and
 * converts it to and from a JSON object. toJson and fromJson both go through the companion's
 * implicit Writes and Reads, which share the same four keys, so writing a record and reading it
 * back gives an equal one.
 */
package com.quamevex.gompa.data

import com.iteration3.smile.BooleanReads
import com.iteration3.smile.Id
import com.iteration3.smile.IdReads
import com.iteration3.smile.IdWrites
import com.iteration3.smile.Jsonable
import com.iteration3.smile.JsonReader
import com.iteration3.smile.PropertyCollection
import play.api.libs.functional.syntax.toFunctionalBuilderOps
import play.api.libs.json.JsObject
import play.api.libs.json.JsPath
import play.api.libs.json.JsResult
import play.api.libs.json.Json
import play.api.libs.json.Reads
import play.api.libs.json.Writes

case class UserAppAccess(
  userAppAccessId: Id,
  userName: String,
  path: String,
  default: Boolean
) extends PropertyCollection with Jsonable {

  def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

  /**
   * Reference fields are null-checked so printing a partly filled record does not throw; default
   * is a Boolean and needs no check.
   */
  override def toString(): String =
    "UserAppAccess(" +
      (if (userAppAccessId == null) "userAppAccessId=null" else "userAppAccessId=" + userAppAccessId.toString) + "," +
      (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
      (if (path == null) "path=null" else "path=" + path.toString) + "," +
      ("default=" + default.toString) + ")"
}

object UserAppAccess extends JsonReader[UserAppAccess] {

  implicit val jsonWrites: Writes[UserAppAccess] = new Writes[UserAppAccess] {
    def writes(me: UserAppAccess): JsObject =
      Json.obj(
        "userAppAccessId" -> Json.toJson(me.userAppAccessId),
        "userName" -> Json.toJson(me.userName),
        "path" -> Json.toJson(me.path),
        "default" -> Json.toJson(me.default)
      )
  }

  def fromJson(json: JsObject): JsResult[UserAppAccess] =
    json.validate[UserAppAccess]

  /**
   * Each key must be present in a form its reader accepts, or fromJson returns a JsError; the
   * reads are chained in the constructor's parameter order.
   */
  implicit val jsonReads: Reads[UserAppAccess] = (
    (JsPath \ "userAppAccessId").read[Id] and
    (JsPath \ "userName").read[String] and
    (JsPath \ "path").read[String] and
    (JsPath \ "default").read[Boolean]
  )(UserAppAccess.apply _)
}
