/*
 * Declares the module's name, its lazily built configuration and its lifecycle, plus a base
 * lifecycle that wraps overridable hooks around starting and stopping the command queue. The queue
 * calls and the server hooks run only when Smile reports server mode.
 */
package com.quamevex.gompadomain

import com.iteration3.Smile
import com.iteration3.smile.Conf
import com.iteration3.smile.SmileModuleLifeCycle
import com.iteration3.smile.SmileModuleObject
import com.quamevex.gompadomain.queue._

trait GompaDomainTrait extends SmileModuleObject {
  val moduleName = "GompaDomain"

  lazy val conf: Conf = Conf(moduleName)
  /**
   * Lazy, so the lifecycle is fetched on first use rather than when the object is created.
   */
  lazy val lifecycle: SmileModuleLifeCycle = Smile.grab[GompaDomainLifeCycle]
}

class GompaDomainLifeCycleTrait extends SmileModuleLifeCycle {
  /**
   * The queue starts before any hook runs, so start hooks can rely on a running queue.
   */
  def start() = {
    if (Smile.isServerMode) startAllCommandQueues()

    onStart()
    if (Smile.isServerMode) onServerStart()
  }

  /**
   * This mirrors start: the hooks run first and the queue stops last.
   */
  def stop() = {
    if (Smile.isServerMode) onServerStop()
    onStop()

    if (Smile.isServerMode) stopAllCommandQueues()
  }

  // If you want to override the start process
  // To start your own stuff

  protected def onStart() = {}
  protected def onServerStart() = {}

  // If you want to override the stop process
  protected def onStop() = {}
  protected def onServerStop() = {}

  def startAllCommandQueues(): Unit = {
    Smile.grab[GompaDomainCommandQueue].start()
  }

  def stopAllCommandQueues(): Unit = {
    Smile.grab[GompaDomainCommandQueue].stop()
  }
}
