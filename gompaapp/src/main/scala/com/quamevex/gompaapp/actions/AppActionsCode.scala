/*
 * Sends app role-mapping requests and app and role list queries to the backend, then passes each
 * outcome to the UI. Every function starts a backend call and attaches an onSuccess callback to
 * its future. Inside the callback, a Right result either updates the given Store or emits an
 * AppBus event, and a Left ErrorResponse goes to handleErrorMessage, which shows a toast. A future
 * that fails has no callback attached, so such a failure shows nothing. The functions return Unit,
 * so callers see results only through the store or the bus.
 */
package com.quamevex.gompaapp.actions

import com.iteration3.solbenor.ErrorResponse
import com.iteration3.solbenor.ClientErrors
import com.iteration3.solbenor.util.Toastr
import scala.scalajs.js.JSConverters._

import com.iteration3.solbenor.Forbidden
import com.iteration3.solbenor.OtherResponse
import com.iteration3.solbenor.Unauthorized
import com.iteration3.solbenor.ServerTimeout
import com.iteration3.solbenor.ServerError
import com.iteration3.solbenor.ClientExceptions

import com.quamevex.gompaapp.data._

import com.quamevex.gompaapp.bus.AppBus
import com.quamevex.gompaapp.store.Store
import com.quamevex.gompaapp.service.appreader._
import com.quamevex.gompaapp.service.appwriter._

object AppActionsCode {

  import scala.concurrent.ExecutionContext.Implicits.global

  /**
   * Written as a def that returns a function value, so callers can pass it around as a callback.
   * The emitted event carries the caller's own appId, group name and role, not anything from the
   * response, so listeners see what was requested once the backend accepts it.
   */
  def mapAppUserGroupRole = (appId: String, userGroupName: String, role: String) => {
    AppWriterBackend.mapAppUserGroupRole(MapAppUserGroupRole.Input(
          userGroupName = userGroupName,
          role = role,
          appId = appId
        )).onSuccess { case (status, response) =>
          response match {
            case Right(outputs) =>
              AppBus.emitAppUserGroupRoleMapped(
                appId = appId,
                userGroupName = userGroupName,
                role = role
              )
            case Left(error) =>
              handleErrorMessage(error)
          }
        }
  }

  /**
   * The backend request carries only userGroupRoleId. appId is passed through to the emitted
   * event, so listeners know which app's list to refresh.
   */
  def removeAppUserGroupRoleMap = (userGroupRoleId: String, appId: String) => {
    AppWriterBackend.removeAppUserGroupRoleMap(RemoveAppUserGroupRoleMap.Input(
          userGroupRoleId = userGroupRoleId
        )).onSuccess { case (status, response) =>
          response match {
            case Right(outputs) =>
              AppBus.emitAppUserGroupRoleMapRemoved(
                userGroupRoleId = userGroupRoleId,
                appId = appId
              )
            case Left(error) =>
              handleErrorMessage(error)
          }
        }
  }

  /**
   * The three ID-list loaders differ only in the reader endpoint and the Store mutation they use.
   * Each result list is turned into a JS array with toJSArray before it reaches the store, because
   * the store takes JS arrays.
   */
  def loadAllAppIdList = (store: Store) => {
    AppReaderBackend.getAllAppIdList().onSuccess { case (status, response) =>
      response match {
        case Right(outputList) =>
          store.MUTATE_ALL_APP_ID_LIST(outputList.toJSArray)
        case Left(error) =>
          handleErrorMessage(error)
      }
    }
  }

  def loadClientAppIdList = (store: Store) => {
    AppReaderBackend.getClientAppIdList().onSuccess { case (status, response) =>
      response match {
        case Right(outputList) =>
          store.MUTATE_CLIENT_APP_ID_LIST(outputList.toJSArray)
        case Left(error) =>
          handleErrorMessage(error)
      }
    }
  }

  def loadServerAppIdList = (store: Store) => {
    AppReaderBackend.getServerAppIdList().onSuccess { case (status, response) =>
      response match {
        case Right(outputList) =>
          store.MUTATE_SERVER_APP_ID_LIST(outputList.toJSArray)
        case Left(error) =>
          handleErrorMessage(error)
      }
    }
  }

