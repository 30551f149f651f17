/*
 * Binds the action's Input and Pre types to GetAdminListForAppView's classes.
 */
package galvevex.reader.gompaadmin
import com.iteration3.smile.kplay.action.ActionTypes

trait GetAdminListForAppViewTypes extends ActionTypes {
  type Input = GetAdminListForAppView.Input
  type Pre = GetAdminListForAppView.Pre

}
