package com.iteration3.smile

// Stand-ins for the framework's module traits: a module has a name, its settings and a life cycle
// that the program starts and stops.

trait SmileModuleObject {
  def moduleName: String
  def conf: Conf
  def lifecycle: SmileModuleLifeCycle
}

trait SmileModuleLifeCycle {
  def start(): Unit
  def stop(): Unit
}
