/*
 * Carries the same three fields as UserGroup under its own type, with identical JSON keys, so
 * either class can read JSON the other writes.
 */
package com.quamevex.gompa.data

import play.api.libs.json._
import play.api.libs.functional.syntax._
import com.iteration3.smile._

case class UserGroupDetails(userGroupId : Id, userGroupName : String, description : String) extends PropertyCollection with Jsonable
{
	/**
	 * The cast holds because jsonWrites builds its result with Json.obj, which is already a
	 * JsObject.
	 */
	def toJson: JsObject = Json.toJson(this)(UserGroupDetails.jsonWrites).asInstanceOf[JsObject]

	override def toString(): String =
		"UserGroupDetails(" +
		(if (userGroupId == null) "userGroupId=null" else "userGroupId=" + userGroupId.toString) + "," +
		(if (userGroupName == null) "userGroupName=null" else "userGroupName=" + userGroupName.toString) + "," +
		(if (description == null) "description=null" else "description=" + description.toString) + ")"
}

object UserGroupDetails extends JsonReader[UserGroupDetails]
{
	/**
	 * Writes each field under a key equal to its name, the inverse of jsonReads below.
	 */
	implicit val jsonWrites = new Writes[UserGroupDetails]
	{
		def writes(me: UserGroupDetails): JsObject = Json.obj(
			"userGroupId" -> me.userGroupId,
			"userGroupName" -> me.userGroupName,
			"description" -> me.description
		)
	}
	def fromJson(json: JsObject) = json.validate[UserGroupDetails]
	/**
	 * All three keys are required, and the combined values go to apply by position, so the read
	 * order must match the constructor.
	 */
	implicit val jsonReads: Reads[UserGroupDetails] =
	(
		(JsPath \ "userGroupId").read[Id] and
		(JsPath \ "userGroupName").read[String] and
		(JsPath \ "description").read[String]
	)(UserGroupDetails.apply _)
}
