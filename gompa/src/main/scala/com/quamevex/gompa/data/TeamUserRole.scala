/*
 * Holds one user's role in a team, with a queue size cap, and maps it to and from JSON with Play
 * JSON. The companion's Writes and Reads use the same five keys, so toJson output can be parsed
 * back by fromJson.
 */
package com.quamevex.gompa.data

import com.iteration3.smile.{ Id, IdReads, IdWrites, IntReads, JsonReader, Jsonable, PropertyCollection }
import play.api.libs.json._
import play.api.libs.functional.syntax._

case class TeamUserRole(
  teamUserRoleId:Id // self id
  , userName:String
  , role:String
  , teamCode:String
  , maxQSize:Int
) extends PropertyCollection with Jsonable {

  def toJson = {
    // The cast holds because jsonWrites always builds its result with Json.obj.
    Json.toJson(this).asInstanceOf[JsObject]
  }

  /**
   * The null checks keep toString from being called on a null field, and print "field=null"
   * instead; maxQSize is an Int, so it needs none.
   */
  override def toString(): String = {
    "TeamUserRole(" +
      (if (teamUserRoleId == null) "teamUserRoleId=null" else "teamUserRoleId=" + teamUserRoleId.toString) + "," +
      (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
      (if (role == null) "role=null" else "role=" + role.toString) + "," +
      (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
      ("maxQSize=" + maxQSize.toString) + ")"
  }
}

object TeamUserRole extends JsonReader[TeamUserRole]  {

  implicit val jsonWrites: Writes[TeamUserRole] = new Writes[TeamUserRole] {
    def writes(me: TeamUserRole): JsObject = {
      Json.obj(
        "teamUserRoleId" -> me.teamUserRoleId,
        "userName" -> me.userName,
        "role" -> me.role,
        "teamCode" -> me.teamCode,
        "maxQSize" -> me.maxQSize
      )}
  }

  def fromJson(json:JsObject) = {
    // Yields a JsError when any key is missing or has the wrong type, for example maxQSize sent as
    // a string.
    json.validate[TeamUserRole]
  }

  implicit val jsonReads: Reads[TeamUserRole] = (
    (JsPath \ "teamUserRoleId").read[Id] and
      (JsPath \ "userName").read[String] and
      (JsPath \ "role").read[String] and
      (JsPath \ "teamCode").read[String] and
      (JsPath \ "maxQSize").read[Int]
    )(TeamUserRole.apply _)

}
