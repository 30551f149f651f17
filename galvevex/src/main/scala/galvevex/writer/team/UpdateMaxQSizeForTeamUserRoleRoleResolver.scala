/*
 * Allows changing the maximum queue size of a team user role only when the signed-in user
 * administers the team of the stored mapping.
 */
package galvevex.writer.team

import play.api.mvc.RequestHeader
import com.iteration3.Smile
import com.quamevex.gompadomain.domainlogic.GompaAdminDomainLogic
import com.quamevex.gompamongo.teamuserrole.TeamUserRoleQuery
import galvevex.UserInfo

class UpdateMaxQSizeForTeamUserRoleRoleResolver extends UpdateMaxQSizeForTeamUserRoleRoleResolverTrait
{
  def resolve(requestHeader: RequestHeader, input: UpdateMaxQSizeForTeamUserRoleAction.Input, contextualList: List[String]): Boolean =
  {
    val userInfo = new UserInfo(requestHeader)

    // The team comes from the stored mapping, not from the input.
    val teamCode = TeamUserRoleQuery.findById(input.teamUserRoleId).map(_.teamCode)

    // No mapping with that id means None, and exists returns false.
    teamCode.exists(code => Smile.grab[GompaAdminDomainLogic].isGompaTeamAdmin(code, userInfo.userName.get))
  }
}
