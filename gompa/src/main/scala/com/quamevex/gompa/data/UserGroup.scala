/*
 * Holds a user group's id, name and description, and converts it to and from a JSON object whose
 * keys match the field names. toJson goes through the companion's writer, and fromJson goes
 * through its reader.
 */
package com.quamevex.gompa.data

import play.api.libs.json._
import play.api.libs.functional.syntax._
import com.iteration3.smile._

case class UserGroup(userGroupId : Id, userGroupName : String, description : String) extends PropertyCollection with Jsonable
{
	def toJson: JsObject = Json.toJson(this)(UserGroup.jsonWrites).asInstanceOf[JsObject]

	/**
	 * Prints the text null for any null field instead of calling toString on it, so a partly built
	 * group still renders.
	 */
	override def toString(): String =
		"UserGroup(" +
		(if (userGroupId == null) "userGroupId=null" else "userGroupId=" + userGroupId.toString) + "," +
		(if (userGroupName == null) "userGroupName=null" else "userGroupName=" + userGroupName.toString) + "," +
		(if (description == null) "description=null" else "description=" + description.toString) + ")"
}

object UserGroup extends JsonReader[UserGroup]
{
	implicit val jsonWrites = new Writes[UserGroup]
	{
		def writes(me: UserGroup): JsObject = Json.obj(
			"userGroupId" -> me.userGroupId,
			"userGroupName" -> me.userGroupName,
			"description" -> me.description
		)
	}
	/**
	 * Returns a JsResult, so a missing or wrongly typed key gives a JsError instead of throwing.
	 */
	def fromJson(json: JsObject) = json.validate[UserGroup]
	implicit val jsonReads: Reads[UserGroup] =
	(
		(JsPath \ "userGroupId").read[Id] and
		(JsPath \ "userGroupName").read[String] and
		(JsPath \ "description").read[String]
	)(UserGroup.apply _)
}
