/*
 * Given-when fixture for RemoveUserCommand: events passed to given are held by the Given, and when
 * turns them plus an input into a RemoveUserCommandChecker.
 */
package com.quamevex.gompadomain.commandset.user

import com.iteration3.smile.test._
import com.iteration3.smile.stream._

class RemoveUserCommandFixture extends CommandFixture {

  def given(events: Event*) = {
    new RemoveUserCommandGiven(List(events: _*))
  }

  def checker(input: RemoveUserCommand.Input) = given().when(input)

  type GivenType = RemoveUserCommandGiven
}

class RemoveUserCommandGiven(givenEvents: List[Event])
    extends CommandGiven {

  /**
   * Each call to when builds a new checker over the same givenEvents list, so one Given can serve
   * several inputs with the same events.
   */
  override def when(input: RemoveUserCommand.Input) = {
    new RemoveUserCommandChecker(givenEvents, input, generalPrintList.toList)
  }

  type ActualCommandTypes = RemoveUserCommandTypes
  type ActualCommandChecker = RemoveUserCommandChecker
}

class RemoveUserCommandChecker(
    givenEvents: List[Event],
    input: RemoveUserCommand.Input,
    generalPrintList: List[() => Any]
) extends CommandChecker[RemoveUserCommandTypes](
      RemoveUserCommand,
      givenEvents,
      input,
      generalPrintList
    )
