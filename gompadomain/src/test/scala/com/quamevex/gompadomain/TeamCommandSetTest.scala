/*
 * Tests TeamCommandSet by sending each command's Input either to the queue with sendToQ, whose
 * future is awaited, or to the matching Now method, unwrapped with get. The setup gives every test
 * users ann and bob, group clerks, team1 on flow.main and team2 on flow.sub. The tests then check
 * nets, sub-teams, role maps with their queue sizes, team admins, the rows removed with a team,
 * renaming a team code, and the pre-checks' refusals.
 */
package com.quamevex.gompadomain

import org.junit.Assert._
import org.junit.{Before, Test}
import com.iteration3.Smile
import com.quamevex.gompadomain.TestDomain._
import com.quamevex.gompadomain.commandset.team._
import com.quamevex.gompadomain.commandset.user.UserCommandSet
import com.quamevex.gompadomain.commandset.usergroup.UserGroupCommandSet
import com.quamevex.gompadomain.domainlogic.GompaAdminDomainLogic
import com.quamevex.gompamongo.gompateamadminrole.GompaTeamAdminRoleQuery
import com.quamevex.gompamongo.team.TeamQuery
import com.quamevex.gompamongo.teamsubteammap.TeamSubTeamMapQuery
import com.quamevex.gompamongo.teamusergrouprole.TeamUserGroupRoleQuery
import com.quamevex.gompamongo.teamuserrole.TeamUserRoleQuery

class TeamCommandSetTest {

  @Before def setUp(): Unit = {
    fresh()
    Seq("ann", "bob").foreach(u => Smile.grab[UserCommandSet].addUserNow(u, "pw", u + "@x.org", firstName = u).get)
    Smile.grab[UserGroupCommandSet].createUserGroupNow("clerks", "").get
    // team2 is on flow.sub because the sub-team tests add it to team1 for task1 with flow.sub, and
    // the same call with flow.other is refused.
    teams.createTeamNow(CreateTeamCommand.Input("team1", "flow.main")).get
    teams.createTeamNow(CreateTeamCommand.Input("team2", "flow.sub")).get
  }

  def teams = Smile.grab[TeamCommandSet]

  @Test def teamCommandsThroughTheQueueAndNow(): Unit = {
    await(teams.sendToQ(MapTeamNetCommand.Input("team1", "n1")))
    teams.mapTeamNetNow(MapTeamNetCommand.Input("team1", "n2")).get
    await(teams.sendToQ(RemoveTeamNetCommand.Input("team1", "n1")))
    // n1 mapped through the queue, n2 mapped directly, then n1 removed leaves only n2 in team1's
    // net list.
    assertEquals(List("n2"), TeamQuery().teamCode.is("team1").findOne().get.netNameList)

    await(teams.sendToQ(AddSubTeamCommand.Input("team1", "team2", "task1", "flow.sub")))
    val subTeam = TeamSubTeamMapQuery().teamCode.is("team1").findOne().get
    assertEquals("team2", subTeam.subTeamCode)

    // The role row takes team1's flow, flow.main, and a maximum queue size of 3, which the update
    // below changes to 7.
    val userRoleId = await(teams.sendToQ(MapTeamUserRoleCommand.Input("ann", "clerk", "team1", 3))).teamUserRoleId
    assertEquals("flow.main", TeamUserRoleQuery.findById(userRoleId).get.fqFlowName)
    teams.updateMaxQSizeForTeamUserRoleNow(UpdateMaxQSizeForTeamUserRoleCommand.Input("team1", userRoleId, 7)).get
    assertEquals(7, TeamUserRoleQuery.findById(userRoleId).get.maxQSize)
    val groupRoleId = teams.mapTeamUserGroupRoleNow(MapTeamUserGroupRoleCommand.Input("clerks", "checker", "team1")).get.teamUserGroupRoleId
    await(teams.sendToQ(UpdateMaxQSizeForTeamUserGroupRoleCommand.Input("team1", groupRoleId, 4)))
    assertEquals(4, TeamUserGroupRoleQuery.findById(groupRoleId).get.maxQSize)

    await(teams.sendToQ(AddUserAsTeamAdminCommand.Input("team1", "bob")))
    assertTrue(Smile.grab[GompaAdminDomainLogic].isGompaTeamAdmin("team1", "bob"))
    teams.removeUserAsTeamAdminNow(RemoveUserAsTeamAdminCommand.Input("team1", "bob")).get
    assertFalse(Smile.grab[GompaAdminDomainLogic].isGompaTeamAdmin("team1", "bob"))

    await(teams.sendToQ(RemoveTeamUserRoleMapCommand.Input(userRoleId)))
    teams.removeTeamUserGroupRoleMapNow(RemoveTeamUserGroupRoleMapCommand.Input(groupRoleId)).get
    // A sub-team map is removed by its own row id, not by the team codes.
    await(teams.sendToQ(RemoveSubTeamCommand.Input(subTeam._id)))
    assertTrue(TeamUserRoleQuery().notExists() && TeamUserGroupRoleQuery().notExists() && TeamSubTeamMapQuery().notExists())
  }

