/*
 * Defines the command that removes a team user group role map, with its input, output, event,
 * pre/post checks and actor wiring. The type trait binds the command's type members to the nested
 * classes here. Actors mix in ActorFragment and handle a QMessage by running executeAllTheWay on
 * its input with the command set's domain logic ref. prod does the actual work by handing the Pre
 * to TeamCommandSetCode, then returns an empty event and an empty Output. The Pre and Post checks
 * declare no constraints, and no events are emitted.
 */
package com.quamevex.gompadomain.commandset.team

import akka.actor.Actor
import play.api.libs.json._
import com.iteration3.Smile
import com.iteration3.smile
import com.iteration3.smile.IdWrites
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.domain.command._
import com.iteration3.smile.stream.{StreamWriter, Tagging}

import scala.util.Try

/**
 * Binds the generic Command type members to this command's nested classes so Command can type its
 * steps against them.
 */
trait RemoveTeamUserGroupRoleMapCommandTypes extends CommandTypes {
  type Input = RemoveTeamUserGroupRoleMapCommand.Input
  type Output = RemoveTeamUserGroupRoleMapCommand.Output
  type EventRaised = RemoveTeamUserGroupRoleMapCommand.EventRaised
  type DomainLogicRef = com.quamevex.gompadomain.commandset.team.DomainLogicRef
  type Pre = RemoveTeamUserGroupRoleMapCommand.Pre
  type Post = RemoveTeamUserGroupRoleMapCommand.Post
}

object RemoveTeamUserGroupRoleMapCommand extends Command[RemoveTeamUserGroupRoleMapCommandTypes] {
  type DomainLogicRef = com.quamevex.gompadomain.commandset.team.DomainLogicRef

  val fqName = "GompaDomain::Team.removeTeamUserGroupRoleMap"

  /**
   * The actor message; ack controls whether the sender gets a reply at all.
   */
  case class QMessage
  (
    val commandSet: TeamCommandSet,
    val input: Input,
    val ack: Boolean
  )
    extends CommandQMessage

  trait ActorFragment {
    this: Actor =>

    import scala.util.{Failure, Success}
    import scala.concurrent.Future
    import scala.concurrent.ExecutionContext.Implicits.global
    import akka.actor.Status

    /**
     * Runs synchronously on the actor's thread, and Try captures any exception. When ack is false,
     * both the result and any failure are dropped without a reply.
     */
    def act(actorMessage: QMessage): Unit = {
      val t = Try {
        RemoveTeamUserGroupRoleMapCommand.executeAllTheWay(actorMessage.input)(actorMessage.commandSet.domainLogicRef)
      }
      if (actorMessage.ack) {
        t match {
          case Success(output) =>
            sender ! output
          case Failure(e) =>
            sender ! new Status.Failure(e)
        }
      }
    }

    def actInFuture(actorMessage: QMessage): Unit = {
      val future = Future {
        RemoveTeamUserGroupRoleMapCommand.executeAllTheWay(actorMessage.input)(actorMessage.commandSet.domainLogicRef)
      }
      // sender is read from the actor's current message, which may have changed by the time the
      // future completes, so it is captured here first.
      val recipient = sender
      if (actorMessage.ack) {
        future onComplete {
          case Success(output) => recipient ! output
          case Failure(e) => recipient ! new Status.Failure(e)
        }
      }
    }
  }

  /**
   * Being a lazy Try, a failed lookup is kept as a Failure on first access instead of being thrown
   * when the object initialises.
   */
  lazy val streamHandler: Try[DomainStreamHandler] = Try(Smile.grabWithNamedAnnotated[DomainStreamHandler]("NotFound"))

  object Input {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      // Produces e.g. {"teamUserGroupRoleId": <id>}, with the id written through IdWrites.
      def writes(me: Input) = Json.obj(
        "teamUserGroupRoleId" -> Json.toJson(me.teamUserGroupRoleId)(IdWrites)
      )
    }
  }

  case class Input
  (
    val teamUserGroupRoleId: smile.Id
  )
    extends CommandInput {
    def toJson: JsObject = {
      Json.toJson(this).asInstanceOf[JsObject]
    }

    override def toString(): String = {
      "RemoveTeamUserGroupRoleMapCommand.Input(" +
        (if (teamUserGroupRoleId == null) "teamUserGroupRoleId=null" else "teamUserGroupRoleId=" + teamUserGroupRoleId.toString) +
        ")"
    }
  }

  case class Output
  (
  )
    extends CommandOutput {
    def toJson: JsObject = {
      // The cast holds because Output's Writes always builds an object, here the empty {}.
      Json.toJson(this).asInstanceOf[JsObject]
    }

    override def toString(): String = "Output()"
  }

  object Output {
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes(me: Output) = Json.obj(
      )
    }
  }

  //
  // Event section
  //
  object EventRaised {
    /**
     * Uses the default Tagging from the second parameter list.
     */
    def apply(): EventRaised = new EventRaised()()
  }

  class EventRaised()(val tagging: Tagging = new Tagging()) extends CommandEventRaised {
    /**
     * This command raises no domain events.
     */
    val eventList: List[Nothing] = Nil
  }

  case class Pre
  (
    val input: Input,
    val domainLogicRef: DomainLogicRef
  )
    extends CommandPre {

    def forceCompute(): Unit = {

    }

    def _messages: Map[String, String] = Map(

    )

    /**
     * No constraints are declared, so require and failFirst have nothing to evaluate.
     */
    def _constraints: Map[String, Function0[Boolean]] = Map(

    )

    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(_constraints, _messages)

    def failFirst(): Option[String] = ConstraintsChecker.checkConstraintsFailFirst(_constraints)

  }

  class Post
  (
    input: Input,
    domainLogicRef: DomainLogicRef,
    pre: Pre,
    output: Output,
    eventRaised: EventRaised
  )
    extends CommandPost {
    lazy val require: Map[String, String] = {
      def messages: Map[String, String] = Map()

      def constraints: Map[String, Function0[Boolean]] = Map()

      ConstraintsChecker.checkConstraints(constraints, messages)
    }
  }

  def pre(f: Function1[Pre, Unit]): Function1[Pre, Unit] = f


  /**
   * Adapts domain code that needs only the Input into a function over Pre, which passes pre.input
   * to f.
   */
  def apply(f: Function1[Input, Unit]) = {
    def _f(pre: Pre): Unit = {
      f(pre.input)
    }
    _f _
  }

  def createDomainLogicRef: DomainLogicRef = {
    Smile.grab[DomainLogicRef]
  }

  def createPre(input: Input, domainLogicRef: DomainLogicRef): Pre = {
    new Pre(input, domainLogicRef)
  }

  def createPost(domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised): Post = {
    // The Post takes its input from pre, so it sees exactly the input that Pre was built with.
    new Post(pre.input, domainLogicRef, pre, output, eventRaised)
  }

  /**
   * The removal result is discarded, and a fresh empty event and Output are returned. If the
   * removal throws, nothing is returned and the exception propagates to the caller.
   */
  def prod(pre: Pre, domainLogicRef: DomainLogicRef): (EventRaised, Output) = {
    new TeamCommandSetCode(domainLogicRef).removeTeamUserGroupRoleMap(pre)
    EventRaised() -> new Output()
  }

  /**
   * No stream writer is configured for this command.
   */
  lazy val streamWriter: Option[StreamWriter] = None
}
