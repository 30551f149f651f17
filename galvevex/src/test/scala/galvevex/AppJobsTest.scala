/*
 * Exercises the app endpoints against a fresh test server: the app and role lists from the
 * catalogue, an admin mapping and removing user and group roles, the refusals for a role already
 * held by the other kind or an unknown user, and the contextual check that lets an app admin act
 * only on the app it administers.
 */
package galvevex

import org.junit.Assert._
import org.junit.Test
import play.api.libs.json._

class AppJobsTest {

  /**
   * The lists are compared as ordered lists, so the order of the catalogue matters; GompaApp and
   * ClaimsApp count as client apps and GalveVex as the server app.
   */
  @Test def theAppListsComeFromTheCatalogue(): Unit = {
    val client = TestServer.fresh()
    def list(path: String, query: (String, String)*) = client.get(path, query: _*).json.as[List[String]]
    assertEquals(List("GompaApp", "GalveVex", "ClaimsApp"), list("app/get-all-app-id-list"))
    assertEquals(List("GompaApp", "ClaimsApp"), list("app/get-client-app-id-list"))
    assertEquals(List("GalveVex"), list("app/get-server-app-id-list"))
    assertEquals(List("USER", "clerk", "checker"), list("app/get-role-list-for-app", "appId" -> "ClaimsApp"))
  }

  @Test def anAdminMapsAndRemovesUserAndGroupRolesThroughTheQueue(): Unit = {
    val admin = TestServer.freshAdmin()
    admin.addUser("ann")
    admin.post("usergroup/create-user-group", "userGroupName" -> "clerks", "description" -> "Clerks")
    admin.post("usergroup/add-user-to-user-group", "userName" -> "ann", "userGroupName" -> "clerks")

    // Each mapping call answers with the new mapping's id, which later lookups and removals use.
    val userRole = admin.post("app/map-app-user-role", "userName" -> "ann", "role" -> "checker", "appId" -> "ClaimsApp")
    val groupRole = admin.post("app/map-app-user-group-role", "userGroupName" -> "clerks", "role" -> "clerk", "appId" -> "ClaimsApp")
    assertEquals((200, 200), (userRole.status, groupRole.status))
    val userRoleId = (userRole.json \ "userRoleId").as[String]
    val groupRoleId = (groupRole.json \ "userGroupRoleId").as[String]

    // The same user row is expected from the app-side and user-side lookups, and the group row
    // likewise from its two lookups.
    val userRows = Json.arr(Json.obj("appUserRoleId" -> userRoleId, "userName" -> "ann", "role" -> "checker", "appId" -> "ClaimsApp"))
    val groupRows = Json.arr(Json.obj("appUserGroupRoleId" -> groupRoleId, "userGroupName" -> "clerks", "role" -> "clerk", "appId" -> "ClaimsApp"))
    assertEquals(userRows, admin.get("app/get-user-role-list-for-app", "appId" -> "ClaimsApp").json)
    assertEquals(userRows, admin.get("app/get-app-role-list-for-user", "userName" -> "ann").json)
    assertEquals(groupRows, admin.get("app/get-user-group-role-list-for-app", "appId" -> "ClaimsApp").json)
    assertEquals(groupRows, admin.get("app/get-app-role-list-for-user-group", "userGroupName" -> "clerks").json)
    // ann has no group role of her own; she gets the clerks row through the group membership added
    // above.
    assertEquals(groupRows, admin.get("app/get-app-role-list-for-user-in-user-group", "userName" -> "ann").json)

    assertEquals(200, admin.post("app/remove-app-user-role-map", "userRoleId" -> userRoleId).status)
    assertEquals(200, admin.post("app/remove-app-user-group-role-map", "userGroupRoleId" -> groupRoleId).status)
    // After both removals the app's user and group role lists are empty.
    assertEquals(Json.arr(), admin.get("app/get-user-role-list-for-app", "appId" -> "ClaimsApp").json)
    assertEquals(Json.arr(), admin.get("app/get-user-group-role-list-for-app", "appId" -> "ClaimsApp").json)
  }

