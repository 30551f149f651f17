/*
 * Wires ChangeDetailsCommand into the given-when flow: events given to the fixture are kept by the
 * Given, and when creates a checker built on CommandChecker with those events and the input.
 */
package com.quamevex.gompadomain.commandset.user

import com.iteration3.smile.test._
import com.iteration3.smile.stream._

class ChangeDetailsCommandFixture extends CommandFixture {

  /**
   * The varargs events are packed into a List in the order they are passed, so given(a, b) stores
   * List(a, b).
   */
  def given(events: Event*) = {
    new ChangeDetailsCommandGiven(List(events: _*))
  }

  def checker(input: ChangeDetailsCommand.Input) = given().when(input)

  type GivenType = ChangeDetailsCommandGiven
}

class ChangeDetailsCommandGiven(givenEvents: List[Event])
    extends CommandGiven {

  override def when(input: ChangeDetailsCommand.Input) = {
    new ChangeDetailsCommandChecker(givenEvents, input, generalPrintList.toList)
  }

  type ActualCommandTypes = ChangeDetailsCommandTypes
  type ActualCommandChecker = ChangeDetailsCommandChecker
}

class ChangeDetailsCommandChecker(
    givenEvents: List[Event],
    input: ChangeDetailsCommand.Input,
    generalPrintList: List[() => Any]
) extends CommandChecker[ChangeDetailsCommandTypes](
      ChangeDetailsCommand,
      givenEvents,
      input,
      generalPrintList
    )
