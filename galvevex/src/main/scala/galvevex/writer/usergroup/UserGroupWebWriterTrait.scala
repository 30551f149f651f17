/*
 * Exposes user-group operations as Play controller actions, all of them final. Two upload actions
 * put the multipart file part keyed fromFile into the prepared input. They then hand off to
 * abstract functions that a concrete controller must supply, and return the result as JSON. The
 * other six actions turn the request body into a command input and send it through the
 * UserGroupCommandSet queue. They answer with the reply's JSON.
 */
package galvevex.writer.usergroup

import com.iteration3.Smile
import com.quamevex.gompadomain.commandset.usergroup.UserGroupCommandSet

import play.api.mvc._
import play.api.libs.json._
import play.api.libs.Files.TemporaryFile

import scala.concurrent.ExecutionContext.Implicits.global

trait UserGroupWebWriterTrait extends Controller {

  final def uploadUserGroupFileAction = UploadUserGroupFileAction.requestMPFDToResult{
    (request, pre) =>

      // the uploaded file arrives in the multipart body, not in the parsed input
      val newInput = pre.input.copy(
        fromFile = request.body.files.find( _.key == "fromFile" )
      )

      // find keeps only the first part named fromFile, so a later part with that key is ignored,
      // and a missing part leaves fromFile as None.
      val newPre = pre.copy(input = newInput)

      Ok(Json.toJson(uploadUserGroupFile(request, newPre)))
  }

  /**
   * The implementer gets the raw request and the input with the file already merged in. Its output
   * type needs a JSON writer in scope for the upload action to compile.
   */
  def uploadUserGroupFile: (Request[MultipartFormData[TemporaryFile]], UploadUserGroupFileAction.Pre) => UploadUserGroupFileAction.Output

  final def uploadAddUserToUserGroupFileAction = UploadAddUserToUserGroupFileAction.requestMPFDToResult{
    (request, pre) =>

      // the uploaded file arrives in the multipart body, not in the parsed input
      val newInput = pre.input.copy(
        fromFile = request.body.files.find( _.key == "fromFile" )
      )

      val newPre = pre.copy(input = newInput)

      Ok(Json.toJson(uploadAddUserToUserGroupFile(request, newPre)))
  }

  def uploadAddUserToUserGroupFile: (Request[MultipartFormData[TemporaryFile]], UploadAddUserToUserGroupFileAction.Pre) => UploadAddUserToUserGroupFileAction.Output

  final def createUserGroupAction = CreateUserGroupAction.asyncRequestToResult { request =>

    val input = request.body.input.toCommandInput(request)

    // Smile.grab is called on every request rather than kept in a field, and map runs on the
    // global execution context imported above.
    Smile.grab[UserGroupCommandSet]
      .sendToQ(input)
      .map{ x =>
          Ok(x.toJson)
      }
  }

  final def removeUserGroupAction = RemoveUserGroupAction.asyncRequestToResult { request =>

    val input = request.body.input.toCommandInput(request)

    Smile.grab[UserGroupCommandSet]
      .sendToQ(input)
      .map{ x =>
          Ok(x.toJson)
      }
  }

  final def addUserToUserGroupAction = AddUserToUserGroupAction.asyncRequestToResult { request =>

    val input = request.body.input.toCommandInput(request)
    Smile.grab[UserGroupCommandSet]
      .sendToQ(input)
      .map{ x =>
          Ok(x.toJson)
      }
  }

  final def removeUserFromUserGroupAction = RemoveUserFromUserGroupAction.asyncRequestToResult { request =>

    val input = request.body.input.toCommandInput(request)
    Smile.grab[UserGroupCommandSet]
      .sendToQ(input)
      .map{ x =>
          Ok(x.toJson)
      }
  }

  final def activateUserInUserGroupAction = ActivateUserInUserGroupAction.asyncRequestToResult { request =>

    val input = request.body.input.toCommandInput(request)
    Smile.grab[UserGroupCommandSet]
      .sendToQ(input)
      .map{ x =>
          Ok(x.toJson)
      }
  }

  final def deactivateUserInUserGroupAction = DeactivateUserInUserGroupAction.asyncRequestToResult { request =>

    val input = request.body.input.toCommandInput(request)
    // This follows the same pattern as the other command actions; only the action object, which
    // fixes the input type, differs.
    Smile.grab[UserGroupCommandSet]
      .sendToQ(input)
      .map{ x =>
          Ok(x.toJson)
      }
  }
}
