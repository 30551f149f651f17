/*
 * Permits making a user a team admin only for callers who already administer the input's team.
 */
package galvevex.writer.team

import play.api.mvc.RequestHeader
import com.iteration3.Smile
import com.quamevex.gompadomain.domainlogic.GompaAdminDomainLogic
import galvevex.UserInfo

class AddUserAsTeamAdminRoleResolver extends AddUserAsTeamAdminRoleResolverTrait
{
  def resolve(requestHeader: RequestHeader, input: AddUserAsTeamAdminAction.Input, contextualList: List[String]): Boolean =
  {
    val userInfo = new UserInfo(requestHeader)

    // The team code comes straight from the input, not from stored data.
    Smile.grab[GompaAdminDomainLogic].isGompaTeamAdmin(input.teamCode, userInfo.userName.get)
  }
}
