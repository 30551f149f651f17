/*
 * Checks on user accounts: name format, whether a name or email id is taken, password match and
 * active status.
 */
package com.quamevex.gompadomain.domainlogic

trait UserDomainLogic {
  def isValidUserName(userName: String):Boolean

  def userNameExists(userName: String):Boolean

  def emailIdExists(emailId: String):Boolean

  def emailIdDoesNotExistsForOtherUser(emailId: String,
                                       userName: String):Boolean

  def passwordMatches(userName: String, password: String):Boolean

  def isActive(userName: String):Boolean
}
