/*
 * Guice module that keeps the parent's three trait-to-implementation bindings unchanged.
 */
package com.quamevex.gompaapidomain

class GalveVexDomainBinder extends AbstractGalveVexDomainBinder {

  override def configure() = {
    super.configure()
  }
}
