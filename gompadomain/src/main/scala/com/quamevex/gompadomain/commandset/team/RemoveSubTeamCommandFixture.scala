/*
 * Gives RemoveSubTeamCommand tests a chain from prior events, through a Given and one input, to a
 * checker that passes everything on to CommandChecker.
 */
package com.quamevex.gompadomain
package commandset.team

import com.iteration3.smile._
import com.iteration3.smile.test._

import stream._

class RemoveSubTeamCommandFixture extends CommandFixture {
    type GivenType = RemoveSubTeamCommandGiven

    /**
     * Repeated or empty event arguments are kept as given, in order.
     */
    def given(events: Event*): GivenType = new RemoveSubTeamCommandGiven(List(events:_*))

    /**
     * Equivalent to given().when(input), with an empty history.
     */
    def checker(input: RemoveSubTeamCommand.Input): RemoveSubTeamCommandChecker = {
        given().when(input)
    }
}

class RemoveSubTeamCommandGiven(givenEvents: List[Event]) extends CommandGiven {
    type ActualCommandTypes = RemoveSubTeamCommandTypes
    type ActualCommandChecker = RemoveSubTeamCommandChecker

    override def when(input: RemoveSubTeamCommand.Input): RemoveSubTeamCommandChecker = {
        // The inherited generalPrintList is passed on as a List with the events and input.
        new RemoveSubTeamCommandChecker(givenEvents, input, generalPrintList.toList)
    }
}

/**
 * Binds CommandChecker to RemoveSubTeamCommand and its type bundle and adds no behaviour of its
 * own.
 */
class RemoveSubTeamCommandChecker(
    givenEvents: List[Event], 
    input: RemoveSubTeamCommand.Input,
    generalPrintList: List[() => Any]
) extends CommandChecker[RemoveSubTeamCommandTypes](RemoveSubTeamCommand, givenEvents, input, generalPrintList)
