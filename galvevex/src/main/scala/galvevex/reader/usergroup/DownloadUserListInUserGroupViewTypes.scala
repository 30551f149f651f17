/*
 * Binds the action's abstract Input and Pre types to DownloadUserListInUserGroupView's own case
 * classes.
 */
package galvevex.reader.usergroup

import com.iteration3.smile.kplay.action.ActionTypes

trait DownloadUserListInUserGroupViewTypes
extends ActionTypes {

type Input =
  galvevex.reader.usergroup.DownloadUserListInUserGroupView.Input

type Pre =
  galvevex.reader.usergroup.DownloadUserListInUserGroupView.Pre

}
