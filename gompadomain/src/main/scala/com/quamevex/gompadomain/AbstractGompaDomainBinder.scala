/*
 * Guice module that binds each domain-logic and command-set interface to its implementation class
 * and puts the domain command queue in singleton scope. Subclasses call configure through super to
 * keep these bindings.
 */
package com.quamevex.gompadomain

import com.google.inject.AbstractModule
import com.google.inject.Singleton
import com.quamevex.gompadomain.commandset.team._
import com.quamevex.gompadomain.commandset.app._
import com.quamevex.gompadomain.commandset.user._
import com.quamevex.gompadomain.commandset.usergroup._
import com.quamevex.gompadomain.domainlogic._
import com.quamevex.gompadomain.queue._

class AbstractGompaDomainBinder extends AbstractModule {

  override def configure() = {
    bind(classOf[GompaAdminDomainLogic]).to(classOf[GompaAdminDomainLogicCode])
    bind(classOf[UserDomainLogic]).to(classOf[UserDomainLogicCode])
    bind(classOf[UserGroupDomainLogic]).to(classOf[UserGroupDomainLogicCode])
    bind(classOf[AppDomainLogic]).to(classOf[AppDomainLogicCode])
    bind(classOf[TeamDomainLogic]).to(classOf[TeamDomainLogicCode])

    bind(classOf[UserCommandSet]).to(classOf[UserCommandSetImpl])
    bind(classOf[UserGroupCommandSet]).to(classOf[UserGroupCommandSetImpl])
    bind(classOf[AppCommandSet]).to(classOf[AppCommandSetImpl])
    bind(classOf[TeamCommandSet]).to(classOf[TeamCommandSetImpl])

    // Singleton scope means each injector built from this module hands out one shared queue, so
    // the lifecycle that starts and stops it and the metadata map that lists it use the same
    // instance.
    bind(classOf[GompaDomainCommandQueue]).in(classOf[Singleton])
  }

}
