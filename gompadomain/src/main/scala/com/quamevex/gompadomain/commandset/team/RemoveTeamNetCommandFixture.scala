/*
 * Builds test cases for RemoveTeamNetCommand in three steps. given(events) records the prior event
 * history, and when(input) adds the command input. The resulting checker hands both, with
 * RemoveTeamNetCommand, to CommandChecker.
 */
package com.quamevex.gompadomain.commandset.team

import com.iteration3.smile.stream.Event
import com.iteration3.smile.test.CommandChecker
import com.iteration3.smile.test.CommandFixture
import com.iteration3.smile.test.CommandGiven

class RemoveTeamNetCommandFixture extends CommandFixture {
  type GivenType = RemoveTeamNetCommandGiven

  def given(events: Event*): RemoveTeamNetCommandGiven = new RemoveTeamNetCommandGiven(
    List(events: _*)
  )

  /**
   * Shortcut for a case with no prior events: checker(x) does the same as given().when(x).
   */
  def checker(input: RemoveTeamNetCommand.Input): RemoveTeamNetCommandChecker =
    given().when(input)
}

class RemoveTeamNetCommandGiven(givenEvents: List[Event]) extends CommandGiven {
  type ActualCommandTypes   = RemoveTeamNetCommandTypes
  type ActualCommandChecker = RemoveTeamNetCommandChecker

  /**
   * The inherited generalPrintList is read here with toList, so the checker gets the entries
   * present at this call.
   */
  override def when(input: RemoveTeamNetCommand.Input): RemoveTeamNetCommandChecker =
    new RemoveTeamNetCommandChecker(
      givenEvents = this.givenEvents,
      input = input,
      generalPrintList = this.generalPrintList.toList
    )
}

class RemoveTeamNetCommandChecker(
  givenEvents:      List[Event],
  input:            RemoveTeamNetCommand.Input,
  generalPrintList: List[() => Any]
) extends CommandChecker[RemoveTeamNetCommandTypes](
      RemoveTeamNetCommand,
      givenEvents,
      input,
      generalPrintList
    ) {}
