/*
 * Builds given-when checkers for ActivateUserInUserGroupCommand tests: given records prior events,
 * when pairs them with a command input and returns a checker, and checker starts from no events at
 * all. The checker class adds no members, so all checking is inherited from CommandChecker.
 */
package com.quamevex.gompadomain.commandset.usergroup

import com.iteration3.smile.stream.Event
import com.iteration3.smile.test.{CommandChecker, CommandFixture, CommandGiven}
import com.quamevex.gompadomain.commandset.usergroup.ActivateUserInUserGroupCommand.Input

class ActivateUserInUserGroupCommandFixture extends CommandFixture {
  type GivenType = ActivateUserInUserGroupCommandGiven

  def given(events: Event*): ActivateUserInUserGroupCommandGiven =
    new ActivateUserInUserGroupCommandGiven(events.toList)

  def checker(input: ActivateUserInUserGroupCommand.Input): ActivateUserInUserGroupCommandChecker =
    // Calling given with no arguments means the command is checked against an empty event history.
    given().when(input)
}

class ActivateUserInUserGroupCommandGiven(givenEvents: List[Event]) extends CommandGiven {
  type ActualCommandTypes   = ActivateUserInUserGroupCommandTypes
  type ActualCommandChecker = ActivateUserInUserGroupCommandChecker

  override def when(input: Input) =
    new ActivateUserInUserGroupCommandChecker(givenEvents, input, generalPrintList.toList)
}

class ActivateUserInUserGroupCommandChecker(
    givenEvents: List[Event],
    input: Input,
    generalPrintList: List[() => Any]
) extends CommandChecker[ActivateUserInUserGroupCommandTypes](ActivateUserInUserGroupCommand, givenEvents, input, generalPrintList) {}
