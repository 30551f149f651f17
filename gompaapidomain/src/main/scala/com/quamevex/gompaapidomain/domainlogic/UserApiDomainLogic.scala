/*
 * Contract for checking whether a user exists and is active.
 */
package com.quamevex.gompaapidomain.domainlogic

trait UserApiDomainLogic {
  def userExists(userName:String):Boolean
  def isUserActive(userName:String):Boolean
}
