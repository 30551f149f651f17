/*
 * Lets a user be removed as team admin only when the signed-in user, read from the request header,
 * already administers the team named in the input.
 */
package galvevex.writer.team

import play.api.mvc.RequestHeader
import com.iteration3.Smile
import com.quamevex.gompadomain.domainlogic.GompaAdminDomainLogic
import galvevex.UserInfo

class RemoveUserAsTeamAdminRoleResolver extends RemoveUserAsTeamAdminRoleResolverTrait
{
  def resolve(requestHeader: RequestHeader, input: RemoveUserAsTeamAdminAction.Input, contextualList: List[String]): Boolean =
  {
    val userInfo = new UserInfo(requestHeader)

    Smile.grab[GompaAdminDomainLogic].isGompaTeamAdmin(input.teamCode, userInfo.userName.get)
  }
}
