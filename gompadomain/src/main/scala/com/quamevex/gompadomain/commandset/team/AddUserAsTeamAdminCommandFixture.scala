/*
 * Sets up given/when checks for AddUserAsTeamAdminCommand. The type members bind the Given to this
 * command's types and checker, so when must return this checker and accept only this command's
 * Input.
 */
package com.quamevex.gompadomain
package commandset.team

import com.iteration3.smile._
import com.iteration3.smile.test._

import stream._

class AddUserAsTeamAdminCommandFixture extends CommandFixture {
    type GivenType = AddUserAsTeamAdminCommandGiven

    /**
     * Zero events give an empty list; the order of the arguments is kept.
     */
    def given(events: Event*): GivenType = new AddUserAsTeamAdminCommandGiven(List(events:_*))

    /**
     * Same as given().when(input), starting from no events.
     */
    def checker(input: AddUserAsTeamAdminCommand.Input): AddUserAsTeamAdminCommandChecker = {
        given().when(input)
    }
}

class AddUserAsTeamAdminCommandGiven(givenEvents: List[Event]) extends CommandGiven {
    type ActualCommandTypes = AddUserAsTeamAdminCommandTypes
    type ActualCommandChecker = AddUserAsTeamAdminCommandChecker

    override def when(input: AddUserAsTeamAdminCommand.Input): AddUserAsTeamAdminCommandChecker = {
        new AddUserAsTeamAdminCommandChecker(givenEvents, input, generalPrintList.toList)
    }
}

/**
 * Adds nothing of its own; all behaviour comes from CommandChecker, given the command object.
 */
class AddUserAsTeamAdminCommandChecker(
    givenEvents: List[Event], 
    input: AddUserAsTeamAdminCommand.Input,
    generalPrintList: List[() => Any]
) extends CommandChecker[AddUserAsTeamAdminCommandTypes](AddUserAsTeamAdminCommand, givenEvents, input, generalPrintList)
