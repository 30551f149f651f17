package com.quamevex.gompaapp.bus

import scala.scalajs.js.annotation.{JSExport, JSExportTopLevel}
import com.iteration3.solbenor.util.EventBus
import com.quamevex.gompaapp.data._
import scala.scalajs.js

/**
 * Each event below has an emit, an on and an off method that all use the same "Team-" name
 * literal. If the literal is renamed in one of the three and not the others, that method stops
 * matching the rest.
 */
@JSExportTopLevel("TeamBus")
object TeamBus {

  /**
   * Emit All Team List Loaded event
   */
  @JSExport
  def emitAllTeamListLoaded(teamList: js.Array[TeamGrid]): Unit = {
    // The array is passed as it is. Listeners get the same js.Array object, so any change a
    // listener makes is seen by later listeners and by the caller.
    EventBus.emit("Team-allTeamListLoaded", teamList)
  }

  /**
   * Called when All Team List Loaded
   */
  @JSExport
  def onAllTeamListLoaded(f: js.Function): Unit = {
    // The handler is an untyped js.Function, so nothing checks its parameters against what the
    // matching emit sends. The handler must follow the argument order of emitAllTeamListLoaded.
    EventBus.on("Team-allTeamListLoaded", f)
  }

  /**
   * Remove All Team List Loaded
   */
  @JSExport
  def offAllTeamListLoaded(): Unit = {
    // Only the event name is passed, with no handler reference, so this call cannot name one
    // handler out of several registered for the event.
    EventBus.off("Team-allTeamListLoaded")
  }
  
  /**
   * Emit Role List For Team Loaded
   */
  @JSExport
  def emitRoleListForTeamLoaded(roleList: js.Array[String]): Unit = {
    EventBus.emit("Team-roleListForTeamLoaded", roleList)
  }

  /**
   * Called when Role List For Team Loaded
   */
  @JSExport
  def onRoleListForTeamLoaded(f: js.Function): Unit = {
    EventBus.on("Team-roleListForTeamLoaded", f)
  }

  /**
   * Remove Role List For Team Loaded
   */
  @JSExport
  def offRoleListForTeamLoaded(): Unit = {
    EventBus.off("Team-roleListForTeamLoaded")
  }

  /**
   * Emit Team Created event
   */
  @JSExport
  def emitTeamCreated(teamCode: String, fqFlowName: String): Unit = {
    // Listeners receive teamCode first and fqFlowName second. Both are Strings, so swapping them
    // would still compile and fail silently.
    EventBus.emit("Team-teamCreated", teamCode, fqFlowName)
  }

  /**
   * Called when Team Created
   */
  @JSExport
  def onTeamCreated(f: js.Function): Unit = {
    EventBus.on("Team-teamCreated", f)
  }

  /**
   * Remove Team Created
   */
  @JSExport
  def offTeamCreated(): Unit = {
    EventBus.off("Team-teamCreated")
  }
  
  /**
   * Emit SubTeamList for Team Loaded
   */
  @JSExport
  def emitSubTeamListForTeamLoaded(subTeamList: js.Array[SubTeamGrid]): Unit = {
    EventBus.emit("Team-subTeamListForTeamLoaded", subTeamList)
  }

  /**
   * Called when SubTeamList for Team Loaded
   */
  @JSExport
  def onSubTeamListForTeamLoaded(f: js.Function): Unit = {
    EventBus.on("Team-subTeamListForTeamLoaded", f)
  }

  /**
   * Remove SubTeamList for Team Loaded
   */
  @JSExport
  def offSubTeamListForTeamLoaded(): Unit = {
    EventBus.off("Team-subTeamListForTeamLoaded")
  }
  
  /**
   * Emit SubTeam Added event
   */
  @JSExport
  def emitSubTeamAdded(teamCode: String, subTeamCode: String, fqSubFlowName: String): Unit = {
    // The three arguments arrive in the order teamCode, subTeamCode, fqSubFlowName. All are
    // Strings, so handlers depend on this order alone.
    EventBus.emit("Team-subTeamAdded", teamCode, subTeamCode, fqSubFlowName)
  }

  /**
   * Called when SubTeam Added
   */
  @JSExport
  def onSubTeamAdded(f: js.Function): Unit = {
    EventBus.on("Team-subTeamAdded", f)
  }

  /**
   * Remove SubTeam Added
   */
  @JSExport
  def offSubTeamAdded(): Unit = {
    EventBus.off("Team-subTeamAdded")
  }
  
  /**
   * Emit SubTeam Removed event
   */
  @JSExport
  def emitSubTeamRemoved(teamCode: String, subTeamMapId: String): Unit = {
    // The second argument is a sub-team map id, not the subTeamCode sent by emitSubTeamAdded.
    // Handlers shared between the two events must not treat them alike.
    EventBus.emit("Team-subTeamRemoved", teamCode, subTeamMapId)
  }

  /**
   * Called when SubTeam Removed
   */
  @JSExport
  def onSubTeamRemoved(f: js.Function): Unit = {
    EventBus.on("Team-subTeamRemoved", f)
  }

