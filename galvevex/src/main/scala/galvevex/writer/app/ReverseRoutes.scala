// @GENERATOR:play-routes-compiler

import play.api.mvc.Call


package galvevex.writer.app {

  /**
   * Builds POST Call values for the app writer endpoints. _prefix is by-name, so it is read again
   * on every call and reflects its current value.
   */
  class ReverseAppWebWriterCode(_prefix: => String) {

    /**
     * Adds a slash only when the prefix lacks one. A prefix of "/" gives "", so the URL is
     * "/app/..."; a prefix of "/api" gives "/", so the URL is "/api/app/...".
     */
    def _defaultPrefix: String = {
      if (_prefix.endsWith("/")) "" else "/"
    }

  
    /**
     * Each route here is a fixed-path POST with no parameters, so nothing is encoded into the URL.
     */
    def removeUserAsGompaAppAdminAction(): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "app/remove-user-as-gompa-app-admin")
    }
  
    def mapAppUserGroupRoleAction(): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "app/map-app-user-group-role")
    }
  
    def addUserAsGompaAppAdminAction(): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "app/add-user-as-gompa-app-admin")
    }
  
    def mapAppUserRoleAction(): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "app/map-app-user-role")
    }
  
    def removeAppUserGroupRoleMapAction(): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "app/remove-app-user-group-role-map")
    }
  
    def removeAppUserRoleMapAction(): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "app/remove-app-user-role-map")
    }
  
  }

}
