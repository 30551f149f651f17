/*
 * Routes the queue's command messages to the fragments mixed into this actor and shuts the actor
 * down on request. Each command in the user, user-group, app and team command sets contributes an
 * `ActorFragment` trait and a `QMessage` type. `receive` matches the incoming message against
 * those types and passes it to `actInFuture`. A command only gets handled when its fragment is
 * mixed in and it has a case in `receive`.
 */
package com.quamevex.gompadomain.queue

import com.quamevex.gompadomain.commandset.app._
import com.quamevex.gompadomain.commandset.team._
import com.quamevex.gompadomain.commandset.user._
import com.quamevex.gompadomain.commandset.usergroup._

import GompaDomainCommandQueue._

/**
 * Queue actor that hands each command message to its actor fragment and stops itself on `GracefulStop`.
 */
class GompaDomainCommandQueueCode extends CodeActor
  with AddUserCommand.ActorFragment
  with ResetPasswordCommand.ActorFragment
  with ChangePasswordCommand.ActorFragment
  with ChangeDetailsCommand.ActorFragment
  with ActivateUserCommand.ActorFragment
  with DeactivateUserCommand.ActorFragment
  with RemoveUserCommand.ActorFragment
  with CreateUserGroupCommand.ActorFragment
  with RemoveUserGroupCommand.ActorFragment
  with AddUserToUserGroupCommand.ActorFragment
  with RemoveUserFromUserGroupCommand.ActorFragment
  with ActivateUserInUserGroupCommand.ActorFragment
  with DeactivateUserInUserGroupCommand.ActorFragment
  with MapAppUserRoleCommand.ActorFragment
  with RemoveAppUserRoleMapCommand.ActorFragment
  with MapAppUserGroupRoleCommand.ActorFragment
  with RemoveAppUserGroupRoleMapCommand.ActorFragment
  with AddUserAsGompaAppAdminCommand.ActorFragment
  with RemoveUserAsGompaAppAdminCommand.ActorFragment
  with CreateTeamCommand.ActorFragment
  with UpdateTeamCodeCommand.ActorFragment
  with MapTeamNetCommand.ActorFragment
  with RemoveTeamNetCommand.ActorFragment
  with AddSubTeamCommand.ActorFragment
  with RemoveSubTeamCommand.ActorFragment
  with RemoveTeamCommand.ActorFragment
  with MapTeamUserRoleCommand.ActorFragment
  with UpdateMaxQSizeForTeamUserRoleCommand.ActorFragment
  with RemoveTeamUserRoleMapCommand.ActorFragment
  with MapTeamUserGroupRoleCommand.ActorFragment
  with UpdateMaxQSizeForTeamUserGroupRoleCommand.ActorFragment
  with RemoveTeamUserGroupRoleMapCommand.ActorFragment
  with AddUserAsTeamAdminCommand.ActorFragment
  with RemoveUserAsTeamAdminCommand.ActorFragment
{

  /**
   * Anything not listed here, including a command whose fragment is mixed in but has no case,
   * falls through to the actor's unhandled-message handling rather than reaching a fragment. Each
   * case body is the same call. The typed pattern gives `msg` the static type that `actInFuture`
   * is resolved against, so cases cannot be merged into one supertype match without changing which
   * code runs.
   */
  override def receive: Receive = {
    // User commands. Each `QMessage` type belongs to exactly one command object, so at most one of
    // these cases can match a given message.
    case msg: AddUserCommand.QMessage => actInFuture(msg)
    case msg: ResetPasswordCommand.QMessage => actInFuture(msg)
    case msg: ChangePasswordCommand.QMessage => actInFuture(msg)
    case msg: ChangeDetailsCommand.QMessage => actInFuture(msg)
    case msg: ActivateUserCommand.QMessage => actInFuture(msg)
    case msg: DeactivateUserCommand.QMessage => actInFuture(msg)
    case msg: RemoveUserCommand.QMessage => actInFuture(msg)
    // User-group commands covering group creation, removal and membership changes.
    case msg: CreateUserGroupCommand.QMessage => actInFuture(msg)
    case msg: RemoveUserGroupCommand.QMessage => actInFuture(msg)
    case msg: AddUserToUserGroupCommand.QMessage => actInFuture(msg)
    case msg: RemoveUserFromUserGroupCommand.QMessage => actInFuture(msg)
    case msg: ActivateUserInUserGroupCommand.QMessage => actInFuture(msg)
    case msg: DeactivateUserInUserGroupCommand.QMessage => actInFuture(msg)
    // App-level commands for role mappings and app admins.
    case msg: MapAppUserRoleCommand.QMessage => actInFuture(msg)
    case msg: RemoveAppUserRoleMapCommand.QMessage => actInFuture(msg)
    case msg: MapAppUserGroupRoleCommand.QMessage => actInFuture(msg)
    case msg: RemoveAppUserGroupRoleMapCommand.QMessage => actInFuture(msg)
    case msg: AddUserAsGompaAppAdminCommand.QMessage => actInFuture(msg)
    case msg: RemoveUserAsGompaAppAdminCommand.QMessage => actInFuture(msg)
    // Team commands, including the sub-team, net, role-mapping, queue-size and admin commands that
    // follow.
    case msg: CreateTeamCommand.QMessage => actInFuture(msg)
    case msg: UpdateTeamCodeCommand.QMessage => actInFuture(msg)
    case msg: MapTeamNetCommand.QMessage => actInFuture(msg)
    case msg: RemoveTeamNetCommand.QMessage => actInFuture(msg)
    case msg: AddSubTeamCommand.QMessage => actInFuture(msg)
    case msg: RemoveSubTeamCommand.QMessage => actInFuture(msg)
    case msg: RemoveTeamCommand.QMessage => actInFuture(msg)
    case msg: MapTeamUserRoleCommand.QMessage => actInFuture(msg)
    case msg: UpdateMaxQSizeForTeamUserRoleCommand.QMessage => actInFuture(msg)
    case msg: RemoveTeamUserRoleMapCommand.QMessage => actInFuture(msg)
    case msg: MapTeamUserGroupRoleCommand.QMessage => actInFuture(msg)
    case msg: UpdateMaxQSizeForTeamUserGroupRoleCommand.QMessage => actInFuture(msg)
    case msg: RemoveTeamUserGroupRoleMapCommand.QMessage => actInFuture(msg)
    case msg: AddUserAsTeamAdminCommand.QMessage => actInFuture(msg)
    case msg: RemoveUserAsTeamAdminCommand.QMessage => actInFuture(msg)
    // `context.stop` lets the current message finish and then halts the actor. Messages still
    // queued behind `GracefulStop` are not processed, so this only drains what arrived before it.
    case GracefulStop => context.stop(self)
  }

}
