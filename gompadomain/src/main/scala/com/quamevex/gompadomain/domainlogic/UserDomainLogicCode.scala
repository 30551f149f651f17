/*
 * Answers the user checks with UserQuery conditions; only the name-format check uses a pattern
 * instead of a query.
 */
package com.quamevex.gompadomain.domainlogic

import com.quamevex.gompa.GompaDataObject.Wrap
import com.quamevex.gompamongo.user.UserQuery

class UserDomainLogicCode extends UserDomainLogic {

  override def userNameExists(userName: String): Boolean =
    UserQuery()
      .userName.is(userName)
      .exists

  override def emailIdExists(emailId: String): Boolean =
    UserQuery()
      .emailId.is(emailId)
      .exists

  /**
   * Gives true when no record with a different userName holds this emailId, so a user's own email
   * id passes.
   */
  override def emailIdDoesNotExistsForOtherUser(emailId: String,
                                                userName: String): Boolean =
    UserQuery()
      .userName.not(userName)
      .emailId.is(emailId)
      .notExists

  override def passwordMatches(userName: String, password: String): Boolean =
    UserQuery()
      .userName.is(userName)
      .password.is(password.encode)
      .exists

  override def isActive(userName: String): Boolean =
    UserQuery()
      .userName.is(userName)
      .active.exists
      .exists

  override def isValidUserName(userName: String): Boolean = {
    val regex = """([a-z0-9\.\_\-]{3,25})""".r
    userName.matches(regex.toString)
  }
}
