/*
 * Test scaffolding for CreateUserGroupCommand: the fixture makes a given from prior events, and
 * the given's when turns an input into a checker bound to that command.
 */
package com.quamevex.gompadomain.commandset.usergroup

import com.iteration3.smile.stream.Event
import com.iteration3.smile.test.{CommandChecker, CommandFixture, CommandGiven}
import com.quamevex.gompadomain.commandset.usergroup.CreateUserGroupCommand.Input

class CreateUserGroupCommandFixture extends CommandFixture {
  type GivenType = CreateUserGroupCommandGiven

  def given(events: Event*): CreateUserGroupCommandGiven =
    new CreateUserGroupCommandGiven(events.toList)

  def checker(input: CreateUserGroupCommand.Input): CreateUserGroupCommandChecker =
    given().when(input)
}

class CreateUserGroupCommandGiven(givenEvents: List[Event]) extends CommandGiven {
  type ActualCommandTypes   = CreateUserGroupCommandTypes
  /**
   * Binds CommandGiven's type members so that when is typed to return
   * CreateUserGroupCommandChecker.
   */
  type ActualCommandChecker = CreateUserGroupCommandChecker

  /**
   * The print list is converted with toList to fit the checker's List parameter.
   */
  override def when(input: Input) = new CreateUserGroupCommandChecker(givenEvents, input, generalPrintList.toList)
}

class CreateUserGroupCommandChecker(
    givenEvents: List[Event],
    input: Input,
    generalPrintList: List[() => Any]
) extends CommandChecker[CreateUserGroupCommandTypes](CreateUserGroupCommand, givenEvents, input, generalPrintList) {}
