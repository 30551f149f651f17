/*
 * Grants the add-app-admin action only when the admin domain logic reports the requesting user,
 * read from the header, as an admin of the input's app.
 */
package galvevex.writer.app

import com.iteration3.Smile
import com.quamevex.gompadomain.domainlogic._
import galvevex._
import play.api.mvc._

class AddUserAsGompaAppAdminRoleResolver extends AddUserAsGompaAppAdminRoleResolverTrait {
  def resolve(requestHeader: RequestHeader, input: AddUserAsGompaAppAdminAction.Input, contextualList: List[String]): Boolean = {
    val userInfo = new UserInfo(requestHeader)
    Smile.grab[GompaAdminDomainLogic].isGompaAppAdmin(userInfo.userName.get, input.appId)
  }
}
