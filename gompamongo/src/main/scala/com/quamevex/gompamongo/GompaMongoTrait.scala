/*
 * Ties the GompaMongo module into the framework: its name keys the settings, and its life cycle,
 * taken from the injector, ensures every collection's indices on start and does nothing on stop.
 */
package com.quamevex.gompamongo

import com.iteration3.Smile
import com.iteration3.smile.{SmileModuleLifeCycle, Conf, SmileModuleObject}

trait GompaMongoTrait extends SmileModuleObject {

  val moduleName = "GompaMongo"

  lazy val conf = Conf(moduleName)

  lazy val lifecycle: SmileModuleLifeCycle = {
    Smile.grab[GompaMongoLifeCycle]
  }

}

/**
 * Starting the module makes sure every collection has its indices.
 */
class GompaMongoLifeCycle extends SmileModuleLifeCycle {

  def start(): Unit = GompaMongoMeta.ensureAllIndices()

  def stop(): Unit = {}

}
