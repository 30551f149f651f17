/*
 * Models a user record and converts it to and from Play JSON. The companion's hand-written Writes
 * emits one key per field, and its Reads parses those same keys back through User.apply, so both
 * must change together when a field is added or renamed. toJson and fromJson wrap these two
 * implicits for callers.
 */
package com.quamevex.gompa.data

import play.api.libs.json.Json
import play.api.libs.json.JsPath
import play.api.libs.json.Writes
import play.api.libs.json.Reads
import play.api.libs.functional.syntax._

import com.iteration3.smile.Jsonable
import com.iteration3.smile.PropertyCollection
import com.iteration3.smile.Id
import com.iteration3.smile.JsonReader

import com.iteration3.smile.IdReads
import com.iteration3.smile.IdWrites
import com.iteration3.smile.BooleanReads

case class User(
  val userId: Id,
  val userName: String,
  val emailId: String,
  val title: Option[String] = None,
  val firstName: String,
  val lastName: Option[String] = None,
  val fullName: String,
  val mobile: Option[String] = None,
  val active: Boolean
) extends PropertyCollection with Jsonable {

  /**
   * Resolves the companion's jsonWrites implicitly; the cast holds because that writer always
   * builds a Json.obj.
   */
  def toJson = Json.toJson(this).asInstanceOf[play.api.libs.json.JsObject]

  /**
   * Each reference field is null-checked so printing a User with a null field does not throw;
   * active is a primitive Boolean and needs no check. Option fields print as Some(...) or None.
   */
  override def toString() = 
    "User(" + (if (userId == null) "userId=null" else "userId=" + userId.toString()) + 
      "," + (if (userName == null) "userName=null" else "userName=" + userName.toString()) + 
      "," + (if (emailId == null) "emailId=null" else "emailId=" + emailId.toString()) + 
      "," + (if (title == null) "title=null" else "title=" + title.toString()) + 
      "," + (if (firstName == null) "firstName=null" else "firstName=" + firstName.toString()) + 
      "," + (if (lastName == null) "lastName=null" else "lastName=" + lastName.toString()) + 
      "," + (if (fullName == null) "fullName=null" else "fullName=" + fullName.toString()) + 
      "," + (if (mobile == null) "mobile=null" else "mobile=" + mobile.toString()) + 
      "," + ("active=" + active.toString) + 
      ")"

}

object User extends JsonReader[User] {

  implicit val jsonWrites: Writes[User] = new Writes[User] {

    def writes(me: User) = Json.obj(
      "userId" -> Json.toJson(me.userId),
      "userName" -> Json.toJson(me.userName),
      "emailId" -> Json.toJson(me.emailId),
      "title" -> Json.toJson(me.title),
      "firstName" -> Json.toJson(me.firstName),
      "lastName" -> Json.toJson(me.lastName),
      "fullName" -> Json.toJson(me.fullName),
      "mobile" -> Json.toJson(me.mobile),
      "active" -> Json.toJson(me.active)
    )
  
  } 

  /**
   * Key order must match the constructor parameters for User.apply. readNullable gives None when
   * the key is absent or null, while read fails, so a document without "active" fails validation.
   */
  implicit val jsonReads: Reads[User] = (
    (JsPath \ "userId").read[Id] and
    (JsPath \ "userName").read[String] and
    (JsPath \ "emailId").read[String] and
    (JsPath \ "title").readNullable[String] and
    (JsPath \ "firstName").read[String] and
    (JsPath \ "lastName").readNullable[String] and
    (JsPath \ "fullName").read[String] and
    (JsPath \ "mobile").readNullable[String] and
    (JsPath \ "active").read[Boolean]
  )(User.apply _)

  /**
   * Returns a JsResult instead of throwing; a failure carries the JSON path of each bad or missing
   * key.
   */
  def fromJson(json: play.api.libs.json.JsObject) = json.validate(jsonReads)

}
