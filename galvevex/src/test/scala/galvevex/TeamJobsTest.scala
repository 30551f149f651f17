/*
 * Tests the team endpoints as run by an admin or a team admin: team life cycle, net and sub-team
 * mappings, user and group role mappings with their queue sizes, conflict refusals, and per-team
 * permission. The flow catalogue the server answers has claims.Settlement with the sub-flows
 * claims.Review and claims.Payment. Settlement has the roles clerk, checker and cashier, and the
 * team on claims.Review has reviewer. Each test starts from freshAdmin, so data never carries from
 * one test to the next.
 */
package galvevex

import org.junit.Assert._
import org.junit.Test
import play.api.libs.json._

class TeamJobsTest {

  /**
   * Returns the Answer, so a caller can check its status or ignore it.
   */
  private def teamOf(admin: TestServer.Client, teamCode: String, fqFlowName: String) =
    admin.post("team/create-team", "teamCode" -> teamCode, "fqFlowName" -> fqFlowName)

  @Test def anAdminBuildsATeamWithNetsAndSubTeamsThroughTheQueue(): Unit = {
    val admin = TestServer.freshAdmin()
    assertEquals(200, teamOf(admin, "claims", "claims.Settlement").status)
    teamOf(admin, "review", "claims.Review")
    assertEquals(200, admin.post("team/map-team-net", "teamCode" -> "claims", "netName" -> "intake").status)
    admin.post("team/map-team-net", "teamCode" -> "claims", "netName" -> "payout")
    // Removing payout leaves only intake mapped, as the details below show.
    assertEquals(200, admin.post("team/remove-team-net", "teamCode" -> "claims", "netName" -> "payout").status)

    val team = admin.get("team/get-team-details", "teamCode" -> "claims").json
    // teamId is generated, so it is dropped before the comparison.
    assertEquals(Json.obj("teamCode" -> "claims", "fqFlowName" -> "claims.Settlement", "netNameList" -> Json.arr("intake")), team.as[JsObject] - "teamId")
    assertEquals(List("claims", "review"), (admin.get("team/get-all-team-list").json \\ "teamCode").map(_.as[String]).toList)
    def list(path: String, query: (String, String)*) = admin.get(path, query: _*).json.as[List[String]]
    // claims.Payment is listed although no team uses it, so this list comes from the flows and not
    // from the teams.
    assertEquals(List("claims.Settlement", "claims.Review", "claims.Payment"), list("team/get-all-fq-flow-name-list"))
    // Both nets are still listed after payout was removed, so this is the set of nets the team's
    // flow offers, not the set mapped.
    assertEquals(List("intake", "payout"), list("team/get-net-name-list-for-team", "teamCode" -> "claims"))
    assertEquals(List("claims.Review", "claims.Payment"), list("team/get-fq-sub-flow-name-list-for-flow", "fqFlowName" -> "claims.Settlement"))
    assertEquals(List("clerk", "checker", "cashier"), list("team/get-role-list-for-flow", "fqFlowName" -> "claims.Settlement"))
    assertEquals(List("reviewer"), list("team/get-role-list-for-team", "teamCode" -> "review"))
    // getArray sends netNameList as repeated keys under the parse-array header. Asking for payout
    // alone answers its one role, cashier.
    assertEquals(Json.obj("roleList" -> Json.arr("cashier")), admin.getArray("team/get-role-list-for-team-net", "netNameList", List("payout"), "teamCode" -> "claims").json)
    // Only the task review is listed, paired with the sub-flow it runs.
    assertEquals(Json.arr(Json.obj("taskName" -> "review", "fqFlowName" -> "claims.Review")), admin.get("team/get-flow-task-list-for-team", "teamCode" -> "claims").json)

    assertEquals(200, admin.post("team/add-sub-team", "teamCode" -> "claims", "subTeamCode" -> "review", "flowTaskName" -> "review", "fqSubFlowName" -> "claims.Review").status)
    // The first row of the list, whose id the removal below needs.
    val subTeam = admin.get("team/get-sub-team-list-for-team", "teamCode" -> "claims").json(0)
    assertEquals(Json.obj("teamCode" -> "claims", "subTeamCode" -> "review", "flowTaskName" -> "review", "fqSubFlowName" -> "claims.Review"), subTeam.as[JsObject] - "id")
    assertEquals(200, admin.post("team/remove-sub-team", "teamSubTeamMapId" -> (subTeam \ "id").as[String]).status)
    assertEquals(Json.arr(), admin.get("team/get-sub-team-list-for-team", "teamCode" -> "claims").json)

    assertEquals(200, admin.post("team/remove-team", "teamId" -> (team \ "teamId").as[String]).status)
    // Reading a removed team answers JsNull rather than an error status.
    assertEquals(JsNull, admin.get("team/get-team-details", "teamCode" -> "claims").json)
  }

