/*
 * Exported to JavaScript as StateInit.init, which returns a default State.
 */
package com.quamevex.gompaapp.store

import scala.scalajs.js.annotation.{JSExport, JSExportTopLevel}

@JSExportTopLevel("StateInit")
object StateInit {
  @JSExport
  def init(): State = new State()
}
