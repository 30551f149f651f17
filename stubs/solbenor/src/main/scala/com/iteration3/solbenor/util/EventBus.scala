// Stand-in for the framework's EventBus, written from its callers: listeners are kept by event
// name and called with the emitted arguments in order; off drops all listeners of the event.
package com.iteration3.solbenor.util

import scala.scalajs.js

object EventBus {
  private val listeners = js.Dictionary.empty[js.Array[js.Function]]

  def emit(event: String, args: js.Any*): Unit =
    listeners.get(event).toList.flatMap(_.toList).foreach(_.call(js.undefined, args: _*))

  def on(event: String, f: js.Function): Unit = listeners.getOrElseUpdate(event, js.Array()).push(f)

  def off(event: String): Unit = listeners.delete(event)
}
