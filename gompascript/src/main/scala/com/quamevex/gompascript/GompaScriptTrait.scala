/*
 * Gives the module its name, a lazily built configuration and a life cycle fetched with
 * Smile.grab. It also supplies a default life cycle whose start and stop run overridable hooks,
 * calling the server hooks only in server mode.
 */
package com.quamevex.gompascript

import com.iteration3.Smile
import com.iteration3.smile.Conf
import com.iteration3.smile.SmileModuleLifeCycle
import com.iteration3.smile.SmileModuleObject

trait GompaScriptTrait extends SmileModuleObject {

  val moduleName = "GompaScript"

  lazy val conf = Conf(moduleName)
  lazy val lifecycle: SmileModuleLifeCycle = Smile.grab[GompaScriptLifeCycle]
  
}

/**
 * Default implementation of life cycle
 */
class GompaScriptLifeCycleTrait extends SmileModuleLifeCycle {

  def start {
    onStart
    if(Smile.isServerMode)
      onServerStart
  }

  /**
   * Stop reverses the order used by start: the server hook runs before the general onStop.
   */
  def stop {
    if(Smile.isServerMode)
      onServerStop
    onStop
  }

  protected def onStart { }
  protected def onServerStart { }
  protected def onStop { }
  protected def onServerStop { }

}
