/*
 * Gathers a user's (appId, role) pairs from roles granted to their active user groups and roles
 * granted directly, then merges the two lists without duplicates.
 */
package com.quamevex.gompaapidomain.domainlogic

import com.iteration3.Smile
import com.quamevex.gompadomain.domainlogic.UserGroupDomainLogic
import com.quamevex.gompamongo.appuserrole.AppUserRoleQuery
import com.quamevex.gompamongo.appusergrouprole.AppUserGroupRoleQuery

class AppApiDomainLogicCode extends AppApiDomainLogic {

  /**
   * For example, a group grant (a1, admin) plus direct grants (a1, admin) and (a2, view) yield
   * (a1, admin), (a2, view), with group pairs first.
   */
  override def getAppIdRoleListForUser(userName : String) : List[(String, String)] = {

    // Only active group names feed the group-role query below.
    val userGroupListForUser = Smile.grab[UserGroupDomainLogic].getActiveUserGroupNameListForUser(userName)

    // User Group Roles
    val userGroupAppRoleForUser: List[(String, String)] = AppUserGroupRoleQuery()
      .userGroupName.in(userGroupListForUser)
      .find() map { x =>
      (x.appId, x.role)
    }

    // Direct User Roles
    val appRoleForUser: List[(String, String)] = AppUserRoleQuery()
      .userName.is(userName)
      .find() map { x =>
      (x.appId, x.role)
    }

    (userGroupAppRoleForUser ++ appRoleForUser).distinct
  }
}
