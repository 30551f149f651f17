/*
 * Each check runs one query against its own admin-role collection, matching user name with app id
 * or with team code.
 */
package com.quamevex.gompadomain.domainlogic

import com.quamevex.gompamongo.gompaappadminrole.GompaAppAdminRoleQuery
import com.quamevex.gompamongo.gompateamadminrole.GompaTeamAdminRoleQuery

class GompaAdminDomainLogicCode extends GompaAdminDomainLogic {
  override def isGompaAppAdmin(userName: String, appId: String): Boolean =
    GompaAppAdminRoleQuery().userName.is(userName).appId.is(appId).exists

  /**
   * Takes teamCode before userName, the reverse of isGompaAppAdmin.
   */
  override def isGompaTeamAdmin(teamCode: String, userName: String): Boolean =
    GompaTeamAdminRoleQuery()
      .teamCode.is(teamCode).userName.is(userName)
      .exists
}
