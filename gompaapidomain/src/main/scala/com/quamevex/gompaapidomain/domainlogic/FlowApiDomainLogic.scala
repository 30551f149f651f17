/*
 * Contract for flow and team lookups: a team's fully qualified flow name, its nets and sub-teams,
 * users' team roles, and per-role task-size limits.
 */
package com.quamevex.gompaapidomain.domainlogic

trait FlowApiDomainLogic {
  def getFqFlowName(teamCode : String) : Option[String]

  def getTeamCodeListForFlow(fqFlowName : String) : List[String]

  def getNetNameListForTeam(teamCode : String) : List[String]

  def getSubTeamCode(teamCode : String, flowTaskName : String) : Option[String]

  /**
   * A team code counts as existing exactly when a flow name is found for it.
   */
  def teamCodeExists(teamCode : String) : Boolean = getFqFlowName(teamCode).isDefined

  def getTeamRoleListForUser(userName : String) : List[(String, String)]

  def getUserAndMaxTaskSizeListByRoleName(teamCode: String, roleName : String): List[(String, Int)]

  def getMaxTaskSizeByRoleName(userName : String, teamCode : String, roleName : String) : Option[Int]
}
