/*
 * Binds the Input and Pre type members of ActionTypes to the classes nested in
 * GetUserGroupListForUserView.
 */
package galvevex.reader.usergroup

import com.iteration3.smile.kplay.action.ActionTypes

trait GetUserGroupListForUserViewTypes extends ActionTypes {
  type Input = galvevex.reader.usergroup.GetUserGroupListForUserView.Input
  type Pre = galvevex.reader.usergroup.GetUserGroupListForUserView.Pre

}
