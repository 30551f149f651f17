/*
 * Defines the updateTeamCode command as a set of nested types: an input holding the old and new
 * team codes, preconditions checked against the team domain logic, a production step that hands
 * the work to TeamCommandSetCode, an empty output, no raised events and no postconditions. Actors
 * mix in ActorFragment to run the command from a QMessage, either on the actor's own thread or in
 * a future. They reply with the result, or with a Status.Failure, only when ack is set. The trait
 * at the end binds the abstract CommandTypes to these nested classes.
 */
package com.quamevex.gompadomain.commandset.team

import akka.actor.{Actor, Status}
import com.iteration3.Smile
import com.iteration3.smile.domain.command._
import com.iteration3.smile.stream._

import com.iteration3.smile.common.ConstraintsChecker
import play.api.libs.json.JsObject
import play.api.libs.json.Json
import play.api.libs.json.Writes

import scala.util.{Failure, Success, Try}
import scala.concurrent.ExecutionContext.Implicits._
import scala.concurrent.Future

/**
 * This is the "command" part of updateTeamCode.
 *
 * Instance of `UpdateTeamCodeCommand` available 'globally' to execute the command.
 */
object UpdateTeamCodeCommand extends Command[UpdateTeamCodeCommandTypes] {

  // ---------------------------------------------------------------------------------------
  //  Following extensions are typically useful in an actor acting on this command.
  // ---------------------------------------------------------------------------------------

  case class QMessage(commandSet: TeamCommandSet,
                      input: Input,
                      ack: Boolean) extends CommandQMessage

  /**
   * ActorFragment makes it easy to set up an actor that can act on this command.
   * Note: This trait/fragment can only be used with actors.
   */
  trait ActorFragment { this: Actor =>
    def act(actorMessage: QMessage): Unit = {
      // Try catches any exception from executeAllTheWay so that it can be turned into a
      // Status.Failure reply instead of escaping act.
      val t = Try {
        executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef)
      }
      // Note: We reply only when asked to.
      if (actorMessage.ack) {
        // With ack false, neither a success nor a failure is reported back.
        t match {
          case Success(v) => sender() ! v
          case Failure(e) => sender() ! Status.Failure(e)
        }
      }
    }

