/*
 * Authorizes the map-app-user-role action. resolve builds UserInfo from the request and passes
 * only when that user is a Gompa admin of input.appId; contextualList is ignored.
 */
package galvevex.writer.app

import com.iteration3.Smile
import com.quamevex.gompadomain.domainlogic.GompaAdminDomainLogic
import galvevex.UserInfo
import play.api.mvc.RequestHeader

class MapAppUserRoleRoleResolver extends MapAppUserRoleRoleResolverTrait {

  override def resolve(requestHeader: RequestHeader, input: MapAppUserRoleAction.Input, contextualList: List[String]): Boolean = {
    val userInfo = new UserInfo(requestHeader)
    Smile.grab[GompaAdminDomainLogic].isGompaAppAdmin(userInfo.userName.get, input.appId)
  }
}
