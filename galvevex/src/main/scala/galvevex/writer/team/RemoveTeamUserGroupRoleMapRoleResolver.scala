/*
 * Allows removing a team user-group role mapping only when the signed-in user administers the team
 * that the stored mapping belongs to.
 */
package galvevex.writer.team

import play.api.mvc.RequestHeader
import com.iteration3.Smile
import com.quamevex.gompadomain.domainlogic.GompaAdminDomainLogic
import com.quamevex.gompamongo.teamusergrouprole.TeamUserGroupRoleQuery
import galvevex.UserInfo

class RemoveTeamUserGroupRoleMapRoleResolver extends RemoveTeamUserGroupRoleMapRoleResolverTrait
{
  def resolve(requestHeader: RequestHeader, input: RemoveTeamUserGroupRoleMapAction.Input, contextualList: List[String]): Boolean =
  {
    val userInfo = new UserInfo(requestHeader)

    // The team comes from the stored mapping, not from the input.
    val teamCode = TeamUserGroupRoleQuery.findById(input.teamUserGroupRoleId).map(_.teamCode)

    // If no mapping has that id, exists yields false and the caller is refused without asking the
    // admin logic.
    teamCode.exists(code => Smile.grab[GompaAdminDomainLogic].isGompaTeamAdmin(code, userInfo.userName.get))
  }
}
