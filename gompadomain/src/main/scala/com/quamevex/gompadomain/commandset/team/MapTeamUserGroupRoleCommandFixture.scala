/*
 * Builds the given/when chain for MapTeamUserGroupRoleCommand tests. A Given holds the prior
 * events, and its when returns a checker that gives CommandChecker the command object, those
 * events, the input and the print thunks.
 */
package com.quamevex.gompadomain
package commandset.team

import com.iteration3.smile._
import com.iteration3.smile.test._

import stream._

class MapTeamUserGroupRoleCommandFixture extends CommandFixture {
    type GivenType = MapTeamUserGroupRoleCommandGiven

    /**
     * Copies the varargs into a List without reordering or removing repeats.
     */
    def given(events: Event*): GivenType = new MapTeamUserGroupRoleCommandGiven(List(events:_*))

    /**
     * Runs the command with no prior events by calling given with no arguments.
     */
    def checker(input: MapTeamUserGroupRoleCommand.Input): MapTeamUserGroupRoleCommandChecker = {
        given().when(input)
    }
}

class MapTeamUserGroupRoleCommandGiven(givenEvents: List[Event]) extends CommandGiven {
    type ActualCommandTypes = MapTeamUserGroupRoleCommandTypes
    type ActualCommandChecker = MapTeamUserGroupRoleCommandChecker

    override def when(input: MapTeamUserGroupRoleCommand.Input): MapTeamUserGroupRoleCommandChecker = {
        // The print list comes from the CommandGiven base and is handed on as a List.
        new MapTeamUserGroupRoleCommandChecker(givenEvents, input, generalPrintList.toList)
    }
}

class MapTeamUserGroupRoleCommandChecker(
    givenEvents: List[Event], 
    input: MapTeamUserGroupRoleCommand.Input,
    generalPrintList: List[() => Any]
) extends CommandChecker[MapTeamUserGroupRoleCommandTypes](MapTeamUserGroupRoleCommand, givenEvents, input, generalPrintList)