  /**
   * Role lists are not stored. They are emitted on AppBus, so only current subscribers receive
   * them.
   */
  def getRoleListForApp = (appId: String) => {
    AppReaderBackend.getRoleListForApp(GetRoleListForApp.Input(
          appId = appId
        )).onSuccess { case (status, response) =>
          response match {
            case Right(outputList) =>
              AppBus.emitAppRoleListLoaded(
                appRoleList = outputList.toJSArray
              )
            case Left(error) =>
              handleErrorMessage(error)
          }
        }
  }

  /**
   * Each backend row is serialised with toJson and parsed again through
   * UserRoleGridForApp.fromDynamic, so subscribers get grid-shaped rows rather than the raw reader
   * outputs.
   */
  def getUserRoleListForApp = (appId: String) => {
    AppReaderBackend.getUserRoleListForApp(GetUserRoleListForApp.Input(
          appId = appId
        )).onSuccess { case (status, response) =>
          response match {
            case Right(outputList) =>
              AppBus.emitUserRoleListForAppLoaded(
                userRoleList = outputList.map { output =>
                  UserRoleGridForApp.fromDynamic(output.toJson)
                }.toJSArray
              )
            case Left(error) =>
              handleErrorMessage(error)
          }
        }
  }

  /**
   * Builds the group rows for the grid in the same way, using UserGroupRoleGridForApp.fromDynamic.
   */
  def getUserGroupRoleListForApp = (appId: String) => {
    AppReaderBackend.getUserGroupRoleListForApp(GetUserGroupRoleListForApp.Input(
          appId = appId
        )).onSuccess { case (status, response) =>
          response match {
            case Right(outputList) =>
              AppBus.emitUserGroupRoleListForAppLoaded(
                userGroupRoleList = outputList.map { output =>
                  UserGroupRoleGridForApp.fromDynamic(output.toJson)
                }.toJSArray
              )
            case Left(error) =>
              handleErrorMessage(error)
          }
        }
  }

  def mapAppUserRole = (appId: String, role: String, userName: String) => {
    AppWriterBackend.mapAppUserRole(MapAppUserRole.Input(
          userName = userName,
          role = role,
          appId = appId
        )).onSuccess { case (status, response) =>
          response match {
            case Right(outputs) =>
              AppBus.emitAppUserRoleMapped(
                appId = appId,
                userName = userName,
                role = role
              )
            case Left(error) =>
              handleErrorMessage(error)
          }
        }
  }

  /**
   * Works like removeAppUserGroupRoleMap: only userRoleId is sent, and appId is only echoed in the
   * event.
   */
  def removeAppUserRoleMap = (userRoleId: String, appId: String) => {
    AppWriterBackend.removeAppUserRoleMap(RemoveAppUserRoleMap.Input(
          userRoleId = userRoleId
        )).onSuccess { case (status, response) =>
          response match {
            case Right(outputs) =>
              AppBus.emitAppUserRoleMapRemoved(
                userRoleId = userRoleId,
                appId = appId
              )
            case Left(error) =>
              handleErrorMessage(error)
          }
        }
  }

  // Shows a toast for each error kind
  private def handleErrorMessage(error : ErrorResponse) : Unit = error match {
    // All client error messages are joined into one toast, one message per line, with no prefix.
    case e : ClientErrors =>
      Toastr.error(e.list.map(_.message).mkString("\n"));
    case e : ClientExceptions =>
      // The messages are taken with flatMap rather than map and get an "Error : " prefix.
      Toastr.error("Error : "+e.list.flatMap(_.message).mkString("\n"));
    // Forbidden and Unauthorized show the same text.
    case e : Forbidden =>
      Toastr.error("You are not Authorized");
    case e : Unauthorized =>
      Toastr.error("You are not Authorized");
    case e : ServerError =>
      Toastr.error("Error : " + e.reason);
    case e : ServerTimeout =>
      Toastr.error("Server is not responding; Try again later");
    case e : OtherResponse =>
      Toastr.error("Error : " + e.reason);
    // Any other ErrorResponse is ignored, and no toast appears.
    case _ =>
  }
}
