/*
 * Turns user-management actions from the UI into backend requests and sends each asynchronous
 * result to the shared store, the UserBus event stream or a Toastr notification. Each action is a
 * function value that makes one call to a reader or writer backend and registers an onSuccess
 * handler on the result. That handler receives a context plus an Either: Right carries the decoded
 * output and Left an ErrorResponse. Right outputs are usually rebuilt from their JSON form into
 * data classes, and lists into JS arrays, before being emitted. Every Left except those in
 * loadUserDetails goes through handleErrorMessage, which maps each error kind to a toast.
 */
package com.quamevex.gompaapp.actions

import com.iteration3.solbenor._
import com.iteration3.solbenor.util.Toastr
import com.quamevex.gompaapp.bus.UserBus
import com.quamevex.gompaapp.data._
import com.quamevex.gompaapp.service.appreader.{AppReaderBackend, GetAppRoleListForUser, GetAppRoleListForUserInUserGroup}
import com.quamevex.loginapp.service.inoutwriter.InOutWriterBackend
import com.quamevex.gompaapp.service.userreader._
import com.quamevex.gompaapp.service.teamreader.{GetTeamRoleListForUser, GetTeamRoleListForUserInUserGroup, TeamReaderBackend}
import org.scalajs.dom
import com.quamevex.gompaapp.service.userwriter._
import com.quamevex.gompaapp.service.usergroupreader.{GetUserGroupListForUser, UserGroupReaderBackend}
import com.quamevex.gompaapp.store.Store
import org.scalajs.dom.File

import scala.concurrent.ExecutionContext.Implicits.global
import scala.scalajs.js
import scala.scalajs.js.JSConverters._

object UserActionsCode {
  /**
   * Unlike getUserDetails, the result is written into the store as the logged-in user rather than
   * emitted on UserBus. The output is cast straight to js.Dynamic instead of going through toJson.
   */
  def loadUserDetails: (Store, String) => Unit = { (store, userName) =>
    UserReaderBackend.getUserDetails(GetUserDetails.Input(userName)).onSuccess {
      case (ctx, Right(output)) =>
        store.MUTATE_LOGGED_IN_USER(UserData.fromDynamic(output.asInstanceOf[js.Dynamic]))

      // Errors are handled inline here, so only client errors and client exceptions show a toast;
      // every other error kind is dropped without any message.
      case (ctx, Left(error)) =>
        error match {
          case ClientErrors(list) =>
            Toastr.error(list.map(_.message).mkString("\n"))

          case ClientExceptions(list) =>
            Toastr.error("Error : " + list.map(_.message).mkString("\n"))

          case _ =>
        }
    }
  }

  def logout: () => Unit = { () =>
    InOutWriterBackend.logout().onSuccess {
      case (ctx, Right(output)) =>
        // The cached user is removed before navigating, so the reloaded page starts with no stored
        // login.
        dom.window.localStorage.removeItem("loggedInUser")
        dom.window.location.href = "/gompa" // Redirect with reload

      case (ctx, Left(error)) =>
        handleErrorMessage(error)
    }
  }

  def getUserDetails: String => Unit = { userName =>
    UserReaderBackend.getUserDetails(GetUserDetails.Input(userName)).onSuccess {
      case (_, Right(output)) =>
        UserBus.emitUserDetailsLoaded(UserData.fromDynamic(output.toJson))
      case (_, Left(error)) =>
        handleErrorMessage(error)
    }
  }

  /**
   * The output list is emitted as a JS array without converting each entry, unlike the group, app
   * and team role loaders below.
   */
  def getRoleListForUser: String => Unit = { userName =>
    UserReaderBackend.getRoleListForUser(GetRoleListForUser.Input(userName)).onSuccess {
      case (_, Right(outputList)) =>
        UserBus.emitRoleListForUserLoaded(outputList.toJSArray)
      case (_, Left(error)) =>
        handleErrorMessage(error)
    }
  }

  def getGompaAdminDetails: String => Unit = { userName =>
    UserReaderBackend.getGompaAdminDetails(GetGompaAdminDetails.Input(userName)).onSuccess {
      case (_, Right(output)) =>
        UserBus.emitGompaAdminDetailsLoaded(GompaAdminData.fromDynamic(output.toJson))
      case (_, Left(error)) =>
        handleErrorMessage(error)
    }
  }

