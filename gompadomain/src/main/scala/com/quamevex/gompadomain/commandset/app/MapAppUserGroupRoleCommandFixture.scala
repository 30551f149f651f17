/*
 * Test scaffolding for the command that maps a user group to a role. The fixture wraps any seeded
 * events in a given step. That step's when call pairs them with one input and builds a checker
 * bound to MapAppUserGroupRoleCommand.
 */
package com.quamevex.gompadomain.commandset.app

import com.iteration3.smile.stream._
import com.iteration3.smile.test._

class MapAppUserGroupRoleCommandFixture extends CommandFixture {
  type GivenType = MapAppUserGroupRoleCommandGiven
  def given(events: Event*) =
    new MapAppUserGroupRoleCommandGiven(List(events: _*))
  /**
   * A shortcut for a case with no prior events, because given() with no arguments wraps an empty
   * list.
   */
  def checker(input: MapAppUserGroupRoleCommand.Input) =
    given().when(input)
}

class MapAppUserGroupRoleCommandGiven(
  givenEvents: List[Event]) extends CommandGiven {
  type ActualCommandTypes = MapAppUserGroupRoleCommandTypes
  type ActualCommandChecker = MapAppUserGroupRoleCommandChecker
  override def when(input: MapAppUserGroupRoleCommand.Input) =
    // Each call builds a new checker that holds the seeded events and the print list held at this
    // point.
    new MapAppUserGroupRoleCommandChecker(givenEvents, input, generalPrintList.toList)
}

class MapAppUserGroupRoleCommandChecker(
  givenEvents: List[Event],
  input: MapAppUserGroupRoleCommand.Input,
  generalPrintList: List[() => Any]) extends CommandChecker[MapAppUserGroupRoleCommandTypes](MapAppUserGroupRoleCommand, givenEvents, input, generalPrintList)
