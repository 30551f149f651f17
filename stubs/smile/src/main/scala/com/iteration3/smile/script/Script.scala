package com.iteration3.smile.script

// Stand-ins for the framework's script types: a script named in a module's ScriptMetaData, built
// by the runner from its class name, with an Input read from JSON by the Input's companion.

/** Marker of a script's input. */
trait ScriptInput

trait Script {
  type Input <: ScriptInput
  def execute(input: Input): Any
}

trait ScriptMetaData {
  /** Script name -> the script's class name. */
  def scriptMap: Map[String, String]
}
