/*
 * Sets up tests of AddUserToUserGroupCommand in given-when style, carrying a list of prior events
 * from the fixture through the given into a checker. Only when builds the checker, binding those
 * events, the input and the given's print list to the command object.
 */
package com.quamevex.gompadomain.commandset.usergroup

import com.iteration3.smile.stream.Event
import com.iteration3.smile.test.{CommandChecker, CommandFixture, CommandGiven}
import com.quamevex.gompadomain.commandset.usergroup.AddUserToUserGroupCommand.Input

class AddUserToUserGroupCommandFixture extends CommandFixture {
  type GivenType = AddUserToUserGroupCommandGiven

  /**
   * Events keep the order in which they are passed.
   */
  def given(events: Event*): AddUserToUserGroupCommandGiven =
    new AddUserToUserGroupCommandGiven(events.toList)

  def checker(input: AddUserToUserGroupCommand.Input): AddUserToUserGroupCommandChecker =
    given().when(input)
}

class AddUserToUserGroupCommandGiven(givenEvents: List[Event]) extends CommandGiven {
  type ActualCommandTypes   = AddUserToUserGroupCommandTypes
  type ActualCommandChecker = AddUserToUserGroupCommandChecker

  override def when(input: Input) = new AddUserToUserGroupCommandChecker(givenEvents, input, generalPrintList.toList)
}

class AddUserToUserGroupCommandChecker(
    givenEvents: List[Event],
    input: Input,
    generalPrintList: List[() => Any]
) extends CommandChecker[AddUserToUserGroupCommandTypes](AddUserToUserGroupCommand, givenEvents, input, generalPrintList) {}
