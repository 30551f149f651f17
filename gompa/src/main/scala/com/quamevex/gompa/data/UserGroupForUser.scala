package com.quamevex.gompa.data

import com.iteration3.smile._
import play.api.libs.json._
import play.api.libs.functional.syntax._

/**
  * User is a member of these groups indicating if the member is active or not
  *
  * @param userGroupName          User group name
  * @param isUserActiveInUserGroup Is user active in the group?
  */
case class UserGroupForUser(userGroupName: String,
                            isUserActiveInUserGroup: Boolean) extends PropertyCollection with Jsonable {

  /**
    * Compute JSON object
    */
  def toJson: JsObject = {
    // The cast holds because jsonWrites always builds the value with Json.obj, which yields a
    // JsObject.
    return Json.toJson(this).asInstanceOf[JsObject]
  }

  /**
    * Compute string representation. It is different from JSON string
    */
  override def toString: String = {
    val sb = new StringBuilder
    sb.append("UserGroupForUser")
    sb.append("(")

    // A null name is printed as "null" here, since calling toString on it would throw.
    sb.append(if (userGroupName == null) "userGroupName=null" else "userGroupName=" + userGroupName.toString)

    sb.append(",")
    sb.append("isUserActiveInUserGroup=" + isUserActiveInUserGroup.toString)

    sb.append(")")
    sb.toString()
  }
}

/**
  * Json serializer/de-serializer
  */
object UserGroupForUser extends JsonReader[UserGroupForUser] {
  /**
    * Convert user group membership to JSON
    */
  implicit val jsonWrites: Writes[UserGroupForUser] = new Writes[UserGroupForUser] {
    def writes(me: UserGroupForUser): JsObject = Json.obj(
      "userGroupName" -> Json.toJson(me.userGroupName),
      "isUserActiveInUserGroup" -> Json.toJson(me.isUserActiveInUserGroup)
    )
  }

  /**
   * Uses jsonReads below; a missing key or wrong type gives a JsError instead of throwing.
   */
  def fromJson(json: JsObject): JsResult[UserGroupForUser] = json.validate[UserGroupForUser]

  /**
    * Parse from JSON
    */
  implicit val jsonReads: Reads[UserGroupForUser] = (
    (JsPath \ "userGroupName").read[String] and
    (JsPath \ "isUserActiveInUserGroup").read[Boolean]
    ) (UserGroupForUser.apply _)
}
