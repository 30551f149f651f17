package galvevex.reader.gompaadmin

import com.iteration3.Smile
import com.quamevex.gompa.data.User
import com.quamevex.gompadomain.domainlogic.GompaAdminDomainLogic
import com.quamevex.gompamongo.gompaappadminrole.GompaAppAdminRoleQuery
import com.quamevex.gompamongo.user.UserQuery

object GompaAdminWebReaderCode extends GompaAdminWebReaderTrait {

  override def getAdminListForApp = GetAdminListForAppView {
    request =>

      val input = request.body

      GompaAppAdminRoleQuery().appId.is(input.appId).find().map(row => {
        val user = UserQuery().userName.is(row.userName).findOne().get
        User(user._id, user.userName, user.emailId, user.title, user.firstName, user.lastName, user.firstName + " " + user.lastName.getOrElse(""), user.mobile, user.active.getOrElse(false))
      })
  }

  override def canUserAccessApp = CanUserAccessAppView {
    request =>

      val input = request.body
      Smile.grab[GompaAdminDomainLogic].isGompaAppAdmin(input.userName, input.appId)
  }

  override def canUserAccessTeam = CanUserAccessTeamView {
    request =>

      val input = request.body
      Smile.grab[GompaAdminDomainLogic].isGompaTeamAdmin(input.teamCode, input.userName)
  }

}
