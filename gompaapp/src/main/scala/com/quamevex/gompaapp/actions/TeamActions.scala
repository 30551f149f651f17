/*
 * Publishes team-related operations to JavaScript under the global name TeamActions, so page
 * scripts can call them. Each field wraps a method of TeamActionsCode in a JavaScript function
 * whose arity matches the fromFunctionN used, passing its arguments on in order and returning the
 * result unchanged. The object keeps no state of its own, and the wrappers are built once, when
 * the object is first accessed.
 */
package com.quamevex.gompaapp.actions

import scala.scalajs.js
import scala.scalajs.js.annotation.{JSExportAll, JSExportTopLevel}

/**
 * JSExportAll makes every public val visible as a property of the exported object, so a new
 * operation must be added here as a val to reach JavaScript.
 */
@JSExportAll
@JSExportTopLevel("TeamActions")
object TeamActions {
  
  val loadAllFqFlowNameList: js.Function = js.Any.fromFunction1(TeamActionsCode.loadAllFqFlowNameList)

  val getNetNameListForTeam: js.Function = js.Any.fromFunction1(TeamActionsCode.getNetNameListForTeam)

  val getTeamDetails: js.Function = js.Any.fromFunction1(TeamActionsCode.getTeamDetails)

  /**
   * Built with fromFunction0, so this wrapper takes no arguments.
   */
  val getAllTeamList: js.Function = js.Any.fromFunction0(TeamActionsCode.getAllTeamList)

  val getSubTeamListForTeam: js.Function = js.Any.fromFunction1(TeamActionsCode.getSubTeamListForTeam)

  val getFlowTaskListForTeam: js.Function = js.Any.fromFunction1(TeamActionsCode.getFlowTaskListForTeam)

  val createTeam: js.Function = js.Any.fromFunction1(TeamActionsCode.createTeam)

  val removeTeam: js.Function = js.Any.fromFunction1(TeamActionsCode.removeTeam)

  /**
   * The four arguments are passed on by position, so the JavaScript caller must supply them in the
   * order TeamActionsCode.addSubTeam declares.
   */
  val addSubTeam: js.Function = js.Any.fromFunction4(TeamActionsCode.addSubTeam)

  val removeSubTeam: js.Function = js.Any.fromFunction2(TeamActionsCode.removeSubTeam)

  val getRoleListForTeam: js.Function = js.Any.fromFunction1(TeamActionsCode.getRoleListForTeam)

  val getUserRoleListForTeam: js.Function = js.Any.fromFunction1(TeamActionsCode.getUserRoleListForTeam)
  
  val getRoleListForTeamNet: js.Function = js.Any.fromFunction2(TeamActionsCode.getRoleListForTeamNet)

  val getUserGroupRoleListForTeam: js.Function = js.Any.fromFunction1(TeamActionsCode.getUserGroupRoleListForTeam)

  val mapTeamUserRole: js.Function = js.Any.fromFunction4(TeamActionsCode.mapTeamUserRole)

  val updateMaxQSizeForTeamUserRole: js.Function = js.Any.fromFunction3(TeamActionsCode.updateMaxQSizeForTeamUserRole)
  
  val mapTeamUserGroupRole: js.Function = js.Any.fromFunction4(TeamActionsCode.mapTeamUserGroupRole)

  val updateMaxQSizeForTeamUserGroupRole: js.Function = js.Any.fromFunction3(TeamActionsCode.updateMaxQSizeForTeamUserGroupRole)

  val removeTeamUserRoleMap: js.Function = js.Any.fromFunction1(TeamActionsCode.removeTeamUserRoleMap)

  val removeTeamUserGroupRoleMap: js.Function = js.Any.fromFunction1(TeamActionsCode.removeTeamUserGroupRoleMap)
  
  val mapTeamNet: js.Function = js.Any.fromFunction2(TeamActionsCode.mapTeamNet)
    
  val removeTeamNet: js.Function = js.Any.fromFunction2(TeamActionsCode.removeTeamNet)
  
  val verifyMapping: js.Function = js.Any.fromFunction2(TeamActionsCode.verifyMapping)
    
  /**
   * Renaming any field also renames its JavaScript property and breaks callers that use the old
   * name.
   */
  val uploadTeamDetails: js.Function = js.Any.fromFunction2(TeamActionsCode.uploadTeamDetails)
}
