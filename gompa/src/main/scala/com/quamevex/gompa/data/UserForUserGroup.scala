/*
 * Pairs a user name with a flag telling whether that user is active in a user group, and converts
 * the pair to and from a JSON object through the companion's implicit Writes and Reads. Both use
 * the keys userName and isUserActiveInUserGroup, so a written object reads back to an equal value.
 */
package com.quamevex.gompa.data

import com.iteration3.smile.BooleanReads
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

case class UserForUserGroup(
  userName: String,
  isUserActiveInUserGroup: Boolean
) extends PropertyCollection with Jsonable {

  /**
   * The cast holds because jsonWrites builds its output with Json.obj.
   */
  def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

  override def toString(): String =
    "UserForUserGroup(" +
      (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
      ("isUserActiveInUserGroup=" + isUserActiveInUserGroup.toString) + ")"
}

object UserForUserGroup extends JsonReader[UserForUserGroup] {

  implicit val jsonWrites: Writes[UserForUserGroup] = new Writes[UserForUserGroup] {
    def writes(me: UserForUserGroup): JsObject =
      Json.obj(
        "userName" -> Json.toJson(me.userName),
        "isUserActiveInUserGroup" -> Json.toJson(me.isUserActiveInUserGroup)
      )
  }

  def fromJson(json: JsObject): JsResult[UserForUserGroup] =
    json.validate[UserForUserGroup]

  /**
   * Both keys are required; a missing key or a value its reader rejects makes fromJson return a
   * JsError.
   */
  implicit val jsonReads: Reads[UserForUserGroup] = (
    (JsPath \ "userName").read[String] and
    (JsPath \ "isUserActiveInUserGroup").read[Boolean]
  )(UserForUserGroup.apply _)
}
