/*
 * Builds Play Call values, all GET, for the user-group reader endpoints. Each URL is the mount
 * prefix, a joining slash when needed, and a fixed path under usergroup/.
 */
package galvevex.reader.usergroup

import play.api.mvc.Call


/**
 * The prefix is by-name, so it is re-read on every method call rather than fixed at construction.
 */
class ReverseUserGroupWebReaderCode(_prefix: => String) {

  def _defaultPrefix: String = {
    // Adds a slash only when the prefix lacks one, so prefix "/app" and prefix "/app/" both give
    // "/app/usergroup/..." without a double slash.
    if (_prefix.endsWith("/")) "" else "/"
  }

  def getTeamRoleListForUserGroupView(): Call = {
    
    Call("GET", _prefix + { _defaultPrefix } + "usergroup/get-team-role-list-for-user-group")
  }

  def isUserInUserGroupView(): Call = {
    
    Call("GET", _prefix + { _defaultPrefix } + "usergroup/is-user-in-user-group")
  }

  def getRoleListForUserGroupView(): Call = {
    
    Call("GET", _prefix + { _defaultPrefix } + "usergroup/get-role-list-for-user-group")
  }

  def downloadUserListInUserGroupView(): Call = {
    
    Call("GET", _prefix + { _defaultPrefix } + "usergroup/download-user-list-in-user-group")
  }

  def getAllUserGroupListView(): Call = {
    
    Call("GET", _prefix + { _defaultPrefix } + "usergroup/get-all-user-group-list")
  }

  def getUserGroupListForUserView(): Call = {
    
    Call("GET", _prefix + { _defaultPrefix } + "usergroup/get-user-group-list-for-user")
  }

  def getUserListForUserGroupView(): Call = {
    
    Call("GET", _prefix + { _defaultPrefix } + "usergroup/get-user-list-for-user-group")
  }

  def getUserGroupDetailsView(): Call = {
    
    Call("GET", _prefix + { _defaultPrefix } + "usergroup/get-user-group-details")
  }

}
