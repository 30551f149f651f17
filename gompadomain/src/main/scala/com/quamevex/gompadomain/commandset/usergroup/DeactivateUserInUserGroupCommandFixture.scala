/*
 * Given-when test support for DeactivateUserInUserGroupCommand. Prior events flow from the
 * fixture's given into a DeactivateUserInUserGroupCommandGiven, whose when adds the command input
 * and the inherited print list and returns a checker. checker is the shortcut for a run with no
 * prior events.
 */
package com.quamevex.gompadomain.commandset.usergroup

import com.iteration3.smile.stream.Event
import com.iteration3.smile.test.{CommandChecker, CommandFixture, CommandGiven}
import com.quamevex.gompadomain.commandset.usergroup.DeactivateUserInUserGroupCommand.Input

class DeactivateUserInUserGroupCommandFixture extends CommandFixture {
  /**
   * Fixes the fixture's GivenType so that given is typed to return this command's given class.
   */
  type GivenType = DeactivateUserInUserGroupCommandGiven

  def given(events: Event*): DeactivateUserInUserGroupCommandGiven =
    new DeactivateUserInUserGroupCommandGiven(events.toList)

  def checker(input: DeactivateUserInUserGroupCommand.Input): DeactivateUserInUserGroupCommandChecker =
    given().when(input)
}

class DeactivateUserInUserGroupCommandGiven(givenEvents: List[Event]) extends CommandGiven {
  type ActualCommandTypes   = DeactivateUserInUserGroupCommandTypes
  type ActualCommandChecker = DeactivateUserInUserGroupCommandChecker

  override def when(input: Input) =
    new DeactivateUserInUserGroupCommandChecker(givenEvents, input, generalPrintList.toList)
}

class DeactivateUserInUserGroupCommandChecker(
    givenEvents: List[Event],
    input: Input,
    generalPrintList: List[() => Any]
) extends CommandChecker[DeactivateUserInUserGroupCommandTypes](DeactivateUserInUserGroupCommand, givenEvents, input, generalPrintList) {}
