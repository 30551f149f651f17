/*
 * Binds the action's Input and Pre type members to GetSubTeamListForTeamView's classes.
 */
package galvevex.reader.team

import com.iteration3.smile.kplay.action._

trait GetSubTeamListForTeamViewTypes extends ActionTypes {
  type Input = GetSubTeamListForTeamView.Input
  type Pre = GetSubTeamListForTeamView.Pre
}
