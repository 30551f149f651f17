/*
 * Serves nine read-only JSON endpoints about apps, roles, users and user groups. Each final view
 * hands a block to the matching object's requestToResult. That block calls the abstract lookup of
 * the same name with the typed request and wraps the returned list as Json.toJson in a 200 Ok.
 * Implementers supply only the lookup functions; building the action and encoding the response
 * stay fixed here.
 */
package galvevex.reader.app

import play.api.mvc._
import play.api.libs.json._

import com.quamevex.gompa.data.AppUserRole
import com.quamevex.gompa.data.AppUserGroupRole

trait AppWebReaderTrait
 extends Controller
{
 /**
  * The request is bound implicitly so that anything in the block needing an implicit request can
  * use it. For example, if getAllAppIdList yields List("a", "b"), the response body is ["a","b"].
  */
 final def getAllAppIdListView = GetAllAppIdListView.requestToResult { implicit request => Ok(Json.toJson(getAllAppIdList(request))) }
 /**
  * Declared as a function value, so an implementer may supply it as a def or a val returning a
  * lambda.
  */
 def getAllAppIdList: Request[GetAllAppIdListView.Pre] => List[String]

 final def getClientAppIdListView = GetClientAppIdListView.requestToResult { implicit request => Ok(Json.toJson(getClientAppIdList(request))) }
 def getClientAppIdList: Request[GetClientAppIdListView.Pre] => List[String]

 final def getServerAppIdListView = GetServerAppIdListView.requestToResult { implicit request => Ok(Json.toJson(getServerAppIdList(request))) }
 def getServerAppIdList: Request[GetServerAppIdListView.Pre] => List[String]

 final def getRoleListForAppView = GetRoleListForAppView.requestToResult { implicit request => Ok(Json.toJson(getRoleListForApp(request))) }
 def getRoleListForApp: Request[GetRoleListForAppView.Pre] => List[String]

 final def getUserRoleListForAppView = GetUserRoleListForAppView.requestToResult { implicit request => Ok(Json.toJson(getUserRoleListForApp(request))) }
 /**
  * Encoding the list needs an implicit Writes for AppUserRole in scope where this trait is
  * compiled.
  */
 def getUserRoleListForApp: Request[GetUserRoleListForAppView.Pre] => List[AppUserRole]

 final def getUserGroupRoleListForAppView = GetUserGroupRoleListForAppView.requestToResult { implicit request => Ok(Json.toJson(getUserGroupRoleListForApp(request))) }
 def getUserGroupRoleListForApp: Request[GetUserGroupRoleListForAppView.Pre] => List[AppUserGroupRole]

 final def getAppRoleListForUserView = GetAppRoleListForUserView.requestToResult { implicit request => Ok(Json.toJson(getAppRoleListForUser(request))) }
 def getAppRoleListForUser: Request[GetAppRoleListForUserView.Pre] => List[AppUserRole]

 final def getAppRoleListForUserInUserGroupView = GetAppRoleListForUserInUserGroupView.requestToResult { implicit request => Ok(Json.toJson(getAppRoleListForUserInUserGroup(request))) }
 def getAppRoleListForUserInUserGroup: Request[GetAppRoleListForUserInUserGroupView.Pre] => List[AppUserGroupRole]

 final def getAppRoleListForUserGroupView = GetAppRoleListForUserGroupView.requestToResult { implicit request => Ok(Json.toJson(getAppRoleListForUserGroup(request))) }
 def getAppRoleListForUserGroup: Request[GetAppRoleListForUserGroupView.Pre] => List[AppUserGroupRole]

}

/**
 * Declares no constructor parameters or members.
 */
class DomainLogicRef

class QueryLogicRef
