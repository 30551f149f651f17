/*
 * Checks on user group names and membership, plus a user's active group names.
 */
package com.quamevex.gompadomain.domainlogic

trait UserGroupDomainLogic {
  def isValidUserGroupName(userGroupName: String):Boolean

  def userGroupNameExists(userGroupName: String):Boolean

  def userExistsInUserGroup(userName: String, userGroupName: String):Boolean

  def getActiveUserGroupNameListForUser(userName: String):List[String]
}
