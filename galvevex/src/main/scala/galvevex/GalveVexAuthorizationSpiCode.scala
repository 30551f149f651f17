/*
 * Decides whether the session user may run a fully qualified action for an app. checkAuthorization
 * reads the user name from the session and fetches that user's roles for the app through
 * AppApiDomainLogic. One fixed super user is then let through for a fixed set of user, group, app
 * and team management actions. Otherwise the caller's role list works as an allow list or a deny
 * list, chosen by the allowed flag.
 */
package galvevex

import com.iteration3.Smile
import com.iteration3.smile.kplay.action.AuthorizationSpi
import com.quamevex.gompaapidomain.domainlogic.AppApiDomainLogic
import play.api.mvc.RequestHeader

class GalveVexAuthorizationSpiCode extends AuthorizationSpi {

  def checkAuthorization(appId:String, requestHeader:RequestHeader, fqActionName:String, allowed: Boolean, givenRoleList: List[String]): Boolean = {
    val user = new UserInfo(requestHeader)
    // Keeps only the role names paired with this appId. Calling get on the session name means a
    // request with no userName throws NoSuchElementException before any check runs.
    val userRoleList = Smile.grab[AppApiDomainLogic].getAppIdRoleListForUser(user.userName.get).filter(_._1 == appId).map(x => x._2)

    if (isSuperUserAllowed(user.userName.get, fqActionName))
      true
    else {
      // Allow list: true if any given role is one of the user's roles. For example, given
      // List("admin","viewer") and user roles List("viewer"), this gives true; an empty given list
      // always gives false.
      if (allowed) givenRoleList.exists(userRoleList.contains)
      else {
        // Deny list: the inverse, so the same example gives false and an empty given list gives
        // true.
        !givenRoleList.exists(userRoleList.contains)
      }
    }
  }

  private def isSuperUser(userName:String): Boolean = {
    userName match {
      case "gompa" => true
      case _ => false
    }
  }

  private def isSuperUserAllowed(userName: String, fqActionName: String): Boolean = {
    val superAdminAllowedList = List(
      // User Management
      "writer::GalveVex::User.addUser",
      "writer::GalveVex::User.changeDetails",
      "writer::GalveVex::User.changePassword",
      "writer::GalveVex::User.activateUser",
      "writer::GalveVex::User.deactivateUser",
      "writer::GalveVex::User.removeUser",
      
      // UserGroup Management
      "writer::GalveVex::UserGroup.createUserGroup",
      "writer::GalveVex::UserGroup.deactivateUserInUserGroup",
      "writer::GalveVex::UserGroup.activateUserInUserGroup",
      "writer::GalveVex::UserGroup.removeUserGroup",
      "writer::GalveVex::UserGroup.addUserToUserGroup",
      "writer::GalveVex::UserGroup.removeUserFromUserGroup",
      
      // Mapping user/usergroup to roles on apps
      "writer::GalveVex::App.mapAppUserRole",
      "writer::GalveVex::App.removeAppUserRoleMap",
      "writer::GalveVex::App.mapAppUserGroupRole",
      "writer::GalveVex::App.removeAppUserGroupRoleMap",
      "writer::GalveVex::App.addUserAsGompaAppAdmin",
      "writer::GalveVex::App.removeUserAsGompaAppAdmin",
      
      // Team management
      "writer::GalveVex::Team.createTeam",
      "writer::GalveVex::Team.removeTeam",
      "writer::GalveVex::Team.addSubTeam",
      "writer::GalveVex::Team.removeSubTeam",

      // Mapping user/usergroup to roles on teams
      "writer::GalveVex::Team.mapTeamUserRole",
      "writer::GalveVex::Team.updateMaxQSizeForTeamUserRole",
      "writer::GalveVex::Team.removeTeamUserRoleMap",
      "writer::GalveVex::Team.mapTeamUserGroupRole",
      "writer::GalveVex::Team.updateMaxQSizeForTeamUserGroupRole",
      "writer::GalveVex::Team.removeTeamUserGroupRoleMap",

      "writer::GalveVex::Team.addUserAsTeamAdmin",
      "writer::GalveVex::Team.removeUserAsTeamAdmin"
    )

    // Both conditions must hold. The super user gets no bypass for unlisted actions, and other
    // users get none for listed actions.
    if(isSuperUser(userName) && superAdminAllowedList.contains(fqActionName)) true else false
  }

}
