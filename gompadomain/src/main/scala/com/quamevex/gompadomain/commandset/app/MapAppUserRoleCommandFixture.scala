/*
 * Test scaffolding for the user role mapping command. Seeded events go to a given step, and its
 * when call joins them with one input in a checker bound to MapAppUserRoleCommand.
 */
package com.quamevex.gompadomain.commandset.app

import com.iteration3.smile.stream._
import com.iteration3.smile.test._

class MapAppUserRoleCommandFixture extends CommandFixture {
  type GivenType = MapAppUserRoleCommandGiven
  def given(events: Event*) =
    new MapAppUserRoleCommandGiven(List(events: _*))
  /**
   * Calling given() with no events yields an empty event list, so this checks the command with no
   * prior state.
   */
  def checker(input: MapAppUserRoleCommand.Input) =
    given().when(input)
}

class MapAppUserRoleCommandGiven(
  givenEvents: List[Event]) extends CommandGiven {
  type ActualCommandTypes = MapAppUserRoleCommandTypes
  type ActualCommandChecker = MapAppUserRoleCommandChecker
  override def when(input: MapAppUserRoleCommand.Input) =
    // The print list is passed as a List together with the stored events and this input.
    new MapAppUserRoleCommandChecker(givenEvents, input, generalPrintList.toList)
}

class MapAppUserRoleCommandChecker(
  givenEvents: List[Event],
  input: MapAppUserRoleCommand.Input,
  generalPrintList: List[() => Any]) extends CommandChecker[MapAppUserRoleCommandTypes](MapAppUserRoleCommand, givenEvents, input, generalPrintList)
