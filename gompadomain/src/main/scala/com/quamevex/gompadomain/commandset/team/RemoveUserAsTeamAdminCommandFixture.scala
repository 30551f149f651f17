/*
 * Wires RemoveUserAsTeamAdminCommand into the shared CommandFixture test pattern. A given holds
 * the prior events, and its when attaches one input and returns a checker typed for this command.
 * A test that needs no history can use the checker shortcut instead.
 */
package com.quamevex.gompadomain.commandset.team

import com.iteration3.smile.stream.Event
import com.iteration3.smile.test.CommandChecker
import com.iteration3.smile.test.CommandFixture
import com.iteration3.smile.test.CommandGiven

class RemoveUserAsTeamAdminCommandFixture extends CommandFixture {
  type GivenType = RemoveUserAsTeamAdminCommandGiven

  def given(events: Event*): RemoveUserAsTeamAdminCommandGiven = new RemoveUserAsTeamAdminCommandGiven(
    List(events: _*)
  )

  /**
   * Equivalent to given().when(input), which means the command runs against no earlier events.
   */
  def checker(input: RemoveUserAsTeamAdminCommand.Input): RemoveUserAsTeamAdminCommandChecker =
    given().when(input)
}

class RemoveUserAsTeamAdminCommandGiven(givenEvents: List[Event]) extends CommandGiven {
  type ActualCommandTypes   = RemoveUserAsTeamAdminCommandTypes
  type ActualCommandChecker = RemoveUserAsTeamAdminCommandChecker

  /**
   * Hands on this given's events unchanged and turns generalPrintList into a List at the moment
   * when is called.
   */
  override def when(input: RemoveUserAsTeamAdminCommand.Input): RemoveUserAsTeamAdminCommandChecker =
    new RemoveUserAsTeamAdminCommandChecker(
      givenEvents = this.givenEvents,
      input = input,
      generalPrintList = this.generalPrintList.toList
    )
}

class RemoveUserAsTeamAdminCommandChecker(
  givenEvents:      List[Event],
  input:            RemoveUserAsTeamAdminCommand.Input,
  generalPrintList: List[() => Any]
) extends CommandChecker[RemoveUserAsTeamAdminCommandTypes](
      RemoveUserAsTeamAdminCommand,
      givenEvents,
      input,
      generalPrintList
    ) {}
