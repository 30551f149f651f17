/*
 * Builds the given/when test chain for RemoveUserAsGompaAppAdminCommand. The fixture wraps prior
 * events in a Given, and the Given's when pairs them with one input to make a checker for the
 * shared CommandChecker.
 */
package com.quamevex.gompadomain
package commandset.app

import com.iteration3.smile._
import com.iteration3.smile.test._

import stream._

class RemoveUserAsGompaAppAdminCommandFixture extends CommandFixture {
    type GivenType = RemoveUserAsGompaAppAdminCommandGiven

    /**
     * The varargs become a List in call order, and no arguments give an empty history.
     */
    def given(events: Event*): GivenType = new RemoveUserAsGompaAppAdminCommandGiven(List(events:_*))

    def checker(input: RemoveUserAsGompaAppAdminCommand.Input): RemoveUserAsGompaAppAdminCommandChecker = {
        // Shortcut that runs the command with no prior events.
        given().when(input)
    }
}

class RemoveUserAsGompaAppAdminCommandGiven(givenEvents: List[Event]) extends CommandGiven {
    type ActualCommandTypes = RemoveUserAsGompaAppAdminCommandTypes
    type ActualCommandChecker = RemoveUserAsGompaAppAdminCommandChecker

    override def when(input: RemoveUserAsGompaAppAdminCommand.Input): RemoveUserAsGompaAppAdminCommandChecker = {
        // The print thunks come from CommandGiven and reach the checker as a List.
        new RemoveUserAsGompaAppAdminCommandChecker(givenEvents, input, generalPrintList.toList)
    }
}

class RemoveUserAsGompaAppAdminCommandChecker(
    givenEvents: List[Event], 
    input: RemoveUserAsGompaAppAdminCommand.Input,
    generalPrintList: List[() => Any]
) extends CommandChecker[RemoveUserAsGompaAppAdminCommandTypes](RemoveUserAsGompaAppAdminCommand, givenEvents, input, generalPrintList)
