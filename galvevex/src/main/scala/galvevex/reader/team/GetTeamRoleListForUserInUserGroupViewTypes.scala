/*
 * Aliases the view's Input and Pre so the action's Types parameter can name them.
 */
package galvevex.reader.team

import com.iteration3.smile.kplay.action._

trait GetTeamRoleListForUserInUserGroupViewTypes extends ActionTypes 
{
   type Input = galvevex.reader.team.GetTeamRoleListForUserInUserGroupView.Input
   type Pre = galvevex.reader.team.GetTeamRoleListForUserInUserGroupView.Pre
}
