// @GENERATOR:play-routes-compiler

import play.api.routing.JavaScriptReverseRoute


package galvevex.writer.app.javascript {

  /**
   * Builds JavaScriptReverseRoute entries. Each one pairs a dotted controller action name with JS
   * source for a function that passes the route's method and URL to _wA. _prefix is by-name and is
   * read each time a route is built.
   */
  class ReverseAppWebWriterCode(_prefix: => String) {

    /**
     * Uses the same slash rule as the Scala reverse router, so for one prefix the JS and Scala
     * URLs match.
     */
    def _defaultPrefix: String = {
      if (_prefix.endsWith("/")) "" else "/"
    }

  
    /**
     * The quadruple quotes end a raw string just after an opening JS quote, so the prefix lands
     * inside a JS string literal. With prefix "/api", the emitted code is url:"/api/" +
     * "app/remove-user-as-gompa-app-admin".
     */
    def removeUserAsGompaAppAdminAction: JavaScriptReverseRoute = JavaScriptReverseRoute(
      "galvevex.writer.app.AppWebWriterCode.removeUserAsGompaAppAdminAction",
      """
        function() {
          return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "app/remove-user-as-gompa-app-admin"})
        }
      """
    )
  
    /**
     * The generated function takes no arguments and sends only method and url, matching the
     * parameterless Scala route.
     */
    def mapAppUserGroupRoleAction: JavaScriptReverseRoute = JavaScriptReverseRoute(
      "galvevex.writer.app.AppWebWriterCode.mapAppUserGroupRoleAction",
      """
        function() {
          return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "app/map-app-user-group-role"})
        }
      """
    )
  
    def addUserAsGompaAppAdminAction: JavaScriptReverseRoute = JavaScriptReverseRoute(
      "galvevex.writer.app.AppWebWriterCode.addUserAsGompaAppAdminAction",
      """
        function() {
          return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "app/add-user-as-gompa-app-admin"})
        }
      """
    )
  
    def mapAppUserRoleAction: JavaScriptReverseRoute = JavaScriptReverseRoute(
      "galvevex.writer.app.AppWebWriterCode.mapAppUserRoleAction",
      """
        function() {
          return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "app/map-app-user-role"})
        }
      """
    )
  
    def removeAppUserGroupRoleMapAction: JavaScriptReverseRoute = JavaScriptReverseRoute(
      "galvevex.writer.app.AppWebWriterCode.removeAppUserGroupRoleMapAction",
      """
        function() {
          return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "app/remove-app-user-group-role-map"})
        }
      """
    )
  
    /**
     * As with each entry, the prefix is fixed into the JS text when this def is evaluated, so a
     * later prefix change needs the route built again.
     */
    def removeAppUserRoleMapAction: JavaScriptReverseRoute = JavaScriptReverseRoute(
      "galvevex.writer.app.AppWebWriterCode.removeAppUserRoleMapAction",
      """
        function() {
          return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "app/remove-app-user-role-map"})
        }
      """
    )
  
  }

}
