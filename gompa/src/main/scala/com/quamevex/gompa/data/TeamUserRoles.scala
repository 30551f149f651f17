/*
 * Converts a record that ties a team code and a flow name to a list of role names to and from
 * JSON. Writing emits all three fields, and reading needs both string fields present.
 */
package com.quamevex.gompa.data

import com.iteration3.smile.{PropertyCollection, Jsonable, JsonReader}
import play.api.libs.json._
import play.api.libs.functional.syntax._

case class TeamUserRoles(
     teamCode: String,
     fqFlowName: String,
     roleList: List[String] = Nil
   ) extends PropertyCollection with Jsonable {
  /**
   * Relies on the companion's implicit jsonWrites; the cast holds because that writer always
   * builds a JsObject.
   */
  def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

  /**
   * Each field is null-checked, so a null field prints as "null" instead of throwing.
   */
  override def toString(): String =
    "TeamUserRoles(" +
      (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
      (if (fqFlowName == null) "fqFlowName=null" else "fqFlowName=" + fqFlowName.toString) + "," +
      (if (roleList == null) "roleList=null" else "roleList=" + roleList.toString) + ")"
}

object TeamUserRoles extends JsonReader[TeamUserRoles] {
  implicit val jsonWrites: Writes[TeamUserRoles] = new Writes[TeamUserRoles] {
    def writes(me: TeamUserRoles): JsObject =
      Json.obj(
        "teamCode" -> Json.toJson(me.teamCode),
        "fqFlowName" -> Json.toJson(me.fqFlowName),
        "roleList" -> Json.toJson(me.roleList)
      )
  }

  /**
   * Yields a JsError when teamCode or fqFlowName is missing or is not a string.
   */
  def fromJson(json: JsObject): JsResult[TeamUserRoles] = json.validate(jsonReads)

  // a missing or null roleList is read as an empty list
  implicit val jsonReads: Reads[TeamUserRoles] = (
    (JsPath \ "teamCode").read[String] and
      (JsPath \ "fqFlowName").read[String] and
      (JsPath \ "roleList").readNullable[List[String]].map(_.getOrElse(Nil))
    ) (TeamUserRoles.apply _)
}
