/*
 * Concrete module that keeps the inherited bindings unchanged.
 */
package com.quamevex.gompadomain

class GompaDomainBinder extends AbstractGompaDomainBinder {

  override def configure() = {
    super.configure()
  }

}