  /**
   * Remove SubTeam Removed
   */
  @JSExport
  def offSubTeamRemoved(): Unit = {
    EventBus.off("Team-subTeamRemoved")
  }
  
  /**
   * Emit team details loaded event
   */
  @JSExport
  def emitTeamDetailsLoaded(team: TeamData): Unit = {
    // TeamData is cast, while the other emits pass js values directly. In Scala.js,
    // asInstanceOf[js.Any] does not convert anything, so listeners get the same Scala object.
    EventBus.emit("Team-teamDetailsLoaded", team.asInstanceOf[js.Any])
  }

  /**
   * Called when team details loaded
   */
  @JSExport
  def onTeamDetailsLoaded(f: js.Function): Unit = {
    EventBus.on("Team-teamDetailsLoaded", f)
  }

  /**
   * Remove team details loaded
   */
  @JSExport
  def offTeamDetailsLoaded(): Unit = {
    EventBus.off("Team-teamDetailsLoaded")
  }
  
  /**
   * Emit Team Removed event
   */
  @JSExport
  def emitTeamRemoved(teamId: String): Unit = {
    EventBus.emit("Team-teamRemoved", teamId)
  }

  /**
   * Called when Team Removed
   */
  @JSExport
  def onTeamRemoved(f: js.Function): Unit = {
    EventBus.on("Team-teamRemoved", f)
  }

  /**
   * Remove Team Removed
   */
  @JSExport
  def offTeamRemoved(): Unit = {
    EventBus.off("Team-teamRemoved")
  }
  
  /**
   * Emit UserRoleListForTeam Loaded
   */
  @JSExport
  def emitUserRoleListForTeamLoaded(teamUserRoleList: js.Array[UserRoleGridForTeam]): Unit = {
    EventBus.emit("Team-userRoleListForTeamLoaded", teamUserRoleList)
  }

  /**
   * Called when UserRoleListForTeam Loaded
   */
  @JSExport
  def onUserRoleListForTeamLoaded(f: js.Function): Unit = {
    EventBus.on("Team-userRoleListForTeamLoaded", f)
  }

  /**
   * Remove UserRoleListForTeam Loaded
   */
  @JSExport
  def offUserRoleListForTeamLoaded(): Unit = {
    EventBus.off("Team-userRoleListForTeamLoaded")
  }
  
  /**
   * Emit Role List For TeamNet Loaded
   */
  @JSExport
  def emitRoleListForTeamNetLoaded(roleList: js.Array[String]): Unit = {
    EventBus.emit("Team-roleListForTeamNetLoaded", roleList)
  }

  /**
   * Called when Role List For TeamNet Loaded
   */
  @JSExport
  def onRoleListForTeamNetLoaded(f: js.Function): Unit = {
    EventBus.on("Team-roleListForTeamNetLoaded", f)
  }

  /**
   * Remove Role List For TeamNet Loaded
   */
  @JSExport
  def offRoleListForTeamNetLoaded(): Unit = {
    EventBus.off("Team-roleListForTeamNetLoaded")
  }
  
  /**
   * Emit Team User Role Mapped event
   */
  @JSExport
  def emitTeamUserRoleMapped(teamCode: String, userName: String, role: String, maxQSize: Int): Unit = {
    // There are four arguments, and maxQSize comes last. The Int arrives in JavaScript as a
    // number. The order matches emitTeamUserGroupRoleMapped except that the second argument is a
    // user name.
    EventBus.emit("Team-teamUserRoleMapped", teamCode, userName, role, maxQSize)
  }

  /**
   * Called when Team User Role Mapped
   */
  @JSExport
  def onTeamUserRoleMapped(f: js.Function): Unit = {
    EventBus.on("Team-teamUserRoleMapped", f)
  }

  /**
   * Remove Team User Role Mapped
   */
  @JSExport
  def offTeamUserRoleMapped(): Unit = {
    EventBus.off("Team-teamUserRoleMapped")
  }
  
  /**
   * Emit Team User Role MapRemoved event
   */
  @JSExport
  def emitTeamUserRoleMapRemoved(teamUserRoleId: String): Unit = {
    EventBus.emit("Team-teamUserRoleMapRemoved", teamUserRoleId)
  }

  /**
   * Called when Team User Role MapRemoved
   */
  @JSExport
  def onTeamUserRoleMapRemoved(f: js.Function): Unit = {
    EventBus.on("Team-teamUserRoleMapRemoved", f)
  }

  /**
   * Remove Team User Role MapRemoved
   */
  @JSExport
  def offTeamUserRoleMapRemoved(): Unit = {
    EventBus.off("Team-teamUserRoleMapRemoved")
  }
  
  /**
   * Emit UserGroupRoleList for Team Loaded
   */
  @JSExport
  def emitUserGroupRoleListForTeamLoaded(userGroupRoleList: js.Array[UserGroupRoleGridForTeam]): Unit = {
    EventBus.emit("Team-userGroupRoleListForTeamLoaded", userGroupRoleList)
  }

  /**
   * Called when UserGroupRoleList for Team Loaded
   */
  @JSExport
  def onUserGroupRoleListForTeamLoaded(f: js.Function): Unit = {
    EventBus.on("Team-userGroupRoleListForTeamLoaded", f)
  }

