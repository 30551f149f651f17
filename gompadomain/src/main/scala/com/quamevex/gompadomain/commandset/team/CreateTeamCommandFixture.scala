/*
 * Supplies CreateTeamCommand tests with a chain from prior events, through one input, to a checker
 * built on the shared CommandChecker.
 */
package com.quamevex.gompadomain
package commandset.team

import com.iteration3.smile._
import com.iteration3.smile.test._

import stream._

class CreateTeamCommandFixture extends CommandFixture {
    type GivenType = CreateTeamCommandGiven

    /**
     * Repeated events stay as separate entries, because List(events:_*) keeps every argument.
     */
    def given(events: Event*): GivenType = new CreateTeamCommandGiven(List(events:_*))

    /**
     * Skips the history step by calling given with no events.
     */
    def checker(input: CreateTeamCommand.Input): CreateTeamCommandChecker = {
        given().when(input)
    }
}

class CreateTeamCommandGiven(givenEvents: List[Event]) extends CommandGiven {
    type ActualCommandTypes = CreateTeamCommandTypes
    type ActualCommandChecker = CreateTeamCommandChecker

    override def when(input: CreateTeamCommand.Input): CreateTeamCommandChecker = {
        // The input and events pass through unchanged alongside the print list.
        new CreateTeamCommandChecker(givenEvents, input, generalPrintList.toList)
    }
}

class CreateTeamCommandChecker(
    givenEvents: List[Event], 
    input: CreateTeamCommand.Input,
    generalPrintList: List[() => Any]
) extends CommandChecker[CreateTeamCommandTypes](CreateTeamCommand, givenEvents, input, generalPrintList)
