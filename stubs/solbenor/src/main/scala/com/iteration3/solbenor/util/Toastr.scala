// Stand-in for the framework's Toastr, written from its callers: a facade over the page's global
// `toastr` (the npm toastr package, which needs jQuery).
package com.iteration3.solbenor.util

import scala.scalajs.js
import scala.scalajs.js.annotation.JSGlobal

@js.native
@JSGlobal("toastr")
object Toastr extends js.Object {
  def error(message: String): Unit = js.native
  def success(message: String): Unit = js.native
  def warning(message: String): Unit = js.native
}
