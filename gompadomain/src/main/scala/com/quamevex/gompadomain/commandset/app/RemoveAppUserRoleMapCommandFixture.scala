/*
 * Test scaffolding for the command that removes a user role mapping by id. Seeded events flow
 * through the given step into a checker, which binds RemoveAppUserRoleMapCommand and its type set
 * to the shared CommandChecker.
 */
package com.quamevex.gompadomain.commandset.app

import com.iteration3.smile.stream._
import com.iteration3.smile.test._

class RemoveAppUserRoleMapCommandFixture extends CommandFixture {
  type GivenType = RemoveAppUserRoleMapCommandGiven
  def given(events: Event*) =
    new RemoveAppUserRoleMapCommandGiven(List(events: _*))
  /**
   * Runs through given() with no arguments, which means an empty list of prior events.
   */
  def checker(input: RemoveAppUserRoleMapCommand.Input) =
    given().when(input)
}

class RemoveAppUserRoleMapCommandGiven(
  givenEvents: List[Event]) extends CommandGiven {
  type ActualCommandTypes = RemoveAppUserRoleMapCommandTypes
  type ActualCommandChecker = RemoveAppUserRoleMapCommandChecker
  override def when(input: RemoveAppUserRoleMapCommand.Input) =
    new RemoveAppUserRoleMapCommandChecker(givenEvents, input, generalPrintList.toList)
}

/**
 * Only binds the command and its types, because all of the checking comes from CommandChecker.
 */
class RemoveAppUserRoleMapCommandChecker(
  givenEvents: List[Event],
  input: RemoveAppUserRoleMapCommand.Input,
  generalPrintList: List[() => Any]) extends CommandChecker[RemoveAppUserRoleMapCommandTypes](RemoveAppUserRoleMapCommand, givenEvents, input, generalPrintList)
