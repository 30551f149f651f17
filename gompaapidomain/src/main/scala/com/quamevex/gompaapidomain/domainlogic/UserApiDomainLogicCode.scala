/*
 * Answers the existence and activity checks by passing each call to the UserDomainLogic obtained
 * from Smile.grab at the time of the call.
 */
package com.quamevex.gompaapidomain.domainlogic

import com.iteration3.Smile
import com.quamevex.gompadomain.domainlogic.UserDomainLogic

class UserApiDomainLogicCode extends UserApiDomainLogic{
  override def userExists(userName:String):Boolean = {
    Smile.grab[UserDomainLogic].userNameExists(userName)
  }
  override def isUserActive(userName:String):Boolean = {
    Smile.grab[UserDomainLogic].isActive(userName)
  }
}
