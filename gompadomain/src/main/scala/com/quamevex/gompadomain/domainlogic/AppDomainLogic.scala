/*
 * Yes-or-no checks on application roles, kept apart for user groups and single users, either by
 * role alone or tied to a named member.
 */
package com.quamevex.gompadomain.domainlogic

trait AppDomainLogic {
  //usergrouproles
  def userGroupAppRoleExists(appId: String, role: String): Boolean

  def userGroupAppRoleMapExists(appId: String, role: String, userGroupName: String): Boolean

  //userroles
  def userAppRoleExists(appId: String, role: String): Boolean

  def userAppRoleMapExists(appId: String, role: String, userName: String): Boolean
}
