/*
 * Builds Play reverse-routing Call values for the team read endpoints, each one a GET to a fixed
 * path under a shared prefix. The prefix is passed by name, so every method call reads it again,
 * and _defaultPrefix decides whether a slash goes between it and the route path. No method takes
 * parameters or adds a query string, so each route yields one URL per prefix.
 */
package galvevex.reader.team

import play.api.mvc.Call

class ReverseTeamWebReaderCode(_prefix: => String) {
  // Separator between the prefix and the route path, unless the prefix already ends with a slash
  def _defaultPrefix: String = {
    // With prefix "/app" this returns "/", giving "/app/team/get-all-team-list". With "/" it
    // returns "", giving "/team/get-all-team-list" with no doubled slash. An empty prefix does not
    // end with a slash, so it also gets "/".
    if (_prefix.endsWith("/")) "" else "/"
  }

  
  /**
   * Each call builds a fresh Call from the current prefix, so nothing is cached and a changed
   * prefix appears in the next URL.
   */
  def verifyTeamMappingsView(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "team/verify-team-mappings")
  }
  
  def getFlowTaskListForTeamView(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "team/get-flow-task-list-for-team")
  }
  
  def getTeamRoleListForUserView(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "team/get-team-role-list-for-user")
  }
  
  def getAllFqFlowNameListView(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "team/get-all-fq-flow-name-list")
  }
  
  def getSubTeamListForTeamView(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "team/get-sub-team-list-for-team")
  }
  
  def getTeamRoleListForUserInUserGroupView(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "team/get-team-role-list-for-user-in-user-group")
  }
  
  def getAdminListForTeamView(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "team/get-admin-list-for-team")
  }
  
  def getFqSubFlowNameListForFlowView(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "team/get-fq-sub-flow-name-list-for-flow")
  }
  
  def getAllTeamListView(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "team/get-all-team-list")
  }
  
  def getRoleListForTeamView(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "team/get-role-list-for-team")
  }
  
  def getUserRoleListForTeamView(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "team/get-user-role-list-for-team")
  }
  
  def getRoleListForFlowView(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "team/get-role-list-for-flow")
  }
  
  def exportTeamDetailsView(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "team/export-team-details")
  }
  
  def getTeamDetailsView(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "team/get-team-details")
  }
  
  def getUserGroupRoleListForTeamView(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "team/get-user-group-role-list-for-team")
  }
  
  def getNetNameListForTeamView(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "team/get-net-name-list-for-team")
  }
  
  /**
   * Like the others, this is prefix + separator + "team/" + a hyphenated path, for example
   * "/app/team/get-role-list-for-team-net" for prefix "/app".
   */
  def getRoleListForTeamNetView(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "team/get-role-list-for-team-net")
  }
  
}
