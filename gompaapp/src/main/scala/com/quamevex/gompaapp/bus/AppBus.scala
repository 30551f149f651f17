/*
 * Wraps the shared EventBus in a JavaScript-facing object for app role events. Each event gets an
 * emit, on and off method, and all three use one string key that starts with "App-". Emitters send
 * either a loaded role list or the ids and names from a role mapping change. Listeners are plain
 * js.Function values.
 */
package com.quamevex.gompaapp.bus
import com.iteration3.solbenor.util.EventBus
import com.quamevex.gompaapp.data._
import scala.scalajs.js
import scala.scalajs.js.annotation.{JSExport, JSExportTopLevel}

/**
 * Event emitter/listener for all App related events.
 */
@JSExportTopLevel("AppBus")
object AppBus {
  @JSExport
  def emitAppRoleListLoaded(appRoleList: js.Array[String]) {
    // The key string is the only thing linking emit, on and off for an event, so it must be
    // spelled the same in all three.
    EventBus.emit("App-appRoleListLoaded", appRoleList)
  }

  @JSExport
  def onAppRoleListLoaded(f: js.Function) {
    // f is an untyped js.Function, so nothing checks its parameters against the values emit sends.
    EventBus.on("App-appRoleListLoaded", f)
  }
  
  @JSExport
  def offAppRoleListLoaded() {
    // Only the key is passed, not a handler, so this call cannot single out one listener.
    EventBus.off("App-appRoleListLoaded")
  }

  @JSExport
  def emitUserRoleListForAppLoaded(userRoleList: js.Array[UserRoleGridForApp]) {
    EventBus.emit("App-userRoleListForAppLoaded", userRoleList)
  }

  @JSExport
  def onUserRoleListForAppLoaded(f: js.Function) {
    EventBus.on("App-userRoleListForAppLoaded", f)
  }
  
  @JSExport
  def offUserRoleListForAppLoaded() {
    EventBus.off("App-userRoleListForAppLoaded")
  }

  @JSExport
  def emitUserGroupRoleListForAppLoaded(userGroupRoleList: js.Array[UserGroupRoleGridForApp]) {
    // The whole grid array is sent as a single argument.
    EventBus.emit("App-userGroupRoleListForAppLoaded", userGroupRoleList)
  }

  @JSExport
  def onUserGroupRoleListForAppLoaded(f: js.Function) {
    EventBus.on("App-userGroupRoleListForAppLoaded", f)
  }
  
  @JSExport
  def offUserGroupRoleListForAppLoaded() {
    EventBus.off("App-userGroupRoleListForAppLoaded")
  }
  
  @JSExport
  def emitAppUserRoleMapped(appId: String, userName: String, role: String) {
    // Three separate arguments are sent, in this order: appId, userName, role.
    EventBus.emit("App-appUserRoleMapped", appId, userName, role)
  }
  
  @JSExport
  def onAppUserRoleMapped(f: js.Function) {
    EventBus.on("App-appUserRoleMapped", f)
  }
  
  @JSExport
  def offAppUserRoleMapped() {
    EventBus.off("App-appUserRoleMapped")
  }
  
  @JSExport
  def emitAppUserRoleMapRemoved(appId: String, userRoleId: String) {
    // The removal carries the id of the user-role mapping, not the user name.
    EventBus.emit("App-appUserRoleMapRemoved", appId, userRoleId)
  }
  
  @JSExport
  def onAppUserRoleMapRemoved(f: js.Function) {
    EventBus.on("App-appUserRoleMapRemoved", f)
  }
  
  @JSExport
  def offAppUserRoleMapRemoved() {
    EventBus.off("App-appUserRoleMapRemoved")
  }

  @JSExport
  def emitAppUserGroupRoleMapped(appId: String, userGroupName: String, role: String) {
    EventBus.emit("App-appUserGroupRoleMapped", appId, userGroupName, role)
  }
  
  @JSExport
  def onAppUserGroupRoleMapped(f: js.Function) {
    EventBus.on("App-appUserGroupRoleMapped", f)
  }
  
  @JSExport
  def offAppUserGroupRoleMapped() {
    EventBus.off("App-appUserGroupRoleMapped")
  }
  
  @JSExport
  def emitAppUserGroupRoleMapRemoved(appId: String, userGroupRoleId: String) {
    // As with user removal, the group mapping id is sent instead of the group name.
    EventBus.emit("App-appUserGroupRoleMapRemoved", appId, userGroupRoleId)
  }
  
  @JSExport
  def onAppUserGroupRoleMapRemoved(f: js.Function) {
    EventBus.on("App-appUserGroupRoleMapRemoved", f)
  }
  
  @JSExport
  def offAppUserGroupRoleMapRemoved() {
    EventBus.off("App-appUserGroupRoleMapRemoved")
  }
}
