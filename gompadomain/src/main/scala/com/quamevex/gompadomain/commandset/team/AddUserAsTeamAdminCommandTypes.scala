/*
 * Binds the generic CommandTypes members to the concrete Input, Output, EventRaised,
 * DomainLogicRef, Pre and Post of AddUserAsTeamAdminCommand, which extends Command with this
 * trait.
 */
package com.quamevex.gompadomain.commandset.team

import com.iteration3.smile.domain.command._

trait AddUserAsTeamAdminCommandTypes extends CommandTypes {
    type Input = AddUserAsTeamAdminCommand.Input
    type Output = AddUserAsTeamAdminCommand.Output
    type EventRaised = AddUserAsTeamAdminCommand.EventRaised
    type DomainLogicRef = com.quamevex.gompadomain.commandset.team.DomainLogicRef
    type Pre = AddUserAsTeamAdminCommand.Pre
    type Post = AddUserAsTeamAdminCommand.Post
}
