/*
 * Provides the given-when fixture for ChangePasswordCommand: call given with the prior events,
 * then when with the input, to get a checker typed by ChangePasswordCommandTypes.
 */
package com.quamevex.gompadomain.commandset.user

import com.iteration3.smile.test._
import com.iteration3.smile.stream._

class ChangePasswordCommandFixture extends CommandFixture {

  def given(events: Event*) = {
    new ChangePasswordCommandGiven(List(events: _*))
  }

  def checker(input: ChangePasswordCommand.Input) = given().when(input)

  type GivenType = ChangePasswordCommandGiven
}

class ChangePasswordCommandGiven(givenEvents: List[Event])
    extends CommandGiven {

  override def when(input: ChangePasswordCommand.Input) = {
    new ChangePasswordCommandChecker(givenEvents, input, generalPrintList.toList)
  }

  type ActualCommandTypes = ChangePasswordCommandTypes
  type ActualCommandChecker = ChangePasswordCommandChecker
}

/**
 * Adds no members of its own; it only fixes the command to ChangePasswordCommand and forwards the
 * events, the input and generalPrintList to CommandChecker.
 */
class ChangePasswordCommandChecker(
    givenEvents: List[Event],
    input: ChangePasswordCommand.Input,
    generalPrintList: List[() => Any]
) extends CommandChecker[ChangePasswordCommandTypes](
      ChangePasswordCommand,
      givenEvents,
      input,
      generalPrintList
    )
