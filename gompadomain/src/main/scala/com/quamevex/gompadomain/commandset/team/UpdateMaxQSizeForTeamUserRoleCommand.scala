/*
 * Implements one command in three stages. Pre checks that the input's teamCode and teamUserRoleId
 * exist. prod passes that Pre to TeamCommandSetCode.updateMaxQSizeForTeamUserRole and returns no
 * events and an empty Output. Post checks nothing afterwards. ActorFragment lets an Akka actor run
 * the whole chain through executeAllTheWay, either inline or in a Future, and it replies to the
 * sender only when the message's ack flag is set.
 */
package com.quamevex.gompadomain.commandset.team

import com.iteration3._
import com.iteration3.smile.domain.command._
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.stream._
import com.iteration3.smile._

import scala.concurrent.Future
import scala.util.{Failure, Success, Try}

import play.api.libs.json._

import scala.concurrent.ExecutionContext.Implicits.global

object UpdateMaxQSizeForTeamUserRoleCommand extends Command[UpdateMaxQSizeForTeamUserRoleCommandTypes]{
  val fqName = "GompaDomain::Team.updateMaxQSizeForTeamUserRole"

  case class QMessage(
    commandSet: TeamCommandSet,
    input: Input,
    ack: Boolean
  ) extends CommandQMessage


  case class Input(
    teamCode: String,
    teamUserRoleId: Id,
    maxQSize: Int = 0
  )   extends CommandInput {
    /**
     * Uses the implicit Writes in the companion object, whose writes returns a JsObject, so the
     * cast holds.
     */
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * Guards the two reference fields against null; maxQSize is an Int and cannot be null. For
     * example, Input("A", null, 5) prints Input(teamCode=A,teamUserRoleId=null,maxQSize=5).
     */
    override def toString(): String = "UpdateMaxQSizeForTeamUserRoleCommand.Input(" +
      (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
      (if (teamUserRoleId == null) "teamUserRoleId=null" else "teamUserRoleId=" + teamUserRoleId.toString) + "," +
      ("maxQSize=" + maxQSize.toString) + ")"
  }

  object Input{
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject =
        Json.obj (
          "teamCode" -> me.teamCode,
          "teamUserRoleId" -> me.teamUserRoleId,
          "maxQSize" -> me.maxQSize
        )
    }
  }

  case class Pre(input: Input, domainLogicRef: DomainLogicRef) extends CommandPre { me =>

    /**
     * Keys match those in _constraints, and both maps are handed to ConstraintsChecker together.
     */
    def _messages: Map[String, String] =  Map[String, String](
        "teamCodeShouldExists" -> s"""${input.teamCode} does not exists""",
      "teamUserRoleIdShouldExists" -> s"""Entry does not exists"""
    )

    /**
     * Lazy, so each existence lookup runs at most once per Pre, when a constraint thunk first
     * reads it.
     */
    lazy val teamCodeShouldExists =  domainLogicRef.teamRef.teamCodeExists(input.teamCode)
    lazy val teamUserRoleIdShouldExists =  domainLogicRef.teamRef.teamUserRoleIdExists(input.teamUserRoleId)

    /**
     * Forces nothing, so the lazy checks stay deferred until a constraint thunk reads them.
     */
    def forceCompute(): Unit = {}

    def _constraints: Map[String, () => Boolean] = Map(
    "teamCodeShouldExists" -> {() => teamCodeShouldExists},
        "teamUserRoleIdShouldExists" -> {() => teamUserRoleIdShouldExists}

    )

    /**
     * Evaluated once and cached, while failFirst is a def and reruns the checker on every call;
     * the lookups themselves stay cached either way.
     */
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(_constraints, _messages)

    def failFirst() = ConstraintsChecker.checkConstraintsFailFirst(_constraints)

  }

  case class Output() extends CommandOutput {
    def toJson = Json.toJson(this).asInstanceOf[JsObject]

    override def toString(): String = "Output()"
  }

