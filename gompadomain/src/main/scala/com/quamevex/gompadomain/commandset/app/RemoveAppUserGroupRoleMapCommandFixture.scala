/*
 * Test scaffolding for the command that removes a user group role mapping by id. A fixture gathers
 * seeded events, the given step adds one input, and the checker passes the command object, events,
 * input and print actions to the shared CommandChecker.
 */
package com.quamevex.gompadomain.commandset.app

import com.iteration3.smile.stream._
import com.iteration3.smile.test._

class RemoveAppUserGroupRoleMapCommandFixture extends CommandFixture {
  type GivenType = RemoveAppUserGroupRoleMapCommandGiven
  def given(events: Event*) =
    new RemoveAppUserGroupRoleMapCommandGiven(List(events: _*))
  /**
   * A check with no seeded events, since given() receives an empty list.
   */
  def checker(input: RemoveAppUserGroupRoleMapCommand.Input) =
    given().when(input)
}

class RemoveAppUserGroupRoleMapCommandGiven(
  givenEvents: List[Event]) extends CommandGiven {
  type ActualCommandTypes = RemoveAppUserGroupRoleMapCommandTypes
  type ActualCommandChecker = RemoveAppUserGroupRoleMapCommandChecker
  override def when(input: RemoveAppUserGroupRoleMapCommand.Input) =
    // Each when call yields a separate checker, so one given step can serve several inputs.
    new RemoveAppUserGroupRoleMapCommandChecker(givenEvents, input, generalPrintList.toList)
}

class RemoveAppUserGroupRoleMapCommandChecker(
  givenEvents: List[Event],
  input: RemoveAppUserGroupRoleMapCommand.Input,
  generalPrintList: List[() => Any]) extends CommandChecker[RemoveAppUserGroupRoleMapCommandTypes](RemoveAppUserGroupRoleMapCommand, givenEvents, input, generalPrintList)
