/*
 * Sets up given/when test cases for RemoveTeamCommand. The fixture turns prior events into a
 * given, and the given's when pairs them with one command input. The result is a checker bound to
 * RemoveTeamCommand, so a test calls given, then when, then uses the checker.
 */
package com.quamevex.gompadomain.commandset.team

import com.iteration3.smile.stream.Event
import com.iteration3.smile.test.CommandChecker
import com.iteration3.smile.test.CommandFixture
import com.iteration3.smile.test.CommandGiven

class RemoveTeamCommandFixture extends CommandFixture {
  type GivenType = RemoveTeamCommandGiven

  /**
   * The varargs events keep their call order in the list, and given() with no arguments yields an
   * empty history.
   */
  def given(events: Event*): RemoveTeamCommandGiven = new RemoveTeamCommandGiven(
    List(events: _*)
  )

  def checker(input: RemoveTeamCommand.Input): RemoveTeamCommandChecker =
    given().when(input)
}

class RemoveTeamCommandGiven(givenEvents: List[Event]) extends CommandGiven {
  type ActualCommandTypes   = RemoveTeamCommandTypes
  type ActualCommandChecker = RemoveTeamCommandChecker

  override def when(input: RemoveTeamCommand.Input): RemoveTeamCommandChecker =
    new RemoveTeamCommandChecker(
      givenEvents = this.givenEvents,
      input = input,
      generalPrintList = this.generalPrintList.toList
    )
}

class RemoveTeamCommandChecker(
  givenEvents:      List[Event],
  input:            RemoveTeamCommand.Input,
  generalPrintList: List[() => Any]
) extends CommandChecker[RemoveTeamCommandTypes](
      RemoveTeamCommand,
      givenEvents,
      input,
      generalPrintList
    ) {}
