package galvevex.writer.inout

import play.api.libs.json.Json
import play.api.mvc.{Action, AnyContent, Controller, Request, Result}

/**
 * Each route action is final and passes the request to an abstract handler, so implementers supply
 * only the handlers.
 */
trait InOutWebWriterTrait extends Controller {

  final def loginAction: Action[AnyContent] = LoginAction.requestToResult {
    request => login(request)
  }

  /**
    * Override this to implement the login.
    */
  def login: Request[LoginAction.Pre] => Result

  final def loginWithUserGroupAction: Action[AnyContent] = LoginWithUserGroupAction.requestToResult {
    request => loginWithUserGroup(request)
  }

  /**
    * Override this to implement the login.
    */
  def loginWithUserGroup: Request[LoginWithUserGroupAction.Pre] => Result

  final def loginWithRoleAction: Action[AnyContent] = LoginWithRoleAction.requestToResult {
    request => loginWithRole(request)
  }

  /**
    * Override this to implement the login.
    */
  def loginWithRole: Request[LoginWithRoleAction.Pre] => Result

  final def logoutAction: Action[AnyContent] = LogoutAction.requestToResult {
    request => logout(request)
  }

  /**
    * Override this to implement the logout.
    */
  def logout: Request[LogoutAction.Pre] => Result

  /**
   * Unlike the other actions, this one builds the response itself and sends the handler's boolean
   * as JSON with status 200.
   */
  final def isLoggedInAction: Action[AnyContent] = IsLoggedInAction.requestToResult {
    request => Ok(Json.toJson(isLoggedIn(request)))
  }

  /**
    * Override this to implement the isLoggedIn check.
    */
  def isLoggedIn: Request[IsLoggedInAction.Pre] => Boolean
}

class DomainLogicRef()
