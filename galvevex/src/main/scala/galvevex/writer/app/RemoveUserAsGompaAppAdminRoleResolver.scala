/*
 * Authorizes removing a user as Gompa app admin. resolve reads the user from the request header
 * and allows the action only if that user already administers input.appId; contextualList is
 * ignored.
 */
package galvevex.writer.app

import com.iteration3.Smile
import com.quamevex.gompadomain.domainlogic.GompaAdminDomainLogic
import galvevex.UserInfo
import play.api.mvc.RequestHeader

class RemoveUserAsGompaAppAdminRoleResolver extends RemoveUserAsGompaAppAdminRoleResolverTrait {

  override def resolve(requestHeader: RequestHeader, input: RemoveUserAsGompaAppAdminAction.Input, contextualList: List[String]): Boolean = {
    val userInfo = new UserInfo(requestHeader)
    Smile.grab[GompaAdminDomainLogic].isGompaAppAdmin(userInfo.userName.get, input.appId)
  }
}
