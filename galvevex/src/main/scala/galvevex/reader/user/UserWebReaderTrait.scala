/*
 * Serves user lookups as Play actions that answer HTTP 200 with a JSON body. Each lookup comes as
 * a pair: an abstract function, which the implementing controller supplies, takes a request typed
 * by its companion's Pre. A final action hands a closure to that companion's requestToResult, and
 * the closure calls the function and serializes its return value. A small holder class also lazily
 * obtains a UserDomainLogic instance through Smile.grab.
 */
package galvevex.reader.user

import com.iteration3.Smile
import play.api.mvc._

trait UserWebReaderTrait extends Controller {
  /**
   * Implementers supply only these functions; the matching View actions are final, so the OK
   * status and the JSON encoding cannot be overridden.
   */
  def getAllUserList: play.api.mvc.Request[GetAllUserListView.Pre] => List[com.quamevex.gompa.data.User]
  final def getAllUserListView: play.api.mvc.Action[play.api.mvc.AnyContent] = {
    GetAllUserListView.requestToResult { implicit request: play.api.mvc.Request[GetAllUserListView.Pre] =>
      // Json.toJson needs an implicit Writes for the return type at compile time; an empty List
      // still yields 200 with the body [].
      new play.api.mvc.Results.Status(play.api.http.Status.OK)(play.api.libs.json.Json.toJson(getAllUserList(request)))
    }
  }
  def findUser: play.api.mvc.Request[FindUserView.Pre] => List[com.quamevex.gompa.data.User]
  final def findUserView: play.api.mvc.Action[play.api.mvc.AnyContent] = {
    FindUserView.requestToResult { implicit request: play.api.mvc.Request[FindUserView.Pre] =>
      new play.api.mvc.Results.Status(play.api.http.Status.OK)(play.api.libs.json.Json.toJson(findUser(request)))
    }
  }
  /**
   * Returns a single User rather than a list, so the body is one JSON object instead of an array.
   */
  def getUserDetails: play.api.mvc.Request[GetUserDetailsView.Pre] => com.quamevex.gompa.data.User
  final def getUserDetailsView: play.api.mvc.Action[play.api.mvc.AnyContent] = {
    GetUserDetailsView.requestToResult { implicit request: play.api.mvc.Request[GetUserDetailsView.Pre] =>
      new play.api.mvc.Results.Status(play.api.http.Status.OK)(play.api.libs.json.Json.toJson(getUserDetails(request)))
    }
  }
  /**
   * GompaAdminData needs its own implicit Writes, separate from the one for User, for this to
   * compile.
   */
  def getGompaAdminDetails: play.api.mvc.Request[GetGompaAdminDetailsView.Pre] => com.quamevex.gompa.data.GompaAdminData
  final def getGompaAdminDetailsView: play.api.mvc.Action[play.api.mvc.AnyContent] = {
    GetGompaAdminDetailsView.requestToResult { implicit request: play.api.mvc.Request[GetGompaAdminDetailsView.Pre] =>
      new play.api.mvc.Results.Status(play.api.http.Status.OK)(play.api.libs.json.Json.toJson(getGompaAdminDetails(request)))
    }
  }
  def getRoleListForUser: play.api.mvc.Request[GetRoleListForUserView.Pre] => List[String]
  final def getRoleListForUserView: play.api.mvc.Action[play.api.mvc.AnyContent] = {
    GetRoleListForUserView.requestToResult { implicit request: play.api.mvc.Request[GetRoleListForUserView.Pre] =>
      new play.api.mvc.Results.Status(play.api.http.Status.OK)(play.api.libs.json.Json.toJson(getRoleListForUser(request)))
    }
  }
  def getUserGroupListForUser: play.api.mvc.Request[GetUserGroupListForUserView.Pre] => List[String]
  final def getUserGroupListForUserView: play.api.mvc.Action[play.api.mvc.AnyContent] = {
    GetUserGroupListForUserView.requestToResult { implicit request: play.api.mvc.Request[GetUserGroupListForUserView.Pre] =>
      new play.api.mvc.Results.Status(play.api.http.Status.OK)(play.api.libs.json.Json.toJson(getUserGroupListForUser(request)))
    }
  }
  def getMyUserGroupList: play.api.mvc.Request[GetMyUserGroupListView.Pre] => List[String]
  final def getMyUserGroupListView: play.api.mvc.Action[play.api.mvc.AnyContent] = {
    GetMyUserGroupListView.requestToResult { implicit request: play.api.mvc.Request[GetMyUserGroupListView.Pre] =>
      new play.api.mvc.Results.Status(play.api.http.Status.OK)(play.api.libs.json.Json.toJson(getMyUserGroupList(request)))
    }
  }
}

/**
 * Being lazy, Smile.grab runs only on the first read of userRef, not when the class is built;
 * later reads reuse that first result.
 */
class DomainLogicRef { lazy val userRef = Smile.grab[com.quamevex.gompadomain.domainlogic.UserDomainLogic] }

class QueryLogicRef {}
