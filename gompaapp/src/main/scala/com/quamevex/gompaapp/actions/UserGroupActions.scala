/*
 * Publishes user-group operations to JavaScript as a global object named UserGroupActions, with
 * each property forwarding to a function held by UserGroupActionsCode. The operations cover group
 * lookup, creation, file uploads, removal and membership changes. Because each entry is a val, its
 * value is read once when the object initializes and is not read again afterwards.
 */
package com.quamevex.gompaapp.actions

import scala.scalajs.js
import scala.scalajs.js.annotation.{JSExportAll, JSExportTopLevel}

/**
 * This uses the same export scheme as UserActions: JavaScript sees these entries as properties
 * named exactly like the vals.
 */
@JSExportAll
@JSExportTopLevel("UserGroupActions")
object UserGroupActions {
  val getAllUserGroupList: js.Function = UserGroupActionsCode.getAllUserGroupList
  val getUserGroupDetails: js.Function = UserGroupActionsCode.getUserGroupDetails
  val getRoleListForUserGroup: js.Function = UserGroupActionsCode.getRoleListForUserGroup
  val createUserGroup: js.Function = UserGroupActionsCode.createUserGroup
  val uploadUserGroupFile: js.Function = UserGroupActionsCode.uploadUserGroupFile
  val uploadAddUserToUserGroupFile: js.Function = UserGroupActionsCode.uploadAddUserToUserGroupFile
  val removeUserGroup: js.Function = UserGroupActionsCode.removeUserGroup

  // Membership management
  val addUserToUserGroup: js.Function = UserGroupActionsCode.addUserToUserGroup
  val addUserListToUserGroup: js.Function = UserGroupActionsCode.addUserListToUserGroup
  val deactivateUserInUserGroup: js.Function = UserGroupActionsCode.deactivateUserInUserGroup
  val activateUserInUserGroup: js.Function = UserGroupActionsCode.activateUserInUserGroup
  val removeUserFromUserGroup: js.Function = UserGroupActionsCode.removeUserFromUserGroup

  val getAppRoleListForUserGroup: js.Function = UserGroupActionsCode.getAppRoleListForUserGroup
  val getUserListForUserGroup: js.Function = UserGroupActionsCode.getUserListForUserGroup
  val getTeamRoleListForUserGroup: js.Function = UserGroupActionsCode.getTeamRoleListForUserGroup
}
