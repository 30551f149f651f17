/*
 * Answers three admin questions over the request body's input: who administers an app, and whether
 * a named user administers a given app or team. The list is built from the app's admin role rows,
 * each row's userName looked up in the user collection and turned into user data; the two checks
 * delegate to the injected admin domain logic.
 */
package galvevex.reader.gompaadmin

import com.iteration3.Smile
import com.quamevex.gompadomain.domainlogic.GompaAdminDomainLogic
import com.quamevex.gompamongo.gompaappadminrole.GompaAppAdminRoleQuery
import com.quamevex.gompamongo.user.UserQuery
import galvevex.reader.user.UserWebReaderCode

object GompaAdminWebReaderCode extends GompaAdminWebReaderTrait {

  override def getAdminListForApp = GetAdminListForAppView {
    request =>

      val input = request.body

      GompaAppAdminRoleQuery().appId.is(input.appId).find().map(row =>
        UserWebReaderCode.toUserData(UserQuery().userName.is(row.userName).findOne().get))
  }

  override def canUserAccessApp = CanUserAccessAppView {
    request =>

      val input = request.body
      Smile.grab[GompaAdminDomainLogic].isGompaAppAdmin(input.userName, input.appId)
  }

  override def canUserAccessTeam = CanUserAccessTeamView {
    request =>

      val input = request.body
      // The team check takes teamCode before userName, the reverse of the app check above.
      Smile.grab[GompaAdminDomainLogic].isGompaTeamAdmin(input.teamCode, input.userName)
  }

}
