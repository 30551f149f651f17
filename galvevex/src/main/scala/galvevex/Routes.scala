/*
 * Maps each incoming HTTP request to a Play handler in two steps: the path must begin with the
 * configured prefix, and then the pair of request method and remaining path is looked up in a
 * fixed table. The prefix lives in RoutesPrefix rather than in the instance. withPrefix writes it
 * and routes reads it again on every request, so a change applies to later requests and to every
 * Routes instance. Most GET entries go to the reader objects, most POST entries go to the writer
 * objects, and one GET goes to the swagger spec. A request that matches no entry gets no handler,
 * so this router is undefined for it.
 */
package galvevex

import play.api.mvc.{Handler, RequestHeader}
import play.api.routing.Router

/**
 * The router of the gompa-api: every action of the readers, the writers and the swagger
 * document, under the prefix that RoutesPrefix holds ("/" until withPrefix sets it).
 */
class Routes extends Router {

  /**
   * Returns this same router rather than a copy. All instances read RoutesPrefix, so the new
   * prefix affects the object it is called on and any other instance. Calling it again replaces
   * the earlier prefix. A prefix with or without a trailing slash routes the same way, because
   * routes normalises it.
   */
  def withPrefix(prefix: String): Router = {
    RoutesPrefix.setPrefix(prefix)
    this
  }

  /**
   * No route descriptions are given, so anything that lists a router's documentation shows none
   * for these entries.
   */
  def documentation: Seq[(String, String, String)] = Nil

  /**
   * Function.unlift turns the Option-returning lookup into the partial function Play expects: a
   * request is handled exactly when the lookup returns Some. The prefix is read inside the
   * function, not when the router is built, which is why a later withPrefix still takes effect.
   */
  def routes: Router.Routes = Function.unlift { request: RequestHeader =>
    // Forces exactly one trailing slash so that the startsWith check and the drop agree. A prefix
    // of "/" gives "/", both "/api" and "/api/" give "/api/", and an empty prefix also gives "/".
    val prefix = RoutesPrefix.prefix.stripSuffix("/") + "/"
    // Under prefix "/api", a request to "/api/team/create-team" passes the check and becomes the
    // key ("POST", "team/create-team"). The check needs the slash after the prefix, so neither
    // "/api" alone nor "/apiteam/x" is handled. Matching is exact and case-sensitive on both
    // method and path, so a trailing slash, a HEAD request or a different letter case finds no
    // entry. The query string is not part of request.path, so it never affects the match.
    if (request.path.startsWith(prefix)) handlers.lift((request.method, request.path.drop(prefix.length))) else None
  }