  @Test def anAdminMapsUpdatesAndRemovesTeamRolesThroughTheQueue(): Unit = {
    val admin = TestServer.freshAdmin()
    teamOf(admin, "claims", "claims.Settlement")
    admin.addUser("ann")
    admin.post("usergroup/create-user-group", "userGroupName" -> "clerks", "description" -> "Clerks")
    admin.post("usergroup/add-user-to-user-group", "userName" -> "ann", "userGroupName" -> "clerks")

    val userRole = admin.post("team/map-team-user-role", "userName" -> "ann", "role" -> "checker", "teamCode" -> "claims", "maxQSize" -> 5)
    val groupRole = admin.post("team/map-team-user-group-role", "userGroupName" -> "clerks", "role" -> "clerk", "teamCode" -> "claims", "maxQSize" -> 3)
    assertEquals((200, 200), (userRole.status, groupRole.status))
    // The ids answered by the two mappings are the keys the update and removal jobs take.
    val userRoleId = (userRole.json \ "teamUserRoleId").as[String]
    val groupRoleId = (groupRole.json \ "teamUserGroupRoleId").as[String]
    assertEquals(200, admin.post("team/update-max-q-size-for-team-user-role", "teamCode" -> "claims", "teamUserRoleId" -> userRoleId, "maxQSize" -> 7).status)
    assertEquals(200, admin.post("team/update-max-q-size-for-team-user-group-role", "teamCode" -> "claims", "teamUserGroupRoleId" -> groupRoleId, "maxQSize" -> 9).status)

    // The expected rows carry the updated sizes 7 and 9, which shows both updates were stored.
    val userRows = Json.arr(Json.obj("teamUserRoleId" -> userRoleId, "userName" -> "ann", "role" -> "checker", "teamCode" -> "claims", "maxQSize" -> 7))
    val groupRows = Json.arr(Json.obj("teamUserGroupRoleId" -> groupRoleId, "userGroupName" -> "clerks", "role" -> "clerk", "teamCode" -> "claims", "maxQSize" -> 9))
    assertEquals(userRows, admin.get("team/get-user-role-list-for-team", "teamCode" -> "claims").json)
    // The same user row is read back from the user's side.
    assertEquals(userRows, admin.get("team/get-team-role-list-for-user", "userName" -> "ann").json)
    assertEquals(groupRows, admin.get("team/get-user-group-role-list-for-team", "teamCode" -> "claims").json)
    // The group row reaches ann through her membership in clerks.
    assertEquals(groupRows, admin.get("team/get-team-role-list-for-user-in-user-group", "userName" -> "ann").json)

    assertEquals(200, admin.post("team/remove-team-user-role-map", "teamUserRoleId" -> userRoleId).status)
    assertEquals(200, admin.post("team/remove-team-user-group-role-map", "teamUserGroupRoleId" -> groupRoleId).status)
    assertEquals(Json.arr(), admin.get("team/get-user-role-list-for-team", "teamCode" -> "claims").json)
    assertEquals(Json.arr(), admin.get("team/get-user-group-role-list-for-team", "teamCode" -> "claims").json)
  }

  @Test def aRoleMappedToOneKindIsRefusedToTheOtherAndUnknownTeamsOrUsersAreRefused(): Unit = {
    val admin = TestServer.freshAdmin()
    teamOf(admin, "claims", "claims.Settlement")
    admin.addUser("ann")
    admin.post("usergroup/create-user-group", "userGroupName" -> "clerks", "description" -> "Clerks")
    admin.post("team/map-team-user-role", "userName" -> "ann", "role" -> "checker", "teamCode" -> "claims")
    admin.post("team/map-team-user-group-role", "userGroupName" -> "clerks", "role" -> "clerk", "teamCode" -> "claims")

    // Answers the status and messages together, so each refusal is checked in one assertion.
    def refused(path: String, fields: (String, Json.JsValueWrapper)*) = {
      val answer = admin.post(path, fields: _*)
      (answer.status, answer.messages)
    }
    // A role mapped to a group on a team cannot also go to a user, and the reverse: clerk is
    // group-held and checker is user-held.
    assertEquals((400, List("claims has a UserGroup mapping for role: clerk")),
      refused("team/map-team-user-role", "userName" -> "ann", "role" -> "clerk", "teamCode" -> "claims"))
    assertEquals((400, List("claims has a User mapping for role: checker")),
      refused("team/map-team-user-group-role", "userGroupName" -> "clerks", "role" -> "checker", "teamCode" -> "claims"))
    // The wording differs between messages ("exist" against "exists"), and it is compared exactly.
    assertEquals((400, List("nobody does not exist")), refused("team/map-team-user-role", "userName" -> "nobody", "role" -> "checker", "teamCode" -> "claims"))
    assertEquals((400, List("nowhere does not exists")), refused("team/map-team-net", "teamCode" -> "nowhere", "netName" -> "intake"))
    assertEquals((400, List("claims already exists")), refused("team/create-team", "teamCode" -> "claims", "fqFlowName" -> "claims.Review"))
  }

