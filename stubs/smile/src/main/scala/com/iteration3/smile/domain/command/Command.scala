package com.iteration3.smile.domain.command

import scala.util.Try
import play.api.libs.json.JsObject
import com.iteration3.smile.stream.{Event, StreamWriter, Tagging}

// Stand-in for the framework's domain commands: a command checks its pre-conditions, does its
// work, then checks its post-conditions.

trait CommandInput {
  def toJson: JsObject
}

trait CommandOutput {
  def toJson: JsObject
}

trait CommandPre {
  def forceCompute(): Unit
  def _messages: Map[String, String]
  def _constraints: Map[String, () => Boolean]
  /** Failed constraint name -> message; empty when every constraint holds. */
  def require: Map[String, String]
  def failFirst(): Option[String]
}

trait CommandPost {
  def require: Map[String, String]
}

trait CommandEventRaised {
  def tagging: Tagging
  def eventList: List[Event]
}

/** Marker of the messages a command queue runs. */
trait CommandQMessage

/** Looked up by name by the commands; none is bound here. */
trait DomainStreamHandler

trait CommandTypes {
  type Input <: CommandInput
  type Output <: CommandOutput
  type EventRaised <: CommandEventRaised
  type DomainLogicRef
  type Pre <: CommandPre
  type Post <: CommandPost
}

/** A failed pre- or post-condition: the messages of the constraints that do not hold. */
class CommandConditionFailed(val fqName: String, val messages: Map[String, String])
  extends RuntimeException(messages.values.mkString("; "))

trait Command[T <: CommandTypes] {

  type DomainLogicRef

  def fqName: String
  def streamHandler: Try[DomainStreamHandler]
  def streamWriter: Option[StreamWriter]

  def createDomainLogicRef: T#DomainLogicRef
  def createPre(input: T#Input, domainLogicRef: T#DomainLogicRef): T#Pre
  def prod(pre: T#Pre, domainLogicRef: T#DomainLogicRef): (T#EventRaised, T#Output)
  def createPost(domainLogicRef: T#DomainLogicRef, pre: T#Pre, output: T#Output, eventRaised: T#EventRaised): T#Post

  private def checkedPre(input: T#Input, domainLogicRef: T#DomainLogicRef): T#Pre = {
    val pre = createPre(input, domainLogicRef)
    pre.forceCompute()
    pre
  }

  private def run(pre: T#Pre, domainLogicRef: T#DomainLogicRef): T#Output = {
    val (eventRaised, output) = prod(pre, domainLogicRef)
    val post = createPost(domainLogicRef, pre, output, eventRaised)
    if (post.require.nonEmpty) throw new CommandConditionFailed(fqName, post.require)
    output
  }

  /** Runs the command; a failed pre-condition throws CommandConditionFailed. */
  def executeAllTheWay(input: T#Input, domainLogicRef: T#DomainLogicRef): T#Output = {
    val pre = checkedPre(input, domainLogicRef)
    if (pre.require.nonEmpty) throw new CommandConditionFailed(fqName, pre.require)
    run(pre, domainLogicRef)
  }

  def executeAllTheWay(input: T#Input)(domainLogicRef: T#DomainLogicRef)(implicit erasureApart: DummyImplicit): T#Output =
    executeAllTheWay(input, domainLogicRef)

  /** Runs the command if its pre-conditions hold; None when they do not. */
  def executeIfPrePass(input: T#Input, domainLogicRef: T#DomainLogicRef): Option[T#Output] = {
    val pre = checkedPre(input, domainLogicRef)
    if (pre.require.nonEmpty) None else Some(run(pre, domainLogicRef))
  }

  def executeIfPrePass(input: T#Input)(domainLogicRef: T#DomainLogicRef)(implicit erasureApart: DummyImplicit): Option[T#Output] =
    executeIfPrePass(input, domainLogicRef)
}
