/*
 * Lifecycle whose server-mode hooks call the command-queue start and stop methods.
 */
package com.quamevex.gompaapidomain

class GalveVexDomainLifeCycle extends GalveVexDomainLifeCycleTrait {

  override def onServerStart() = {
    startAllCommandQueues()
  }

  override def onServerStop() = {
    stopAllCommandQueues()
  }
}
