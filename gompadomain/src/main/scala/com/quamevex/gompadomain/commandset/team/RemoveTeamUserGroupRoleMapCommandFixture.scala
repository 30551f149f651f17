/*
 * Provides the given/when/checker chain for testing RemoveTeamUserGroupRoleMapCommand. Events
 * passed to given become the history the command starts from. when then fixes the input and
 * returns a checker that passes the command object, history, input and print list to
 * CommandChecker, whose code does all the checking.
 */
package com.quamevex.gompadomain.commandset.team

import com.iteration3.smile.stream.Event
import com.iteration3.smile.test.CommandChecker
import com.iteration3.smile.test.CommandFixture
import com.iteration3.smile.test.CommandGiven

class RemoveTeamUserGroupRoleMapCommandFixture extends CommandFixture {
  type GivenType = RemoveTeamUserGroupRoleMapCommandGiven

  def given(events: Event*): RemoveTeamUserGroupRoleMapCommandGiven =
    new RemoveTeamUserGroupRoleMapCommandGiven(
      List(events: _*)
    )

  /**
   * Starts from an empty event history, because given() receives no events.
   */
  def checker(input: RemoveTeamUserGroupRoleMapCommand.Input): RemoveTeamUserGroupRoleMapCommandChecker =
    given().when(input)
}

/**
 * Binds CommandGiven's abstract type members to this command's types, which lets when be
 * overridden with the concrete Input and checker types.
 */
class RemoveTeamUserGroupRoleMapCommandGiven(givenEvents: List[Event]) extends CommandGiven {
  type ActualCommandTypes   = RemoveTeamUserGroupRoleMapCommandTypes
  type ActualCommandChecker = RemoveTeamUserGroupRoleMapCommandChecker

  override def when(input: RemoveTeamUserGroupRoleMapCommand.Input): RemoveTeamUserGroupRoleMapCommandChecker =
    new RemoveTeamUserGroupRoleMapCommandChecker(
      givenEvents = this.givenEvents,
      input = input,
      generalPrintList = this.generalPrintList.toList
    )
}

class RemoveTeamUserGroupRoleMapCommandChecker(
  givenEvents:      List[Event],
  input:            RemoveTeamUserGroupRoleMapCommand.Input,
  generalPrintList: List[() => Any]
) extends CommandChecker[RemoveTeamUserGroupRoleMapCommandTypes](
      RemoveTeamUserGroupRoleMapCommand,
      givenEvents,
      input,
      generalPrintList
    ) {}