  @Test def aRoleMappedToOneKindIsRefusedToTheOtherAndUnknownUsersAreRefused(): Unit = {
    val admin = TestServer.freshAdmin()
    admin.addUser("ann")
    admin.post("usergroup/create-user-group", "userGroupName" -> "clerks", "description" -> "Clerks")
    admin.post("app/map-app-user-role", "userName" -> "ann", "role" -> "checker", "appId" -> "ClaimsApp")
    admin.post("app/map-app-user-group-role", "userGroupName" -> "clerks", "role" -> "clerk", "appId" -> "ClaimsApp")

    // checker is already mapped to ann as a user role, so giving it to a group is refused with 400
    // and a message naming the existing User mapping.
    val toGroup = admin.post("app/map-app-user-group-role", "userGroupName" -> "clerks", "role" -> "checker", "appId" -> "ClaimsApp")
    assertEquals((400, List("ClaimsApp has a User mapping with role: checker")), (toGroup.status, toGroup.messages))
    // The reverse case: clerk belongs to the clerks group, so mapping it to a single user is
    // refused.
    val toUser = admin.post("app/map-app-user-role", "userName" -> "ann", "role" -> "clerk", "appId" -> "ClaimsApp")
    assertEquals((400, List("ClaimsApp has a UserGroup mapping with role: clerk")), (toUser.status, toUser.messages))
    // An app admin must be an existing user; nobody was never added.
    val unknown = admin.post("app/add-user-as-gompa-app-admin", "userName" -> "nobody", "appId" -> "ClaimsApp")
    assertEquals((400, List("nobody does not exists")), (unknown.status, unknown.messages))
  }

  @Test def anAppAdminPassesTheContextualCheckOnItsOwnAppOnly(): Unit = {
    val admin = TestServer.freshAdmin()
    List("ann", "bob", "carl").foreach(admin.addUser(_))
    // ann becomes app admin of ClaimsApp only; the calls below are made while signed in as her.
    assertEquals(200, admin.post("app/add-user-as-gompa-app-admin", "userName" -> "ann", "appId" -> "ClaimsApp").status)

    val ann = TestServer.signedIn("ann")
    val mapped = ann.post("app/map-app-user-role", "userName" -> "bob", "role" -> "clerk", "appId" -> "ClaimsApp")
    assertEquals(200, mapped.status)
    // ann does not administer GompaApp, so the same mapping there is refused with 403.
    assertEquals(403, ann.post("app/map-app-user-role", "userName" -> "bob", "role" -> "USER", "appId" -> "GompaApp").status)
    assertEquals(200, ann.post("app/remove-app-user-role-map", "userRoleId" -> (mapped.json \ "userRoleId").as[String]).status)
    // Once the mapping is gone, removing the same id again is expected to give 403, not 200.
    assertEquals(403, ann.post("app/remove-app-user-role-map", "userRoleId" -> (mapped.json \ "userRoleId").as[String]).status)
    // An app admin may name another admin for the same app.
    assertEquals(200, ann.post("app/add-user-as-gompa-app-admin", "userName" -> "bob", "appId" -> "ClaimsApp").status)

    val carl = TestServer.signedIn("carl")
    // carl administers no app, so he is refused even on ClaimsApp.
    assertEquals(403, carl.post("app/map-app-user-role", "userName" -> "bob", "role" -> "clerk", "appId" -> "ClaimsApp").status)

    assertEquals(200, admin.post("app/remove-user-as-gompa-app-admin", "userName" -> "ann", "appId" -> "ClaimsApp").status)
    // After the system admin removes her admin role, ann's mapping on ClaimsApp is refused as
    // well.
    assertEquals(403, ann.post("app/map-app-user-role", "userName" -> "bob", "role" -> "clerk", "appId" -> "ClaimsApp").status)
  }
}
