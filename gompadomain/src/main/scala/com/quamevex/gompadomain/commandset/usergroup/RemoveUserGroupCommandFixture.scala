/*
 * Test fixture for RemoveUserGroupCommand following the same given-when path: given captures the
 * events, when supplies the input, and the resulting checker hands both to CommandChecker with the
 * command object.
 */
package com.quamevex.gompadomain.commandset.usergroup

import com.iteration3.smile.stream.Event
import com.iteration3.smile.test.{CommandChecker, CommandFixture, CommandGiven}
import com.quamevex.gompadomain.commandset.usergroup.RemoveUserGroupCommand.Input

class RemoveUserGroupCommandFixture extends CommandFixture {
  type GivenType = RemoveUserGroupCommandGiven

  def given(events: Event*): RemoveUserGroupCommandGiven =
    new RemoveUserGroupCommandGiven(events.toList)

  def checker(input: RemoveUserGroupCommand.Input): RemoveUserGroupCommandChecker =
    // No events are passed, so the checker sees an empty history before the input.
    given().when(input)
}

class RemoveUserGroupCommandGiven(givenEvents: List[Event]) extends CommandGiven {
  type ActualCommandTypes   = RemoveUserGroupCommandTypes
  type ActualCommandChecker = RemoveUserGroupCommandChecker

  /**
   * generalPrintList comes from CommandGiven and is passed on as a List.
   */
  override def when(input: Input) = new RemoveUserGroupCommandChecker(givenEvents, input, generalPrintList.toList)
}

class RemoveUserGroupCommandChecker(
    givenEvents: List[Event],
    input: Input,
    generalPrintList: List[() => Any]
) extends CommandChecker[RemoveUserGroupCommandTypes](RemoveUserGroupCommand, givenEvents, input, generalPrintList) {}
