/*
 * Checks on teams: the format and existence of a code, the flow name stored on a team, stored role
 * record ids, and role mappings for user groups and users.
 */
package com.quamevex.gompadomain.domainlogic

import com.iteration3.smile.Id

trait TeamDomainLogic {
  def isValidTeamCode(teamCode: String):Boolean

  def teamCodeExists(teamCode: String):Boolean

  // check if the given team_user_role Id exists
  def teamUserRoleIdExists(teamUserRoleId: Id):Boolean

  // check if the given team_user_group_role Id exists
  def teamUserGroupRoleIdExists(teamUserGroupRoleId: Id):Boolean

  def teamFqFlowNameMatches(teamCode: String, fqFlowName: String):Boolean

  def getFqFlowName(teamCode: String): Option[String]

  def userGroupTeamRoleExists(teamCode: String, role: String):Boolean

  //usergrouproles
  def userGroupTeamRoleMapExists(userGroupName: String, teamCode: String,
                                 role: String):Boolean

  //userroles
  def userTeamRoleExists(teamCode: String, role: String):Boolean

  def userTeamRoleMapExists(userName: String, teamCode: String, role: String):Boolean
}
