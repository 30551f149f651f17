/*
 * Exposes app-related actions to JavaScript as one top-level object named AppActions, with
 * @JSExportAll turning every val into a property. Each val only forwards to the member of
 * AppActionsCode with the same name, so the behaviour lives there and this object fixes only the
 * names JavaScript sees.
 */
package com.quamevex.gompaapp.actions

import scala.scalajs.js
import scala.scalajs.js.annotation.{JSExportAll, JSExportTopLevel}

@JSExportAll
@JSExportTopLevel("AppActions")
object AppActions {
  /**
   * Each val is read from AppActionsCode once, when this object is first initialized.
   */
  val loadAllAppIdList: js.Function = AppActionsCode.loadAllAppIdList
  val loadClientAppIdList: js.Function = AppActionsCode.loadClientAppIdList
  val loadServerAppIdList: js.Function = AppActionsCode.loadServerAppIdList

  val getRoleListForApp: js.Function = AppActionsCode.getRoleListForApp
  val getUserRoleListForApp: js.Function = AppActionsCode.getUserRoleListForApp
  val mapAppUserRole: js.Function = AppActionsCode.mapAppUserRole
  val removeAppUserRoleMap: js.Function = AppActionsCode.removeAppUserRoleMap

  val getUserGroupRoleListForApp: js.Function = AppActionsCode.getUserGroupRoleListForApp
  val mapAppUserGroupRole: js.Function = AppActionsCode.mapAppUserGroupRole
  val removeAppUserGroupRoleMap: js.Function = AppActionsCode.removeAppUserGroupRoleMap
}
