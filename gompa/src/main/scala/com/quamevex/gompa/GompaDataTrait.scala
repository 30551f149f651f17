package com.quamevex.gompa

import com.iteration3.Smile
import com.iteration3.smile.{SmileModuleLifeCycle, Conf, SmileModuleObject}

trait GompaDataTrait extends SmileModuleObject {

  val moduleName = "GompaData"

  /**
   * Lazy: Conf is built on first access, not while the trait initializes.
   */
  lazy val conf = Conf(moduleName)

  // Return the Module's life cycle object
  lazy val lifecycle: SmileModuleLifeCycle = {
    Smile.grab[GompaDataLifeCycle]
  }

}

class GompaDataLifeCycleTrait extends SmileModuleLifeCycle {

  // Do not override the start method
  def start(): Unit = {

    onStart()
    // Server hooks run only in server mode, and after onStart.
    if(Smile.isServerMode) {
      onServerStart()
    }
  }

  // Do not override the stop method
  def stop(): Unit = {
    // Teardown mirrors start: server hooks stop before onStop runs.
    if(Smile.isServerMode) {
      onServerStop()
    }
    onStop()
  }

  // override this method to execute your code (and call your services) when the system starts
  protected def onStart(): Unit = {}

  // override this method to execute your code (and call your services) when the system starts in server mode
  protected def onServerStart(): Unit = {}

  // override this method to execute your code (and call your services) when the system stops
  protected def onStop(): Unit = {}

  // override this method to execute your code (and call your services) when the system stops in server mode
  protected def onServerStop(): Unit = {}

}
