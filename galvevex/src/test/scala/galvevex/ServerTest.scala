/*
 * Runs the request pipeline end to end: the superuser signs in, a user added through the API
 * becomes findable and can sign in, and each refusal has its own status. No session gives 401, a
 * missing role gives 403, missing fields give 400 with a message naming the field, an unknown user
 * gives 412 and a duplicate gives 400. setUp gives each test an empty database and a client that
 * is not signed in.
 */
package galvevex

import org.junit.Assert._
import org.junit.{Before, Test}
import play.api.libs.json._

class ServerTest {

  var client: TestServer.Client = _

  @Before def setUp(): Unit = client = TestServer.fresh()

  @Test def superuserSignsInAndAddsAUserThroughTheQueueWhoThenSignsIn(): Unit = {
    val superuser = client.signInAsSuperuser()
    // The superuser's login answers the single role USER, and its token ends with the superuser's
    // name.
    assertEquals((200, Json.arr("USER")), (superuser.status, superuser.json))
    assertTrue(superuser.headers("smile_auth_token").endsWith("-gompa"))

    assertEquals(200, client.post("user/add-user", "userName" -> "ann", "password" -> "pw", "emailId" -> "ann@x.org", "firstName" -> "Ann").status)
    // find-user matches on a part of the name, so "an" finds ann.
    val found = client.get("user/find-user", "userNameStr" -> "an")
    assertEquals(List("ann"), (found.json \\ "userName").map(_.as[String]).toList)

    // ann has no roles on GalveVex, so her login answers 200 with an empty array.
    val ann = new TestServer.Client().signIn("ann", "pw", "GalveVex")
    assertEquals((200, Json.arr()), (ann.status, ann.json))
  }

  @Test def thePipelineRefusesWhatItMust(): Unit = {
    val noSession = client.post("user/add-user", "userName" -> "ann", "password" -> "pw", "emailId" -> "ann@x.org", "firstName" -> "Ann")
    assertEquals(401, noSession.status)

    client.signInAsSuperuser()
    client.post("user/add-user", "userName" -> "bob", "password" -> "pw", "emailId" -> "bob@x.org", "firstName" -> "Bob")
    val bob = new TestServer.Client()
    bob.signIn("bob", "pw")
    // bob is signed in but lacks the admin role, so he gets 403 rather than 401.
    assertEquals("signed in without the admin role", 403, bob.post("user/activate-user", "userName" -> "bob").status)

    val badInput = client.post("user/add-user", "userName" -> "carl")
    assertEquals(400, badInput.status)
    assertTrue(badInput.messages.exists(_.contains("password")))

    val unknown = client.get("user/get-user-details", "userName" -> "nobody")
    // The message text is compared word for word, including its grammar.
    assertEquals((412, List("nobody does not exists.")), (unknown.status, unknown.messages))

    val taken = client.post("user/add-user", "userName" -> "bob", "password" -> "pw", "emailId" -> "b2@x.org", "firstName" -> "B")
    assertEquals((400, List("bob already exists")), (taken.status, taken.messages))

    // A newly generated ObjectId matches no stored row, yet the superuser gets 200: her role
    // admits the call without any check on the row.
    val allowedByRole = client.post("team/remove-team-user-role-map", "teamUserRoleId" -> new org.bson.types.ObjectId().toHexString)
    assertEquals("the contextual resolver is not asked once the roles allow " + allowedByRole.body, 200, allowedByRole.status)
  }
}