  /**
   * Keys are the upper-case method and the path after the prefix, with no leading slash. Cases are
   * tried in order and the first match wins, so a duplicate key added lower down would never be
   * reached. The handler expression on the right is evaluated each time its case matches.
   */
  private val handlers: PartialFunction[(String, String), Handler] = {
    // Read endpoints, all GET, grouped by area (app, gompaadmin, team, user, usergroup), each area
    // served by one reader object.
    case ("GET", "app/get-all-app-id-list")                          => reader.app.AppWebReaderCode.getAllAppIdListView
    case ("GET", "app/get-client-app-id-list")                       => reader.app.AppWebReaderCode.getClientAppIdListView
    case ("GET", "app/get-server-app-id-list")                       => reader.app.AppWebReaderCode.getServerAppIdListView
    case ("GET", "app/get-role-list-for-app")                        => reader.app.AppWebReaderCode.getRoleListForAppView
    case ("GET", "app/get-user-role-list-for-app")                   => reader.app.AppWebReaderCode.getUserRoleListForAppView
    case ("GET", "app/get-user-group-role-list-for-app")             => reader.app.AppWebReaderCode.getUserGroupRoleListForAppView
    case ("GET", "app/get-app-role-list-for-user")                   => reader.app.AppWebReaderCode.getAppRoleListForUserView
    case ("GET", "app/get-app-role-list-for-user-in-user-group")     => reader.app.AppWebReaderCode.getAppRoleListForUserInUserGroupView
    case ("GET", "app/get-app-role-list-for-user-group")             => reader.app.AppWebReaderCode.getAppRoleListForUserGroupView
    case ("GET", "gompaadmin/get-admin-list-for-app")                => reader.gompaadmin.GompaAdminWebReaderCode.getAdminListForAppView
    case ("GET", "gompaadmin/can-user-access-app")                   => reader.gompaadmin.GompaAdminWebReaderCode.canUserAccessAppView
    case ("GET", "gompaadmin/can-user-access-team")                  => reader.gompaadmin.GompaAdminWebReaderCode.canUserAccessTeamView
    case ("GET", "team/get-all-team-list")                           => reader.team.TeamWebReaderCode.getAllTeamListView
    case ("GET", "team/get-all-fq-flow-name-list")                   => reader.team.TeamWebReaderCode.getAllFqFlowNameListView
    case ("GET", "team/get-net-name-list-for-team")                  => reader.team.TeamWebReaderCode.getNetNameListForTeamView
    case ("GET", "team/get-flow-task-list-for-team")                 => reader.team.TeamWebReaderCode.getFlowTaskListForTeamView
    case ("GET", "team/get-fq-sub-flow-name-list-for-flow")          => reader.team.TeamWebReaderCode.getFqSubFlowNameListForFlowView
    case ("GET", "team/get-sub-team-list-for-team")                  => reader.team.TeamWebReaderCode.getSubTeamListForTeamView
    case ("GET", "team/get-role-list-for-flow")                      => reader.team.TeamWebReaderCode.getRoleListForFlowView
    case ("GET", "team/get-role-list-for-team")                      => reader.team.TeamWebReaderCode.getRoleListForTeamView
    case ("GET", "team/get-role-list-for-team-net")                  => reader.team.TeamWebReaderCode.getRoleListForTeamNetView
    case ("GET", "team/get-team-details")                            => reader.team.TeamWebReaderCode.getTeamDetailsView
    case ("GET", "team/get-admin-list-for-team")                     => reader.team.TeamWebReaderCode.getAdminListForTeamView
    case ("GET", "team/get-user-role-list-for-team")                 => reader.team.TeamWebReaderCode.getUserRoleListForTeamView
    case ("GET", "team/get-team-role-list-for-user")                 => reader.team.TeamWebReaderCode.getTeamRoleListForUserView
    case ("GET", "team/get-team-role-list-for-user-in-user-group")   => reader.team.TeamWebReaderCode.getTeamRoleListForUserInUserGroupView
    case ("GET", "team/get-user-group-role-list-for-team")           => reader.team.TeamWebReaderCode.getUserGroupRoleListForTeamView
    case ("GET", "team/verify-team-mappings")                        => reader.team.TeamWebReaderCode.verifyTeamMappingsView
    // team/export-team-details is served by the team reader as a GET, whereas
    // team/import-team-details below is a POST to the team writer.
    case ("GET", "team/export-team-details")                         => reader.team.TeamWebReaderCode.exportTeamDetailsView
    case ("GET", "user/get-all-user-list")                           => reader.user.UserWebReaderCode.getAllUserListView
    case ("GET", "user/find-user")                                   => reader.user.UserWebReaderCode.findUserView
    case ("GET", "user/get-user-details")                            => reader.user.UserWebReaderCode.getUserDetailsView
    case ("GET", "user/get-gompa-admin-details")                     => reader.user.UserWebReaderCode.getGompaAdminDetailsView
    case ("GET", "user/get-role-list-for-user")                      => reader.user.UserWebReaderCode.getRoleListForUserView
    case ("GET", "user/get-user-group-list-for-user")                => reader.user.UserWebReaderCode.getUserGroupListForUserView
    case ("GET", "user/get-my-user-group-list")                      => reader.user.UserWebReaderCode.getMyUserGroupListView
    case ("GET", "usergroup/get-all-user-group-list")                => reader.usergroup.UserGroupWebReaderCode.getAllUserGroupListView
    case ("GET", "usergroup/get-role-list-for-user-group")           => reader.usergroup.UserGroupWebReaderCode.getRoleListForUserGroupView
    case ("GET", "usergroup/get-user-group-details")                 => reader.usergroup.UserGroupWebReaderCode.getUserGroupDetailsView
    case ("GET", "usergroup/get-user-list-for-user-group")           => reader.usergroup.UserGroupWebReaderCode.getUserListForUserGroupView
    case ("GET", "usergroup/get-user-group-list-for-user")           => reader.usergroup.UserGroupWebReaderCode.getUserGroupListForUserView
    case ("GET", "usergroup/get-team-role-list-for-user-group")      => reader.usergroup.UserGroupWebReaderCode.getTeamRoleListForUserGroupView
    case ("GET", "usergroup/is-user-in-user-group")                  => reader.usergroup.UserGroupWebReaderCode.isUserInUserGroupView
    case ("GET", "usergroup/download-user-list-in-user-group")       => reader.usergroup.UserGroupWebReaderCode.downloadUserListInUserGroupView
    // Write endpoints start here, mostly POST, each area again mapping to one writer object. Two
    // inout entries below are GET instead.
    case ("POST", "app/map-app-user-role")                           => writer.app.AppWebWriterCode.mapAppUserRoleAction
    case ("POST", "app/remove-app-user-role-map")                    => writer.app.AppWebWriterCode.removeAppUserRoleMapAction
    case ("POST", "app/map-app-user-group-role")                     => writer.app.AppWebWriterCode.mapAppUserGroupRoleAction
    case ("POST", "app/remove-app-user-group-role-map")              => writer.app.AppWebWriterCode.removeAppUserGroupRoleMapAction
    case ("POST", "app/add-user-as-gompa-app-admin")                 => writer.app.AppWebWriterCode.addUserAsGompaAppAdminAction
    case ("POST", "app/remove-user-as-gompa-app-admin")              => writer.app.AppWebWriterCode.removeUserAsGompaAppAdminAction
    case ("POST", "inout/login")                                     => writer.inout.InOutWebWriterCode.loginAction
    case ("POST", "inout/login-with-user-group")                     => writer.inout.InOutWebWriterCode.loginWithUserGroupAction
    case ("POST", "inout/login-with-role")                           => writer.inout.InOutWebWriterCode.loginWithRoleAction
    // logout and is-logged-in are served by the inout writer but match only GET, so a POST to
    // either path finds no entry.
    case ("GET", "inout/logout")                                     => writer.inout.InOutWebWriterCode.logoutAction
    case ("GET", "inout/is-logged-in")                               => writer.inout.InOutWebWriterCode.isLoggedInAction
    case ("POST", "team/import-team-details")                        => writer.team.TeamWebWriterCode.importTeamDetailsAction
    case ("POST", "team/create-team")                                => writer.team.TeamWebWriterCode.createTeamAction
    case ("POST", "team/add-sub-team")                               => writer.team.TeamWebWriterCode.addSubTeamAction
    case ("POST", "team/map-team-net")                               => writer.team.TeamWebWriterCode.mapTeamNetAction
    case ("POST", "team/remove-team-net")                            => writer.team.TeamWebWriterCode.removeTeamNetAction
    case ("POST", "team/remove-sub-team")                            => writer.team.TeamWebWriterCode.removeSubTeamAction
    case ("POST", "team/remove-team")                                => writer.team.TeamWebWriterCode.removeTeamAction
    case ("POST", "team/map-team-user-role")                         => writer.team.TeamWebWriterCode.mapTeamUserRoleAction
    case ("POST", "team/update-max-q-size-for-team-user-role")       => writer.team.TeamWebWriterCode.updateMaxQSizeForTeamUserRoleAction
    case ("POST", "team/remove-team-user-role-map")                  => writer.team.TeamWebWriterCode.removeTeamUserRoleMapAction
    case ("POST", "team/map-team-user-group-role")                   => writer.team.TeamWebWriterCode.mapTeamUserGroupRoleAction
    case ("POST", "team/update-max-q-size-for-team-user-group-role") => writer.team.TeamWebWriterCode.updateMaxQSizeForTeamUserGroupRoleAction
    case ("POST", "team/remove-team-user-group-role-map")            => writer.team.TeamWebWriterCode.removeTeamUserGroupRoleMapAction
    case ("POST", "team/add-user-as-team-admin")                     => writer.team.TeamWebWriterCode.addUserAsTeamAdminAction
    case ("POST", "team/remove-user-as-team-admin")                  => writer.team.TeamWebWriterCode.removeUserAsTeamAdminAction
    // The file-upload paths go to the same user writer as single-user changes. The router treats
    // them like any other key, and how the request body is read is up to the handler it returns.
    case ("POST", "user/upload-user-file")                           => writer.user.UserWebWriterCode.uploadUserFileAction
    case ("POST", "user/upload-de-activate-user-file")               => writer.user.UserWebWriterCode.uploadDeActivateUserFileAction
    case ("POST", "user/add-user")                                   => writer.user.UserWebWriterCode.addUserAction
    case ("POST", "user/reset-password")                             => writer.user.UserWebWriterCode.resetPasswordAction
    case ("POST", "user/change-password")                            => writer.user.UserWebWriterCode.changePasswordAction
    case ("POST", "user/change-details")                             => writer.user.UserWebWriterCode.changeDetailsAction
    case ("POST", "user/activate-user")                              => writer.user.UserWebWriterCode.activateUserAction
    case ("POST", "user/deactivate-user")                            => writer.user.UserWebWriterCode.deactivateUserAction
    case ("POST", "user/remove-user")                                => writer.user.UserWebWriterCode.removeUserAction
    case ("POST", "usergroup/upload-user-group-file")                => writer.usergroup.UserGroupWebWriterCode.uploadUserGroupFileAction
    case ("POST", "usergroup/upload-add-user-to-user-group-file")    => writer.usergroup.UserGroupWebWriterCode.uploadAddUserToUserGroupFileAction
    case ("POST", "usergroup/create-user-group")                     => writer.usergroup.UserGroupWebWriterCode.createUserGroupAction
    case ("POST", "usergroup/remove-user-group")                     => writer.usergroup.UserGroupWebWriterCode.removeUserGroupAction
    case ("POST", "usergroup/add-user-to-user-group")                => writer.usergroup.UserGroupWebWriterCode.addUserToUserGroupAction
    case ("POST", "usergroup/remove-user-from-user-group")           => writer.usergroup.UserGroupWebWriterCode.removeUserFromUserGroupAction
    case ("POST", "usergroup/activate-user-in-user-group")           => writer.usergroup.UserGroupWebWriterCode.activateUserInUserGroupAction
    case ("POST", "usergroup/deactivate-user-in-user-group")         => writer.usergroup.UserGroupWebWriterCode.deactivateUserInUserGroupAction
    // The swagger document is reached only by GET, at the prefix followed by "gompa", for example
    // "/gompa" with a prefix of "/". Unlike every other key, its path has no area segment.
    case ("GET", "gompa")                                            => swagger.GalveVexSwaggerSpec.gompa
  }
}

/**
 * A single shared instance. Since the prefix is kept in RoutesPrefix, calling withPrefix on this
 * object or on any new Routes changes routing for both.
 */
object Routes extends Routes
