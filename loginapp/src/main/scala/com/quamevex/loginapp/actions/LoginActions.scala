/*
 * Publishes the login and logout handlers from LoginActionsCode to JavaScript under the global
 * name LoginActions.
 */
package com.quamevex.loginapp.actions

import scala.scalajs.js
import scala.scalajs.js.annotation.{JSExportAll, JSExportTopLevel}

@JSExportTopLevel("LoginActions")
@JSExportAll
object LoginActions {
  val login: js.Function = LoginActionsCode.login
  val logout: js.Function = LoginActionsCode.logout
}
