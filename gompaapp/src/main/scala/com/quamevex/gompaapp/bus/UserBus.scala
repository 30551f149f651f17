/*
 * Lets JavaScript code announce and react to user-related events through one object exported at
 * top level as UserBus. Every event has an emit, on and off method, and all three forward to the
 * shared EventBus under the same "User-" channel string. Emit methods pass their typed payload to
 * EventBus.emit. On methods register a plain js.Function for that channel, and off methods pass
 * only the channel name to EventBus.off. This object keeps no state; any listener state sits in
 * EventBus.
 */
package com.quamevex.gompaapp.bus

import com.quamevex.gompaapp.data.{UserData, UserGrid, UserGroupGridForUser, AppRoleGridForUser, TeamRoleGridForUser, AppRoleGridForUserInUserGroup, TeamRoleGridForUserInUserGroup, GompaAdminData}
import com.iteration3.solbenor.util.EventBus
import scala.scalajs.js
import scala.scalajs.js.annotation.{JSExport, JSExportTopLevel}

/*
 * Defines the methods in EventBus relevant to User component. All events are channelized with "User-"
 * The convention used for emit methos is: emit<past action, when event happens>, argument list(if any)
 * The convention used for 'on' methods is: on<past action, event to listen> argument is a function with local data manipulation and component functions invocation
 * */
 @JSExportTopLevel("UserBus")
 object UserBus{
	// JSExport makes each method callable from JavaScript as a member of UserBus. The channel
	// literal here must match the one in the paired on and off methods exactly, or emits and
	// listeners will not meet.
	@JSExport
		def emitUserActivated(userName:String):Unit = {
			EventBus.emit("User-userActivated",userName)
		}
	@JSExport
		def onUserActivated(f: js.Function):Unit = {
			// The callback is an untyped js.Function, so Scala does not check the number or types
			// of the parameters it expects against what the matching emit sends.
			EventBus.on("User-userActivated",f)
		}
	@JSExport
		def offUserActivated():Unit = {
			// Only the channel name goes to EventBus.off; no callback is passed, so a caller
			// cannot name the single listener to remove through this method.
			EventBus.off("User-userActivated")
		}
	@JSExport
		def emitUserDeactivated(userName:String):Unit = {
			EventBus.emit("User-userDeactivated",userName)
		}
	@JSExport
		def onUserDeactivated(f: js.Function):Unit = {
			EventBus.on("User-userDeactivated",f)
		}
	@JSExport
		def offUserDeactivated():Unit = {
			EventBus.off("User-userDeactivated")
		}
	@JSExport
		def emitUserAdded(userName:String):Unit = {
			EventBus.emit("User-userAdded",userName)
		}
	@JSExport
		def onUserAdded(f: js.Function):Unit = {
			EventBus.on("User-userAdded",f)
		}
	@JSExport
		def offUserAdded():Unit = {
			EventBus.off("User-userAdded")
		}
	// Both values go to EventBus.emit as separate arguments, the count first and the rejected
	// names second. A listener for this channel should take its parameters in that order.
	@JSExport
		def emitUserFileUploaded(noOfUsersAdded:Int, rejectedList:js.Array[String]):Unit = {
			EventBus.emit("User-userFileUploaded", noOfUsersAdded, rejectedList)
		}
	@JSExport
		def onUserFileUploaded(f: js.Function):Unit = {
			EventBus.on("User-userFileUploaded",f)
		}
	@JSExport
		def offUserFileUploaded():Unit = {
			EventBus.off("User-userFileUploaded")
		}
	@JSExport
		def emitPasswordReset(userName:String):Unit = {
			EventBus.emit("User-passwordReset",userName)
		}
	@JSExport
		def onPasswordReset(f: js.Function):Unit = {
			EventBus.on("User-passwordReset",f)
		}
	@JSExport
		def offPasswordReset():Unit = {
			EventBus.off("User-passwordReset")
		}
	// Shares the "User-" prefix with the other channels here, which keeps these names apart from
	// channels other buses may register on the same EventBus.
	@JSExport
		def emitUserUpdated(userName:String):Unit = {
			EventBus.emit("User-userUpdated",userName)
		}
	@JSExport
		def onUserUpdated(f: js.Function):Unit = {
			EventBus.on("User-userUpdated",f)
		}
	@JSExport
		def offUserUpdated():Unit = {
			EventBus.off("User-userUpdated")
		}
	@JSExport
		def emitUserRemoved(userName:String):Unit = {
			EventBus.emit("User-userRemoved",userName)
		}
	@JSExport
		def onUserRemoved(f: js.Function):Unit = {
			EventBus.on("User-userRemoved",f)
		}
	@JSExport
		def offUserRemoved():Unit = {
			EventBus.off("User-userRemoved")
		}
	// Unlike the events above, which carry only a user name, this one carries a whole UserData
	// object as its payload.
	@JSExport
		def emitUserDetailsLoaded(user:UserData):Unit = {
					EventBus.emit("User-userDetailsLoaded",user)
					}
	@JSExport
		def onUserDetailsLoaded(f: js.Function):Unit = {
					EventBus.on("User-userDetailsLoaded",f)
					}
	@JSExport
		def offUserDetailsLoaded():Unit = {
					EventBus.off("User-userDetailsLoaded")
					}
	// The role list is a js.Array of plain strings, while the later role events carry grid row
	// objects.
	@JSExport
		def emitRoleListForUserLoaded(roleList:js.Array[String]):Unit = {
					EventBus.emit("User-roleListForUserLoaded",roleList)
					}
	@JSExport
		def onRoleListForUserLoaded(f: js.Function):Unit = {
					EventBus.on("User-roleListForUserLoaded",f)
					}
	@JSExport
		def offRoleListForUserLoaded():Unit = {
					EventBus.off("User-roleListForUserLoaded")
					}
	// The admin payload goes on a "User-" channel like the other events, so its listeners register
	// through this object and not a separate admin bus.
	@JSExport
		def emitGompaAdminDetailsLoaded(adminData:GompaAdminData):Unit = {
			EventBus.emit("User-gompaAdminDetailsLoaded",adminData)
		}
	@JSExport
		def onGompaAdminDetailsLoaded(f: js.Function):Unit = {
			EventBus.on("User-gompaAdminDetailsLoaded",f)
		}
	@JSExport
		def offGompaAdminDetailsLoaded():Unit = {
			EventBus.off("User-gompaAdminDetailsLoaded")
		}
	// Emits a js.Array of UserGrid rows. An empty array is forwarded as is, with no check here.
	@JSExport
		def emitUserListLoaded(userList:js.Array[UserGrid]):Unit = {
					EventBus.emit("User-userListLoaded",userList)
					}
	@JSExport
		def onUserListLoaded(f: js.Function):Unit = {
				EventBus.on("User-userListLoaded",f)
			}
	@JSExport
		def offUserListLoaded():Unit = {
				EventBus.off("User-userListLoaded")
			}
	// Carries the groups tied to one user, as UserGroupGridForUser rows, on a channel of its own.
	@JSExport
		def emitUserGroupListForUserLoaded(userGroupList:js.Array[UserGroupGridForUser]):Unit = {
			EventBus.emit("User-userGroupListForUserLoaded",userGroupList)
		}
	@JSExport
		def onUserGroupListForUserLoaded(f: js.Function):Unit = {
			EventBus.on("User-userGroupListForUserLoaded",f)
		}
	@JSExport
		def offUserGroupListForUserLoaded():Unit = {
			EventBus.off("User-userGroupListForUserLoaded")
		}
	// App roles use two channels: this one for UserGridForUser-style rows of AppRoleGridForUser,
	// and a separate one for roles held through a user group. A listener on one does not get the
	// other's emits.
	@JSExport
		def emitAppRoleListForUserLoaded(appRoleList: js.Array[AppRoleGridForUser]): Unit = {
			EventBus.emit("User-appRoleListForUserLoaded", appRoleList)
		}

	@JSExport
		def onAppRoleListForUserLoaded(f: js.Function): Unit = {
			EventBus.on("User-appRoleListForUserLoaded", f)
		}

	@JSExport
		def offAppRoleListForUserLoaded(): Unit = {
			EventBus.off("User-appRoleListForUserLoaded")
		}
	@JSExport
		def emitAppRoleListForUserInUserGroupLoaded(appRoleList: js.Array[AppRoleGridForUserInUserGroup]): Unit = {
			EventBus.emit("User-appRoleListForUserInUserGroupLoaded", appRoleList)
		}

	@JSExport
		def onAppRoleListForUserInUserGroupLoaded(f: js.Function): Unit = {
			EventBus.on("User-appRoleListForUserInUserGroupLoaded", f)
		}

	@JSExport
		def offAppRoleListForUserInUserGroupLoaded(): Unit = {
			EventBus.off("User-appRoleListForUserInUserGroupLoaded")
		}
	// The parameter name says map, but the payload is a js.Array of TeamRoleGridForUser rows,
	// passed through unchanged.
	@JSExport
		def emitTeamRoleListForUserLoaded(teamRoleMapForList: js.Array[TeamRoleGridForUser]): Unit = {
			EventBus.emit("User-teamRoleListForUserLoaded", teamRoleMapForList)
		}
	@JSExport
		def onTeamRoleListForUserLoaded(f: js.Function): Unit = {
			EventBus.on("User-teamRoleListForUserLoaded", f)
		}
	@JSExport
		def offTeamRoleListForUserLoaded(): Unit = {
			EventBus.off("User-teamRoleListForUserLoaded")
		}
	// The group-scoped variant of the team role event, with its own channel, so it needs its own
	// on and off calls.
	@JSExport
		def emitTeamRoleListForUserInUserGroupLoaded(teamRoleMapForList: js.Array[TeamRoleGridForUserInUserGroup]): Unit = {
			EventBus.emit("User-teamRoleListForUserInUserGroupLoaded", teamRoleMapForList)
		}
	@JSExport
		def onTeamRoleListForUserInUserGroupLoaded(f: js.Function): Unit = {
			EventBus.on("User-teamRoleListForUserInUserGroupLoaded", f)
		}
	@JSExport
		def offTeamRoleListForUserInUserGroupLoaded(): Unit = {
			EventBus.off("User-teamRoleListForUserInUserGroupLoaded")
		}
}
