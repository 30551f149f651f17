/*
 * Builds Play Call values (HTTP method plus URL) for seven GET user endpoints, each URL joining
 * the by-name prefix, the separator from _defaultPrefix and a fixed path.
 */
package galvevex.reader.user

import play.api.mvc.Call

class ReverseUserWebReaderCode(_prefix: => String) {

  /**
   * Supplies the slash between prefix and path: "/app" gives "/", so "/app/user/find-user";
   * "/app/" gives ""; an empty prefix gives "/user/find-user".
   */
  def _defaultPrefix: String = {
    if (_prefix.endsWith("/")) "" else "/"
  }

  def getAllUserListView(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "user/get-all-user-list")
  }

  def getUserDetailsView(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "user/get-user-details")
  }

  def getMyUserGroupListView(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "user/get-my-user-group-list")
  }

  def getRoleListForUserView(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "user/get-role-list-for-user")
  }

  def getGompaAdminDetailsView(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "user/get-gompa-admin-details")
  }

  def getUserGroupListForUserView(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "user/get-user-group-list-for-user")
  }

  def findUserView(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "user/find-user")
  }

}