  /**
   * Removing team1 by its row id also deletes the user role, sub-team and team admin rows that
   * name it.
   */
  @Test def removeTeamTakesItsRowsInTheOtherCollections(): Unit = {
    teams.mapTeamUserRoleNow(MapTeamUserRoleCommand.Input("ann", "clerk", "team1")).get
    teams.addSubTeamNow(AddSubTeamCommand.Input("team1", "team2", "task1", "flow.sub")).get
    teams.addUserAsTeamAdminNow(AddUserAsTeamAdminCommand.Input("team1", "bob")).get
    await(teams.sendToQ(RemoveTeamCommand.Input(TeamQuery().teamCode.is("team1").findOne().get._id)))
    assertTrue(TeamQuery().teamCode.is("team1").notExists())
    assertTrue(TeamUserRoleQuery().notExists() && TeamSubTeamMapQuery().notExists() && GompaTeamAdminRoleQuery().notExists())
  }

  @Test def updateTeamCodeRenamesEveryRow(): Unit = {
    teams.mapTeamUserRoleNow(MapTeamUserRoleCommand.Input("ann", "clerk", "team1")).get
    teams.mapTeamUserRoleNow(MapTeamUserRoleCommand.Input("bob", "clerk", "team1")).get
    teams.mapTeamUserGroupRoleNow(MapTeamUserGroupRoleCommand.Input("clerks", "checker", "team1")).get
    teams.addUserAsTeamAdminNow(AddUserAsTeamAdminCommand.Input("team1", "ann")).get
    teams.addUserAsTeamAdminNow(AddUserAsTeamAdminCommand.Input("team1", "bob")).get
    await(teams.sendToQ(UpdateTeamCodeCommand.Input("team1", "team9")))
    // Two rows each in the user role and admin collections show that the rename reaches every row
    // with the old code, not just the first.
    assertEquals(List("team9", "team9"), TeamUserRoleQuery().find().map(_.teamCode))
    assertEquals(List("team9", "team9"), GompaTeamAdminRoleQuery().find().map(_.teamCode))
    assertEquals(List("team9"), TeamUserGroupRoleQuery().find().map(_.teamCode))
    assertTrue(TeamQuery().teamCode.is("team9").exists())
  }

  /**
   * Refused in turn: a team code already taken, the code T 3, an unknown team, a sub-team whose
   * flow differs from team2's, group role clerk once ann holds it as a user role, an unknown user,
   * and renaming team1 to the existing team2.
   */
  @Test def preChecksRefuseUnknownsBadCodesAndRolesOfTheOtherKind(): Unit = {
    assertTrue(refusal(teams.createTeamNow(CreateTeamCommand.Input("team1", "flow.main")).get).nonEmpty)
    assertTrue(refusal(await(teams.sendToQ(CreateTeamCommand.Input("T 3", "flow.main")))).nonEmpty)
    assertTrue(refusal(teams.mapTeamNetNow(MapTeamNetCommand.Input("none", "n1")).get).nonEmpty)
    assertTrue(refusal(teams.addSubTeamNow(AddSubTeamCommand.Input("team1", "team2", "task1", "flow.other")).get).nonEmpty)
    teams.mapTeamUserRoleNow(MapTeamUserRoleCommand.Input("ann", "clerk", "team1")).get
    assertTrue(refusal(teams.mapTeamUserGroupRoleNow(MapTeamUserGroupRoleCommand.Input("clerks", "clerk", "team1")).get).nonEmpty)
    assertTrue(refusal(teams.mapTeamUserRoleNow(MapTeamUserRoleCommand.Input("nobody", "clerk", "team1")).get).nonEmpty)
    assertTrue(refusal(teams.updateTeamCodeNow(UpdateTeamCodeCommand.Input("team1", "team2")).get).nonEmpty)
  }
}
