/*
 * Answers each check with one query that chains equality conditions on app id, role and member
 * name, and returns the query's exists result; nothing is stored between calls.
 */
package com.quamevex.gompadomain.domainlogic

import com.quamevex.gompamongo.appusergrouprole.AppUserGroupRoleQuery
import com.quamevex.gompamongo.appuserrole.AppUserRoleQuery

class AppDomainLogicCode extends AppDomainLogic {
  //usergrouproles
  override def userGroupAppRoleExists(appId: String, role: String): Boolean =
    AppUserGroupRoleQuery()
      .appId.is(appId)
      .role.is(role)
      .exists

  //userroles
  override def userAppRoleExists(appId: String, role: String): Boolean =
    AppUserRoleQuery()
      .appId.is(appId)
      .role.is(role)
      .exists

  /**
   * Adding the group name means a role defined for the app but held by another group gives false.
   */
  override def userGroupAppRoleMapExists(appId: String, role: String,
                                         userGroupName: String): Boolean =
    AppUserGroupRoleQuery()
      .appId.is(appId)
      .role.is(role).userGroupName.is(userGroupName)
      .exists

  override def userAppRoleMapExists(appId: String, role: String,
                                    userName: String): Boolean =
    AppUserRoleQuery()
      .appId.is(appId)
      .role.is(role).userName.is(userName)
      .exists
}
