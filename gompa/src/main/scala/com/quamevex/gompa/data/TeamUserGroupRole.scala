/*
 * Models the role a user group holds in a team, with its maximum queue size, and converts it to
 * and from Play JSON. The companion's Writes and Reads use the same five field names, so output
 * from toJson can be read back by fromJson.
 */
package com.quamevex.gompa.data

import play.api.libs.functional.syntax._
import play.api.libs.json._

import com.iteration3.smile.{Id, PropertyCollection, Jsonable, JsonReader, IdReads, IdWrites, IntReads}
                             
/** A [[com.quamevex.gompa.data.TeamUserGroupRole]] is the role a user group takes on within a team,
	* together with the maximum queue size for that combination.
	*/
case class TeamUserGroupRole(teamUserGroupRoleId: Id, userGroupName: String, role: String,
																	 teamCode: String, maxQSize: Int) extends PropertyCollection with Jsonable {
	
	/**
	 * Uses the companion's implicit Writes; the cast holds because writes always builds a
	 * Json.obj.
	 */
	def toJson = Json.toJson(this).asInstanceOf[JsObject]

	/**
	 * Each reference field is checked for null before toString is called on it; maxQSize is an Int
	 * and cannot be null.
	 */
	override def toString(): String =
		"TeamUserGroupRole(" +
		(if (teamUserGroupRoleId == null) "teamUserGroupRoleId=null" else "teamUserGroupRoleId=" + teamUserGroupRoleId.toString) + "," +
		(if (userGroupName == null) "userGroupName=null" else "userGroupName=" + userGroupName.toString) + "," +
		(if (role == null) "role=null" else "role=" + role.toString) + "," +
		(if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
		("maxQSize=" + maxQSize.toString) + ")"
}

object TeamUserGroupRole extends JsonReader[TeamUserGroupRole] {
	implicit val jsonWrites: Writes[TeamUserGroupRole] = new Writes[TeamUserGroupRole] {
		def writes(me: TeamUserGroupRole): JsObject = Json.obj(
			"teamUserGroupRoleId" -> me.teamUserGroupRoleId,
			"userGroupName" -> me.userGroupName,
			"role" -> me.role,
			"teamCode" -> me.teamCode,
			"maxQSize" -> me.maxQSize	
		)
	}
	
	/**
	 * Returns a JsError when any field is missing or has the wrong type.
	 */
	def fromJson(json: JsObject) = {
		json.validate[TeamUserGroupRole]
	}
	/**
	 * The reads are passed to apply in order, so they must follow the constructor's parameter
	 * order.
	 */
	implicit val jsonReads: Reads[TeamUserGroupRole] = (
		(__ \ "teamUserGroupRoleId").read[Id] and
		(__ \ "userGroupName").read[String] and
		(__ \ "role").read[String] and
		(__ \ "teamCode").read[String] and
		(__ \ "maxQSize").read[Int]
	)(TeamUserGroupRole.apply _)
}
