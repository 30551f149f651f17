/*
 * Defines a team record that converts to and from JSON with Play JSON. The companion holds an
 * implicit Writes and an implicit Reads. toJson and fromJson both go through those implicits.
 */
package com.quamevex.gompa.data

import com.iteration3.smile._
import play.api.libs.json.{JsObject, JsPath, JsResult, Json, Reads, Writes}
import play.api.libs.functional.syntax._

case class Team (
  teamId: Id,
  teamCode: String,
  fqFlowName: String,
  netNameList: List[String] = Nil) extends PropertyCollection with Jsonable {

  /**
   * Json.toJson resolves to the companion's jsonWrites, whose Json.obj result is always a
   * JsObject, so the cast holds.
   */
  def toJson : JsObject = Json.toJson(this).asInstanceOf[JsObject]

  /**
   * Each field is checked for null before its toString is called. For example, Team(null, "A",
   * "f") renders as Team(teamId=null,teamCode=A,fqFlowName=f,netNameList=List()).
   */
  override def toString() : String = {
    "Team(" + (if (teamId == null) "teamId=null" else "teamId=" +teamId.toString) + "," + (if (teamCode == null) "teamCode=null" else "teamCode=" +teamCode.toString) + "," + (if (fqFlowName == null) "fqFlowName=null" else "fqFlowName=" +fqFlowName.toString) + "," + (if (netNameList == null) "netNameList=null" else "netNameList=" +netNameList.toString)   + ")"
  }
}
object Team extends JsonReader[Team] {
  implicit val jsonWrites: Writes[Team] = new Writes[Team] {
    // All four keys are always written, so an empty netNameList appears as [].
    def writes(me : Team) : JsObject = {
      Json.obj(
        "teamId" -> Json.toJson(me.teamId),
        "teamCode" -> Json.toJson(me.teamCode),
        "fqFlowName" -> Json.toJson(me.fqFlowName),
        "netNameList" -> Json.toJson(me.netNameList))
    }
  }

  /**
   * Missing or mistyped fields come back as a JsError rather than as a thrown exception.
   */
  def fromJson(json : JsObject) : JsResult[Team] = {
    json.validate[Team]
  }

  // a missing netNameList is read as an empty list
  implicit val jsonReads: Reads[Team] = (
    (JsPath \ "teamId").read[Id] and
    (JsPath \ "teamCode").read[String] and
    (JsPath \ "fqFlowName").read[String] and
    (JsPath \ "netNameList").readNullable[List[String]].map(_.getOrElse(Nil))
  )(Team.apply _)
}
