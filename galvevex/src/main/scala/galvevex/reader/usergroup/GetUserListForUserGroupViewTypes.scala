/*
 * Binds the action's Input and Pre types to GetUserListForUserGroupView's nested classes.
 */
package galvevex.reader.usergroup

import com.iteration3.smile.kplay.action.ActionTypes

trait GetUserListForUserGroupViewTypes extends ActionTypes {
  type Input = GetUserListForUserGroupView.Input
  type Pre = GetUserListForUserGroupView.Pre
}
