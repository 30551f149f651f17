/*
 * Tests the inout sign-in endpoints over HTTP: plain login on an app, login limited to a user
 * group, and login limited to a team role. Before each test, setUp gives an empty database, a
 * superuser session in admin and the user "ann" with password "pw". The admin client builds the
 * roles, groups and teams. A new Client, with its own cookie jar, then signs in, so its session
 * never mixes with the admin's.
 */
package galvevex

import org.junit.Assert._
import org.junit.{Before, Test}
import play.api.libs.json._

class InOutJobsTest {

  var admin: TestServer.Client = _

  /**
   * fresh() empties the database, so it comes first, and addUser needs the superuser session, so
   * it comes after signInAsSuperuser.
   */
  @Before def setUp(): Unit = {
    admin = TestServer.fresh()
    admin.signInAsSuperuser()
    admin.addUser("ann")
  }

  @Test def loginAnswersTheRolesOnTheAppWithASessionUntilLogout(): Unit = {
    // The role is mapped only on ClaimsApp, so a login naming that appId answers the array
    // ["clerk"].
    admin.post("app/map-app-user-role", "userName" -> "ann", "role" -> "clerk", "appId" -> "ClaimsApp")
    val ann = new TestServer.Client()
    val in = ann.signIn("ann", "pw", "ClaimsApp")
    assertEquals((200, Json.arr("clerk")), (in.status, in.json))
    // The token is 24 lowercase hex digits, a dash, then the user name.
    assertTrue(in.headers("smile_auth_token").matches("[0-9a-f]{24}-ann"))
    // With no appId field the login answers an empty role list, because clerk is tied to ClaimsApp
    // alone.
    assertEquals(Json.arr(), ann.post("inout/login", "userName" -> "ann", "password" -> "pw").json)

    assertEquals(JsBoolean(true), ann.get("inout/is-logged-in").json)
    // Given a userName, the check is true only when it matches the user of the current session:
    // ann gives true and bob gives false.
    assertEquals(JsBoolean(true), ann.get("inout/is-logged-in", "userName" -> "ann").json)
    assertEquals(JsBoolean(false), ann.get("inout/is-logged-in", "userName" -> "bob").json)
    assertEquals(200, ann.get("inout/logout").status)
    assertEquals(JsBoolean(false), ann.get("inout/is-logged-in").json)
  }

  /**
   * A wrong password gives 401, while an unknown user and an inactive user both give 403.
   */
  @Test def loginRefusesAWrongPasswordWith401AndAnInactiveUserWith403(): Unit = {
    val ann = new TestServer.Client()
    assertEquals(401, ann.signIn("ann", "wrong").status)
    assertEquals(JsBoolean(false), ann.get("inout/is-logged-in").json)
    assertEquals(403, ann.signIn("nobody", "pw").status)
    admin.post("user/deactivate-user", "userName" -> "ann")
    assertEquals(403, ann.signIn("ann", "pw").status)
  }

  @Test def loginWithUserGroupNeedsTheMembership(): Unit = {
    admin.addUser("bob")
    admin.post("usergroup/create-user-group", "userGroupName" -> "clerks", "description" -> "d")
    admin.post("usergroup/add-user-to-user-group", "userName" -> "ann", "userGroupName" -> "clerks")
    // Each call uses a new Client, so no session from an earlier login carries over.
    def login(user: String, password: String) = new TestServer.Client()
      .post("inout/login-with-user-group", "userName" -> user, "password" -> password, "userGroup" -> "clerks")

    val in = login("ann", "pw")
    assertEquals((200, Json.arr()), (in.status, in.json))
    assertTrue(in.headers("smile_auth_token").endsWith("-ann"))
    // bob has the right password but is not in clerks, and he gets the same 401 as a wrong
    // password.
    assertEquals(List(401, 401), List(login("bob", "pw").status, login("ann", "wrong").status))
    admin.post("user/deactivate-user", "userName" -> "ann")
    // Membership alone does not help a deactivated user: the refusal becomes 403.
    assertEquals(403, login("ann", "pw").status)
  }

  @Test def loginWithRoleNeedsTheTeamRoleDirectlyOrThroughAnActiveGroup(): Unit = {
    admin.addUser("bob")
    admin.post("team/create-team", "teamCode" -> "claims", "fqFlowName" -> "claims.Settlement")
    admin.post("team/map-team-user-role", "userName" -> "ann", "role" -> "clerk", "teamCode" -> "claims", "maxQSize" -> 5)
    admin.post("usergroup/create-user-group", "userGroupName" -> "checkers", "description" -> "d")
    admin.post("usergroup/add-user-to-user-group", "userName" -> "bob", "userGroupName" -> "checkers")
    admin.post("team/map-team-user-group-role", "userGroupName" -> "checkers", "role" -> "checker", "teamCode" -> "claims", "maxQSize" -> 5)
    def login(user: String, role: String) = new TestServer.Client()
      .post("inout/login-with-role", "userName" -> user, "password" -> "pw", "teamCode" -> "claims", "role" -> role).status

    // ann holds clerk directly but not checker, so she gets 401 for checker. bob holds checker
    // only through the checkers group, and he gets 200.
    assertEquals(List(200, 401, 200), List(login("ann", "clerk"), login("ann", "checker"), login("bob", "checker")))
    // Deactivating bob in the group, without removing him, is enough to take away the role he got
    // through it.
    admin.post("usergroup/deactivate-user-in-user-group", "userName" -> "bob", "userGroupName" -> "checkers")
    assertEquals(401, login("bob", "checker"))
  }
}
