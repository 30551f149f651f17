/*
 * Binds the action's Input and Pre types to this view's nested classes.
 */
package galvevex.reader.app

import com.iteration3.smile.kplay.action._
trait GetAppRoleListForUserGroupViewTypes extends ActionTypes {
  
  type Input = GetAppRoleListForUserGroupView.Input
  type Pre = GetAppRoleListForUserGroupView.Pre
}
