/*
 * Helpers for testing RemoveUserFromUserGroupCommand: the fixture turns prior events into a given,
 * the given turns an input into a checker, and checker does both with no events. All checking
 * logic lives in the inherited CommandChecker, which receives the command object together with the
 * events and input.
 */
package com.quamevex.gompadomain.commandset.usergroup

import com.iteration3.smile.stream.Event
import com.iteration3.smile.test.{CommandChecker, CommandFixture, CommandGiven}
import com.quamevex.gompadomain.commandset.usergroup.RemoveUserFromUserGroupCommand.Input

class RemoveUserFromUserGroupCommandFixture extends CommandFixture {
  type GivenType = RemoveUserFromUserGroupCommandGiven

  def given(events: Event*): RemoveUserFromUserGroupCommandGiven =
    new RemoveUserFromUserGroupCommandGiven(events.toList)

  def checker(input: RemoveUserFromUserGroupCommand.Input): RemoveUserFromUserGroupCommandChecker =
    given().when(input)
}

class RemoveUserFromUserGroupCommandGiven(givenEvents: List[Event]) extends CommandGiven {
  type ActualCommandTypes   = RemoveUserFromUserGroupCommandTypes
  type ActualCommandChecker = RemoveUserFromUserGroupCommandChecker

  override def when(input: Input) = new RemoveUserFromUserGroupCommandChecker(givenEvents, input, generalPrintList.toList)
}

/**
 * Has an empty body, so the constructor only forwards its arguments, plus the command object, to
 * CommandChecker.
 */
class RemoveUserFromUserGroupCommandChecker(
    givenEvents: List[Event],
    input: Input,
    generalPrintList: List[() => Any]
) extends CommandChecker[RemoveUserFromUserGroupCommandTypes](RemoveUserFromUserGroupCommand, givenEvents, input, generalPrintList) {}
