/*
 * Publishes user-related operations to JavaScript as one global object named UserActions, with
 * each property forwarding to a function held by UserActionsCode. JavaScript callers reach these
 * functions through this object rather than through UserActionsCode itself, so the set of vals
 * listed here decides which operations scripts can call.
 */
package com.quamevex.gompaapp.actions

import scala.scalajs.js
import scala.scalajs.js.annotation.{JSExportAll, JSExportTopLevel}

/**
 * JSExportAll exposes every public val under its Scala name, so renaming a val here changes the
 * property name that JavaScript code must use.
 */
@JSExportAll
@JSExportTopLevel("UserActions")
object UserActions {
  val loadUserDetails: js.Function = UserActionsCode.loadUserDetails
  val logout: js.Function = UserActionsCode.logout
  val getUserDetails: js.Function = UserActionsCode.getUserDetails
  val getRoleListForUser: js.Function = UserActionsCode.getRoleListForUser
  val getGompaAdminDetails: js.Function = UserActionsCode.getGompaAdminDetails
  val resetPassword: js.Function = UserActionsCode.resetPassword
  val changeDetails: js.Function = UserActionsCode.changeDetails

  val activateUser: js.Function = UserActionsCode.activateUser
  val deactivateUser: js.Function = UserActionsCode.deactivateUser

  // User management
  val addUser: js.Function = UserActionsCode.addUser
  val uploadUserFile: js.Function = UserActionsCode.uploadUserFile
  val findAllUsers: js.Function = UserActionsCode.findAllUsers
  val findUser: js.Function = UserActionsCode.findUser
  val removeUser: js.Function = UserActionsCode.removeUser

  val getUserGroupListForUser: js.Function = UserActionsCode.getUserGroupListForUser
  val getAppRoleListForUser: js.Function = UserActionsCode.getAppRoleListForUser
  val getAppRoleListForUserInUserGroup: js.Function = UserActionsCode.getAppRoleListForUserInUserGroup

  val getTeamRoleListForUser: js.Function = UserActionsCode.getTeamRoleListForUser
  val getTeamRoleListForUserInUserGroup: js.Function = UserActionsCode.getTeamRoleListForUserInUserGroup
}
