/*
 * Sends administrator requests for apps and teams to the backend services and reports each outcome
 * to the rest of the UI. Each public member is a function value, so callers invoke it with the
 * ids. The call starts a backend request and returns at once. When the request completes with a
 * Right, the matching GompaAdminBus event is emitted. A Left goes to handleErrorMessage, which
 * shows a Toastr error. The callbacks are registered with onSuccess only, so a Future that fails
 * emits no event and shows no toast.
 */
package com.quamevex.gompaapp.actions

import com.iteration3.solbenor.{ClientErrors, ClientExceptions, Forbidden, OtherResponse, ServerError, ServerTimeout, Unauthorized}
import com.iteration3.solbenor.util.Toastr
import com.quamevex.gompaapp.bus.GompaAdminBus
import com.quamevex.gompaapp.service.appwriter
import com.quamevex.gompaapp.service.appwriter.{AddUserAsGompaAppAdmin, RemoveUserAsGompaAppAdmin}
import com.quamevex.gompaapp.service.gompaadminreader.{CanUserAccessApp, CanUserAccessTeam, GetAdminListForApp}
import com.quamevex.gompaapp.service.teamreader.GetAdminListForTeam
import com.quamevex.gompaapp.service.teamwriter.{AddUserAsTeamAdmin, RemoveUserAsTeamAdmin}

import scala.concurrent.ExecutionContext.Implicits.global
import scala.scalajs.js.JSConverters.JSRichGenTraversableOnce

object GompaAdminActionsCode {

  /**
   * Input takes userName before appId, the reverse of this function's parameters, so keep that
   * order if either signature changes.
   */
  def addUserAsGompaAppAdmin: (String, String) => Unit = { (appId, userName) =>
    appwriter.AppWriterBackend.addUserAsGompaAppAdmin(AddUserAsGompaAppAdmin.Input(userName, appId))
      .onSuccess {
        case (_, Right(_)) =>
          GompaAdminBus.emitUserAsGompaAppAdminAdded(appId, userName)

        case (_, Left(error)) =>
          handleErrorMessage(error)
      }
  }

  /**
   * Same argument order as the add case: Input(userName, appId), while the bus event gets (appId,
   * userName).
   */
  def removeUserAsGompaAppAdmin: (String, String) => Unit = { (appId, userName) =>
    appwriter.AppWriterBackend.removeUserAsGompaAppAdmin(RemoveUserAsGompaAppAdmin.Input(userName, appId))
      .onSuccess {
        case (_, Right(_)) =>
          GompaAdminBus.emitUserAsGompaAppAdminRemoved(appId, userName)

        case (_, Left(error)) =>
          handleErrorMessage(error)
      }
  }

  /**
   * Turns each backend output into a GompaAppAdminUserGrid via its JSON form. The result is
   * collected into a js.Array for bus listeners, so an empty result still emits an empty array.
   */
  def getAdminListForApp: String => Unit = { appId =>
    com.quamevex.gompaapp.service.gompaadminreader.GompaAdminReaderBackend.getAdminListForApp(GetAdminListForApp.Input(appId))
      .onSuccess {
        case (_, Right(outputList)) =>
          val adminUserList = outputList.map(output => com.quamevex.gompaapp.data.GompaAppAdminUserGrid.fromDynamic(output.toJson)).toJSArray
          GompaAdminBus.emitGompaAppAdminUserListLoaded(adminUserList)

        case (_, Left(error)) =>
          handleErrorMessage(error)
      }
  }

  /**
   * The backend's answer is passed to the bus unchanged, so listeners decide what access it
   * grants.
   */
  def canUserAccessApp: (String, String) => Unit = { (appId, userName) =>
    com.quamevex.gompaapp.service.gompaadminreader.GompaAdminReaderBackend.canUserAccessApp(CanUserAccessApp.Input(appId, userName))
      .onSuccess {
        case (_, Right(output)) =>
          GompaAdminBus.emitIsGompaAppAdminAccess(output)

        case (_, Left(error)) =>
          handleErrorMessage(error)
      }

  }

  /**
   * Mirrors canUserAccessApp but checks a team code and emits the team access event.
   */
  def canUserAccessTeam: (String, String) => Unit = { (teamCode, userName) =>
    com.quamevex.gompaapp.service.gompaadminreader.GompaAdminReaderBackend.canUserAccessTeam(CanUserAccessTeam.Input(teamCode, userName))
      .onSuccess {
        case (_, Right(output)) =>
          GompaAdminBus.emitIsGompaTeamAdminAccess(output)

        case (_, Left(error)) =>
          handleErrorMessage(error)
      }

  }

  /**
   * Builds TeamAdminUserGrid rows the same way the app admin list builds its rows.
   */
  def getAdminListForTeam: String => Unit = { teamCode =>
    com.quamevex.gompaapp.service.teamreader.TeamReaderBackend.getAdminListForTeam(GetAdminListForTeam.Input(teamCode))
      .onSuccess {
        case (_, Right(outputList)) =>
          val teamAdminList = outputList.map(output => com.quamevex.gompaapp.data.TeamAdminUserGrid.fromDynamic(output.toJson)).toJSArray
          GompaAdminBus.emitTeamAdminUserListLoaded(teamAdminList)

        case (_, Left(error)) =>
          handleErrorMessage(error)
      }

  }

  /**
   * Unlike the app admin writer, this Input takes teamCode first, the same order as the
   * parameters.
   */
  def addUserAsTeamAdmin: (String, String) => Unit = { (teamCode, userName) =>
    com.quamevex.gompaapp.service.teamwriter.TeamWriterBackend.addUserAsTeamAdmin(AddUserAsTeamAdmin.Input(teamCode, userName))
      .onSuccess {
        case (_, Right(_)) =>
          GompaAdminBus.emitUserAsTeamAdminAdded(teamCode, userName)

        case (_, Left(error)) =>
          handleErrorMessage(error)
      }
  }

  def removeUserAsTeamAdmin: (String, String) => Unit = { (teamCode, userName) =>
    com.quamevex.gompaapp.service.teamwriter.TeamWriterBackend.removeUserAsTeamAdmin(RemoveUserAsTeamAdmin.Input(teamCode, userName))
      .onSuccess {
        case (_, Right(_)) =>
          GompaAdminBus.emitUserAsTeamAdminRemoved(teamCode, userName)

        case (_, Left(error)) =>
          handleErrorMessage(error)
      }
  }

  /**
   * Shows one toast per error response. For example, ClientErrors with messages "a" and "b" shows
   * "a\nb", while ClientExceptions with the same messages shows "Error : a\nb".
   */
  private def handleErrorMessage(error: com.iteration3.solbenor.ErrorResponse): Unit = {
    error match {
      case ClientErrors(errors) =>
        Toastr.error(errors.map(_.message).mkString("\n"))

      case ClientExceptions(errors) =>
        Toastr.error("Error : " + errors.map(_.message).mkString("\n"))

      // Forbidden and Unauthorized show the same text, so the user cannot tell them apart.
      case Forbidden(_) =>
        Toastr.error("You are not Authorized")

      case Unauthorized(_) =>
        Toastr.error("You are not Authorized")

      case ServerError(message) =>
        Toastr.error("Error : " + message)

      case ServerTimeout(_) =>
        Toastr.error("Server is not responding; Try again later")

      case OtherResponse(_, message) =>
        Toastr.error("Error : " + message)

      // Any other ErrorResponse is ignored silently, so adding a subtype needs its own case to be
      // shown.
      case _ =>
    }
  }

}
