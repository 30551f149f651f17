/*
 * Test wiring for MapTeamUserRoleCommand. The Given keeps prior events, and when adds one input
 * and returns a checker built on CommandChecker. The type members tie the Given to this command's
 * types.
 */
package com.quamevex.gompadomain
package commandset.team

import com.iteration3.smile._
import com.iteration3.smile.test._

import stream._

class MapTeamUserRoleCommandFixture extends CommandFixture {
    type GivenType = MapTeamUserRoleCommandGiven

    /**
     * Argument order becomes history order; no arguments give an empty list.
     */
    def given(events: Event*): GivenType = new MapTeamUserRoleCommandGiven(List(events:_*))

    /**
     * Starts from no prior events instead of a built history.
     */
    def checker(input: MapTeamUserRoleCommand.Input): MapTeamUserRoleCommandChecker = {
        given().when(input)
    }
}

class MapTeamUserRoleCommandGiven(givenEvents: List[Event]) extends CommandGiven {
    type ActualCommandTypes = MapTeamUserRoleCommandTypes
    type ActualCommandChecker = MapTeamUserRoleCommandChecker

    override def when(input: MapTeamUserRoleCommand.Input): MapTeamUserRoleCommandChecker = {
        // Passes the events and input unchanged and turns the inherited print list into a List.
        new MapTeamUserRoleCommandChecker(givenEvents, input, generalPrintList.toList)
    }
}

class MapTeamUserRoleCommandChecker(
    givenEvents: List[Event], 
    input: MapTeamUserRoleCommand.Input,
    generalPrintList: List[() => Any]
) extends CommandChecker[MapTeamUserRoleCommandTypes](MapTeamUserRoleCommand, givenEvents, input, generalPrintList)
