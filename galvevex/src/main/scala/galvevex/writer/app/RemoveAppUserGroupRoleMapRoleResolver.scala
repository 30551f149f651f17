/*
 * Authorizes removing a stored user-group-role mapping. resolve looks the mapping up by
 * input.userGroupRoleId, takes its appId, and passes only if the requesting user is an admin of
 * that app; contextualList is ignored.
 */
package galvevex.writer.app

import com.iteration3.Smile
import com.quamevex.gompadomain.domainlogic.GompaAdminDomainLogic
import com.quamevex.gompamongo.appusergrouprole.AppUserGroupRoleQuery
import galvevex.UserInfo
import play.api.mvc.RequestHeader

class RemoveAppUserGroupRoleMapRoleResolver extends RemoveAppUserGroupRoleMapRoleResolverTrait {

  override def resolve(requestHeader: RequestHeader, input: RemoveAppUserGroupRoleMapAction.Input, contextualList: List[String]): Boolean = {
    val userInfo = new UserInfo(requestHeader)
    // The app is taken from the stored mapping to check admin rights on it.
    val appId = AppUserGroupRoleQuery.findById(input.userGroupRoleId).map(_.appId)
    // If no mapping has that id, exists on the empty result gives false and the admin check is
    // never called.
    appId.exists(id => Smile.grab[GompaAdminDomainLogic].isGompaAppAdmin(userInfo.userName.get, id))
  }
}
