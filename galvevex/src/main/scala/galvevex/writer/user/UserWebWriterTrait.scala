/*
 * Defines the Play controller actions for user management. Both upload actions take a multipart
 * request, put the file part keyed "fromFile" into the input carried by pre, and pass it to an
 * abstract function that the implementer supplies. They then reply with that function's output as
 * JSON. The other actions turn the body's input into a command input, send it with sendToQ on the
 * UserCommandSet from Smile, and answer asynchronously with the JSON result.
 */
package galvevex.writer.user

import com.iteration3.Smile
import com.quamevex.gompadomain.commandset.user.UserCommandSet
import play.api.libs.Files.TemporaryFile
import play.api.libs.json.Json
import play.api.mvc.{Action, AnyContent, Controller, MultipartFormData, Request}

import scala.concurrent.ExecutionContext.Implicits._

trait UserWebWriterTrait extends Controller {

  final def uploadUserFileAction = UploadUserFileAction.requestMPFDToResult { (request, pre) =>
    // find returns the first part keyed fromFile, or None when there is none, so fromFile is
    // always overwritten, even with None.
    val newInput = pre.input.copy(
      fromFile = request.body.files.find { f => f.key == "fromFile"})
    val newPre = pre.copy(input = newInput)

    Ok(Json.toJson(uploadUserFile(request, newPre)))
  }
  /**
   * The implementer gets the raw request and the pre with fromFile already set; Output needs an
   * implicit JSON Writes for Json.toJson to compile.
   */
  def uploadUserFile: (Request[MultipartFormData[TemporaryFile]], UploadUserFileAction.Pre) => UploadUserFileAction.Output

  final def uploadDeActivateUserFileAction = UploadDeActivateUserFileAction.requestMPFDToResult { (request, pre) =>
    val newInput = pre.input.copy(
      fromFile = request.body.files.find { f => f.key == "fromFile"})
    val newPre = pre.copy(input = newInput)

    Ok(Json.toJson(uploadDeActivateUserFile(request, newPre)))
  }
  def uploadDeActivateUserFile: (Request[MultipartFormData[TemporaryFile]], UploadDeActivateUserFileAction.Pre) => UploadDeActivateUserFileAction.Output

  final def addUserAction : Action[AnyContent] = AddUserAction.asyncRequestToResult { req =>
    val totalInput = req.body.input.toCommandInput(req)

    // Smile.grab is called on every request, and map runs on the global execution context imported
    // above.
    Smile.grab[UserCommandSet].sendToQ(totalInput).map(x => Ok(x.toJson))
  }

  /**
   * Same flow as addUserAction; only the action object differs.
   */
  final def resetPasswordAction : Action[AnyContent] = ResetPasswordAction.asyncRequestToResult { req =>
    val totalInput = req.body.input.toCommandInput(req)

    Smile.grab[UserCommandSet].sendToQ(totalInput).map(x => Ok(x.toJson))
  }

  final def changePasswordAction : Action[AnyContent] = ChangePasswordAction.asyncRequestToResult { req =>
    val totalInput = req.body.input.toCommandInput(req)

    Smile.grab[UserCommandSet].sendToQ(totalInput).map(x => Ok(x.toJson))
  }

  final def changeDetailsAction: Action[AnyContent] = ChangeDetailsAction.asyncRequestToResult { req =>
    val totalInput = req.body.input.toCommandInput(req)

    Smile.grab[UserCommandSet].sendToQ(totalInput).map(x => Ok(x.toJson))
  }

  final def activateUserAction : Action[AnyContent] = ActivateUserAction.asyncRequestToResult { req =>
    val totalInput = req.body.input.toCommandInput(req)

    Smile.grab[UserCommandSet].sendToQ(totalInput).map(x => Ok(x.toJson))
  }

  final def deactivateUserAction : Action[AnyContent] = DeactivateUserAction.asyncRequestToResult { req =>
    val totalInput = req.body.input.toCommandInput(req)

    Smile.grab[UserCommandSet].sendToQ(totalInput).map(x => Ok(x.toJson))
  }

  final def removeUserAction : Action[AnyContent] = RemoveUserAction.asyncRequestToResult { req =>
    val totalInput = req.body.input.toCommandInput(req)

    Smile.grab[UserCommandSet].sendToQ(totalInput).map(x => Ok(x.toJson))
  }
}
