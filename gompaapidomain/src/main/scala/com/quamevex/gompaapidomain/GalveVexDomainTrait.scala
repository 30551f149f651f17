/*
 * Defines the module's name, its lazily built config and its lifecycle obtained through
 * Smile.grab, along with the lifecycle base class. In server mode, start and stop wrap the hook
 * calls with queue start and stop in mirrored order.
 */
package com.quamevex.gompaapidomain

import com.iteration3.Smile
import com.iteration3.smile._

trait GalveVexDomainTrait extends SmileModuleObject {

  val moduleName : String = "GalveVexDomain"
  // Singleton Config for this Module.
  lazy val conf : Conf = Conf(moduleName)
  // Lifecycle
  lazy val lifecycle : SmileModuleLifeCycle = Smile.grab[GalveVexDomainLifeCycle]
}


class GalveVexDomainLifeCycleTrait extends SmileModuleLifeCycle {

  def start() = {
    if (Smile.isServerMode()) {
      startAllCommandQueues()
    }

    onStart()

    if (Smile.isServerMode()) {
      onServerStart()
    }
  }

  /**
   * Mirrors start, so both hooks run before the queues stop.
   */
  def stop() = {
    if (Smile.isServerMode()) {
      onServerStop()
    }

    onStop()

    if (Smile.isServerMode()) {
      stopAllCommandQueues()
    }
  }

  protected def onStart() = {}
  protected def onServerStart() = {}
  protected def onStop() = {}
  protected def onServerStop() = {}

  def startAllCommandQueues() = {}

  def stopAllCommandQueues() = {}
}
