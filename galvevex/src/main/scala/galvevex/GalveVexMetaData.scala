/*
 * Declares the metadata that the Play-based kplay layer reads for the gompa API: a route fragment,
 * a table from external action names to the action objects that serve them, and a list of swagger
 * names. Every action object comes from the galvevex.reader and galvevex.writer packages imported
 * here. The usergroup variant of GetUserGroupListForUserView is renamed on import so that it and
 * the user package class of the same simple name can both be named in this file. A caller resolves
 * a request by taking its action name, looking it up in actionNameMap and running the Action it
 * gets back. All three members are immutable vals, so they are shared read-only state once the
 * object has been initialized.
 */
package galvevex;

import com.iteration3.smile.kplay.PlayMetaData
import com.iteration3.smile.kplay.action.Action

import galvevex.reader.app.GetAllAppIdListView
import galvevex.reader.app.GetAppRoleListForUserGroupView
import galvevex.reader.app.GetAppRoleListForUserInUserGroupView
import galvevex.reader.app.GetAppRoleListForUserView
import galvevex.reader.app.GetClientAppIdListView
import galvevex.reader.app.GetRoleListForAppView
import galvevex.reader.app.GetServerAppIdListView
import galvevex.reader.app.GetUserGroupRoleListForAppView
import galvevex.reader.app.GetUserRoleListForAppView
import galvevex.reader.gompaadmin.CanUserAccessAppView
import galvevex.reader.gompaadmin.CanUserAccessTeamView
import galvevex.reader.gompaadmin.GetAdminListForAppView
import galvevex.reader.team.ExportTeamDetailsView
import galvevex.reader.team.GetAdminListForTeamView
import galvevex.reader.team.GetAllFqFlowNameListView
import galvevex.reader.team.GetAllTeamListView
import galvevex.reader.team.GetFlowTaskListForTeamView
import galvevex.reader.team.GetFqSubFlowNameListForFlowView
import galvevex.reader.team.GetNetNameListForTeamView
import galvevex.reader.team.GetRoleListForFlowView
import galvevex.reader.team.GetRoleListForTeamNetView
import galvevex.reader.team.GetRoleListForTeamView
import galvevex.reader.team.GetSubTeamListForTeamView
import galvevex.reader.team.GetTeamDetailsView
import galvevex.reader.team.GetTeamRoleListForUserInUserGroupView
import galvevex.reader.team.GetTeamRoleListForUserView
import galvevex.reader.team.GetUserGroupRoleListForTeamView
import galvevex.reader.team.GetUserRoleListForTeamView
import galvevex.reader.team.VerifyTeamMappingsView
import galvevex.reader.user.FindUserView
import galvevex.reader.user.GetAllUserListView
import galvevex.reader.user.GetGompaAdminDetailsView
import galvevex.reader.user.GetMyUserGroupListView
import galvevex.reader.user.GetRoleListForUserView
import galvevex.reader.user.GetUserDetailsView
import galvevex.reader.user.GetUserGroupListForUserView
import galvevex.reader.usergroup.{GetUserGroupListForUserView => GetUserGroupListForUserView2}
import galvevex.reader.usergroup.DownloadUserListInUserGroupView
import galvevex.reader.usergroup.GetAllUserGroupListView
import galvevex.reader.usergroup.GetRoleListForUserGroupView
import galvevex.reader.usergroup.GetTeamRoleListForUserGroupView
import galvevex.reader.usergroup.GetUserGroupDetailsView
import galvevex.reader.usergroup.GetUserListForUserGroupView
import galvevex.reader.usergroup.IsUserInUserGroupView
import galvevex.writer.app.AddUserAsGompaAppAdminAction
import galvevex.writer.app.MapAppUserGroupRoleAction
import galvevex.writer.app.MapAppUserRoleAction
import galvevex.writer.app.RemoveAppUserGroupRoleMapAction
import galvevex.writer.app.RemoveAppUserRoleMapAction
import galvevex.writer.app.RemoveUserAsGompaAppAdminAction
import galvevex.writer.inout.IsLoggedInAction
import galvevex.writer.inout.LoginAction
import galvevex.writer.inout.LoginWithRoleAction
import galvevex.writer.inout.LoginWithUserGroupAction
import galvevex.writer.inout.LogoutAction
import galvevex.writer.team.AddSubTeamAction
import galvevex.writer.team.AddUserAsTeamAdminAction
import galvevex.writer.team.CreateTeamAction
import galvevex.writer.team.ImportTeamDetailsAction
import galvevex.writer.team.MapTeamNetAction
import galvevex.writer.team.MapTeamUserGroupRoleAction
import galvevex.writer.team.MapTeamUserRoleAction
import galvevex.writer.team.RemoveSubTeamAction
import galvevex.writer.team.RemoveTeamAction
import galvevex.writer.team.RemoveTeamNetAction
import galvevex.writer.team.RemoveTeamUserGroupRoleMapAction
import galvevex.writer.team.RemoveTeamUserRoleMapAction
import galvevex.writer.team.RemoveUserAsTeamAdminAction
import galvevex.writer.team.UpdateMaxQSizeForTeamUserRoleAction
import galvevex.writer.team.UpdateMaxQSizeForTeamUserGroupRoleAction
import galvevex.writer.user.ActivateUserAction
import galvevex.writer.user.AddUserAction
import galvevex.writer.user.ChangeDetailsAction
import galvevex.writer.user.ChangePasswordAction
import galvevex.writer.user.DeactivateUserAction
import galvevex.writer.user.RemoveUserAction
import galvevex.writer.user.ResetPasswordAction
import galvevex.writer.user.UploadDeActivateUserFileAction
import galvevex.writer.user.UploadUserFileAction
import galvevex.writer.usergroup.ActivateUserInUserGroupAction
import galvevex.writer.usergroup.AddUserToUserGroupAction
import galvevex.writer.usergroup.CreateUserGroupAction
import galvevex.writer.usergroup.DeactivateUserInUserGroupAction
import galvevex.writer.usergroup.RemoveUserFromUserGroupAction
import galvevex.writer.usergroup.RemoveUserGroupAction
import galvevex.writer.usergroup.UploadAddUserToUserGroupFileAction
import galvevex.writer.usergroup.UploadUserGroupFileAction

