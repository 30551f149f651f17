/*
 * Binds the action's Input and Pre type members to GetUserRoleListForTeamView's nested classes.
 */
package galvevex.reader.team

import com.iteration3.smile.kplay.action.ActionTypes

trait GetUserRoleListForTeamViewTypes extends ActionTypes {
  type Input = GetUserRoleListForTeamView.Input
  type Pre = GetUserRoleListForTeamView.Pre
}
