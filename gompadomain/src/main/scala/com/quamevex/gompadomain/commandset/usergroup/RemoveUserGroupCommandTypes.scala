/*
 * Binds the command's type members to the concrete Input, Output, EventRaised, Pre and Post nested
 * in RemoveUserGroupCommand, and to the package's DomainLogicRef.
 */
package com.quamevex.gompadomain.commandset.usergroup

import com.iteration3.smile.domain.command.CommandTypes

trait RemoveUserGroupCommandTypes extends CommandTypes {
  type Input = com.quamevex.gompadomain.commandset.usergroup.RemoveUserGroupCommand.Input
  type Output = com.quamevex.gompadomain.commandset.usergroup.RemoveUserGroupCommand.Output
  type EventRaised = com.quamevex.gompadomain.commandset.usergroup.RemoveUserGroupCommand.EventRaised
  type DomainLogicRef = com.quamevex.gompadomain.commandset.usergroup.DomainLogicRef
  type Pre = com.quamevex.gompadomain.commandset.usergroup.RemoveUserGroupCommand.Pre
  type Post = com.quamevex.gompadomain.commandset.usergroup.RemoveUserGroupCommand.Post
}
