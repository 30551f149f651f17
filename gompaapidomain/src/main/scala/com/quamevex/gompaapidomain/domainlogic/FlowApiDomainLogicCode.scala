/*
 * Answers flow, team and role questions by querying the team, sub-team map and role collections,
 * with no state kept between calls. A user belongs to a team in two ways: through their active
 * user groups, looked up via UserGroupDomainLogic and matched against group role rows, or through
 * direct per-user role rows. Methods that list teams, roles or users merge both sources. Max task
 * size prefers the direct row and only then checks the group rows.
 */
package com.quamevex.gompaapidomain.domainlogic

import com.iteration3.Smile
import com.quamevex.gompadomain.domainlogic.UserGroupDomainLogic
import com.quamevex.gompamongo.team.TeamQuery
import com.quamevex.gompamongo.teamsubteammap.TeamSubTeamMapQuery
import com.quamevex.gompamongo.teamusergrouprole.TeamUserGroupRoleQuery
import com.quamevex.gompamongo.teamuserrole.TeamUserRoleQuery
import com.quamevex.gompamongo.usergroupuser.UserGroupUserQuery

class FlowApiDomainLogicCode extends FlowApiDomainLogic {
  /**
   * Every team whose fqFlowName matches adds its code, so no match gives an empty list.
   */
  override def getTeamCodeListForFlow(fqFlowName: String): List[String] = {
    TeamQuery()
      .fqFlowName.is(fqFlowName)
      .find
      .map(_.teamCode)
  }

  override def getFqFlowName(teamCode: String): Option[String] = {
    TeamQuery()
      .teamCode.is(teamCode)
      .findOne
      .map(_.fqFlowName)
  }

  /**
   * A missing team gives an empty list rather than None, because the Option is turned into a list
   * before flattening.
   */
  override def getNetNameListForTeam(teamCode: String): List[String] = {
    TeamQuery()
      .teamCode.is(teamCode)
      .findOne
      .toList
      .flatMap(_.netNameList)
  }


  /**
   * Both the team code and the flow task name must match the same map row.
   */
  override def getSubTeamCode(teamCode: String,flowTaskName:String):Option[String] = {
    TeamSubTeamMapQuery().teamCode.is(teamCode).flowTaskName.is(flowTaskName).findOne.map(_.subTeamCode)
  }

  /**
   * The group pairs and the direct pairs are merged, and distinct keeps a pair only once, so
   * ("T1","admin") from a group and from a direct row appears once.
   */
  override def getTeamRoleListForUser(userName: String): List[(String,String)] = {
    /*
    Get list of (teamCode, role) that this user can work for from user's active user groups
     */
    val userGroupListForUser = Smile.grab[UserGroupDomainLogic].getActiveUserGroupNameListForUser(userName)
    val groupTeamMapList = TeamUserGroupRoleQuery().userGroupName.in(userGroupListForUser).find.map(x=> x.teamCode -> x.role)

    /*
    Get list of (teamCode, role)  that user works for as individual (not by virtue of being in a group)
     */
    val userTeamMapList = TeamUserRoleQuery().userName.is(userName).find.map(x=> x.teamCode -> x.role)
    (groupTeamMapList ++ userTeamMapList).distinct
  }

  override def getUserAndMaxTaskSizeListByRoleName(teamCode:String,roleName: String): List[(String,Int)] = {
    // Each group row with this team and role contributes its own maxQSize to every member of that
    // group.
    val usersInUserGroupList = { // Get users from team via groups
      val teamGroupRowList = TeamUserGroupRoleQuery().teamCode.is(teamCode).role.is(roleName).find
      teamGroupRowList.flatMap({ teamGroupRow =>
        // Only membership rows that have an active field are kept.
        val userList = UserGroupUserQuery().userGroupName.is(teamGroupRow.userGroupName).active.exists().find
        userList.map(x=> x.userName -> teamGroupRow.maxQSize)
      })
    }

    val userTeamMap = TeamUserRoleQuery().teamCode.is(teamCode).role.is(roleName).find.map(x=> x.userName -> x.maxQSize) // Get users from team directly

    val userList = usersInUserGroupList ++ userTeamMap // TODO : Ensure unique users by picking up max size
    userList
  }

  /**
   * A direct limit of 5 beats a group limit of 10 and gives Some(5); the group rows are searched
   * only when no direct row exists.
   */
  override def getMaxTaskSizeByRoleName(userName: String, teamCode: String, roleName: String): Option[Int] = {
    getMaxTaskSizeByUser(userName,teamCode,roleName) orElse getMaxTaskSizeByUserGroup(userName,teamCode,roleName)
  }

  def getMaxTaskSizeByUser(userName: String ,teamCode: String, roleName: String): Option[Int] = {
    TeamUserRoleQuery()
      .teamCode.is(teamCode)
      .userName.is(userName)
      .role.is(roleName)
      .find
      .map(_.maxQSize)
      .headOption
  }

  /**
   * Matching rows are collected across the active groups in the order they are returned, and the
   * first maxQSize wins.
   */
  def getMaxTaskSizeByUserGroup(userName: String ,teamCode: String, roleName: String): Option[Int] = {
    val userGroupListForUser = Smile.grab[UserGroupDomainLogic].getActiveUserGroupNameListForUser(userName)
    userGroupListForUser.flatMap({ userGroupName =>
      TeamUserGroupRoleQuery()
        .teamCode.is(teamCode)
        .userGroupName.is(userGroupName)
        .role.is(roleName)
        .find
        .map(_.maxQSize)
    })
      .headOption
  }
}
