/*
 * Allows a MapTeamUserRole request only for a user, taken from the request header, who administers
 * input.teamCode.
 */
package galvevex.writer.team

import play.api.mvc.RequestHeader
import com.iteration3.Smile
import com.quamevex.gompadomain.domainlogic.GompaAdminDomainLogic
import galvevex.UserInfo

class MapTeamUserRoleRoleResolver extends MapTeamUserRoleRoleResolverTrait
{
  def resolve(requestHeader: RequestHeader, input: MapTeamUserRoleAction.Input, contextualList: List[String]): Boolean =
  {
    val userInfo = new UserInfo(requestHeader)

    // userName.get throws when the header carries no user name.
    Smile.grab[GompaAdminDomainLogic].isGompaTeamAdmin(input.teamCode, userInfo.userName.get)
  }
}
