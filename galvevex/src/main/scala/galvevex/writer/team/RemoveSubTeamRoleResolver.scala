package galvevex.writer.team

import play.api.mvc.RequestHeader
import galvevex.UserInfo
import com.iteration3.Smile
import com.quamevex.gompadomain.domainlogic.GompaAdminDomainLogic
import com.quamevex.gompamongo.teamsubteammap.TeamSubTeamMapQuery

class RemoveSubTeamRoleResolver extends RemoveSubTeamRoleResolverTrait
{
  def resolve(requestHeader: RequestHeader, input: RemoveSubTeamAction.Input, contextualList: List[String]): Boolean =
  {
    val userInfo = new UserInfo(requestHeader)

    // The team comes from the stored mapping, not from the input. A mapping id that does not
    // exist is refused.
    val teamCode = TeamSubTeamMapQuery.findById(input.teamSubTeamMapId).map(_.teamCode)

    // Only an admin of the parent team may remove its sub-team.
    teamCode.exists(code => Smile.grab[GompaAdminDomainLogic].isGompaTeamAdmin(code, userInfo.userName.get))
  }
}
