/*
 * Gives JavaScript code a named publish/subscribe surface for user-group events by forwarding to
 * the shared EventBus. Each event has an emit, on and off method that share one string key
 * prefixed "UserGroup-", so the key is the only thing linking a sender to its listeners. Emitters
 * pass typed Scala arguments, while listeners register as untyped js.Function values. A listener
 * registered with on can only receive emits made after it is added.
 */
package com.quamevex.gompaapp.bus

import scala.scalajs.js
import scala.scalajs.js.annotation.{JSExport, JSExportTopLevel}
import com.iteration3.solbenor.util.EventBus
import com.quamevex.gompaapp.data._

/**
 * Exported at top level under the name UserGroupBus, so scripts reach these methods on a global
 * object rather than through a Scala import.
 */
@JSExportTopLevel("UserGroupBus")
object UserGroupBus {

  /**
   * The emit, on and off methods of one event must use the identical literal key; renaming it in
   * one place alone would stop emits from reaching listeners.
   */
  @JSExport def emitUserGroupCreated(userGroupName: String): Unit = EventBus.emit("UserGroup-userGroupCreated", userGroupName)
  @JSExport def onUserGroupCreated(f: js.Function): Unit = EventBus.on("UserGroup-userGroupCreated", f)
  /**
   * Off passes only the event key and no function, so it cannot single out one listener; its
   * effect on that key's listeners is whatever EventBus.off does.
   */
  @JSExport def offUserGroupCreated(): Unit = EventBus.off("UserGroup-userGroupCreated")

  /**
   * Two arguments go to EventBus in this order, the added count and then the rejected entries, so
   * a listener should read them in that order.
   */
  @JSExport def emitUserGroupFileUploaded(noOfUserGroupsAdded: Int, rejectedList: js.Array[String]): Unit = EventBus.emit("UserGroup-userGroupFileUploaded", noOfUserGroupsAdded, rejectedList)
  @JSExport def onUserGroupFileUploaded(f: js.Function): Unit = EventBus.on("UserGroup-userGroupFileUploaded", f)
  @JSExport def offUserGroupFileUploaded(): Unit = EventBus.off("UserGroup-userGroupFileUploaded")

  /**
   * Uses its own key, separate from the user-group file upload above, so listeners for one upload
   * kind never receive the other.
   */
  @JSExport def emitAddUserToUserGroupFileUploaded(noOfUserToUserGroupsAdded: Int, rejectedList: js.Array[String]): Unit = EventBus.emit("UserGroup-addUserToUserGroupFileUploaded", noOfUserToUserGroupsAdded, rejectedList)
  @JSExport def onAddUserToUserGroupFileUploaded(f: js.Function): Unit = EventBus.on("UserGroup-addUserToUserGroupFileUploaded", f)
  @JSExport def offAddUserToUserGroupFileUploaded(): Unit = EventBus.off("UserGroup-addUserToUserGroupFileUploaded")

  @JSExport def emitUserGroupRemoved(userGroupName: String): Unit = EventBus.emit("UserGroup-userGroupRemoved", userGroupName)
  @JSExport def onUserGroupRemoved(f: js.Function): Unit = EventBus.on("UserGroup-userGroupRemoved", f)
  @JSExport def offUserGroupRemoved(): Unit = EventBus.off("UserGroup-userGroupRemoved")

  /**
   * Hands over the js.Array as given, so listeners and the emitter refer to the same array object.
   */
  @JSExport def emitAllUserGroupListLoaded(userGroupList: js.Array[UserGroupGrid]): Unit = EventBus.emit("UserGroup-allUserGroupListLoaded", userGroupList)
  @JSExport def onAllUserGroupListLoaded(f: js.Function): Unit = EventBus.on("UserGroup-allUserGroupListLoaded", f)
  @JSExport def offAllUserGroupListLoaded(): Unit = EventBus.off("UserGroup-allUserGroupListLoaded")

  /**
   * Carries a single UserGroupData value, unlike the list events around it that carry arrays.
   */
  @JSExport def emitUserGroupDetailsLoaded(userGroup: UserGroupData): Unit = EventBus.emit("UserGroup-userGroupDetailsLoaded", userGroup)
  @JSExport def onUserGroupDetailsLoaded(f: js.Function): Unit = EventBus.on("UserGroup-userGroupDetailsLoaded", f)
  @JSExport def offUserGroupDetailsLoaded(): Unit = EventBus.off("UserGroup-userGroupDetailsLoaded")

