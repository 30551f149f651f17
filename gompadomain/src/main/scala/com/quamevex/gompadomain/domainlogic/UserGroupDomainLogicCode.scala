/*
 * Looks up names with UserGroupQuery and membership records with UserGroupUserQuery.
 */
package com.quamevex.gompadomain.domainlogic

import com.quamevex.gompamongo.usergroup.UserGroupQuery
import com.quamevex.gompamongo.usergroupuser.UserGroupUserQuery

class UserGroupDomainLogicCode extends UserGroupDomainLogic {

  override def userGroupNameExists(userGroupName: String): Boolean =
    UserGroupQuery()
      .userGroupName.is(userGroupName)
      .exists

  override def userExistsInUserGroup(userName: String,
                                     userGroupName: String): Boolean =
    UserGroupUserQuery()
      .userName.is(userName)
      .userGroupName.is(userGroupName)
      .exists

  /**
   * Keeps only the group name of each of the user's membership records that passes the active
   * exists condition.
   */
  override def getActiveUserGroupNameListForUser(userName: String): List[String] = {
    UserGroupUserQuery()
      .userName.is(userName)
      .active.exists
      .find
      .map( x => x.userGroupName)
  }

  override def isValidUserGroupName(userGroupName: String): Boolean = {
    // Uses the team-code rule: a dot, allowed in user names, fails here.
    val regex = """([a-z0-9\_\-]{3,25})""".r
    userGroupName.matches(regex.toString)
  }
}
