package com.iteration3.smile

import com.typesafe.config.{Config, ConfigFactory}

/**
 * Stand-in for the framework's settings: the section of the program's settings (application.conf
 * and system properties, through Typesafe Config) named after a module.
 */
class Conf(config: Config) {

  def getString(key: String): Option[String] =
    if (config.hasPath(key)) Some(config.getString(key)) else None

  def getInt(key: String): Option[Int] =
    if (config.hasPath(key)) Some(config.getInt(key)) else None
}

object Conf {

  def root: Config = ConfigFactory.load()

  def apply(moduleName: String): Conf = {
    val config = root
    new Conf(if (config.hasPath(moduleName)) config.getConfig(moduleName) else ConfigFactory.empty())
  }
}
