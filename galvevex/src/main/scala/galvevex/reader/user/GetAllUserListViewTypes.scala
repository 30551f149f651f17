/*
 * Binds the Input and Pre type members to the case classes nested in GetAllUserListView.
 */
package galvevex.reader.user

import com.iteration3.smile.kplay.action.ActionTypes

trait GetAllUserListViewTypes extends ActionTypes {
  type Input = galvevex.reader.user.GetAllUserListView.Input
  type Pre = galvevex.reader.user.GetAllUserListView.Pre
}
