/*
 * Test scaffolding for RemoveTeamUserRoleMapCommand. Events given to the fixture become a given,
 * and the given's when(input) yields a checker. That checker carries the events, the input and the
 * given's print list into CommandChecker for this command.
 */
package com.quamevex.gompadomain.commandset.team

import com.iteration3.smile.stream.Event
import com.iteration3.smile.test.CommandChecker
import com.iteration3.smile.test.CommandFixture
import com.iteration3.smile.test.CommandGiven

class RemoveTeamUserRoleMapCommandFixture extends CommandFixture {
  type GivenType = RemoveTeamUserRoleMapCommandGiven

  /**
   * Each call makes a fresh given, so event histories are not shared between test cases.
   */
  def given(events: Event*): RemoveTeamUserRoleMapCommandGiven = new RemoveTeamUserRoleMapCommandGiven(
    List(events: _*)
  )

  def checker(input: RemoveTeamUserRoleMapCommand.Input): RemoveTeamUserRoleMapCommandChecker =
    given().when(input)
}

class RemoveTeamUserRoleMapCommandGiven(givenEvents: List[Event]) extends CommandGiven {
  type ActualCommandTypes   = RemoveTeamUserRoleMapCommandTypes
  type ActualCommandChecker = RemoveTeamUserRoleMapCommandChecker

  override def when(input: RemoveTeamUserRoleMapCommand.Input): RemoveTeamUserRoleMapCommandChecker =
    new RemoveTeamUserRoleMapCommandChecker(
      givenEvents = this.givenEvents,
      input = input,
      generalPrintList = this.generalPrintList.toList
    )
}

/**
 * The body is empty; every check comes from CommandChecker, which receives
 * RemoveTeamUserRoleMapCommand as the command under test.
 */
class RemoveTeamUserRoleMapCommandChecker(
  givenEvents:      List[Event],
  input:            RemoveTeamUserRoleMapCommand.Input,
  generalPrintList: List[() => Any]
) extends CommandChecker[RemoveTeamUserRoleMapCommandTypes](
      RemoveTeamUserRoleMapCommand,
      givenEvents,
      input,
      generalPrintList
    ) {}
