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

    // The team comes from the stored mapping, not from the input. This expects the mapping id to
    // exist.
    val teamCode = TeamSubTeamMapQuery.findById(input.teamSubTeamMapId).get.teamCode

    // Only an admin of the parent team may remove its sub-team.
    Smile.grab[GompaAdminDomainLogic].isGompaTeamAdmin(teamCode, userInfo.userName.get)
  }
}
