/*
 * Builds reverse-route Call values for the app endpoints, each a GET to a fixed path under a
 * caller-supplied prefix. The prefix is by-name, so it is evaluated again on every call.
 */
package galvevex.reader.app

import play.api.mvc.Call

class ReverseAppWebReaderCode(_prefix: => String) {

  /**
   * Adds a slash only when the prefix lacks one. A prefix of "/api" gives
   * "/api/app/get-all-app-id-list", and a prefix of "/" gives "/app/get-all-app-id-list".
   */
  def _defaultPrefix: String = {
    if (_prefix.endsWith("/")) "" else "/"
  }

  def getAppRoleListForUserGroupView(): Call = Call("GET", _prefix + _defaultPrefix + "app/get-app-role-list-for-user-group")

  def getRoleListForAppView(): Call = Call("GET", _prefix + _defaultPrefix + "app/get-role-list-for-app")

  def getAllAppIdListView(): Call = Call("GET", _prefix + _defaultPrefix + "app/get-all-app-id-list")

  def getServerAppIdListView(): Call = Call("GET", _prefix + _defaultPrefix + "app/get-server-app-id-list")

  def getUserRoleListForAppView(): Call = Call("GET", _prefix + _defaultPrefix + "app/get-user-role-list-for-app")

  def getAppRoleListForUserInUserGroupView(): Call = Call("GET", _prefix + _defaultPrefix + "app/get-app-role-list-for-user-in-user-group")

  def getUserGroupRoleListForAppView(): Call = Call("GET", _prefix + _defaultPrefix + "app/get-user-group-role-list-for-app")

  def getClientAppIdListView(): Call = Call("GET", _prefix + _defaultPrefix + "app/get-client-app-id-list")

  def getAppRoleListForUserView(): Call = Call("GET", _prefix + _defaultPrefix + "app/get-app-role-list-for-user")

}
