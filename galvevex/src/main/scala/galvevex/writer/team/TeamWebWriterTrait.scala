/*
 * Serves team-management operations as Play controller actions. Each action is built by a helper
 * on its matching action object, and that helper hands the parsed request to the block. Most
 * blocks convert the body's input into a command input together with the request, send it through
 * sendToQ on the TeamCommandSet fetched from Smile.grab, and map the future reply to an Ok with
 * its JSON. Team-details import instead reads a multipart upload and runs synchronously through
 * the abstract importTeamDetails, which the mixing class supplies.
 */
package galvevex.writer.team

import com.iteration3.Smile
import com.quamevex.gompadomain.commandset.team._
import play.api.libs.Files.TemporaryFile
import play.api.libs.json.Json
import play.api.mvc.{Action, AnyContent, Controller, MultipartFormData, Request}
import scala.concurrent.ExecutionContext.Implicits.global

/**
 * A class mixing this in must implement only importTeamDetails; every other action is final and
 * cannot be overridden.
 */
trait TeamWebWriterTrait extends Controller {

  /**
   * The helper supplies the multipart request and a prepared Pre. The first file part keyed
   * "fromFile" is taken, and if none was uploaded the input gets None.
   */
  final def importTeamDetailsAction : Action[AnyContent] = ImportTeamDetailsAction.requestMPFDToResult { (request, pre) =>
    // the uploaded file is only known here, so it is put into the input before handing over
    val fileOpt = request.body.files.find { filePart => filePart.key == "fromFile"}
    // Both copies keep every other field of Pre and of its input unchanged, so only fromFile
    // differs from what the helper built.
    val newPre = pre.copy(input = pre.input.copy(fromFile = fileOpt))
    // Json.toJson needs a Writes for the Output type resolvable at this point, or this line does
    // not compile.
    Ok(Json.toJson(importTeamDetails(request,newPre)))
  }

  /**
   * The implementation receives the Pre with fromFile already filled in, and its result is sent
   * back as a 200 response.
   */
  def importTeamDetails : (Request[MultipartFormData[TemporaryFile]], ImportTeamDetailsAction.Pre) => ImportTeamDetailsAction.Output

  /**
   * This shape repeats for every async action below, and only the action object differs.
   */
  final def createTeamAction : Action[AnyContent] = CreateTeamAction.asyncRequestToResult { request =>
    val input = request.body.input.toCommandInput(request)
    // The map runs on the global ExecutionContext imported above, and only a successful reply
    // becomes Ok, since a failed future is not mapped here.
    Smile.grab[TeamCommandSet].sendToQ(input).map { x => Ok(x.toJson) }
  }

  final def addSubTeamAction : Action[AnyContent] = AddSubTeamAction.asyncRequestToResult { request =>
    val input = request.body.input.toCommandInput(request)
    Smile.grab[TeamCommandSet].sendToQ(input).map { x => Ok(x.toJson) }
  }

  final def mapTeamNetAction : Action[AnyContent] = MapTeamNetAction.asyncRequestToResult { request =>
    val input = request.body.input.toCommandInput(request)
    Smile.grab[TeamCommandSet].sendToQ(input).map { x => Ok(x.toJson) }
  }

  final def removeTeamNetAction : Action[AnyContent] = RemoveTeamNetAction.asyncRequestToResult { request =>
    val input = request.body.input.toCommandInput(request)
    Smile.grab[TeamCommandSet].sendToQ(input).map { x => Ok(x.toJson) }
  }

  final def removeSubTeamAction : Action[AnyContent] = RemoveSubTeamAction.asyncRequestToResult { request =>
    val input = request.body.input.toCommandInput(request)
    Smile.grab[TeamCommandSet].sendToQ(input).map { x => Ok(x.toJson) }
  }

  final def removeTeamAction : Action[AnyContent] = RemoveTeamAction.asyncRequestToResult { request =>
    val input = request.body.input.toCommandInput(request)
    Smile.grab[TeamCommandSet].sendToQ(input).map { x => Ok(x.toJson) }
  }

  final def mapTeamUserRoleAction : Action[AnyContent] = MapTeamUserRoleAction.asyncRequestToResult { request =>
    val input = request.body.input.toCommandInput(request)
    Smile.grab[TeamCommandSet].sendToQ(input).map { x => Ok(x.toJson) }
  }

  /**
   * Same flow as above, with the input coming from this action's own object.
   */
  final def updateMaxQSizeForTeamUserRoleAction : Action[AnyContent] = UpdateMaxQSizeForTeamUserRoleAction.asyncRequestToResult { request =>
    val input = request.body.input.toCommandInput(request)
    Smile.grab[TeamCommandSet].sendToQ(input).map { x => Ok(x.toJson) }
  }

  final def removeTeamUserRoleMapAction : Action[AnyContent] = RemoveTeamUserRoleMapAction.asyncRequestToResult { request =>
    val input = request.body.input.toCommandInput(request)
    Smile.grab[TeamCommandSet].sendToQ(input).map { x => Ok(x.toJson) }
  }

  final def mapTeamUserGroupRoleAction : Action[AnyContent] = MapTeamUserGroupRoleAction.asyncRequestToResult { request =>
    val input = request.body.input.toCommandInput(request)
    Smile.grab[TeamCommandSet].sendToQ(input).map { x => Ok(x.toJson) }
  }

  final def updateMaxQSizeForTeamUserGroupRoleAction : Action[AnyContent] = UpdateMaxQSizeForTeamUserGroupRoleAction.asyncRequestToResult { request =>
    val input = request.body.input.toCommandInput(request)
    Smile.grab[TeamCommandSet].sendToQ(input).map { x => Ok(x.toJson) }
  }

  final def removeTeamUserGroupRoleMapAction : Action[AnyContent] = RemoveTeamUserGroupRoleMapAction.asyncRequestToResult { request =>
    val input = request.body.input.toCommandInput(request)
    Smile.grab[TeamCommandSet].sendToQ(input).map { x => Ok(x.toJson) }
  }

  final def addUserAsTeamAdminAction : Action[AnyContent] = AddUserAsTeamAdminAction.asyncRequestToResult { request =>
    val input = request.body.input.toCommandInput(request)
    Smile.grab[TeamCommandSet].sendToQ(input).map { x => Ok(x.toJson) }
  }

  /**
   * As with the other team actions, the command set is fetched on each request rather than kept in
   * a field.
   */
  final def removeUserAsTeamAdminAction : Action[AnyContent] = RemoveUserAsTeamAdminAction.asyncRequestToResult { request =>
    val input = request.body.input.toCommandInput(request)
    Smile.grab[TeamCommandSet].sendToQ(input).map { x => Ok(x.toJson) }
  }

}

class DomainLogicRef
