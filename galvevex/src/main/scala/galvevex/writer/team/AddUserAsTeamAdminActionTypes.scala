/*
 * Binds this action's Input and Pre types for the action framework.
 */
package galvevex.writer.team

import com.iteration3.smile.kplay.action._

trait AddUserAsTeamAdminActionTypes extends ActionTypes {
	type Input = AddUserAsTeamAdminAction.Input
	type Pre = AddUserAsTeamAdminAction.Pre
}
