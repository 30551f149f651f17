/*
 * Test fixture for AddUserAsGompaAppAdminCommand in a given-when-check chain. The fixture collects
 * prior events, the given step pairs them with a command input, and the checker passes events,
 * input and print callbacks to the framework's CommandChecker.
 */
package com.quamevex.gompadomain.commandset.app

import com.iteration3.smile.stream._
import com.iteration3.smile.test._

class AddUserAsGompaAppAdminCommandFixture extends CommandFixture {
  type GivenType = AddUserAsGompaAppAdminCommandGiven

  /**
   * Varargs events become a List; checker starts from an empty history.
   */
  def given(events: Event*) = new AddUserAsGompaAppAdminCommandGiven(List(events: _*))
  def checker(input: AddUserAsGompaAppAdminCommand.Input) = given().when(input)
}

class AddUserAsGompaAppAdminCommandGiven(givenEvents: List[Event]) extends CommandGiven {
  type ActualCommandTypes = AddUserAsGompaAppAdminCommandTypes
  type ActualCommandChecker = AddUserAsGompaAppAdminCommandChecker

  override def when(input: AddUserAsGompaAppAdminCommand.Input) = {
    // The inherited print callbacks are turned into a List here, when when is called.
    new AddUserAsGompaAppAdminCommandChecker(
      givenEvents,
      input,
      generalPrintList.toList)
  }
}

class AddUserAsGompaAppAdminCommandChecker(
  givenEvents: List[Event],
  input: AddUserAsGompaAppAdminCommand.Input,
  generalPrintList: List[() => Any]) extends CommandChecker[AddUserAsGompaAppAdminCommandTypes](AddUserAsGompaAppAdminCommand,
  givenEvents,
  input,
  generalPrintList)
