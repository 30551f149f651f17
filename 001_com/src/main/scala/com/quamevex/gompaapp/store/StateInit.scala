package com.quamevex.gompaapp.store

import scala.scalajs.js.annotation.JSExport

object StateInit {
  @JSExport
  def init(): State = new State()
}
