/*
 * Aliases the command's nested types and the package DomainLogicRef under the names CommandTypes
 * expects, so Command can be parameterized with them.
 */
package com.quamevex.gompadomain.commandset.usergroup

import com.iteration3.smile.domain.command._


trait ActivateUserInUserGroupCommandTypes extends CommandTypes {
  type Input = ActivateUserInUserGroupCommand.Input
  type Output = ActivateUserInUserGroupCommand.Output
  type EventRaised = ActivateUserInUserGroupCommand.EventRaised
  type DomainLogicRef = com.quamevex.gompadomain.commandset.usergroup.DomainLogicRef
  type Pre = ActivateUserInUserGroupCommand.Pre
  type Post = ActivateUserInUserGroupCommand.Post
}