  /**
   * Only the user name is emitted on success; the new password goes no further than the request.
   */
  def resetPassword: (String, String) => Unit = { (userName, newPassword) =>
    UserWriterBackend.resetPassword(ResetPassword.Input(userName, newPassword)).onSuccess {
      case (_, Right(output)) =>
        UserBus.emitPasswordReset(userName)
      case (_, Left(error)) =>
        handleErrorMessage(error)
    }
  }

  def activateUser: String => Unit = { userName =>
    UserWriterBackend.activateUser(ActivateUser.Input(userName)).onSuccess {
      case (_, Right(output)) =>
        UserBus.emitUserActivated(userName)
      case (_, Left(error)) =>
        handleErrorMessage(error)
    }
  }

  def deactivateUser: String => Unit = { userName =>
    UserWriterBackend.deactivateUser(DeactivateUser.Input(userName)).onSuccess {
      case (_, Right(output)) =>
        UserBus.emitUserDeactivated(userName)
      case (_, Left(error)) =>
        handleErrorMessage(error)
    }
  }

  /**
   * The function takes emailId before mobile, but ChangeDetails.Input is built with mobile before
   * emailId, so callers use this function's order and the reordering happens here.
   */
  def changeDetails: (String, String, String, String, String, String) => Unit = { (userName, title, firstName, lastName, emailId, mobile) =>
      UserWriterBackend.changeDetails(ChangeDetails.Input(userName, title, firstName, lastName, mobile, emailId)).onSuccess {
        case (_, Right(output)) =>
          UserBus.emitUserUpdated(userName)
        case (_, Left(error)) =>
          handleErrorMessage(error)
    }
  }

  def addUser: AddUserForm => Unit = { addUserForm =>
    // The form is read as a dynamic object by AddUser.Input.fromJson, so its JS field names must
    // match what fromJson expects. The event and toast use the form's userName, not anything from
    // the output.
    UserWriterBackend.addUser(AddUser.Input.fromJson(addUserForm.asDynamic)).onSuccess {
      case (_, Right(output)) =>
        UserBus.emitUserAdded(addUserForm.userName)
        Toastr.success(s"${addUserForm.userName} added successfully")

      case (_, Left(error)) =>
        handleErrorMessage(error)
    }
  }

  def uploadUserFile: File => Unit = { file =>
    UserWriterBackend.uploadUserFile(UploadUserFile.Input(Some(file))).onSuccess {
      case (_, Right(output)) =>
        // Subscribers always get the count and the rejected list, even when nothing was added. For
        // example, noOfUsersAdded 0 gives the warning, and 3 gives "Users(3) added.".
        UserBus.emitUserFileUploaded(output.noOfUsersAdded, output.rejectedListJS)
        if (output.noOfUsersAdded == 0) {
          Toastr.warning("NO users added!")
        } else {
          Toastr.success(s"Users(${output.noOfUsersAdded}) added.")
        }
      case (_, Left(error)) =>
        handleErrorMessage(error)
    }
  }

  def findUser: FindUserForm => Unit = { findUserForm =>
    // toOption turns an undefined userNameStr into None, so the name filter is optional. The
    // second field is None here and Some(true) in findAllUsers; otherwise the two actions are the
    // same.
    UserReaderBackend.findUser(FindUser.Input(findUserForm.userNameStr.toOption, None)).onSuccess {
      case (_, Right(outputList)) =>
        UserBus.emitUserListLoaded(outputList.map{ output =>
          UserGrid.fromDynamic(output.toJson)
        }.toJSArray)

      case (_, Left(error)) =>
        handleErrorMessage(error)
    }
  }

  def findAllUsers: FindUserForm => Unit = { findUserForm =>
    // Both searches emit the same user-list event, so a listener cannot tell which search produced
    // the list it receives.
    UserReaderBackend.findUser(FindUser.Input(findUserForm.userNameStr.toOption, Some(true))).onSuccess {
      case (_, Right(outputList)) =>
        UserBus.emitUserListLoaded(outputList.map{ output =>
          UserGrid.fromDynamic(output.toJson)
        }.toJSArray)
      case (_, Left(error)) =>
        handleErrorMessage(error)
    }
  }

