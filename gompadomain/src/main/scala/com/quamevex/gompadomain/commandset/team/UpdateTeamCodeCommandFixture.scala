/*
 * Test support for UpdateTeamCodeCommand that follows the given/when/checker sequence. The given
 * keeps the prior events, and when adds the input and returns a checker. The checker forwards
 * both, plus the print list, to CommandChecker with UpdateTeamCodeCommand.
 */
package com.quamevex.gompadomain.commandset.team

import com.iteration3.smile.stream.Event
import com.iteration3.smile.test.CommandChecker
import com.iteration3.smile.test.CommandFixture
import com.iteration3.smile.test.CommandGiven

class UpdateTeamCodeCommandFixture extends CommandFixture {
  type GivenType = UpdateTeamCodeCommandGiven

  def given(events: Event*): UpdateTeamCodeCommandGiven = new UpdateTeamCodeCommandGiven(
    List(events: _*)
  )

  /**
   * Produces a checker for a case with no prior events by routing through an empty given.
   */
  def checker(input: UpdateTeamCodeCommand.Input): UpdateTeamCodeCommandChecker =
    given().when(input)
}

class UpdateTeamCodeCommandGiven(givenEvents: List[Event]) extends CommandGiven {
  type ActualCommandTypes   = UpdateTeamCodeCommandTypes
  type ActualCommandChecker = UpdateTeamCodeCommandChecker

  override def when(input: UpdateTeamCodeCommand.Input): UpdateTeamCodeCommandChecker =
    new UpdateTeamCodeCommandChecker(
      givenEvents = this.givenEvents,
      input = input,
      generalPrintList = this.generalPrintList.toList
    )
}

/**
 * Only binds the command object and types; the behaviour lives in CommandChecker.
 */
class UpdateTeamCodeCommandChecker(
  givenEvents:      List[Event],
  input:            UpdateTeamCodeCommand.Input,
  generalPrintList: List[() => Any]
) extends CommandChecker[UpdateTeamCodeCommandTypes](
      UpdateTeamCodeCommand,
      givenEvents,
      input,
      generalPrintList
    ) {}
