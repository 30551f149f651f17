/*
 * Contract returning the (appId, role) pairs a user holds, looked up by user name.
 */
package com.quamevex.gompaapidomain.domainlogic

trait AppApiDomainLogic {
  def getAppIdRoleListForUser(userName : String) : List[(String, String)]

}
