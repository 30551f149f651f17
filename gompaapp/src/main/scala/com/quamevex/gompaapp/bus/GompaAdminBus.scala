/*
 * Exposes to JavaScript a set of named admin events carried over the shared EventBus: two access
 * flags, two loaded user lists, and adding or removing a user as app or team admin. Each event has
 * an emit, on and off method that all use the same "GompaAdmin-" key string, so renaming a key in
 * one of the three without the others breaks the pairing. Emit methods turn Scala values into JS
 * values before passing them on.
 */
package com.quamevex.gompaapp.bus

import scala.scalajs.js.annotation._
import scala.scalajs.js.{Function, Any, Array}
import com.iteration3.solbenor.util.EventBus
import com.quamevex.gompaapp.data.{GompaAppAdminUserGrid}

/**
 * JSExportTopLevel publishes this object to JavaScript under the global name GompaAdminBus, and
 * each JSExport method is callable on it by the same name.
 */
@JSExportTopLevel("GompaAdminBus")
object GompaAdminBus {
  @JSExport
  def emitIsGompaAppAdminAccess(isGompaAppAdminAccess: Boolean): Unit = {
    // The Boolean is wrapped with Any.fromBoolean so the payload is a plain JS boolean.
    EventBus.emit("GompaAdmin-isGompaAppAdminAccess", Any.fromBoolean(isGompaAppAdminAccess))
  }

  @JSExport
  def onIsGompaAppAdminAccess(f: Function): Unit = 
    // f is an untyped js.Function, so nothing checks that its parameters match the payload; for
    // this key it should take one boolean.
    EventBus.on("GompaAdmin-isGompaAppAdminAccess", f)
  
  @JSExport
  def offIsGompaAppAdminAccess(): Unit = 
    EventBus.off("GompaAdmin-isGompaAppAdminAccess")

  @JSExport
  def emitIsGompaTeamAdminAccess(isGompaTeamAdminAccess: Boolean): Unit = {
    EventBus.emit("GompaAdmin-isGompaTeamAdminAccess", Any.fromBoolean(isGompaTeamAdminAccess))
  }

  @JSExport
  def onIsGompaTeamAdminAccess(f: Function): Unit = 
    EventBus.on("GompaAdmin-isGompaTeamAdminAccess", f)
  
  @JSExport
  def offIsGompaTeamAdminAccess(): Unit = 
    EventBus.off("GompaAdmin-isGompaTeamAdminAccess")

  @JSExport
  def emitGompaAppAdminUserListLoaded(userList: Array[GompaAppAdminUserGrid]): Unit = {
    // The js.Array is already a JS value, so it is passed through without conversion.
    EventBus.emit("GompaAdmin-gompaAppAdminUserListLoaded", userList)
  }

  @JSExport
  def onGompaAppAdminUserListLoaded(f: Function): Unit = 
    EventBus.on("GompaAdmin-gompaAppAdminUserListLoaded", f)
  
  @JSExport
  def offGompaAppAdminUserListLoaded(): Unit = 
    EventBus.off("GompaAdmin-gompaAppAdminUserListLoaded")

  @JSExport
  def emitTeamAdminUserListLoaded(userList: Array[com.quamevex.gompaapp.data.TeamAdminUserGrid]): Unit = {
    EventBus.emit("GompaAdmin-teamAdminUserListLoaded", userList)
  }

  @JSExport
  def onTeamAdminUserListLoaded(f: Function): Unit = 
    EventBus.on("GompaAdmin-teamAdminUserListLoaded", f)
  
  @JSExport
  def offTeamAdminUserListLoaded(): Unit = 
    EventBus.off("GompaAdmin-teamAdminUserListLoaded")

  @JSExport
  def emitUserAsGompaAppAdminAdded(appId: String, userName: String): Unit = {
    // appId and userName go as two separate arguments in that order, so a handler registered
    // through onUserAsGompaAppAdminAdded takes (appId, userName).
    EventBus.emit("GompaAdmin-userAsGompaAppAdminAdded", Any.fromString(appId), Any.fromString(userName))
  }

  @JSExport
  def onUserAsGompaAppAdminAdded(f: Function): Unit = 
    EventBus.on("GompaAdmin-userAsGompaAppAdminAdded", f)
  
  @JSExport
  def offUserAsGompaAppAdminAdded(): Unit = 
    EventBus.off("GompaAdmin-userAsGompaAppAdminAdded")

  @JSExport
  def emitUserAsTeamAdminAdded(teamCode: String, userName: String): Unit = {
    EventBus.emit("GompaAdmin-userAsTeamAdminAdded", Any.fromString(teamCode), Any.fromString(userName))
  }

  @JSExport
  def onUserAsTeamAdminAdded(f: Function): Unit = 
    EventBus.on("GompaAdmin-userAsTeamAdminAdded", f)
  
  @JSExport
  def offUserAsTeamAdminAdded(): Unit = 
    EventBus.off("GompaAdmin-userAsTeamAdminAdded")

  @JSExport
  def emitUserAsGompaAppAdminRemoved(appId: String, userName: String): Unit = {
    EventBus.emit("GompaAdmin-userAsGompaAppAdminRemoved", Any.fromString(appId), Any.fromString(userName))
  }

  @JSExport
  def onUserAsGompaAppAdminRemoved(f: Function): Unit = 
    EventBus.on("GompaAdmin-userAsGompaAppAdminRemoved", f)
  
  @JSExport
  def offUserAsGompaAppAdminRemoved(): Unit = 
    EventBus.off("GompaAdmin-userAsGompaAppAdminRemoved")

  @JSExport
  def emitUserAsTeamAdminRemoved(teamCode: String, userName: String): Unit = {
    EventBus.emit("GompaAdmin-userAsTeamAdminRemoved", Any.fromString(teamCode), Any.fromString(userName))
  }

  @JSExport
  def onUserAsTeamAdminRemoved(f: Function): Unit = 
    EventBus.on("GompaAdmin-userAsTeamAdminRemoved", f)
  
  @JSExport
  def offUserAsTeamAdminRemoved(): Unit = 
    // Like every off method here, this passes only the key and no handler.
    EventBus.off("GompaAdmin-userAsTeamAdminRemoved")
}
