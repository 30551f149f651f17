/*
 * Implements the user-group commands on top of the Mongo writers and queries. Groups are stored
 * under a generated ObjectId, while membership and app and team role rows refer to a group by its
 * name. Removal resolves the id to a name and deletes the named rows before the group row.
 * Membership rows carry an optional active flag that add and activate set to true and deactivate
 * unsets.
 */
package com.quamevex.gompadomain.commandset.usergroup

import com.quamevex.gompamongo.appusergrouprole.{AppUserGroupRoleQuery,AppUserGroupRoleWriter}
import com.quamevex.gompamongo.teamusergrouprole.{TeamUserGroupRoleQuery,TeamUserGroupRoleWriter}
import com.quamevex.gompamongo.usergroup.{UserGroupRow,UserGroupWriter,UserGroupQuery}
import com.quamevex.gompamongo.usergroupuser.{UserGroupUserRow,UserGroupUserQuery,UserGroupUserUpdate,UserGroupUserWriter}

class UserGroupCommandSetCode(domainRef: DomainLogicRef) extends UserGroupCommandSetCommands {

/************************** CreateUserGroupCommand *************************/
  override def createUserGroup = CreateUserGroupCommand { input => 
    // Generating the id before the save lets the same value go into the row and into the Output.
    val userGroupId = new org.bson.types.ObjectId

    UserGroupWriter().
      save(UserGroupRow(userGroupId, 
                        input.userGroupName,
                        input.description))

    CreateUserGroupCommand.Output(userGroupId)
  }

/************************** RemoveUserGroupCommand *************************/
  override def removeUserGroup = RemoveUserGroupCommand { input => 
    // An unknown id gives None, and the whole command then does nothing, without an error.
    val userGroupNameOption = UserGroupQuery.findById(input.userGroupId).
                                map(userGroup => userGroup.userGroupName) 

    // drop everything that references the group by name before removing the group itself
    if (userGroupNameOption.isDefined) {
      AppUserGroupRoleWriter().
        remove(AppUserGroupRoleQuery().
                 userGroupName.is(userGroupNameOption.get))

      UserGroupUserWriter().
        remove(UserGroupUserQuery().
                 userGroupName.is(userGroupNameOption.get))

      TeamUserGroupRoleWriter().
        remove(TeamUserGroupRoleQuery().
                 userGroupName.is(userGroupNameOption.get))

      UserGroupWriter().removeById(input.userGroupId)
    }
  }

/************************** AddUserToUserGroupCommand *************************/
  override def addUserToUserGroup = AddUserToUserGroupCommand { input => 
    // Checking before saving makes a repeated add harmless: an existing row for this user and
    // group name, including its active state, is left untouched.
    val userInUserGroupNotExists = 
      !UserGroupUserQuery().
        userGroupName.is(input.userGroupName).
        userName.is(input.userName).
        exists

    if (userInUserGroupNotExists) {
      UserGroupUserWriter().
        save(UserGroupUserRow(userGroupName=input.userGroupName, 
                              userName=input.userName,
                              active=Some(true)))
    }
  }

/************************** RemoveUserFromUserGroupCommand *************************/
  override def removeUserFromUserGroup = 
    RemoveUserFromUserGroupCommand { input =>
      // Removes the membership rows matching both names; with no match nothing changes.
      UserGroupUserWriter().
       remove(UserGroupUserQuery().
                userName.is(input.userName).
                userGroupName.is(input.userGroupName))
  }

/************************** ActivateUserInUserGroupCommand *************************/
  override def activateUserInUserGroup = ActivateUserInUserGroupCommand { input =>
    // updateOne changes at most one matching membership row, even if duplicates exist.
    UserGroupUserWriter().
      updateOne(UserGroupUserQuery().
                  userName.is(input.userName).
                  userGroupName.is(input.userGroupName),
                UserGroupUserUpdate().
                  active.set(true))
  }

/************************** DeactivateUserInUserGroupCommand *************************/
  override def deactivateUserInUserGroup = DeactivateUserInUserGroupCommand { input =>
    // Deactivation removes the active field instead of storing false, so an inactive row reads
    // back as None rather than Some(false).
    UserGroupUserWriter().
      updateOne(UserGroupUserQuery().
                  userName.is(input.userName).
                  userGroupName.is(input.userGroupName),
                UserGroupUserUpdate().
                  active.unset)
  }
}
