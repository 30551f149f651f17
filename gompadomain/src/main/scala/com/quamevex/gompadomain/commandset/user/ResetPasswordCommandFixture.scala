/*
 * Supplies given-when checkers for ResetPasswordCommand, where the fixture records the prior
 * events, the Given accepts the input, and the checker passes ResetPasswordCommand, the events and
 * the input to CommandChecker.
 */
package com.quamevex.gompadomain.commandset.user

import com.iteration3.smile.test._
import com.iteration3.smile.stream._

class ResetPasswordCommandFixture extends CommandFixture {

  def given(events: Event*) = {
    new ResetPasswordCommandGiven(List(events: _*))
  }

  /**
   * With no events to set up, checker(input) is the same as given().when(input), a checker over an
   * empty event List.
   */
  def checker(input: ResetPasswordCommand.Input) = given().when(input)

  type GivenType = ResetPasswordCommandGiven
}

class ResetPasswordCommandGiven(givenEvents: List[Event])
    extends CommandGiven {

  override def when(input: ResetPasswordCommand.Input) = {
    new ResetPasswordCommandChecker(givenEvents, input, generalPrintList.toList)
  }

  type ActualCommandTypes = ResetPasswordCommandTypes
  type ActualCommandChecker = ResetPasswordCommandChecker
}

class ResetPasswordCommandChecker(
    givenEvents: List[Event],
    input: ResetPasswordCommand.Input,
    generalPrintList: List[() => Any]
) extends CommandChecker[ResetPasswordCommandTypes](
      ResetPasswordCommand,
      givenEvents,
      input,
      generalPrintList
    )
