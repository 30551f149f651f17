/*
 * Defines Play actions that each convert the request body's input into an app command input, send
 * it to the queue of the AppCommandSet obtained from Smile, and reply 200 with the result's JSON
 * once the future completes. All six actions share this shape and differ only in action object and
 * command input type. Futures are mapped on the global execution context imported here.
 */
package galvevex.writer.app

import play.api.mvc._
import com.iteration3.Smile
import scala.concurrent.ExecutionContext.Implicits.global
import com.quamevex.gompadomain.commandset.app.AppCommandSet
import com.quamevex.gompadomain.commandset.app.AddUserAsGompaAppAdminCommand
import com.quamevex.gompadomain.commandset.app.RemoveUserAsGompaAppAdminCommand

/**
 * Extends Controller so that Status and the other result helpers are available to the actions.
 */
trait AppWebWriterTrait extends Controller {

  final def mapAppUserRoleAction = MapAppUserRoleAction.asyncRequestToResult {
    request: Request[MapAppUserRoleAction.Pre] =>
      // The conversion is given the whole request, so the command input can draw on request data
      // as well as the body.
      val input: com.quamevex.gompadomain.commandset.app.MapAppUserRoleCommand.Input = request.body.input.toCommandInput(request)
      // The future is only mapped, so a failed sendToQ future reaches asyncRequestToResult
      // unchanged.
      Smile.grab[AppCommandSet].sendToQ(input) map {
        x =>
          Status(play.api.http.Status.OK)(x.toJson)
      }
  }

  final def removeAppUserRoleMapAction = RemoveAppUserRoleMapAction.asyncRequestToResult {
    request: Request[RemoveAppUserRoleMapAction.Pre] =>
      val input: com.quamevex.gompadomain.commandset.app.RemoveAppUserRoleMapCommand.Input = request.body.input.toCommandInput(request)
      Smile.grab[AppCommandSet].sendToQ(input) map {
        x =>
          Status(play.api.http.Status.OK)(x.toJson)
      }
  }

  final def mapAppUserGroupRoleAction = MapAppUserGroupRoleAction.asyncRequestToResult {
    request: Request[MapAppUserGroupRoleAction.Pre] =>
      val input: com.quamevex.gompadomain.commandset.app.MapAppUserGroupRoleCommand.Input = request.body.input.toCommandInput(request)
      Smile.grab[AppCommandSet].sendToQ(input) map {
        x =>
          Status(play.api.http.Status.OK)(x.toJson)
      }
  }

  final def removeAppUserGroupRoleMapAction = RemoveAppUserGroupRoleMapAction.asyncRequestToResult {
    request: Request[RemoveAppUserGroupRoleMapAction.Pre] =>
      val input: com.quamevex.gompadomain.commandset.app.RemoveAppUserGroupRoleMapCommand.Input = request.body.input.toCommandInput(request)
      Smile.grab[AppCommandSet].sendToQ(input) map {
        x =>
          Status(play.api.http.Status.OK)(x.toJson)
      }
  }

  final def addUserAsGompaAppAdminAction = AddUserAsGompaAppAdminAction.asyncRequestToResult {
    request: Request[AddUserAsGompaAppAdminAction.Pre] =>
      val input: AddUserAsGompaAppAdminCommand.Input = request.body.input.toCommandInput(request)
      Smile.grab[AppCommandSet].sendToQ(input) map {
        x =>
          Status(play.api.http.Status.OK)(x.toJson)
      }
  }

  final def removeUserAsGompaAppAdminAction = RemoveUserAsGompaAppAdminAction.asyncRequestToResult {
    request: Request[RemoveUserAsGompaAppAdminAction.Pre] =>
      val input: RemoveUserAsGompaAppAdminCommand.Input = request.body.input.toCommandInput(request)
      Smile.grab[AppCommandSet].sendToQ(input) map {
        x =>
          Status(play.api.http.Status.OK)(x.toJson)
      }
  }
}

class DomainLogicRef
