/*
 * Produces JavaScriptReverseRoute values for seven GET user endpoints, each pairing a fully
 * qualified controller action name with the source text of a JavaScript function. The Scala side
 * splices the prefix and separator into that source when the route value is built, so the emitted
 * function returns the result of calling _wA with the method and a URL expression. Because _prefix
 * is by-name, each route def reads it again whenever it is evaluated.
 */
package galvevex.reader.user.javascript

import play.api.routing.JavaScriptReverseRoute

class ReverseUserWebReaderCode(_prefix: => String) {

  /**
   * Same separator rule as the Call-based routes: empty when the prefix already ends in a slash,
   * otherwise "/".
   */
  def _defaultPrefix: String = {
    if (_prefix.endsWith("/")) "" else "/"
  }

  def getAllUserListView : JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.user.UserWebReaderCode.getAllUserListView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "user/get-all-user-list"})
        }
      """
    )

  def getUserDetailsView : JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.user.UserWebReaderCode.getUserDetailsView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "user/get-user-details"})
        }
      """
    )

  def getMyUserGroupListView : JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.user.UserWebReaderCode.getMyUserGroupListView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "user/get-my-user-group-list"})
        }
      """
    )

  def getRoleListForUserView : JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.user.UserWebReaderCode.getRoleListForUserView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "user/get-role-list-for-user"})
        }
      """
    )

  def getGompaAdminDetailsView : JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.user.UserWebReaderCode.getGompaAdminDetailsView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "user/get-gompa-admin-details"})
        }
      """
    )

  def getUserGroupListForUserView : JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.user.UserWebReaderCode.getUserGroupListForUserView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "user/get-user-group-list-for-user"})
        }
      """
    )

  def findUserView : JavaScriptReverseRoute = JavaScriptReverseRoute(
    "galvevex.reader.user.UserWebReaderCode.findUserView",
    """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "user/find-user"})
        }
      """
    )

}