  @JSExport def emitRoleListForUserGroupLoaded(roleList: js.Array[String]): Unit = EventBus.emit("UserGroup-roleListForUserGroupLoaded", roleList)
  @JSExport def onRoleListForUserGroupLoaded(f: js.Function): Unit = EventBus.on("UserGroup-roleListForUserGroupLoaded", f)
  @JSExport def offRoleListForUserGroupLoaded(): Unit = EventBus.off("UserGroup-roleListForUserGroupLoaded")

  /**
   * The group name comes before the user name; emitting ("g1", "u1") gives EventBus those two
   * values in that order.
   */
  @JSExport def emitUserAddedToUserGroup(userGroupName: String, userName: String): Unit = EventBus.emit("UserGroup-userAddedToUserGroup", userGroupName, userName)
  @JSExport def onUserAddedToUserGroup(f: js.Function): Unit = EventBus.on("UserGroup-userAddedToUserGroup", f)
  @JSExport def offUserAddedToUserGroup(): Unit = EventBus.off("UserGroup-userAddedToUserGroup")

  @JSExport def emitUserRemovedFromUserGroup(userGroupName: String, userName: String): Unit = EventBus.emit("UserGroup-userRemovedFromUserGroup", userGroupName, userName)
  @JSExport def onUserRemovedFromUserGroup(f: js.Function): Unit = EventBus.on("UserGroup-userRemovedFromUserGroup", f)
  @JSExport def offUserRemovedFromUserGroup(): Unit = EventBus.off("UserGroup-userRemovedFromUserGroup")

  /**
   * Has the same (group, user) argument shape as activation below; only the key tells the two
   * events apart.
   */
  @JSExport def emitUserDeactivatedForUserGroup(userGroupName: String, userName: String): Unit = EventBus.emit("UserGroup-userDeactivatedForUserGroup", userGroupName, userName)
  @JSExport def onUserDeactivatedForUserGroup(f: js.Function): Unit = EventBus.on("UserGroup-userDeactivatedForUserGroup", f)
  @JSExport def offUserDeactivatedForUserGroup(): Unit = EventBus.off("UserGroup-userDeactivatedForUserGroup")

  @JSExport def emitUserActivatedForUserGroup(userGroupName: String, userName: String): Unit = EventBus.emit("UserGroup-userActivatedForUserGroup", userGroupName, userName)
  @JSExport def onUserActivatedForUserGroup(f: js.Function): Unit = EventBus.on("UserGroup-userActivatedForUserGroup", f)
  @JSExport def offUserActivatedForUserGroup(): Unit = EventBus.off("UserGroup-userActivatedForUserGroup")

  /**
   * The app-role, user and team-role list events each carry a differently typed grid array under
   * their own key.
   */
  @JSExport def emitAppRoleListForUserGroupLoaded(appRoleList: js.Array[AppRoleGridForUserGroup]): Unit = EventBus.emit("UserGroup-appRoleListForUserGroupLoaded", appRoleList)
  @JSExport def onAppRoleListForUserGroupLoaded(f: js.Function): Unit = EventBus.on("UserGroup-appRoleListForUserGroupLoaded", f)
  @JSExport def offAppRoleListForUserGroupLoaded(): Unit = EventBus.off("UserGroup-appRoleListForUserGroupLoaded")

  @JSExport def emitUserListForUserGroupLoaded(userList: js.Array[UserGridForUserGroup]): Unit = EventBus.emit("UserGroup-userListForUserGroupLoaded", userList)
  @JSExport def onUserListForUserGroupLoaded(f: js.Function): Unit = EventBus.on("UserGroup-userListForUserGroupLoaded", f)
  @JSExport def offUserListForUserGroupLoaded(): Unit = EventBus.off("UserGroup-userListForUserGroupLoaded")

  /**
   * Team roles get their own key, so listeners for the app-role list are not called for this
   * event.
   */
  @JSExport def emitTeamRoleListForUserGroupLoaded(teamRoleList: js.Array[TeamRoleGridForUserGroup]): Unit = EventBus.emit("UserGroup-teamRoleListForUserGroupLoaded", teamRoleList)
  @JSExport def onTeamRoleListForUserGroupLoaded(f: js.Function): Unit = EventBus.on("UserGroup-teamRoleListForUserGroupLoaded", f)
  /**
   * Ends the object; each new event needs its own key and its own emit, on and off methods.
   */
  @JSExport def offTeamRoleListForUserGroupLoaded(): Unit = EventBus.off("UserGroup-teamRoleListForUserGroupLoaded")
}