  def removeUser: String => Unit = { userName =>
    UserWriterBackend.removeUser(RemoveUser.Input(userName)).onSuccess {
      case (_, Right(output)) =>
        UserBus.emitUserRemoved(userName)
        Toastr.success(s"$userName removed successfully")
      case (_, Left(error)) =>
        handleErrorMessage(error)
    }
  }

  def getUserGroupListForUser: String => Unit = { userName =>
    UserGroupReaderBackend.getUserGroupListForUser(GetUserGroupListForUser.Input(userName)).onSuccess {
      case (_, Right(outputList)) =>
        // Each entry is rebuilt through toJson and fromDynamic into a grid row, and the rows are
        // handed over as one JS array; the app and team role loaders below follow the same
        // pattern.
        UserBus.emitUserGroupListForUserLoaded(outputList.map(output => UserGroupGridForUser.fromDynamic(output.toJson)).toJSArray)
      case (_, Left(error)) =>
        handleErrorMessage(error)
    }
  }

  def getAppRoleListForUser: String => Unit = { userName =>
    AppReaderBackend.getAppRoleListForUser(GetAppRoleListForUser.Input(userName)).onSuccess {
      case (_, Right(outputList)) =>
        UserBus.emitAppRoleListForUserLoaded(outputList.map(output => AppRoleGridForUser.fromDynamic(output.toJson)).toJSArray)
      case (_, Left(error)) =>
        handleErrorMessage(error)
    }
  }

  /**
   * This differs from getAppRoleListForUser only in its backend call, its row type and its event.
   * The team loaders pair up the same way.
   */
  def getAppRoleListForUserInUserGroup: String => Unit = { userName =>
    AppReaderBackend.getAppRoleListForUserInUserGroup(GetAppRoleListForUserInUserGroup.Input(userName)).onSuccess {
      case (_, Right(outputList)) =>
        UserBus.emitAppRoleListForUserInUserGroupLoaded(outputList.map(output => AppRoleGridForUserInUserGroup.fromDynamic(output.toJson)).toJSArray)
      case (_, Left(error)) =>
        handleErrorMessage(error)
    }
  }

  def getTeamRoleListForUser: String => Unit = { userName =>
    TeamReaderBackend.getTeamRoleListForUser(GetTeamRoleListForUser.Input(userName)).onSuccess {
      case (_, Right(outputList)) =>
        UserBus.emitTeamRoleListForUserLoaded(outputList.map(output => TeamRoleGridForUser.fromDynamic(output.toJson)).toJSArray)
      case (_, Left(error)) =>
        handleErrorMessage(error)
    }
  }

  def getTeamRoleListForUserInUserGroup: String => Unit = { userName =>
    TeamReaderBackend.getTeamRoleListForUserInUserGroup(GetTeamRoleListForUserInUserGroup.Input(userName)).onSuccess {
      case (_, Right(outputList)) =>
        UserBus.emitTeamRoleListForUserInUserGroupLoaded(outputList.map(output => TeamRoleGridForUserInUserGroup.fromDynamic(output.toJson)).toJSArray)
      case (_, Left(error)) =>
        handleErrorMessage(error)
    }
  }

  /**
   * Turns an error into one toast. ClientErrors joins the messages with newlines, so "a" and "b"
   * show as two lines. ClientExceptions adds the prefix "Error : ".
   */
  private def handleErrorMessage(error: ErrorResponse): Unit = {
    error match {
      case ClientErrors(list) =>
        Toastr.error(list.map(_.message).mkString("\n"))
      case ClientExceptions(list) =>
        Toastr.error("Error : " + list.map(_.message).mkString("\n"))

      // Forbidden and Unauthorized show the same text, and the path and output they carry are not
      // used.
      case Forbidden(path, output) =>
        Toastr.error("You are not Authorized");
      case Unauthorized(path, output) =>
        Toastr.error("You are not Authorized");

      case ServerError(message) =>
        Toastr.error("Error : " + message)

      // A timeout shows a fixed retry message whatever its payload is.
      case ServerTimeout(_) =>
        Toastr.error("Server is not responding; Try again later")

      // The status code is not shown; only the message appears after the prefix.
      case OtherResponse(code, message) =>
        Toastr.error("Error : " + message)

      // Any other ErrorResponse kind shows no toast at all.
      case _ =>
    }
  }
}
