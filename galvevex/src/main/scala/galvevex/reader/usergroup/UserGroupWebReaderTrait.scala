/*
 * Exposes eight Play actions for user-group reads, each a final def that passes a handler to the
 * matching view object's requestToResult. Seven handlers wrap an abstract function's result in a
 * 200 OK response serialized with Json.toJson, so each result type needs an implicit Writes in
 * scope; the download handler returns its function's Result unchanged. Implementers supply only
 * the abstract request functions, typed by each view's Pre.
 */
package galvevex.reader.usergroup

import com.iteration3.Smile
import com.quamevex.gompa.data._
import com.quamevex.gompadomain.domainlogic.UserGroupDomainLogic
import play.api.libs.json.Json
import play.api.mvc.{Action, AnyContent, Controller, Request, Result, Results}

trait UserGroupWebReaderTrait extends Controller {
  final def getAllUserGroupListView: Action[AnyContent] = GetAllUserGroupListView.requestToResult(request => {
    new Results.Status(play.api.http.Status.OK)(Json.toJson(getAllUserGroupList(request)))
  })

  def getAllUserGroupList: Request[GetAllUserGroupListView.Pre] => List[UserGroup]

  final def getRoleListForUserGroupView: Action[AnyContent] = GetRoleListForUserGroupView.requestToResult(request => {
    new Results.Status(play.api.http.Status.OK)(Json.toJson(getRoleListForUserGroup(request)))
  })

  def getRoleListForUserGroup: Request[GetRoleListForUserGroupView.Pre] => List[String]

  final def getUserGroupDetailsView: Action[AnyContent] = GetUserGroupDetailsView.requestToResult(request => {
    new Results.Status(play.api.http.Status.OK)(Json.toJson(getUserGroupDetails(request)))
  })

  def getUserGroupDetails: Request[GetUserGroupDetailsView.Pre] => UserGroupDetails

  final def getUserListForUserGroupView: Action[AnyContent] = GetUserListForUserGroupView.requestToResult(request => {
    new Results.Status(play.api.http.Status.OK)(Json.toJson(getUserListForUserGroup(request)))
  })

  def getUserListForUserGroup: Request[GetUserListForUserGroupView.Pre] => List[UserForUserGroup]

  final def getUserGroupListForUserView: Action[AnyContent] = GetUserGroupListForUserView.requestToResult(request => {
    new Results.Status(play.api.http.Status.OK)(Json.toJson(getUserGroupListForUser(request)))
  })

  def getUserGroupListForUser: Request[GetUserGroupListForUserView.Pre] => List[UserGroupForUser]

  final def getTeamRoleListForUserGroupView: Action[AnyContent] = GetTeamRoleListForUserGroupView.requestToResult(request => {
    new Results.Status(play.api.http.Status.OK)(Json.toJson(getTeamRoleListForUserGroup(request)))
  })

  def getTeamRoleListForUserGroup: Request[GetTeamRoleListForUserGroupView.Pre] => List[TeamUserGroupRole]

  final def isUserInUserGroupView: Action[AnyContent] = IsUserInUserGroupView.requestToResult(request => {
    new Results.Status(play.api.http.Status.OK)(Json.toJson(isUserInUserGroup(request)))
  })

  /**
   * The response body is a bare JSON true or false, still sent with status 200.
   */
  def isUserInUserGroup: Request[IsUserInUserGroupView.Pre] => Boolean

  /**
   * Unlike the other actions, status, headers and body all come from downloadUserListInUserGroup,
   * so the implementer builds the whole Result.
   */
  final def downloadUserListInUserGroupView: Action[AnyContent] = DownloadUserListInUserGroupView.requestToResult(request => {
    downloadUserListInUserGroup(request)
  })

  def downloadUserListInUserGroup: Request[DownloadUserListInUserGroupView.Pre] => Result

}

/**
 * Being a lazy val, the lookup runs at most once per DomainLogicRef instance, and never if
 * userGroupRef is never read.
 */
class DomainLogicRef {
  // resolved through Smile on first use
  lazy val userGroupRef: UserGroupDomainLogic = Smile.grab[UserGroupDomainLogic]
}

/**
 * Declares no members, so instances carry no state.
 */
class QueryLogicRef {
}
