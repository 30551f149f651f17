/*
 * Test fixture for UpdateMaxQSizeForTeamUserGroupRoleCommand. given(events) stores a history of
 * prior events, and when(input) turns it into a checker. That checker extends CommandChecker with
 * this command, its input type and the collected print list.
 */
package com.quamevex.gompadomain.commandset.team

import com.iteration3.smile.stream.Event
import com.iteration3.smile.test.CommandChecker
import com.iteration3.smile.test.CommandFixture
import com.iteration3.smile.test.CommandGiven

/**
 * Fixes the fixture's abstract given type, so given returns this command's own given class.
 */
class UpdateMaxQSizeForTeamUserGroupRoleCommandFixture extends CommandFixture {
  type GivenType = UpdateMaxQSizeForTeamUserGroupRoleCommandGiven

  def given(events: Event*): UpdateMaxQSizeForTeamUserGroupRoleCommandGiven =
    new UpdateMaxQSizeForTeamUserGroupRoleCommandGiven(List(events: _*))

  def checker(input: UpdateMaxQSizeForTeamUserGroupRoleCommand.Input): UpdateMaxQSizeForTeamUserGroupRoleCommandChecker =
    given().when(input)
}

class UpdateMaxQSizeForTeamUserGroupRoleCommandGiven(givenEvents: List[Event]) extends CommandGiven {
  type ActualCommandTypes   = UpdateMaxQSizeForTeamUserGroupRoleCommandTypes
  type ActualCommandChecker = UpdateMaxQSizeForTeamUserGroupRoleCommandChecker

  /**
   * A new checker is built on each call, so one given can be reused with several inputs.
   */
  override def when(input: UpdateMaxQSizeForTeamUserGroupRoleCommand.Input): UpdateMaxQSizeForTeamUserGroupRoleCommandChecker =
    new UpdateMaxQSizeForTeamUserGroupRoleCommandChecker(
      givenEvents = this.givenEvents,
      input = input,
      generalPrintList = this.generalPrintList.toList
    )
}

/**
 * Adds nothing to CommandChecker; the type argument and the command object together select what is
 * run and checked.
 */
class UpdateMaxQSizeForTeamUserGroupRoleCommandChecker(
  givenEvents:      List[Event],
  input:            UpdateMaxQSizeForTeamUserGroupRoleCommand.Input,
  generalPrintList: List[() => Any]
) extends CommandChecker[UpdateMaxQSizeForTeamUserGroupRoleCommandTypes](
      UpdateMaxQSizeForTeamUserGroupRoleCommand,
      givenEvents,
      input,
      generalPrintList
    ) {}