  /**
   * Remove UserGroupRoleList for Team Loaded
   */
  @JSExport
  def offUserGroupRoleListForTeamLoaded(): Unit = {
    EventBus.off("Team-userGroupRoleListForTeamLoaded")
  }
  
  /**
   * Emit Team UserGroup Role Mapped event
   */
  @JSExport
  def emitTeamUserGroupRoleMapped(teamCode: String, userGroupName: String, role: String, maxQSize: Int): Unit = {
    // This keeps the same argument layout as emitTeamUserRoleMapped, with userGroupName in second
    // place, so one handler shape can serve both events.
    EventBus.emit("Team-teamUserGroupRoleMapped", teamCode, userGroupName, role, maxQSize)
  }

  /**
   * Called when Team UserGroup Role Mapped
   */
  @JSExport
  def onTeamUserGroupRoleMapped(f: js.Function): Unit = {
    EventBus.on("Team-teamUserGroupRoleMapped", f)
  }

  /**
   * Remove Team UserGroup Role Mapped
   */
  @JSExport
  def offTeamUserGroupRoleMapped(): Unit = {
    EventBus.off("Team-teamUserGroupRoleMapped")
  }
  
  /**
   * Emit Team UserGroup Role MapRemoved event
   */
  @JSExport
  def emitTeamUserGroupRoleMapRemoved(teamUserGroupRoleId: String): Unit = {
    EventBus.emit("Team-teamUserGroupRoleMapRemoved", teamUserGroupRoleId)
  }

  /**
   * Called when Team UserGroup Role MapRemoved
   */
  @JSExport
  def onTeamUserGroupRoleMapRemoved(f: js.Function): Unit = {
    EventBus.on("Team-teamUserGroupRoleMapRemoved", f)
  }

  /**
   * Remove Team UserGroup Role MapRemoved
   */
  @JSExport
  def offTeamUserGroupRoleMapRemoved(): Unit = {
    EventBus.off("Team-teamUserGroupRoleMapRemoved")
  }
 
  /**
   * Emit FlowTask List For Team Loaded
   */
  @JSExport
  def emitFlowTaskListForTeamLoaded(flowTaskList: js.Array[FlowTask]): Unit = {
    EventBus.emit("Team-flowTaskListForTeamLoaded", flowTaskList)
  }

  /**
   * Called when FlowTask List For Team Loaded
   */
  @JSExport
  def onFlowTaskListForTeamLoaded(f: js.Function): Unit = {
    EventBus.on("Team-flowTaskListForTeamLoaded", f)
  }

  /**
   * Remove FlowTask List For Team Loaded
   */
  @JSExport
  def offFlowTaskListForTeamLoaded(): Unit = {
    EventBus.off("Team-flowTaskListForTeamLoaded")
  }
  
  /**
   * Emit TeamNet Mapped event
   */
  @JSExport
  def emitTeamNetMapped(teamCode: String): Unit = {
    EventBus.emit("Team-teamNetMapped", teamCode)
  }

  /**
   * Called when TeamNet Mapped
   */
  @JSExport
  def onTeamNetMapped(f: js.Function): Unit = {
    EventBus.on("Team-teamNetMapped", f)
  }

  /**
   * Remove TeamNet Mapped
   */
  @JSExport
  def offTeamNetMapped(): Unit = {
    EventBus.off("Team-teamNetMapped")
  }

  /**
   * Emit NetNameList For Team Loaded
   */
  @JSExport
  def emitNetNameListForTeamLoaded(teamCode: String, netNameList: js.Array[String]): Unit = {
    // teamCode comes before the list, unlike the other list-loaded events, which send the array
    // alone.
    EventBus.emit("Team-netNameListForTeamLoaded", teamCode, netNameList)
  }

  /**
   * Called when NetNameList For Team Loaded
   */
  @JSExport
  def onNetNameListForTeamLoaded(f: js.Function): Unit = {
    EventBus.on("Team-netNameListForTeamLoaded", f)
  }

  /**
   * Remove NetNameList For Team Loaded
   */
  @JSExport
  def offNetNameListForTeamLoaded(): Unit = {
    EventBus.off("Team-netNameListForTeamLoaded")
  }
  
  /**
   * Emit Team Role Mapping File Uploaded event
   */
  @JSExport
  def emitTeamRoleMappingFileUploaded(rejectedList: js.Array[String]): Unit = {
    // Only rejectedList is sent. Listeners get no count or team code with it.
    EventBus.emit("Team-teamRoleMappingFileUploaded", rejectedList)
  }

  /**
   * Called when Team Role Mapping File Uploaded
   */
  @JSExport
  def onTeamRoleMappingFileUploaded(f: js.Function): Unit = {
    EventBus.on("Team-teamRoleMappingFileUploaded", f)
  }

  /**
   * Remove Team Role Mapping File Uploaded
   */
  @JSExport
  def offTeamRoleMappingFileUploaded(): Unit = {
    EventBus.off("Team-teamRoleMappingFileUploaded")
  }
}