/**
 * As a Scala object this is a single instance, created on first access, and its vals are evaluated
 * in declaration order at that moment. Building actionNameMap names every imported action object,
 * so the first touch of GalveVexMetaData also initializes each of those objects. Any failure in
 * one of their initializers therefore surfaces here, as an ExceptionInInitializerError, rather
 * than when that action is first called. Extending PlayMetaData makes this object usable wherever
 * the kplay layer expects that type, and the members below supply values it declares.
 */
object GalveVexMetaData extends PlayMetaData {
  /**
   * Overrides the PlayMetaData member, so any inherited code that reads routeFragment sees this
   * string and not the parent's value. Being a val, it is fixed when the object is initialized and
   * cannot vary per request. It is also declared before actionNameMap, so it is already set while
   * the map is being built. Changing the string changes the value PlayMetaData's code receives,
   * and with it whatever the framework derives from it.
   */
  override val routeFragment = "gompa-api"
  
  /**
   * Maps an external action name to the object that serves it. The key string is the only link
   * between a caller's name and the class: renaming a key changes the public name and leaves the
   * class as is, while renaming a class leaves callers untouched. The values are referenced by
   * bare name with no new, so each is a single instance shared by every request that resolves to
   * it. Any per-request state must therefore live outside these objects. Writers from
   * galvevex.writer and readers from galvevex.reader both sit here, because every value is typed
   * as an Action. The existential Action[_] lets actions with different type arguments share one
   * map. The cost is that code looking one up gets back only Action[_] and must not assume a
   * specific type argument. A lookup with get on a name that is not a key returns None, while
   * apply throws NoSuchElementException. Adding a new action takes both an import above and an
   * entry here. An import alone leaves the name unreachable through this map.
   */
  val actionNameMap: Map[String, Action[_]] = Map(
    "login" -> LoginAction,
    "loginWithUserGroup" -> LoginWithUserGroupAction,
    "loginWithRole" -> LoginWithRoleAction,
    "logout" -> LogoutAction,
    "isLoggedIn" -> IsLoggedInAction,
    "uploadUserFile" -> UploadUserFileAction,
    "uploadDeActivateUserFile" -> UploadDeActivateUserFileAction,
    "addUser" -> AddUserAction,
    "resetPassword" -> ResetPasswordAction,
    "changePassword" -> ChangePasswordAction,
    "changeDetails" -> ChangeDetailsAction,
    "activateUser" -> ActivateUserAction,
    "deactivateUser" -> DeactivateUserAction,
    "removeUser" -> RemoveUserAction,
    "uploadUserGroupFile" -> UploadUserGroupFileAction,
    "uploadAddUserToUserGroupFile" -> UploadAddUserToUserGroupFileAction,
    "createUserGroup" -> CreateUserGroupAction,
    "removeUserGroup" -> RemoveUserGroupAction,
    "addUserToUserGroup" -> AddUserToUserGroupAction,
    "removeUserFromUserGroup" -> RemoveUserFromUserGroupAction,
    "activateUserInUserGroup" -> ActivateUserInUserGroupAction,
    "deactivateUserInUserGroup" -> DeactivateUserInUserGroupAction,
    "mapAppUserRole" -> MapAppUserRoleAction,
    "removeAppUserRoleMap" -> RemoveAppUserRoleMapAction,
    "mapAppUserGroupRole" -> MapAppUserGroupRoleAction,
    "removeAppUserGroupRoleMap" -> RemoveAppUserGroupRoleMapAction,
    "addUserAsGompaAppAdmin" -> AddUserAsGompaAppAdminAction,
    "removeUserAsGompaAppAdmin" -> RemoveUserAsGompaAppAdminAction,
    "importTeamDetails" -> ImportTeamDetailsAction,
    "createTeam" -> CreateTeamAction,
    "addSubTeam" -> AddSubTeamAction,
    "mapTeamNet" -> MapTeamNetAction,
    "removeTeamNet" -> RemoveTeamNetAction,
    "removeSubTeam" -> RemoveSubTeamAction,
    "removeTeam" -> RemoveTeamAction,
    "mapTeamUserRole" -> MapTeamUserRoleAction,
    "updateMaxQSizeForTeamUserRole" -> UpdateMaxQSizeForTeamUserRoleAction,
    "removeTeamUserRoleMap" -> RemoveTeamUserRoleMapAction,
    "mapTeamUserGroupRole" -> MapTeamUserGroupRoleAction,
    "updateMaxQSizeForTeamUserGroupRole" -> UpdateMaxQSizeForTeamUserGroupRoleAction,
    "removeTeamUserGroupRoleMap" -> RemoveTeamUserGroupRoleMapAction,
    "addUserAsTeamAdmin" -> AddUserAsTeamAdminAction,
    "removeUserAsTeamAdmin" -> RemoveUserAsTeamAdminAction,
    "getAllUserList" -> GetAllUserListView,
    "findUser" -> FindUserView,
    "getUserDetails" -> GetUserDetailsView,
    "getGompaAdminDetails" -> GetGompaAdminDetailsView,
    "getRoleListForUser" -> GetRoleListForUserView,
    "getUserGroupListForUser" -> GetUserGroupListForUserView,
    "getMyUserGroupList" -> GetMyUserGroupListView,
    "getAllUserGroupList" -> GetAllUserGroupListView,
    "getRoleListForUserGroup" -> GetRoleListForUserGroupView,
    "getUserGroupDetails" -> GetUserGroupDetailsView,
    "getUserListForUserGroup" -> GetUserListForUserGroupView,
    "getUserGroupListForUser" -> GetUserGroupListForUserView2,
    "getTeamRoleListForUserGroup" -> GetTeamRoleListForUserGroupView,
    "isUserInUserGroup" -> IsUserInUserGroupView,
    "downloadUserListInUserGroup" -> DownloadUserListInUserGroupView,
    "getAllAppIdList" -> GetAllAppIdListView,
    "getClientAppIdList" -> GetClientAppIdListView,
    "getServerAppIdList" -> GetServerAppIdListView,
    "getRoleListForApp" -> GetRoleListForAppView,
    "getUserRoleListForApp" -> GetUserRoleListForAppView,
    "getUserGroupRoleListForApp" -> GetUserGroupRoleListForAppView,
    "getAppRoleListForUser" -> GetAppRoleListForUserView,
    "getAppRoleListForUserInUserGroup" -> GetAppRoleListForUserInUserGroupView,
    "getAppRoleListForUserGroup" -> GetAppRoleListForUserGroupView,
    "getAllTeamList" -> GetAllTeamListView,
    "getAllFqFlowNameList" -> GetAllFqFlowNameListView,
    "getNetNameListForTeam" -> GetNetNameListForTeamView,
    "getFlowTaskListForTeam" -> GetFlowTaskListForTeamView,
    "getFqSubFlowNameListForFlow" -> GetFqSubFlowNameListForFlowView,
    "getSubTeamListForTeam" -> GetSubTeamListForTeamView,
    "getRoleListForFlow" -> GetRoleListForFlowView,
    "getRoleListForTeam" -> GetRoleListForTeamView,
    "getRoleListForTeamNet" -> GetRoleListForTeamNetView,
    "getTeamDetails" -> GetTeamDetailsView,
    "getAdminListForTeam" -> GetAdminListForTeamView,
    "getUserRoleListForTeam" -> GetUserRoleListForTeamView,
    "getTeamRoleListForUser" -> GetTeamRoleListForUserView,
    "getTeamRoleListForUserInUserGroup" -> GetTeamRoleListForUserInUserGroupView,
    "getUserGroupRoleListForTeam" -> GetUserGroupRoleListForTeamView,
    "verifyTeamMappings" -> VerifyTeamMappingsView,
    "exportTeamDetails" -> ExportTeamDetailsView,
    "getAdminListForApp" -> GetAdminListForAppView,
    "canUserAccessApp" -> CanUserAccessAppView,
    "canUserAccessTeam" -> CanUserAccessTeamView)
    
  /**
   * Holds a single entry. Unlike routeFragment it carries no override modifier. Scala allows that
   * only when the member is new in this object or implements one that PlayMetaData leaves
   * abstract, so adding override here would compile in the second case and not in the first. It is
   * the last val declared, so it is still unset while actionNameMap is being built. Code that runs
   * during that construction and reads swaggerNameList would see null.
   */
  val swaggerNameList = List("Gompa")  

}
