/*
 * Turns each user command's input into writes on the user collection and its related group and
 * role collections. Every command except addUser finds its target by userName through a UserQuery,
 * then applies a UserUpdate or a removal with a UserWriter. Password changes and resets share one
 * helper, so both store passwords the same way. No state is kept between commands.
 */
package com.quamevex.gompadomain.commandset.user

import com.quamevex.gompa.GompaDataObject
import com.quamevex.gompamongo.appuserrole.{AppUserRoleQuery, AppUserRoleWriter}
import com.quamevex.gompamongo.gompaappadminrole.{GompaAppAdminRoleQuery, GompaAppAdminRoleWriter}
import com.quamevex.gompamongo.gompateamadminrole.{GompaTeamAdminRoleQuery, GompaTeamAdminRoleWriter}
import com.quamevex.gompamongo.teamuserrole.{TeamUserRoleQuery, TeamUserRoleWriter}
import com.quamevex.gompamongo.user.{UserQuery, UserRow, UserUpdate, UserWriter}
import com.quamevex.gompamongo.usergroupuser.{UserGroupUserQuery, UserGroupUserWriter}

/** Actual implementations for the UserCommandSet commands */
class UserCommandSetCode(domainRef: DomainLogicRef) extends UserCommandSetCommands {

  /** AddUser: Implementation */
  override def addUser = AddUserCommand { input =>

    // The stored name is lowercased, so "Alice" and "alice" give the same userName.
    val userName = input.userName.toLowerCase
    val password = GompaDataObject.Wrap(input.password).encode
    // New rows start with active set to true, the same value activateUser writes.
    val userRow = UserRow(
      userName = userName,
      password = password,
      title = input.title,
      firstName = input.firstName,
      lastName = input.lastName,
      emailId = input.emailId,
      mobile = input.mobile,
      active = Some(true)
    )

    // Only the user row is written here; no group or role rows are created.
    UserWriter().insert(userRow)
  }

  /**
   * Used by both changePassword and resetPassword. It updates one row matched by userName and
   * encodes the new password with the same GompaDataObject.Wrap(...).encode call as addUser.
   */
  private def updatePassword(userName: String, password: String) = {
    val q = UserQuery().userName.is(userName)
    val u = UserUpdate().password.set(GompaDataObject.Wrap(password).encode)
    UserWriter().updateOne(q, u)
  }

  /** ChangePassword: Implementation */
  override def changePassword = ChangePasswordCommand { input =>
    updatePassword(input.userName, input.newPassword)
  }

  /** ResetPassword: Implementation */
  override def resetPassword = ResetPasswordCommand { input =>
    updatePassword(input.userName, input.newPassword)
  }

  /** ChangeDetails: Implementation */
  override def changeDetails = ChangeDetailsCommand { input =>
    val q = UserQuery().userName.is(input.userName)
    val u = UserUpdate()
      .title.set(input.title)
      .firstName.set(input.firstName)
      .lastName.set(input.lastName)
      .mobile.set(input.mobile)
      .emailId.set(input.emailId)

    UserWriter().updateOne(q, u)
  }

  /** RemoveUser: Implementation */
  override def removeUser = RemoveUserCommand { input =>
    // Removes the user row, then every group membership and each kind of role row stored under the
    // same userName, one after another in this order.
    val q = UserQuery().userName.is(input.userName)
    UserWriter().remove(q)

    val userGroupUserQry = UserGroupUserQuery().userName.is(input.userName)
    UserGroupUserWriter().remove(userGroupUserQry)

    val appUserRoleQry = AppUserRoleQuery().userName.is(input.userName)
    AppUserRoleWriter().remove(appUserRoleQry)

    val teamUserRoleQry = TeamUserRoleQuery().userName.is(input.userName)
    TeamUserRoleWriter().remove(teamUserRoleQry)

    val gompaAppAdminQry = GompaAppAdminRoleQuery().userName.is(input.userName)
    GompaAppAdminRoleWriter().remove(gompaAppAdminQry)

    val gompaTeamAdminQry = GompaTeamAdminRoleQuery().userName.is(input.userName)
    GompaTeamAdminRoleWriter().remove(gompaTeamAdminQry)
  }

  /** ActivateUser: Implementation */
  override def activateUser = ActivateUserCommand { input =>
    val q = UserQuery().userName.is(input.userName)
    val u = UserUpdate().active.set(true)
    UserWriter().updateOne(q, u)
  }

  /** DeactivateUser: Implementation */
  override def deactivateUser = DeactivateUserCommand { input =>
    val q = UserQuery().userName.is(input.userName)
    // Deactivation removes the active field instead of writing false, so inactive rows carry no
    // active value.
    val u = UserUpdate().active.unset()
    UserWriter().updateOne(q, u)
  }
}
