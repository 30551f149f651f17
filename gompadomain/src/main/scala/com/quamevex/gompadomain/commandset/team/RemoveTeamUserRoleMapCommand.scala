/*
 * Defines a command that takes one id and has no output fields and no events. prod passes the Pre
 * to removeTeamUserRoleMap on a new TeamCommandSetCode, and createPre and createPost wrap the
 * input and the domain logic reference for the constraint checks. ActorFragment lets an actor run
 * the whole command through executeAllTheWay, either on the actor's thread or in a Future. It
 * replies to the sender only when ack is set.
 */
package com.quamevex.gompadomain.commandset.team

import akka.actor.{Actor, Status}
import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.domain.command._
import com.iteration3.smile.stream.{StreamWriter, Tagging}
import com.iteration3.smile._
import play.api.libs.json.{JsObject, Json, Writes}
import scala.concurrent.Future
import scala.concurrent.ExecutionContext.Implicits.global
import scala.util.{Failure, Success, Try}

object RemoveTeamUserRoleMapCommand extends Command[RemoveTeamUserRoleMapCommandTypes] {

  val fqName = "GompaDomain::Team.removeTeamUserRoleMap"

  lazy val streamHandler: Try[DomainStreamHandler] = Try(Smile.grabWithNamedAnnotated[DomainStreamHandler]("NotFound"))
  lazy val streamWriter: Option[StreamWriter] = None

  /**
   * Whatever removeTeamUserRoleMap returns is discarded. The result is always a fresh empty
   * EventRaised paired with an empty Output.
   */
  override def prod(pre: Pre, domainLogicRef: DomainLogicRef): (EventRaised, Output) = {
    new TeamCommandSetCode(domainLogicRef).removeTeamUserRoleMap apply pre
    EventRaised() -> Output()
  }

  /**
   * Returns the given Pre handler unchanged.
   */
  def pre(f: Pre => Unit) = f

  /**
   * Adapts a handler written against Input into one taking Pre by passing it pre.input.
   */
  def apply(f: Input => Unit): Pre => Unit = (pre) => f(pre.input)

  override def createDomainLogicRef: DomainLogicRef = Smile.grab[DomainLogicRef]
  override def createPre(input: Input, domainLogicRef: DomainLogicRef): Pre = new Pre(input, domainLogicRef)
  override def createPost(domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised): Post = new Post(pre.input, domainLogicRef, pre, output, eventRaised)

  case class QMessage(commandSet: TeamCommandSet, input: Input, ack: Boolean) extends  CommandQMessage
  trait ActorFragment { this: Actor =>

    /**
     * Try turns any exception from executeAllTheWay into a Failure. The sender gets the Output or
     * a Status.Failure, but only when ack is true. Otherwise any result or error is dropped.
     */
    def act(actorMessage: RemoveTeamUserRoleMapCommand.QMessage) = {
      val output = Try(RemoveTeamUserRoleMapCommand.executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef))
      if (actorMessage.ack)
        output match {
          case Success(output) => sender ! output
          case Failure(e) => sender ! Status.Failure(e)
        }
    }

    def actInFuture(actorMessage: RemoveTeamUserRoleMapCommand.QMessage) = {
      val futureWithOutput = Future {
        RemoveTeamUserRoleMapCommand.executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef)
      }

      // sender is read here, while the actor is still handling this message, because the callback
      // runs later on the global execution context. By then the actor may have moved on to another
      // message with a different sender.
      val recipient = sender
        if (actorMessage.ack)
          futureWithOutput.onComplete {
            case Success(output) => recipient ! output
            case Failure(e) => recipient ! Status.Failure(e)
          }
    }
  }

  type DomainLogicRef = com.quamevex.gompadomain.commandset.team.DomainLogicRef
  case class Input(teamUserRoleId: Id) extends CommandInput {
    def toJson = Json.toJson(this).asInstanceOf[JsObject]
    /**
     * Guards against a null id, so printing never throws and shows teamUserRoleId=null instead.
     */
    override def toString() = "RemoveTeamUserRoleMapCommand.Input(" + 
    (if(teamUserRoleId != null) ("teamUserRoleId=" + teamUserRoleId.toString()) else "teamUserRoleId=null") + ")"
  }
  object Input {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      override def writes(me: Input) = Json.obj(
        "teamUserRoleId" -> Json.toJson(me.teamUserRoleId)
      )
    }
  }

  case class Pre(input: Input, domainLogicRef: DomainLogicRef) extends CommandPre {

    def forceCompute() = {
    }

    def _messages = Map[String, String](
    )
    def _constraints = Map[String, () => Boolean] (
    )

    /**
     * Lazy, so the check runs at most once per Pre. With both maps empty there is nothing to
     * check.
     */
    lazy val require = ConstraintsChecker.checkConstraints(_constraints, _messages)

    
    def failFirst() = ConstraintsChecker.checkConstraintsFailFirst(_constraints)
  }
  
  class Post(input: Input, domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised) extends CommandPost {

    /**
     * Checks built here are evaluated once, on first access. The message and constraint maps are
     * local and currently empty.
     */
    lazy val require = {
      def messages = Map[String, String](
      )

      def constraints = Map[String, () => Boolean](
      )

      ConstraintsChecker.checkConstraints(constraints, messages)
    }

  }

  object Output {
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      override def writes(me: Output) = Json.obj(
      )
    }
  }
  case class Output() extends CommandOutput {
    def toJson = Json.toJson(this).asInstanceOf[JsObject]
    override def toString() = "Output()"
  }

  /**
   * The second parameter list gives each instance its own Tagging by default. Writing
   * EventRaised() goes through the companion apply below.
   */
  class EventRaised()(val tagging: Tagging = new Tagging()) extends CommandEventRaised {
    val eventList: List[Nothing] = Nil
  }
  object EventRaised {
    def apply(): EventRaised = new EventRaised()()
  }
}

/**
 * Binds the abstract types of Command to the nested classes of RemoveTeamUserRoleMapCommand, so
 * Command's methods are typed against them.
 */
trait RemoveTeamUserRoleMapCommandTypes extends CommandTypes {
  type Input = com.quamevex.gompadomain.commandset.team.RemoveTeamUserRoleMapCommand.Input
  type Output = com.quamevex.gompadomain.commandset.team.RemoveTeamUserRoleMapCommand.Output
  type EventRaised = com.quamevex.gompadomain.commandset.team.RemoveTeamUserRoleMapCommand.EventRaised
  type DomainLogicRef = com.quamevex.gompadomain.commandset.team.DomainLogicRef
  type Pre = com.quamevex.gompadomain.commandset.team.RemoveTeamUserRoleMapCommand.Pre
  type Post = com.quamevex.gompadomain.commandset.team.RemoveTeamUserRoleMapCommand.Post
}
