/*
 * Supplies given/when helpers for tests of UpdateMaxQSizeForTeamUserRoleCommand. Prior events go
 * into a given, and its when joins them with a command input. The result is a checker typed to
 * this command. The fixture's checker method skips the event step for cases with an empty history.
 */
package com.quamevex.gompadomain.commandset.team

import com.iteration3.smile.stream.Event
import com.iteration3.smile.test.CommandChecker
import com.iteration3.smile.test.CommandFixture
import com.iteration3.smile.test.CommandGiven

class UpdateMaxQSizeForTeamUserRoleCommandFixture extends CommandFixture {
  type GivenType = UpdateMaxQSizeForTeamUserRoleCommandGiven

  def given(events: Event*): UpdateMaxQSizeForTeamUserRoleCommandGiven = new UpdateMaxQSizeForTeamUserRoleCommandGiven(
    List(events: _*)
  )

  /**
   * given() is called with no events, so the list handed to the checker is empty.
   */
  def checker(input: UpdateMaxQSizeForTeamUserRoleCommand.Input): UpdateMaxQSizeForTeamUserRoleCommandChecker =
    given().when(input)
}

class UpdateMaxQSizeForTeamUserRoleCommandGiven(givenEvents: List[Event]) extends CommandGiven {
  type ActualCommandTypes   = UpdateMaxQSizeForTeamUserRoleCommandTypes
  type ActualCommandChecker = UpdateMaxQSizeForTeamUserRoleCommandChecker

  /**
   * The input is passed as given, and the events are those captured when the given was made.
   */
  override def when(input: UpdateMaxQSizeForTeamUserRoleCommand.Input): UpdateMaxQSizeForTeamUserRoleCommandChecker =
    new UpdateMaxQSizeForTeamUserRoleCommandChecker(
      givenEvents = this.givenEvents,
      input = input,
      generalPrintList = this.generalPrintList.toList
    )
}

class UpdateMaxQSizeForTeamUserRoleCommandChecker(
  givenEvents:      List[Event],
  input:            UpdateMaxQSizeForTeamUserRoleCommand.Input,
  generalPrintList: List[() => Any]
) extends CommandChecker[UpdateMaxQSizeForTeamUserRoleCommandTypes](
      UpdateMaxQSizeForTeamUserRoleCommand,
      givenEvents,
      input,
      generalPrintList
    ) {}
