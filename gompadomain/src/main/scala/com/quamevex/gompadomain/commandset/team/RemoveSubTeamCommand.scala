/*
 * Defines the command that removes a sub team, identified by one teamSubTeamMapId, from its team.
 * prod builds TeamCommandSetCode from the domain logic reference, calls removeSubTeam with the
 * Pre, and returns a fresh EventRaised with no events and an empty Output. Pre and Post hold empty
 * constraint maps for ConstraintsChecker. ActorFragment runs executeAllTheWay for a queued
 * QMessage, either on the actor's thread or in a Future, and replies to the sender only when ack
 * is set.
 */
package com.quamevex.gompadomain.commandset.team

import com.iteration3.smile.domain.command.Command
import com.iteration3.smile.domain.command.CommandInput
import com.iteration3.smile.domain.command.CommandPre
import com.iteration3.smile.domain.command.CommandPost
import com.iteration3.smile.domain.command.CommandOutput
import com.iteration3.smile.domain.command.DomainStreamHandler

import play.api.libs.json._

import com.iteration3.Smile
import com.iteration3.smile.Id
import com.iteration3.smile.IdWrites
import com.iteration3.smile.domain.command.CommandEventRaised
import com.iteration3.smile.stream.StreamWriter
import com.iteration3.smile.stream.Tagging
import com.iteration3.smile.common.ConstraintsChecker

import com.iteration3.smile.domain.command.CommandQMessage
import akka.actor.Status

/**
 * Binds the abstract types of CommandTypes to this object's nested classes, so Command can be
 * parameterised by them.
 */
trait RemoveSubTeamCommandTypes extends com.iteration3.smile.domain.command.CommandTypes {
 type Input = RemoveSubTeamCommand.Input
 type Output = RemoveSubTeamCommand.Output
 type EventRaised = RemoveSubTeamCommand.EventRaised
 type DomainLogicRef = com.quamevex.gompadomain.commandset.team.DomainLogicRef
 type Pre = RemoveSubTeamCommand.Pre
 type Post = RemoveSubTeamCommand.Post
}

object RemoveSubTeamCommand extends Command[RemoveSubTeamCommandTypes] {
 override val fqName = "GompaDomain::Team.removeSubTeam"

 case class QMessage(commandSet: TeamCommandSet, input: Input, ack: Boolean) extends CommandQMessage
 trait ActorFragment { this: akka.actor.Actor ⇒
  /**
   * Try captures any exception, so with ack the sender gets either the output or Status.Failure;
   * without ack, nothing is sent either way.
   */
  def act(actorMessage: QMessage) {
   val t = scala.util.Try {
    RemoveSubTeamCommand.executeAllTheWay(actorMessage.input)(actorMessage.commandSet.domainLogicRef)
   }
   if (actorMessage.ack) {
    t match {
     case scala.util.Success(output) ⇒ sender ! output
     case scala.util.Failure(e) ⇒ sender ! Status.Failure(e)
    }
   }
  }
  def actInFuture(actorMessage: QMessage) {
   import scala.concurrent.ExecutionContext.Implicits.global
   val f = scala.concurrent.Future {
    RemoveSubTeamCommand.executeAllTheWay(actorMessage.input)(actorMessage.commandSet.domainLogicRef)
   }
   // sender() is read before the Future completes because it names the sender of the message
   // currently being handled, which may differ by the time the callback runs.
   val recipient = sender()
   if (actorMessage.ack) {
    f onComplete {
     case scala.util.Success(output) ⇒ recipient ! output
     case scala.util.Failure(e) ⇒ recipient ! Status.Failure(e)
    }
   }
  }
 }

 type DomainLogicRef = com.quamevex.gompadomain.commandset.team.DomainLogicRef

 /**
  * The lookup runs on first access, and Try turns a failed lookup into a Failure value instead of
  * an exception.
  */
 lazy val streamHandler = scala.util.Try(Smile.grabWithNamedAnnotated[DomainStreamHandler]("NotFound"))
 lazy val streamWriter: Option[StreamWriter] = None

 object Input {
  implicit val jsonWrites = new Writes[Input] {
   def writes(me: Input) = Json.obj(
    "teamSubTeamMapId" → Json.toJson(me.teamSubTeamMapId)(IdWrites)
   )
  }
 }
 case class Input(teamSubTeamMapId: Id) extends CommandInput {
  /**
   * The cast holds because jsonWrites always builds a Json.obj.
   */
  def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

  /**
   * Guards against null, so Input(null) prints
   * "RemoveSubTeamCommand.Input(teamSubTeamMapId=null)".
   */
  override def toString =
   "RemoveSubTeamCommand.Input(" + (if (teamSubTeamMapId == null)
    "teamSubTeamMapId=null"
   else
    "teamSubTeamMapId=" + teamSubTeamMapId.toString) + ")"
 }

 /**
  * tagging sits in a second parameter list with a default, so EventRaised() gets a new Tagging.
  */
 class EventRaised()(val tagging: Tagging = new Tagging()) extends CommandEventRaised {
  val eventList: List[Nothing] = Nil
 }

 object EventRaised {
  def apply(): EventRaised = new EventRaised()()
 }

 object Output {
  implicit val jsonWrites = new Writes[Output] {
   // Output has no fields, so toJson always yields {}.
   def writes(me: Output) = Json.obj()
  }
 }

 case class Output() extends CommandOutput {
  def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

  override def toString =
   "Output(" + ")"
 }

 def prod(pre: Pre, domainLogicRef: DomainLogicRef): (EventRaised, Output) = {
  // Whatever removeSubTeam returns is discarded.
  new TeamCommandSetCode(domainLogicRef).removeSubTeam(pre)
  EventRaised() → new Output()
 }

 /**
  * Returns f unchanged, which lets callers write a Pre handler with its parameter type inferred.
  */
 def pre(f: (Pre => Unit)): Pre => Unit = f

 /**
  * Adapts a handler of Input into a handler of Pre by passing it pre.input.
  */
 def apply(f: Input => Unit): Pre => Unit = { pre ⇒ f(pre.input) }

 def createDomainLogicRef: DomainLogicRef = Smile.grab[DomainLogicRef]
 def createPre(input: Input, domainLogicRef: DomainLogicRef): Pre = Pre(input, domainLogicRef)
 case class Pre(input: Input, domainLogicRef: DomainLogicRef) extends CommandPre {

  def forceCompute() {

  }

  def _messages: Map[String, String] = {
   Map()
  }

  def _constraints: Map[String, () ⇒ Boolean] = {
   Map()
  }

  /**
   * Both maps are empty, so the checker is given no constraints, and the lazy val evaluates it
   * once.
   */
  lazy val require: Map[String, String] = {
   ConstraintsChecker.checkConstraints(_constraints, _messages)
  }

  def failFirst(): Option[String] = {
   ConstraintsChecker.checkConstraintsFailFirst(_constraints)
  }

 }

 class Post(input: Input, domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised) extends CommandPost {

  lazy val require: Map[String, String] = {

   def messages: Map[String, String] = {
    Map[String, String]()
   }

   def constraints: Map[String, () ⇒ Boolean] = {
    Map[String, () ⇒ Boolean]()
   }

   ConstraintsChecker.checkConstraints(constraints, messages)
  }
 }

 def createPost(domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised): Post = {
  // Input is taken from pre, so Post's input always matches pre.input.
  new Post(pre.input, domainLogicRef, pre, output, eventRaised)
 }
}
