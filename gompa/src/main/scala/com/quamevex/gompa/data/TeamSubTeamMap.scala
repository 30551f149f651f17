/*
 * Record that links a team code and sub-team code to a flowTaskName and fqSubFlowName, with its
 * Play JSON conversion. toJson writes through the companion's implicit Writes, and fromJson parses
 * through its implicit Reads, both using the same five keys.
 */
package com.quamevex.gompa.data

import com.iteration3.smile.{ Id, IdReads, IdWrites, Jsonable, JsonReader, PropertyCollection }
import play.api.libs.json._
import play.api.libs.functional.syntax._

case class TeamSubTeamMap(id: Id, teamCode: String, subTeamCode: String, flowTaskName: String, fqSubFlowName: String) extends PropertyCollection with Jsonable {
  override def toString() = "TeamSubTeamMap(id=" + id + ",teamCode=" + teamCode + ",subTeamCode=" + subTeamCode + ",flowTaskName=" + flowTaskName + ",fqSubFlowName=" + fqSubFlowName + ")"

  /**
   * The cast holds because jsonWrites always builds a Json.obj, which is a JsObject.
   */
  def toJson = Json.toJson(this).asInstanceOf[JsObject]
}

object TeamSubTeamMap extends JsonReader[TeamSubTeamMap] {
  // Json writer for TeamSubTeamMap
  implicit val jsonWrites: Writes[TeamSubTeamMap] = new Writes[TeamSubTeamMap]{
    def writes(me: TeamSubTeamMap) = Json.obj(
      "id" -> Json.toJson(me.id),
      "teamCode" -> Json.toJson(me.teamCode),
      "subTeamCode" -> Json.toJson(me.subTeamCode),
      "flowTaskName" -> Json.toJson(me.flowTaskName),
      "fqSubFlowName" -> Json.toJson(me.fqSubFlowName)
    )
  }

  /**
   * A missing or wrongly typed field yields a JsError rather than throwing.
   */
  def fromJson(json: JsObject): JsResult[TeamSubTeamMap] = json.validate[TeamSubTeamMap]

  /**
   * Fields are read in constructor order and combined by apply, so their order must match the case
   * class parameters.
   */
  implicit val jsonReads: Reads[TeamSubTeamMap] = (
    (JsPath \ "id").read[Id] and
    (JsPath \ "teamCode").read[String] and
    (JsPath \ "subTeamCode").read[String] and
    (JsPath \ "flowTaskName").read[String] and
    (JsPath \ "fqSubFlowName").read[String])(TeamSubTeamMap.apply _)
}
