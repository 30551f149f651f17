/*
 * Guice module that binds each of the three domain-logic traits to its concrete class, so
 * injecting a trait yields that implementation.
 */
package com.quamevex.gompaapidomain

import com.google.inject.AbstractModule
import com.quamevex.gompaapidomain.domainlogic._

class AbstractGalveVexDomainBinder extends AbstractModule {

  override def configure() = {
    bind(classOf[UserApiDomainLogic]).to(classOf[UserApiDomainLogicCode])
    bind(classOf[AppApiDomainLogic]).to(classOf[AppApiDomainLogicCode])
    bind(classOf[FlowApiDomainLogic]).to(classOf[FlowApiDomainLogicCode])
  }
}
