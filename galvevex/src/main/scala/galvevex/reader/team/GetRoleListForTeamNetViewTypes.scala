/*
 * Binds the abstract Input and Pre types to GetRoleListForTeamNetView's case classes.
 */
package galvevex.reader.team

import com.iteration3.smile.kplay.action.ActionTypes

trait GetRoleListForTeamNetViewTypes extends ActionTypes {

  type Input = GetRoleListForTeamNetView.Input
  type Pre = GetRoleListForTeamNetView.Pre

}
