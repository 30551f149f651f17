/*
 * Builds Play Call values for three GET endpoints under "gompaadmin/". A slash is put between the
 * by-name prefix and the path only when the prefix does not already end with one.
 */
package galvevex.reader.gompaadmin

import play.api.mvc._

class ReverseGompaAdminWebReaderCode(_prefix: => String) {
  def _defaultPrefix: String = {
    if (_prefix.endsWith("/")) "" else "/"
  }

  def canUserAccessTeamView(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "gompaadmin/can-user-access-team")
  }

  def canUserAccessAppView(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "gompaadmin/can-user-access-app")
  }

  def getAdminListForAppView(): Call = {
    Call("GET", _prefix + { _defaultPrefix } + "gompaadmin/get-admin-list-for-app")
  }

}
