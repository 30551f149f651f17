/*
 * Test wiring for AddSubTeamCommand: given collects prior events, when adds an input, and the
 * checker passes command, events, input and print thunks to CommandChecker.
 */
package com.quamevex.gompadomain
package commandset.team

import com.iteration3.smile._
import com.iteration3.smile.test._

import stream._

class AddSubTeamCommandFixture extends CommandFixture {
    type GivenType = AddSubTeamCommandGiven

    /**
     * Events keep their argument order, so later ones follow earlier ones in the history.
     */
    def given(events: Event*): GivenType = new AddSubTeamCommandGiven(List(events:_*))

    /**
     * Calls given with no events, so the command meets an empty history.
     */
    def checker(input: AddSubTeamCommand.Input): AddSubTeamCommandChecker = {
        given().when(input)
    }
}

class AddSubTeamCommandGiven(givenEvents: List[Event]) extends CommandGiven {
    type ActualCommandTypes = AddSubTeamCommandTypes
    type ActualCommandChecker = AddSubTeamCommandChecker

    override def when(input: AddSubTeamCommand.Input): AddSubTeamCommandChecker = {
        // Whatever collection CommandGiven holds, it is passed on as a List.
        new AddSubTeamCommandChecker(givenEvents, input, generalPrintList.toList)
    }
}

class AddSubTeamCommandChecker(
    givenEvents: List[Event], 
    input: AddSubTeamCommand.Input,
    generalPrintList: List[() => Any]
) extends CommandChecker[AddSubTeamCommandTypes](AddSubTeamCommand, givenEvents, input, generalPrintList)