  @Test def aTeamAdminPassesTheResolversOnItsOwnTeamOnly(): Unit = {
    val admin = TestServer.freshAdmin()
    teamOf(admin, "claims", "claims.Settlement")
    teamOf(admin, "review", "claims.Review")
    // Giving a last name makes the full name "Ann Lee" in the admin list.
    admin.post("user/add-user", "userName" -> "ann", "password" -> "pw", "emailId" -> "ann@x.org", "firstName" -> "Ann", "lastName" -> "Lee")
    List("bob", "carl").foreach(admin.addUser(_))
    assertEquals(200, admin.post("team/add-user-as-team-admin", "teamCode" -> "claims", "userName" -> "ann").status)
    val admins = admin.get("team/get-admin-list-for-team", "teamCode" -> "claims").json
    assertEquals(List("Ann Lee"), (admins \\ "fullName").map(_.as[String]).toList)

    // ann has no app role, so every 200 she gets comes from being team admin of claims.
    val ann = TestServer.signedIn("ann")
    assertEquals(200, ann.post("team/map-team-net", "teamCode" -> "claims", "netName" -> "intake").status)
    val mapped = ann.post("team/map-team-user-role", "userName" -> "bob", "role" -> "clerk", "teamCode" -> "claims")
    val id = (mapped.json \ "teamUserRoleId").as[String]
    assertEquals(200, ann.post("team/update-max-q-size-for-team-user-role", "teamCode" -> "claims", "teamUserRoleId" -> id, "maxQSize" -> 2).status)
    admin.post("usergroup/create-user-group", "userGroupName" -> "clerks", "description" -> "Clerks")
    val groupRow = (ann.post("team/map-team-user-group-role", "userGroupName" -> "clerks", "role" -> "sorter", "teamCode" -> "claims").json \ "teamUserGroupRoleId").as[String]
    assertEquals(200, ann.post("team/update-max-q-size-for-team-user-group-role", "teamCode" -> "claims", "teamUserGroupRoleId" -> groupRow, "maxQSize" -> 2).status)
    assertEquals(200, ann.post("team/remove-team-user-role-map", "teamUserRoleId" -> id).status)
    // The row was just removed, so nothing links it to claims any more and a second removal gets
    // 403.
    assertEquals(403, ann.post("team/remove-team-user-role-map", "teamUserRoleId" -> id).status)
    assertEquals(200, ann.post("team/add-user-as-team-admin", "teamCode" -> "claims", "userName" -> "bob").status)
    assertEquals(200, ann.post("team/remove-user-as-team-admin", "teamCode" -> "claims", "userName" -> "bob").status)
    // Team admin of claims gives no right on review, nor the right to create teams.
    assertEquals(403, ann.post("team/map-team-net", "teamCode" -> "review", "netName" -> "review").status)
    assertEquals(403, ann.post("team/create-team", "teamCode" -> "other", "fqFlowName" -> "claims.Review").status)
    val otherUserRow = (admin.post("team/map-team-user-role", "userName" -> "bob", "role" -> "reviewer", "teamCode" -> "review").json \ "teamUserRoleId").as[String]
    val otherGroupRow = (admin.post("team/map-team-user-group-role", "userGroupName" -> "clerks", "role" -> "approver", "teamCode" -> "review").json \ "teamUserGroupRoleId").as[String]
    // The teamCode says claims but the row belongs to review, and the call is refused: the check
    // follows the row's team, not the field.
    assertEquals(403, ann.post("team/update-max-q-size-for-team-user-role", "teamCode" -> "claims", "teamUserRoleId" -> otherUserRow, "maxQSize" -> 2).status)
    assertEquals(403, ann.post("team/update-max-q-size-for-team-user-group-role", "teamCode" -> "claims", "teamUserGroupRoleId" -> otherGroupRow, "maxQSize" -> 2).status)

    val carl = TestServer.signedIn("carl")
    // carl is signed in but administers no team, so he gets 403.
    assertEquals(403, carl.post("team/map-team-user-role", "userName" -> "bob", "role" -> "clerk", "teamCode" -> "claims").status)
    assertEquals(200, admin.post("team/remove-user-as-team-admin", "teamCode" -> "claims", "userName" -> "ann").status)
    // Revoking ann's team admin takes effect on the session she already has.
    assertEquals(403, ann.post("team/remove-team-net", "teamCode" -> "claims", "netName" -> "intake").status)
  }
}
