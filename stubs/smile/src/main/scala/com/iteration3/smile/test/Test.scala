/*
 * Declares the given-when fixture types; nothing here runs a command.
 */
package com.iteration3.smile.test

import scala.collection.mutable.ListBuffer
import com.iteration3.smile.domain.command.{Command, CommandTypes}
import com.iteration3.smile.stream.Event

// Stand-ins for the framework's command fixtures: given events, when an input, a checker.

trait CommandFixture {
  type GivenType <: CommandGiven
  def given(events: Event*): GivenType
}

abstract class CommandGiven {
  type ActualCommandTypes <: CommandTypes
  type ActualCommandChecker
  val generalPrintList = ListBuffer[() => Any]()
  def when(input: ActualCommandTypes#Input): ActualCommandChecker
}

class CommandChecker[T <: CommandTypes](command: Command[T], givenEvents: List[Event], input: T#Input, generalPrintList: List[() => Any])
