/*
 * Answers the team checks with queries on teams and on team role records, chaining equality
 * conditions and returning the exists result. isValidTeamCode reaches no store, and getFqFlowName
 * is the one method that returns data.
 */
package com.quamevex.gompadomain.domainlogic

import com.iteration3.smile.Id
import com.quamevex.gompamongo.team.TeamQuery
import com.quamevex.gompamongo.teamusergrouprole.TeamUserGroupRoleQuery
import com.quamevex.gompamongo.teamuserrole.TeamUserRoleQuery

class TeamDomainLogicCode extends TeamDomainLogic {
  override def teamCodeExists(teamCode: String): Boolean =
    TeamQuery.apply().teamCode.is(teamCode).exists

  /**
   * Gives true only when this code and this exact flow name sit on the same team, so an unknown
   * code also gives false.
   */
  override def teamFqFlowNameMatches(teamCode: String, fqFlowName: String): Boolean =
    TeamQuery()
      .teamCode.is(teamCode)
      .fqFlowName.is(fqFlowName)
      .exists

  /**
   * findOne yields an Option, so a missing team gives None rather than failing.
   */
  override def getFqFlowName(teamCode: String): Option[String] = {
    TeamQuery().teamCode.is(teamCode).findOne().map{_.fqFlowName}
  }

  //usergrouproles
  override def userGroupTeamRoleExists(teamCode: String, role: String): Boolean =
    TeamUserGroupRoleQuery()
      .teamCode.is(teamCode)
      .role.is(role)
      .exists

  //userroles
  override def userTeamRoleExists(teamCode: String, role: String): Boolean =
    TeamUserRoleQuery()
      .teamCode.is(teamCode)
      .role.is(role)
      .exists
  override def isValidTeamCode(teamCode: String): Boolean = {
    // Allows lowercase letters, digits, underscore and hyphen, with a length of 3 to 25
    // characters.
    val regex = """([a-z0-9\_\-]{3,25})""".r
    // String.matches needs the whole code to fit the pattern, so "ops-team_1" passes, while "ab"
    // fails as too short and "Ops" fails on the capital letter.
    teamCode.matches(regex.toString)
  }

  override def userGroupTeamRoleMapExists(userGroupName: String, teamCode: String,
                                          role: String): Boolean =
    TeamUserGroupRoleQuery()
      .teamCode.is(teamCode).role.is(role).userGroupName.is(userGroupName)
      .exists

  override def userTeamRoleMapExists(userName: String, teamCode: String,
                                     role: String): Boolean =
    TeamUserRoleQuery()
      .teamCode.is(teamCode).role.is(role).userName.is(userName)
      .exists

  // check if the given team_user_role Id exists
  override def teamUserRoleIdExists(teamUserRoleId: Id): Boolean =
    // Looks up by record id alone, with no team or role condition.
    TeamUserRoleQuery()._id.is(teamUserRoleId).exists

  // check if the given team_user_group_role Id exists
  override def teamUserGroupRoleIdExists(teamUserGroupRoleId: Id): Boolean =
    TeamUserGroupRoleQuery()._id.is(teamUserGroupRoleId).exists
}