  object Output {
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes(me: Output): JsObject = Json.obj(
      )
    }
  }

  type DomainLogicRef =  com.quamevex.gompadomain.commandset.team.DomainLogicRef

  class Post(input: Input, domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised) extends CommandPost {
      /**
       * Built from two empty maps, so no condition is checked after prod.
       */
      lazy val require: Map[String, String] = {
        def messages: Map[String, String] =  Map[String, String](

        )

        def constraints: Map[String, () => Boolean] = Map(

        )

        ConstraintsChecker.checkConstraints(constraints, messages)
      }

    }

  /**
   * tagging defaults to a new Tagging, and the empty eventList means this command raises no
   * events.
   */
  class EventRaised()(val tagging: Tagging = new Tagging()) extends CommandEventRaised {
    val eventList = List()
  }

  object EventRaised {
    def apply() = new EventRaised()()
  }

  /**
   * Runs the update for its side effect and ignores its result. Any exception it throws propagates
   * to the caller, and on success it pairs an empty EventRaised with an empty Output.
   */
  def prod(pre: Pre, domainLogicRef: DomainLogicRef): (EventRaised, Output) = {new TeamCommandSetCode(domainLogicRef).updateMaxQSizeForTeamUserRole(pre);EventRaised() -> new Output()}

  def pre(f: Pre => Unit): Pre => Unit = f
  /**
   * Adapts a handler on Input into one on Pre by reading pre.input; pre above returns its handler
   * unchanged.
   */
  def apply(f: Input => Unit): Pre => Unit = {
  return {(pre: Pre) => f(pre.input)}
}

  /**
   * Obtains the DomainLogicRef through Smile.grab rather than taking it as an argument.
   */
  def createDomainLogicRef: DomainLogicRef = Smile.grab[DomainLogicRef]

  def createPre(input: Input, domainLogicRef: DomainLogicRef): Pre = new Pre(input, domainLogicRef)

  def createPost(domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised) = new Post(pre.input, domainLogicRef, pre, output, eventRaised)

  trait ActorFragment {
    this: akka.actor.Actor =>
    def act(actorMessage: UpdateMaxQSizeForTeamUserRoleCommand.QMessage): Unit = {
      // Try catches non-fatal failures, so they become a Status.Failure reply rather than escaping
      // act. When ack is false, both the result and any failure are dropped.
      val t = Try {
        executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef).asInstanceOf[UpdateMaxQSizeForTeamUserRoleCommand.Output]
      }

      if (actorMessage.ack) {
        t match {
          case Success(output)=> sender ! output
          case Failure(e) => {
            sender ! akka.actor.Status.Failure(e)
          }
        }
      }
    }

    def actInFuture(actorMessage: UpdateMaxQSizeForTeamUserRoleCommand.QMessage): Unit = {

      // Runs on the global ExecutionContext imported above, so actInFuture returns at once and the
      // work completes later.
      val future = Future {
        executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef).asInstanceOf[UpdateMaxQSizeForTeamUserRoleCommand.Output]
      }

      // So we don't accidently close over something unintended
      val recipient = sender
      if (actorMessage.ack) {
        future.onComplete {
          case Success(output) =>
            recipient ! output
          case Failure(e) =>
            recipient ! akka.actor.Status.Failure(e)
        }
      }
    }
  }

  /**
   * Looks up the handler named "NotFound"; Try keeps a lookup failure as a value instead of
   * throwing on first access.
   */
  lazy val streamHandler: Try[DomainStreamHandler] = Try { Smile.grabWithNamedAnnotated[DomainStreamHandler]("NotFound") }

  lazy val streamWriter: Option[StreamWriter] = None

}

/**
 * Binds the abstract types of CommandTypes to this command's classes, which Command is
 * parameterised with.
 */
trait UpdateMaxQSizeForTeamUserRoleCommandTypes extends CommandTypes {
  type Input = UpdateMaxQSizeForTeamUserRoleCommand.Input
  type Output = UpdateMaxQSizeForTeamUserRoleCommand.Output
  type EventRaised = UpdateMaxQSizeForTeamUserRoleCommand.EventRaised
  type DomainLogicRef = com.quamevex.gompadomain.commandset.team.DomainLogicRef
  type Pre = UpdateMaxQSizeForTeamUserRoleCommand.Pre
  type Post = UpdateMaxQSizeForTeamUserRoleCommand.Post
}