    /**
     * Runs the command in a future instead of blocking the actor.
     */
    def actInFuture(actorMessage: QMessage): Unit = {
      // The future runs on the global execution context imported above. The actor returns at once
      // and may handle its next message while this command is still running.
      val f = Future {
        executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef)
      }
      // sender() is read here, before the callback exists, because it is only valid while the
      // current message is being handled. Inside onComplete, which runs later on another thread,
      // it could name a different actor.
      val recipient = sender()
      // Note: We reply only when asked to.
      if (actorMessage.ack) {
        // When ack is false, nothing observes the future, so a failure is not reported anywhere.
        f onComplete {
          case Success(v) => recipient ! v
          case Failure(e) => recipient ! Status.Failure(e)
        }
      }
    }
  }

  // ---------------------------------------------------------------------------------------
  //  Closely related to the Input type.
  // ---------------------------------------------------------------------------------------

  object Input {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input) = Json.obj("oldTeamCode" -> Json.toJson(me.oldTeamCode), "newTeamCode" -> Json.toJson(me.newTeamCode))
    }
  }

  // Input object.
  case class Input(oldTeamCode: String, newTeamCode: String) extends CommandInput {
    /**
     * The cast holds because jsonWrites always builds a Json.obj.
     */
    def toJson = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * Nulls are written out explicitly. For example, Input("abc", null) prints as
     * "UpdateTeamCodeCommand.Input(oldTeamCode=abc,newTeamCode=null)".
     */
    override def toString(): String =
      "UpdateTeamCodeCommand.Input(" +
        (if (oldTeamCode == null) "oldTeamCode=null" else "oldTeamCode=" + oldTeamCode.toString) + "," +
        (if (newTeamCode == null) "newTeamCode=null" else "newTeamCode=" + newTeamCode.toString) + ")"
  }

  // ---------------------------------------------------------------------------------------
  //  [PRE] Constraints/Requires
  // ---------------------------------------------------------------------------------------

  case class Pre(input: Input, domainLogicRef: DomainLogicRef) extends CommandPre {

    /**
     * The body is empty, so the lazy checks run only when require or failFirst evaluates them.
     */
    def forceCompute(): Unit = {}

    /**
     * Both checks look only at newTeamCode. oldTeamCode is never validated here.
     */
    lazy val validTeamCode: Boolean = domainLogicRef.teamRef.isValidTeamCode(input.newTeamCode)
    lazy val teamCodeShouldNotExists: Boolean = !domainLogicRef.teamRef.teamCodeExists(input.newTeamCode)

    // Map of Pre-condition messages.
    def _messages: Map[String, String] = Map(
      "validTeamCode" -> s"teamcode name can only contain lower case alphabets | numbers | dash | underscore & length must be between 3-10 chars long.",
      "teamCodeShouldNotExists" -> s"${input.newTeamCode} already exists"
    )

    // Map of all Pre-conditions (requires)
    def _constraints: Map[String, () => Boolean] = Map("validTeamCode" -> validTeamCode _, "teamCodeShouldNotExists" -> teamCodeShouldNotExists _)

    /**
     * Computed once and cached. _constraints and _messages use the same keys so that each
     * constraint can be paired with its message.
     */
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(_constraints, _messages)

    /**
     * Receives only the constraints, not the messages, so it cannot build the texts that require
     * uses.
     */
    def failFirst(): Option[String] = ConstraintsChecker.checkConstraintsFailFirst(_constraints)
  }

  // ---------------------------------------------------------------------------------------
  //  Output
  // ---------------------------------------------------------------------------------------

  object Output {
    implicit val jsonWrites = new Writes[Output] {
      def writes(me: Output) = Json.obj()
    }
  }

  // Output object
  case class Output() extends CommandOutput {
    def toJson = Json.toJson(this).asInstanceOf[JsObject]

    override def toString(): String = "Output()"
  }

  // ---------------------------------------------------------------------------------------
  //  EventRaised
  // ---------------------------------------------------------------------------------------

  object EventRaised {
    /**
     * This factory exists because the class has two parameter lists. It supplies the default
     * Tagging.
     */
    def apply(): EventRaised = new EventRaised()()
  }

  class EventRaised()(val tagging: Tagging = new Tagging) extends CommandEventRaised {

    /**
     * The list is empty, so this command raises no events.
     */
    val eventList: List[Nothing] = Nil
  }

  // ---------------------------------------------------------------------------------------
  //  [POST] Constraints/Requires.
  // ---------------------------------------------------------------------------------------

  class Post(input: Input, domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised) extends CommandPost {

    /**
     * Both maps are empty, so no postconditions are actually checked.
     */
    lazy val require: Map[String, String] = {
      // Map of Post-condition messages.
      def messages: Map[String, String] = Map()

      // Map of all Post-conditions (requires)
      def constraints: Map[String, () => Boolean] = Map()

      ConstraintsChecker.checkConstraints(constraints, messages)
    }
  }

  // ---------------------------------------------------------------------------------------
  //  Misc
  // ---------------------------------------------------------------------------------------

  val fqName = "GompaDomain::Team.updateTeamCode"

  // Stream handler looked up by its named annotation.
  lazy val streamHandler: Try[DomainStreamHandler] = Try {
    // The lookup is lazy and wrapped in Try, so a missing binding does not fail object
    // initialisation. The error is kept inside the Failure.
    Smile.grabWithNamedAnnotated[DomainStreamHandler]("NotFound")
  }

  type DomainLogicRef = com.quamevex.gompadomain.commandset.team.DomainLogicRef

  // Make up a DomainLogicRef
  def createDomainLogicRef: DomainLogicRef = {
    // Each call asks Smile for an instance rather than reusing a cached one.
    Smile.grab[DomainLogicRef]
  }

  def createPre(input: Input, domainLogicRef: DomainLogicRef): Pre = new Pre(input, domainLogicRef)

  /**
   * The input is taken from pre, so the Post always sees the same input the preconditions were
   * checked against.
   */
  def createPost(domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised): Post = new Post(pre.input, domainLogicRef, pre, output, eventRaised)

  /**
   * This identity function only gives a lambda the type Pre => Unit.
   */
  def pre(f: Pre => Unit): Pre => Unit = f

  // Adapts a function on the input into one on the Pre.
  def apply(f: Input => Unit): Pre => Unit = (pre: Pre) => f(pre.input)

  /**
   * The whole Pre is passed to updateTeamCode, and whatever that call returns is discarded. The
   * method then always returns a fresh empty EventRaised and Output.
   */
  def prod(pre: Pre, domainLogicRef: DomainLogicRef): (EventRaised, Output) = {
    new TeamCommandSetCode(domainLogicRef).updateTeamCode(pre)
    EventRaised() -> Output()
  }

  /**
   * None means no stream writer is attached to this command.
   */
  lazy val streamWriter: Option[StreamWriter] = None
}

/**
 * These aliases tie the generic command machinery to the concrete nested types of
 * UpdateTeamCodeCommand.
 */
trait UpdateTeamCodeCommandTypes extends CommandTypes {
  type Input = UpdateTeamCodeCommand.Input
  type Output = UpdateTeamCodeCommand.Output
  type EventRaised = UpdateTeamCodeCommand.EventRaised
  type DomainLogicRef = com.quamevex.gompadomain.commandset.team.DomainLogicRef
  type Pre = UpdateTeamCodeCommand.Pre
  type Post = UpdateTeamCodeCommand.Post
}
