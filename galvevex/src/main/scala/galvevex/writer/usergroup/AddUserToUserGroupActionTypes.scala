/*
 * Binds the generic action types Input and Pre to AddUserToUserGroupAction's own classes.
 */
package galvevex.writer.usergroup

import com.iteration3.smile.kplay.action.ActionTypes

trait AddUserToUserGroupActionTypes extends ActionTypes {
    type Input = galvevex.writer.usergroup.AddUserToUserGroupAction.Input
    type Pre = galvevex.writer.usergroup.AddUserToUserGroupAction.Pre
}
