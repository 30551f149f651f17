/*
 * Checks the admin readers after an admin sets up two users, a team, and ann as admin of both
 * ClaimsApp and the claims team.
 */
package galvevex

import org.junit.Assert._
import org.junit.Test
import play.api.libs.json._

class GompaAdminJobsTest {

  @Test def theAdminReadersTellWhoAdministersAnAppOrATeam(): Unit = {
    val admin = TestServer.freshAdmin()
    admin.post("user/add-user", "userName" -> "ann", "password" -> "pw", "emailId" -> "ann@x.org", "firstName" -> "Ann", "lastName" -> "Lee")
    admin.addUser("bob")
    admin.post("team/create-team", "teamCode" -> "claims", "fqFlowName" -> "claims.Settlement")
    admin.post("app/add-user-as-gompa-app-admin", "userName" -> "ann", "appId" -> "ClaimsApp")
    admin.post("team/add-user-as-team-admin", "teamCode" -> "claims", "userName" -> "ann")

    val admins = admin.get("gompaadmin/get-admin-list-for-app", "appId" -> "ClaimsApp").json.as[List[JsObject]]
    // fullName is expected as "Ann Lee", from the first and last names given to add-user, and ann
    // is expected to be active.
    assertEquals(List(("ann", "Ann Lee", true)), admins.map(u => ((u \ "userName").as[String], (u \ "fullName").as[String], (u \ "active").as[Boolean])))
    def can(path: String, query: (String, String)*) = admin.get("gompaadmin/" + path, query: _*).json.as[Boolean]
    // Expected in order: ann may access the app, bob may not, ann may access the team, bob may
    // not.
    assertEquals(List(true, false, true, false), List(
      can("can-user-access-app", "appId" -> "ClaimsApp", "userName" -> "ann"),
      can("can-user-access-app", "appId" -> "ClaimsApp", "userName" -> "bob"),
      can("can-user-access-team", "teamCode" -> "claims", "userName" -> "ann"),
      can("can-user-access-team", "teamCode" -> "claims", "userName" -> "bob")))
  }
}
