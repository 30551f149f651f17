/*
 * Test wiring for MapTeamNetCommand: prior events go into a Given, its when adds the input, and
 * the checker passes everything to CommandChecker.
 */
package com.quamevex.gompadomain
package commandset.team

import com.iteration3.smile._
import com.iteration3.smile.test._

import stream._

class MapTeamNetCommandFixture extends CommandFixture {
    type GivenType = MapTeamNetCommandGiven

    /**
     * Builds the history in argument order; calling it with nothing gives an empty one.
     */
    def given(events: Event*): GivenType = new MapTeamNetCommandGiven(List(events:_*))

    /**
     * Convenience path that starts from an empty event history.
     */
    def checker(input: MapTeamNetCommand.Input): MapTeamNetCommandChecker = {
        given().when(input)
    }
}

class MapTeamNetCommandGiven(givenEvents: List[Event]) extends CommandGiven {
    type ActualCommandTypes = MapTeamNetCommandTypes
    type ActualCommandChecker = MapTeamNetCommandChecker

    override def when(input: MapTeamNetCommand.Input): MapTeamNetCommandChecker = {
        // generalPrintList is inherited from CommandGiven and turned into a List here.
        new MapTeamNetCommandChecker(givenEvents, input, generalPrintList.toList)
    }
}

class MapTeamNetCommandChecker(
    givenEvents: List[Event], 
    input: MapTeamNetCommand.Input,
    generalPrintList: List[() => Any]
) extends CommandChecker[MapTeamNetCommandTypes](MapTeamNetCommand, givenEvents, input, generalPrintList)
