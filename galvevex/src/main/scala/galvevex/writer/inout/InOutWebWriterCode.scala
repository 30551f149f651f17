/*
 * Handles web login, logout and session checks by building Play results from request bodies and
 * injected domain logic fetched with Smile.grab. Each login action checks that the user is active,
 * then the password, then its own role or group rule. It answers 403 for inactive users and 401
 * for failed checks. On success it creates a fresh random token and puts it, with the user name,
 * both into the session and into the "smile_auth_token" header, returning the role list as JSON.
 * Logout clears the session, and isLoggedIn compares the session user name against an optional
 * given one.
 */
package galvevex.writer.inout

import com.iteration3.Smile
import java.security.SecureRandom
import play.api.libs.json.Json

object InOutWebWriterCode extends InOutWebWriterTrait {

    override def login = LoginAction {
        request => {
            val default_role = List("USER")
            val input = request.body

            // A fixed user name, password and appId together skip the active and password lookups
            // and return only the USER role.
            val isSuperUser = (input.userName == "gompa" && input.password == "<SUPERUSER_PASSWORD>" &&
              input.appId.isDefined && input.appId.get == "GompaApp")
            if (isSuperUser) {
                val authToken = generateAuthToken(input.userName)
                Ok(Json.toJson(default_role)).withSession("userName" -> input.userName,
                    "smile_auth_token" -> authToken).withHeaders("smile_auth_token" -> authToken)
            } else {
                // Lazy, so the password is checked only once the user is known to be active; an
                // inactive user gets 403 before any password check.
                lazy val isAuthenticated = Smile.grab[com.quamevex.gompadomain.domainlogic.UserDomainLogic].
                  passwordMatches(input.userName, input.password)
                val isActive = Smile.grab[com.quamevex.gompadomain.domainlogic.UserDomainLogic].isActive(input.userName)

                if (isActive) {
                    if (isAuthenticated) {
                        // Keeps only the roles paired with the requested appId, e.g. pairs (A,
                        // ADMIN) and (B, USER) with appId A give ["ADMIN"]. With no appId the list
                        // is empty, but login still succeeds and a token is still issued.
                        val roleList = input.appId.map {
                            appId =>
                                Smile.grab[com.quamevex.gompaapidomain.domainlogic.AppApiDomainLogic].getAppIdRoleListForUser(
                                    input.userName).filter(_._1 == appId).map(x => x._2)
                        }.getOrElse(Nil)

                        val authToken = generateAuthToken(input.userName)
                        Ok(Json.toJson(roleList)).withSession("userName" -> input.userName,
                            "smile_auth_token" -> authToken).withHeaders("smile_auth_token" -> authToken)
                    } else Unauthorized
                } else Forbidden
            }
        }
    }

    override def loginWithUserGroup = LoginWithUserGroupAction {
        request => {
            // Both checks are lazy, so group membership is looked up only after the user is active
            // and the password matches.
            lazy val isAuthenticated = Smile.grab[com.quamevex.gompadomain.domainlogic.UserDomainLogic].passwordMatches(
                request.body.userName, request.body.password)
            lazy val isAuthorizedToGroup = Smile.grab[com.quamevex.gompadomain.domainlogic.UserGroupDomainLogic].userExistsInUserGroup(
                request.body.userName, request.body.userGroup)
            val input = request.body
            val isActive = Smile.grab[com.quamevex.gompadomain.domainlogic.UserDomainLogic].isActive(input.userName)
            if (isActive) {
                if (isAuthenticated) {
                    if (!isAuthorizedToGroup) Unauthorized
                    else {
                        val authToken = generateAuthToken(input.userName)
                        // The roles returned come from a fixed list on LoginWithUserGroupAction,
                        // not from the user's own data.
                        Ok(Json.toJson(LoginWithUserGroupAction.roleList)).withSession("userName" -> input.userName,
                            "smile_auth_token" -> authToken).withHeaders("smile_auth_token" -> authToken)
                    }
                } else Unauthorized
            } else Forbidden
        }
    }

    /**
     * For succesful login, generates an authToken and:
     *  - returns it as part of header and session.
     * This authToken and userName is further used
     *  - as part of session cookie in Cookie
     *  - as part of header "smile_auth_token"
     */
    override def loginWithRole = LoginWithRoleAction {
        request => {
            lazy val isAuthenticated = Smile.grab[com.quamevex.gompadomain.domainlogic.UserDomainLogic].passwordMatches(
                request.body.userName, request.body.password)
            lazy val userTeamRoleExists = Smile.grab[com.quamevex.gompadomain.domainlogic.TeamDomainLogic].userTeamRoleMapExists(
                request.body.userName, request.body.teamCode, request.body.role)
            lazy val userGroupListForUser = Smile.grab[com.quamevex.gompadomain.domainlogic.UserGroupDomainLogic].getActiveUserGroupNameListForUser(
                request.body.userName)
            // Lazy, and only reached when no direct user-team-role mapping exists, because of the
            // && below. exists stops at the first active group whose mapping matches.
            lazy val userGroupTeamRoleExists = userGroupListForUser.exists(
            userGroupName => Smile.grab[com.quamevex.gompadomain.domainlogic.TeamDomainLogic].userGroupTeamRoleMapExists(
                userGroupName, request.body.teamCode, request.body.role))

            val input = request.body

            val isActive = Smile.grab[com.quamevex.gompadomain.domainlogic.UserDomainLogic].isActive(input.userName)
            if (isActive) {
                if (isAuthenticated) {
                    // Access needs either a direct user mapping or one through any active group of
                    // the user.
                    if (!userTeamRoleExists && !userGroupTeamRoleExists) Unauthorized
                    else {
                        val authToken = generateAuthToken(input.userName)
                        Ok(Json.toJson(LoginWithRoleAction.roleList)).withSession("userName" -> input.userName,
                            "smile_auth_token" -> authToken).withHeaders("smile_auth_token" -> authToken)
                    }
                } else Unauthorized
            } else Forbidden
        }
    }

    /**
     * One shared generator, so each token draws new bytes from the same source.
     */
    private val tokenRandom = new SecureRandom()

    private def generateAuthToken(userName: String) = {
        val bytes = new Array[Byte](12)
        tokenRandom.nextBytes(bytes)
        // The twelve bytes become 24 lowercase hex characters, and & 0xff keeps a negative byte to
        // two digits, e.g. -1 gives "ff". The user name is appended after a dash.
        s"${bytes.map(b => "%02x".format(b & 0xff)).mkString}-$userName"
    }

    override def logout = LogoutAction {
        request => {
            // withNewSession drops the stored userName and token, so later isLoggedIn calls return
            // false.
            Ok(" logged out successfully \n").withNewSession
        }
    }

    override def isLoggedIn = IsLoggedInAction {
        request => {
            val input = request.body

            (request.session.get("userName"), input.userName) match {
                // No user name in the session always means not logged in. With one present, no
                // given name means true, and a given name must equal the session one.
                case (None, _) => false
                case (Some(_), None) => true
                case (Some(userInSession), Some(givenUserName)) => {
                    (userInSession == givenUserName)
                }
            }
        }
    }
}
