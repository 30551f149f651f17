package galvevex.writer.app

import com.iteration3.Smile
import com.quamevex.gompadomain.domainlogic.GompaAdminDomainLogic
import com.quamevex.gompamongo.appuserrole.AppUserRoleQuery
import galvevex.UserInfo
import play.api.mvc.RequestHeader

class RemoveAppUserRoleMapRoleResolver extends RemoveAppUserRoleMapRoleResolverTrait {

  /**
   * The input holds only the user role mapping id. Admin rights are checked on the app recorded in
   * that mapping, not on an app supplied by the caller.
   */
  override def resolve(requestHeader: RequestHeader, input: RemoveAppUserRoleMapAction.Input, contextualList: List[String]): Boolean = {
    val userInfo = new UserInfo(requestHeader)
    // The app is taken from the stored mapping to check admin rights on it.
    val appId = AppUserRoleQuery.findById(input.userRoleId).map(_.appId)
    appId.exists(id => Smile.grab[GompaAdminDomainLogic].isGompaAppAdmin(userInfo.userName.get, id))
  }
}
