/*
 * Admin checks for apps and teams, with different parameter orders.
 */
package com.quamevex.gompadomain.domainlogic

trait GompaAdminDomainLogic {
  def isGompaAppAdmin(userName: String, appId: String):Boolean
  def isGompaTeamAdmin(teamCode: String, userName: String):Boolean
}
