/*
 * Exposes administrator actions to JavaScript as a top-level object named GompaAdminActions, with
 * every val exported as a property that forwards to the same-named member of
 * GompaAdminActionsCode.
 */
package com.quamevex.gompaapp.actions

import scala.scalajs.js
import scala.scalajs.js.annotation.{JSExportAll, JSExportTopLevel}

@JSExportAll
@JSExportTopLevel("GompaAdminActions")
object GompaAdminActions {
  val addUserAsGompaAppAdmin: js.Function = GompaAdminActionsCode.addUserAsGompaAppAdmin
  val removeUserAsGompaAppAdmin: js.Function = GompaAdminActionsCode.removeUserAsGompaAppAdmin
  val addUserAsTeamAdmin: js.Function = GompaAdminActionsCode.addUserAsTeamAdmin
  val removeUserAsTeamAdmin: js.Function = GompaAdminActionsCode.removeUserAsTeamAdmin
  /**
   * Listing admins and checking access are exported as app and team variants side by side,
   * matching the add and remove pairs above.
   */
  val getAdminListForApp: js.Function = GompaAdminActionsCode.getAdminListForApp
  val getAdminListForTeam: js.Function = GompaAdminActionsCode.getAdminListForTeam
  val canUserAccessApp: js.Function = GompaAdminActionsCode.canUserAccessApp
  val canUserAccessTeam: js.Function = GompaAdminActionsCode.canUserAccessTeam
}
