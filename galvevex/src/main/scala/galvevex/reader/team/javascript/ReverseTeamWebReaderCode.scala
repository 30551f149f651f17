/*
 * Produces Play JavaScriptReverseRoute objects for the same team read endpoints, so client scripts
 * can build those URLs without hard-coding them. Each route pairs a dotted name with JavaScript
 * source for a no-argument function that returns _wA({method, url}). The prefix and separator are
 * spliced into that source on the Scala side when the route is built, and the JavaScript appends
 * the fixed team/ path when it runs. Each member is a def and the prefix is by-name, so every
 * access builds a new route from the current prefix.
 */
package galvevex.reader.team.javascript

import play.api.routing.JavaScriptReverseRoute

class ReverseTeamWebReaderCode(_prefix: => String) {
  // Separator between the prefix and the route path, unless the prefix already ends with a slash
  def _defaultPrefix: String = {
    // Same rule as the server-side router: "/app" gets "/" and "/" gets "", so the JavaScript
    // literal ends in exactly one slash before the route path is appended.
    if (_prefix.endsWith("/")) "" else "/"
  }

  
  /**
   * The triple-quoted pieces close right after url:" and reopen with a quote, so the prefix text
   * lands inside a JavaScript string literal. With prefix "/app" the generated body reads
   * url:"/app/" + "team/verify-team-mappings". The first argument is the dotted name Play's
   * JavaScript router uses to place this function, here under
   * galvevex.reader.team.TeamWebReaderCode.
   */
  def verifyTeamMappingsView : play.api.routing.JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.team.TeamWebReaderCode.verifyTeamMappingsView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "team/verify-team-mappings"})
        }
      """
    )
  
  /**
   * _wA is the helper that Play's generated JavaScript router script defines alongside these
   * functions. Each function returns whatever _wA builds from the GET method and the assembled
   * URL.
   */
  def getFlowTaskListForTeamView : play.api.routing.JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.team.TeamWebReaderCode.getFlowTaskListForTeamView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "team/get-flow-task-list-for-team"})
        }
      """
    )
  
  def getTeamRoleListForUserView : play.api.routing.JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.team.TeamWebReaderCode.getTeamRoleListForUserView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "team/get-team-role-list-for-user"})
        }
      """
    )
  
  def getAllFqFlowNameListView : play.api.routing.JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.team.TeamWebReaderCode.getAllFqFlowNameListView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "team/get-all-fq-flow-name-list"})
        }
      """
    )
  
  def getSubTeamListForTeamView : play.api.routing.JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.team.TeamWebReaderCode.getSubTeamListForTeamView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "team/get-sub-team-list-for-team"})
        }
      """
    )
  
  /**
   * The last segment of the name is the function's key on the client, so a script calls
   * ...TeamWebReaderCode.getTeamRoleListForUserInUserGroupView() with no arguments.
   */
  def getTeamRoleListForUserInUserGroupView : play.api.routing.JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.team.TeamWebReaderCode.getTeamRoleListForUserInUserGroupView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "team/get-team-role-list-for-user-in-user-group"})
        }
      """
    )
  
  def getAdminListForTeamView : play.api.routing.JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.team.TeamWebReaderCode.getAdminListForTeamView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "team/get-admin-list-for-team"})
        }
      """
    )
  
  def getFqSubFlowNameListForFlowView : play.api.routing.JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.team.TeamWebReaderCode.getFqSubFlowNameListForFlowView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "team/get-fq-sub-flow-name-list-for-flow"})
        }
      """
    )
  
  /**
   * The function takes no parameters, so every client call gives the same URL for a given prefix:
   * "/app/team/get-all-team-list" for "/app".
   */
  def getAllTeamListView : play.api.routing.JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.team.TeamWebReaderCode.getAllTeamListView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "team/get-all-team-list"})
        }
      """
    )
  
  def getRoleListForTeamView : play.api.routing.JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.team.TeamWebReaderCode.getRoleListForTeamView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "team/get-role-list-for-team"})
        }
      """
    )
  
  def getUserRoleListForTeamView : play.api.routing.JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.team.TeamWebReaderCode.getUserRoleListForTeamView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "team/get-user-role-list-for-team"})
        }
      """
    )
  
  def getRoleListForFlowView : play.api.routing.JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.team.TeamWebReaderCode.getRoleListForFlowView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "team/get-role-list-for-flow"})
        }
      """
    )
  
  /**
   * The export route is generated like the rest: GET, no arguments, keyed by the name ending in
   * exportTeamDetailsView. The URL is "/team/export-team-details" when the prefix is "/".
   */
  def exportTeamDetailsView : play.api.routing.JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.team.TeamWebReaderCode.exportTeamDetailsView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "team/export-team-details"})
        }
      """
    )
  
  def getTeamDetailsView : play.api.routing.JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.team.TeamWebReaderCode.getTeamDetailsView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "team/get-team-details"})
        }
      """
    )
  
  def getUserGroupRoleListForTeamView : play.api.routing.JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.team.TeamWebReaderCode.getUserGroupRoleListForTeamView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "team/get-user-group-role-list-for-team"})
        }
      """
    )
  
  def getNetNameListForTeamView : play.api.routing.JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.team.TeamWebReaderCode.getNetNameListForTeamView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "team/get-net-name-list-for-team"})
        }
      """
    )
  
  /**
   * The path text team/get-role-list-for-team-net matches the server-side
   * getRoleListForTeamNetView. The JavaScript URL and the Call URL agree only while both routers
   * keep that same path.
   */
  def getRoleListForTeamNetView : play.api.routing.JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.team.TeamWebReaderCode.getRoleListForTeamNetView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "team/get-role-list-for-team-net"})
        }
      """
    )
  
}
