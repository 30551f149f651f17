/*
 * Binds the action's Input and Pre types to GetAppRoleListForUserView's classes.
 */
package galvevex.reader.app

import com.iteration3.smile.kplay.action.ActionTypes

trait GetAppRoleListForUserViewTypes extends ActionTypes {
  type Input = GetAppRoleListForUserView.Input
  type Pre = GetAppRoleListForUserView.Pre
}
