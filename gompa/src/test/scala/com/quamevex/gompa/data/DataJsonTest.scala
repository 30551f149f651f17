/*
 * Checks the JSON form of the User record. The id is written as a plain hex string, and a written
 * user reads back equal. Absent optional fields read as None, and a missing or malformed required
 * field yields a JsError result instead of throwing.
 */
package com.quamevex.gompa.data

import org.bson.types.ObjectId
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json._

class DataJsonTest {

  val id = new ObjectId()

  /**
   * lastName and mobile are None, so the round trip also covers optional fields left out of the
   * JSON. fullName is given as it stands, not derived.
   */
  val user = User(userId = id, userName = "ann", emailId = "ann@x.org", title = Some("Ms"),
    firstName = "Ann", lastName = None, fullName = "Ann ", mobile = None, active = true)

  @Test def userWritesIdAsPlainHexStringAndRoundTrips(): Unit = {
    val json = user.toJson
    assertEquals(JsString(id.toHexString), json \ "userId" get)
    assertEquals(JsSuccess(user), User.fromJson(json))
  }

  @Test def absentOptionalFieldsReadAsNone(): Unit = {
    val json = Json.obj("userId" -> id.toHexString, "userName" -> "bob", "emailId" -> "b@x.org",
      "firstName" -> "Bob", "fullName" -> "Bob", "active" -> false)
    val read = User.fromJson(json).get
    assertEquals((None, None, None), (read.title, read.lastName, read.mobile))
  }

  @Test def missingOrMalformedRequiredFieldIsAJsError(): Unit = {
    assertTrue(User.fromJson(user.toJson - "userName").isError)
    assertTrue(User.fromJson(user.toJson + ("userId" -> JsString("not-an-id"))).isError)
  }
}
