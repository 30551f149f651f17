/*
 * Lifecycle whose server-mode hooks start and stop the command queue.
 */
package com.quamevex.gompadomain

class GompaDomainLifeCycle extends GompaDomainLifeCycleTrait {

  override def onServerStart() = {
    startAllCommandQueues()
  }

  override def onServerStop() = {
    stopAllCommandQueues()
  }

}
