/*
 * Gives Play controllers a fixed shape: implementers supply only the abstract request-to-value
 * functions. Each final action uses the matching View object's requestToResult to build a typed
 * Request[Pre], applies the function and returns the value as JSON in a 200 response.
 */
package galvevex.reader.gompaadmin

import play.api.mvc._
import play.api.libs.json._

trait GompaAdminWebReaderTrait extends Controller {
  def getAdminListForApp: (Request[GetAdminListForAppView.Pre]) => List[com.quamevex.gompa.data.User]
  /**
   * Json.toJson needs an implicit Writes for List[User] in scope here, or compilation fails.
   */
  final def getAdminListForAppView: Action[AnyContent] = GetAdminListForAppView.requestToResult({ request: Request[GetAdminListForAppView.Pre] => Ok(Json.toJson(getAdminListForApp(request))) })
  def canUserAccessApp: (Request[CanUserAccessAppView.Pre]) => Boolean
  final def canUserAccessAppView: Action[AnyContent] = CanUserAccessAppView.requestToResult({ request: Request[CanUserAccessAppView.Pre] => Ok(Json.toJson(canUserAccessApp(request))) })
  def canUserAccessTeam: (Request[CanUserAccessTeamView.Pre]) => Boolean
  final def canUserAccessTeamView: Action[AnyContent] = CanUserAccessTeamView.requestToResult({ request: Request[CanUserAccessTeamView.Pre] => Ok(Json.toJson(canUserAccessTeam(request))) })
}

/**
 * Declares no members.
 */
class DomainLogicRef

class QueryLogicRef
