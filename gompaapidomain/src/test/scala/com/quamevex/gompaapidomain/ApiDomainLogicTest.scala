/*
 * Tests the read-side domain logic for apps, teams and users against a freshly bound domain. setUp
 * adds users ann and bob and creates groups clerks and checkers. It puts ann in both groups, then
 * deactivates her checkers membership. Each test adds its own app or team mappings through the
 * command sets' ...Now methods, unwrapping each result with get so a failed setup step throws at
 * once. It then queries the ApiDomainLogic objects obtained with Smile.grab.
 */
package com.quamevex.gompaapidomain

import org.junit.Assert._
import org.junit.{Before, Test}
import com.iteration3.Smile
import com.quamevex.gompaapidomain.domainlogic._
import com.quamevex.gompadomain.TestDomain._
import com.quamevex.gompadomain.commandset.app.AppCommandSet
import com.quamevex.gompadomain.commandset.team._
import com.quamevex.gompadomain.commandset.user.UserCommandSet
import com.quamevex.gompadomain.commandset.usergroup.UserGroupCommandSet

class ApiDomainLogicTest {

  @Before def setUp(): Unit = {
    // Rebinding the domain before each test makes every test start from the same data.
    fresh(new GalveVexDomainBinder)
    Seq("ann", "bob").foreach(u => Smile.grab[UserCommandSet].addUserNow(u, "pw", u + "@x.org", firstName = u).get)
    Seq("clerks", "checkers").foreach(g => Smile.grab[UserGroupCommandSet].createUserGroupNow(g, "").get)
    Seq("clerks", "checkers").foreach(g => Smile.grab[UserGroupCommandSet].addUserToUserGroupNow("ann", g).get)
    // This inactive membership is what lets the tests show that group roles count only through
    // active groups.
    Smile.grab[UserGroupCommandSet].deactivateUserInUserGroupNow("ann", "checkers").get
  }

  @Test def appRolesOfAUserComeFromActiveGroupsAndDirectRoles(): Unit = {
    val apps = Smile.grab[AppCommandSet]
    apps.mapAppUserRoleNow("ann", "USER", "app1").get
    apps.mapAppUserGroupRoleNow("clerks", "CLERK", "app1").get
    apps.mapAppUserGroupRoleNow("checkers", "CHECKER", "app2").get
    // ann gets USER directly and CLERK through the active clerks group. CHECKER on app2 comes only
    // through checkers, which is inactive for her, so it is absent. The pairs are app id then
    // role.
    assertEquals(Set("app1" -> "USER", "app1" -> "CLERK"), Smile.grab[AppApiDomainLogic].getAppIdRoleListForUser("ann").toSet)
    // bob has no mappings at all, so the answer is an empty list, not an error.
    assertEquals(Nil, Smile.grab[AppApiDomainLogic].getAppIdRoleListForUser("bob"))
  }

  @Test def flowApiAnswersTeamsNetsSubTeamsAndQueueSizes(): Unit = {
    val teams = Smile.grab[TeamCommandSet]
    teams.createTeamNow(CreateTeamCommand.Input("team1", "flow.main")).get
    teams.createTeamNow(CreateTeamCommand.Input("team2", "flow.sub")).get
    teams.mapTeamNetNow(MapTeamNetCommand.Input("team1", "n1")).get
    // team2 becomes team1's sub-team for task1, which getSubTeamCode looks up below.
    teams.addSubTeamNow(AddSubTeamCommand.Input("team1", "team2", "task1", "flow.sub")).get
    // The last argument is the max task size: 5 for bob directly, 3 through clerks and 9 through
    // checkers.
    teams.mapTeamUserRoleNow(MapTeamUserRoleCommand.Input("bob", "clerk", "team1", 5)).get
    teams.mapTeamUserGroupRoleNow(MapTeamUserGroupRoleCommand.Input("clerks", "checker", "team1", 3)).get
    teams.mapTeamUserGroupRoleNow(MapTeamUserGroupRoleCommand.Input("checkers", "lead", "team1", 9)).get

    val flows = Smile.grab[FlowApiDomainLogic]
    assertEquals(Some("flow.main"), flows.getFqFlowName("team1"))
    assertFalse(flows.teamCodeExists("none"))
    assertEquals(List("team1"), flows.getTeamCodeListForFlow("flow.main"))
    assertEquals(List("n1"), flows.getNetNameListForTeam("team1"))
    assertEquals(Some("team2"), flows.getSubTeamCode("team1", "task1"))
    // ann's team roles come only from clerks; lead through the inactive checkers group is left
    // out.
    assertEquals(Set("team1" -> "checker"), flows.getTeamRoleListForUser("ann").toSet)
    assertEquals(List("team1" -> "clerk"), flows.getTeamRoleListForUser("bob"))
    // Group mappings are expanded to members: checker through clerks gives ann with that mapping's
    // size 3. lead gives nobody, because ann's checkers membership is inactive.
    assertEquals(List("ann" -> 3), flows.getUserAndMaxTaskSizeListByRoleName("team1", "checker"))
    assertEquals(Nil, flows.getUserAndMaxTaskSizeListByRoleName("team1", "lead"))
    // The size comes from bob's direct mapping (5) or ann's group mapping (3). It is None when no
    // active mapping gives the user that role.
    assertEquals(Some(5), flows.getMaxTaskSizeByRoleName("bob", "team1", "clerk"))
    assertEquals(Some(3), flows.getMaxTaskSizeByRoleName("ann", "team1", "checker"))
    assertEquals(None, flows.getMaxTaskSizeByRoleName("ann", "team1", "lead"))
  }

  @Test def userApiTellsWhetherAUserExistsAndIsActive(): Unit = {
    // bob is deactivated so that existing and being active can differ.
    Smile.grab[UserCommandSet].deactivateUserNow("bob").get
    val users = Smile.grab[UserApiDomainLogic]
    assertEquals((true, true), (users.userExists("ann"), users.isUserActive("ann")))
    assertEquals((true, false), (users.userExists("bob"), users.isUserActive("bob")))
    // An unknown user simply does not exist; no exception is expected.
    assertFalse(users.userExists("nobody"))
  }
}
