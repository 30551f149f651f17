/*
 * Builds Play JavaScriptReverseRoute values that pair a controller action's full name with
 * JavaScript source for a function that takes no arguments and sends a GET through _wA to a fixed
 * path under "app/". Each URL joins the by-name prefix, the separator from _defaultPrefix and the
 * path. The prefix is read again whenever a route is built, so a later change to it shows up in
 * routes built afterwards. The methods share nothing else, and their order of calls does not
 * matter.
 */
package galvevex.reader.app.javascript

import play.api.routing.JavaScriptReverseRoute

/**
 * _prefix is by-name, so each access to _defaultPrefix or to any route method evaluates it again.
 */
class ReverseAppWebReaderCode(_prefix: => String) {
  /**
   * Adds a slash only when the prefix lacks one: "/ctx" gives "/" and the URL "/ctx/app/...",
   * while "/ctx/" gives "" and the same URL.
   */
  def _defaultPrefix: String = if (_prefix.endsWith("/")) "" else "/"

  /**
   * The prefix is joined into the JavaScript text while the route is built, so the function
   * carries the finished URL as a string literal and does not look it up in the browser.
   */
  def getAppRoleListForUserGroupView: JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.app.AppWebReaderCode.getAppRoleListForUserGroupView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "app/get-app-role-list-for-user-group"})
        }
      """
  )

  def getRoleListForAppView: JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.app.AppWebReaderCode.getRoleListForAppView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "app/get-role-list-for-app"})
        }
      """
  )

  def getAllAppIdListView: JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.app.AppWebReaderCode.getAllAppIdListView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "app/get-all-app-id-list"})
        }
      """
  )

  def getServerAppIdListView: JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.app.AppWebReaderCode.getServerAppIdListView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "app/get-server-app-id-list"})
        }
      """
  )

  /**
   * Like every route here, the generated function takes no parameters, so any inputs must be added
   * to the request by the caller.
   */
  def getUserRoleListForAppView: JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.app.AppWebReaderCode.getUserRoleListForAppView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "app/get-user-role-list-for-app"})
        }
      """
  )

  def getAppRoleListForUserInUserGroupView: JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.app.AppWebReaderCode.getAppRoleListForUserInUserGroupView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "app/get-app-role-list-for-user-in-user-group"})
        }
      """
  )

  def getUserGroupRoleListForAppView: JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.app.AppWebReaderCode.getUserGroupRoleListForAppView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "app/get-user-group-role-list-for-app"})
        }
      """
  )

  def getClientAppIdListView: JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.app.AppWebReaderCode.getClientAppIdListView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "app/get-client-app-id-list"})
        }
      """
  )

  def getAppRoleListForUserView: JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.app.AppWebReaderCode.getAppRoleListForUserView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "app/get-app-role-list-for-user"})
        }
      """
  )

}
