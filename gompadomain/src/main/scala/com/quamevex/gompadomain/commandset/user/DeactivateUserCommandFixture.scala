/*
 * Builds checkers for DeactivateUserCommand in the same given-when style: the fixture takes the
 * prior events, the Given takes the input, and the checker ties both to DeactivateUserCommand
 * through CommandChecker.
 */
package com.quamevex.gompadomain.commandset.user

import com.iteration3.smile.test._
import com.iteration3.smile.stream._

class DeactivateUserCommandFixture extends CommandFixture {

  def given(events: Event*) = {
    new DeactivateUserCommandGiven(List(events: _*))
  }

  def checker(input: DeactivateUserCommand.Input) = given().when(input)

  type GivenType = DeactivateUserCommandGiven
}

class DeactivateUserCommandGiven(givenEvents: List[Event])
    extends CommandGiven {

  override def when(input: DeactivateUserCommand.Input) = {
    new DeactivateUserCommandChecker(givenEvents, input, generalPrintList.toList)
  }

  /**
   * These aliases bind this Given to DeactivateUserCommandTypes and to the concrete checker class
   * that when returns, so the types of CommandGiven resolve to the deactivate command.
   */
  type ActualCommandTypes = DeactivateUserCommandTypes
  type ActualCommandChecker = DeactivateUserCommandChecker
}

class DeactivateUserCommandChecker(
    givenEvents: List[Event],
    input: DeactivateUserCommand.Input,
    generalPrintList: List[() => Any]
) extends CommandChecker[DeactivateUserCommandTypes](
      DeactivateUserCommand,
      givenEvents,
      input,
      generalPrintList
    )
