/*
 * Binds this action's Input and Pre type members to GetUserGroupDetailsView's classes.
 */
package galvevex.reader.usergroup

import com.iteration3.smile.kplay.action._

trait GetUserGroupDetailsViewTypes extends ActionTypes {
  type Input = GetUserGroupDetailsView.Input
  type Pre = GetUserGroupDetailsView.Pre
}
