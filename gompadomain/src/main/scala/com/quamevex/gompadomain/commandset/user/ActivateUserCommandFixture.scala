/*
 * Builds given-when test checkers for ActivateUserCommand: given collects the prior events, when
 * pairs them with a command input, and the checker hands both to CommandChecker together with the
 * ActivateUserCommand object.
 */
package com.quamevex.gompadomain.commandset.user

import com.iteration3.smile.test._
import com.iteration3.smile.stream._

class ActivateUserCommandFixture extends CommandFixture {

  def given(events: Event*) = {
    new ActivateUserCommandGiven(List(events: _*))
  }

  /**
   * Shortcut for a case with no prior events: given() produces an empty event list, and
   * when(input) then builds the checker from it.
   */
  def checker(input: ActivateUserCommand.Input) = given().when(input)

  type GivenType = ActivateUserCommandGiven
}

class ActivateUserCommandGiven(givenEvents: List[Event])
    extends CommandGiven {

  override def when(input: ActivateUserCommand.Input) = {
    new ActivateUserCommandChecker(givenEvents, input, generalPrintList.toList)
  }

  type ActualCommandTypes = ActivateUserCommandTypes
  type ActualCommandChecker = ActivateUserCommandChecker
}

class ActivateUserCommandChecker(
    givenEvents: List[Event],
    input: ActivateUserCommand.Input,
    generalPrintList: List[() => Any]
) extends CommandChecker[ActivateUserCommandTypes](
      ActivateUserCommand,
      givenEvents,
      input,
      generalPrintList
    )
