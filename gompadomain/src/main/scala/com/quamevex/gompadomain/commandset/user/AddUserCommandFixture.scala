/*
 * Sets up given-when checkers for AddUserCommand, with the fixture gathering prior events, the
 * Given taking the input, and the checker passing AddUserCommand, the events and the input on to
 * CommandChecker.
 */
package com.quamevex.gompadomain.commandset.user

import com.iteration3.smile.test._
import com.iteration3.smile.stream._

class AddUserCommandFixture extends CommandFixture {

  def given(events: Event*) = {
    new AddUserCommandGiven(List(events: _*))
  }

  def checker(input: AddUserCommand.Input) = given().when(input)

  type GivenType = AddUserCommandGiven
}

class AddUserCommandGiven(givenEvents: List[Event])
    extends CommandGiven {

  /**
   * generalPrintList comes from CommandGiven and is turned into a List here because the checker's
   * constructor parameter is a List.
   */
  override def when(input: AddUserCommand.Input) = {
    new AddUserCommandChecker(givenEvents, input, generalPrintList.toList)
  }

  type ActualCommandTypes = AddUserCommandTypes
  type ActualCommandChecker = AddUserCommandChecker
}

class AddUserCommandChecker(
    givenEvents: List[Event],
    input: AddUserCommand.Input,
    generalPrintList: List[() => Any]
) extends CommandChecker[AddUserCommandTypes](
      AddUserCommand,
      givenEvents,
      input,
      generalPrintList
    )
