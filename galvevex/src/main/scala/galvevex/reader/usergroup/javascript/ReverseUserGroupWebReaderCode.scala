/*
 * Builds JavaScriptReverseRoute values for the same user-group reader paths as the Call builder,
 * so browser scripts can produce those URLs. Each member pairs a dotted route name with JavaScript
 * function source, and the prefix is written into that text when the member is read. Each returned
 * function takes no arguments and passes a GET method and a URL to _wA.
 */
package galvevex.reader.usergroup.javascript

import play.api.routing.JavaScriptReverseRoute


/**
 * This is the same by-name prefix as the Call builder, and because the members are defs, each
 * access rebuilds the script with the current prefix.
 */
class ReverseUserGroupWebReaderCode(_prefix: => String) {

  def _defaultPrefix: String = {
    if (_prefix.endsWith("/")) "" else "/"
  }

  /**
   * The triple-quoted pieces leave a JS string open around the spliced prefix, so prefix "/app"
   * yields url:"/app/" + "usergroup/get-team-role-list-for-user-group" in the emitted script.
   */
  def getTeamRoleListForUserGroupView: JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.usergroup.UserGroupWebReaderCode.getTeamRoleListForUserGroupView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "usergroup/get-team-role-list-for-user-group"})
        }
      """
    )
  

  def isUserInUserGroupView: JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.usergroup.UserGroupWebReaderCode.isUserInUserGroupView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "usergroup/is-user-in-user-group"})
        }
      """
    )
  

  def getRoleListForUserGroupView: JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.usergroup.UserGroupWebReaderCode.getRoleListForUserGroupView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "usergroup/get-role-list-for-user-group"})
        }
      """
    )
  

  def downloadUserListInUserGroupView: JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.usergroup.UserGroupWebReaderCode.downloadUserListInUserGroupView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "usergroup/download-user-list-in-user-group"})
        }
      """
    )
  

  def getAllUserGroupListView: JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.usergroup.UserGroupWebReaderCode.getAllUserGroupListView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "usergroup/get-all-user-group-list"})
        }
      """
    )
  

  def getUserGroupListForUserView: JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.usergroup.UserGroupWebReaderCode.getUserGroupListForUserView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "usergroup/get-user-group-list-for-user"})
        }
      """
    )
  

  def getUserListForUserGroupView: JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.usergroup.UserGroupWebReaderCode.getUserListForUserGroupView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "usergroup/get-user-list-for-user-group"})
        }
      """
    )
  

  /**
   * All eight routes use this template and differ only in route name and path, so adding an
   * endpoint means matching both to the Scala Call builder's path.
   */
  def getUserGroupDetailsView: JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.usergroup.UserGroupWebReaderCode.getUserGroupDetailsView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "usergroup/get-user-group-details"})
        }
      """
    )
  

}
