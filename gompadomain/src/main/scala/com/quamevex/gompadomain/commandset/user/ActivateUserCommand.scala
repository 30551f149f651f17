/*
 * Defines the activate-user command. Input carries a user name and serialises to JSON, Output is
 * empty, EventRaised holds no events, and Pre holds one constraint: that the user name exists.
 * prod runs the user command set's activateUser logic with a Pre and returns a new event and
 * output pair. The ActorFragment mixin runs the command through executeAllTheWay, either inline or
 * in a Future, and replies to the sender only when ack is set. ActivateUserCommandTypes binds the
 * abstract command types to these classes.
 */
package com.quamevex.gompadomain.commandset.user

import akka.actor.Actor

import scala.util.{Failure, Success}
import scala.concurrent.ExecutionContext.Implicits.global
import scala.concurrent.Future
import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.domain.command.{Command, CommandEventRaised, CommandInput, CommandOutput, CommandPost, CommandPre, CommandQMessage, CommandTypes, DomainStreamHandler}
import play.api.libs.json.{JsObject, Json, Writes}
import com.iteration3.smile.stream.StreamWriter

import scala.util.Try

object ActivateUserCommand extends Command[ActivateUserCommandTypes] {
  val fqName = "GompaDomain::User.activateUser"

  type DomainLogicRef = com.quamevex.gompadomain.commandset.user.DomainLogicRef

  case class QMessage(commandSet: UserCommandSet, input: Input, ack: Boolean) extends CommandQMessage

  trait ActorFragment {
    this: Actor =>

    /**
     * Runs on the actor's thread, so sender() still names this message's sender when the reply is
     * sent. Try catches any exception from execution, and with ack set it goes back as
     * Status.Failure.
     */
    def act(actorMessage: QMessage) = {
      Try(
        executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef)
      ) match {
        case Success(output) => if (actorMessage.ack) sender() ! output
        case Failure(e) => if (actorMessage.ack) sender() ! akka.actor.Status.Failure(e)
      }
    }

    def actInFuture(actorMessage: QMessage) = {
      // Runs on the global execution context rather than the actor's thread.
      val future = Future {
        executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef)
      }

      // Captured before the callback, because the Future completes on another thread, and by then
      // the actor's sender() may already refer to a later message.
      val recipient = sender()

      // the reply is only wired up when an acknowledgement was requested
      if (actorMessage.ack) {
        future.onComplete {
          case Success(output) => recipient ! output
          case Failure(e) => recipient ! akka.actor.Status.Failure(e)
        }
      }
    }
  }

  /**
   * Lazy, so the lookup happens on first access, and a failed lookup is kept inside the Try
   * instead of being thrown.
   */
  lazy val streamHandler: Try[DomainStreamHandler] = Try(Smile.grabWithNamedAnnotated[DomainStreamHandler]("NotFound"))

  lazy val streamWriter: Option[StreamWriter] = None

  def createDomainLogicRef: DomainLogicRef = {
    Smile.grab[DomainLogicRef]
  }

  def createPre(input: Input, domainLogicRef: DomainLogicRef): Pre = {
    new Pre(input, domainLogicRef)
  }

  def createPost(domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised): Post = {
    new Post(pre.input, domainLogicRef, pre, output, eventRaised)
  }

  def pre(f: Pre => Unit): Pre => Unit = f

  /**
   * Turns a function over Input into one over Pre. For example, apply(in => log(in.userName))
   * yields a Pre => Unit that reads pre.input.userName.
   */
  def apply(f: Input => Unit): Pre => Unit = { pre =>
    f(pre.input)
  }

  // ====== Input ======

  object Input {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input) = Json.obj(
        "userName" -> Json.toJson(me.userName)
      )
    }
  }

  case class Input(userName: String) extends CommandInput {
    def toJson: JsObject = {
      Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    }

    /**
     * userName.toString would throw on null, so null is printed explicitly. For example,
     * Input("u1") prints ActivateUserCommand.Input(userName=u1).
     */
    override def toString: String =
      s"ActivateUserCommand.Input(${
        if (userName == null) "userName=null" else "userName=" + userName.toString
      })"
  }

  // ====== Output ======

  object Output {
    implicit val jsonWrites = new Writes[Output] {
      def writes(me: Output) = Json.obj()
    }
  }

  case class Output() extends CommandOutput {
    def toJson: JsObject = {
      Json.toJson(this)(Output.jsonWrites).asInstanceOf[JsObject]
    }

    override def toString: String = s"Output()"
  }

  // ====== EventRaised ======

  object EventRaised {
    def apply(): EventRaised = {
      // The second, empty argument list takes the default Tagging.
      new EventRaised()()
    }
  }

  class EventRaised()(override val tagging: com.iteration3.smile.stream.Tagging = new com.iteration3.smile.stream.Tagging()) extends CommandEventRaised {
    /**
     * This command raises no events.
     */
    val eventList = List()
  }

  // ====== Pre ======

  case class Pre(val input: Input, val domainLogicRef: DomainLogicRef) extends CommandPre {
    def forceCompute() = {

    }

    /**
     * Lazy, so the existence lookup through domainLogicRef.userRef runs at most once per Pre, and
     * only when a constraint check first reads it.
     */
    lazy val userNameShouldExists: Boolean = {
      domainLogicRef.userRef.userNameExists(input.userName)
    }

    /**
     * Keys must match those in _constraints so that a failing constraint finds its message. For
     * example, userName "u1" that does not exist gives "u1 does not exist".
     */
    def _messages: Map[String, String] = Map(
      "userNameShouldExists" -> s"${input.userName} does not exist"
    )

    def _constraints: Map[String, () => Boolean] = Map(
      "userNameShouldExists" -> (() => userNameShouldExists)
    )

    /**
     * Lazy, so every constraint is evaluated on first read and the resulting map is reused.
     */
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(_constraints, _messages)

    /**
     * Unlike require, this stops at the first failing constraint and returns an Option instead of
     * a map.
     */
    def failFirst(): Option[String] = ConstraintsChecker.checkConstraintsFailFirst(_constraints)
  }

  // ====== Post ======

  class Post(input: Input, domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised) extends CommandPost {
    /**
     * Post declares no constraints, so require is built from two empty maps.
     */
    lazy val require: Map[String, String] = {
      def messages: Map[String, String] = Map(
      )

      def constraints: Map[String, () => Boolean] = Map(

      )

      ConstraintsChecker.checkConstraints(constraints, messages)
    }
  }

  // ====== Prod ======

  def prod(pre: Pre, domainLogicRef: DomainLogicRef): (EventRaised, Output) = {
    // The result of activateUser is not used, and a fresh EventRaised and Output are returned once
    // the call returns without throwing.
    new UserCommandSetCode(domainLogicRef).activateUser.apply(pre)
    EventRaised() -> Output()
  }
}

/**
 * Ties the abstract type members of CommandTypes to the concrete classes, so that
 * Command[ActivateUserCommandTypes] can refer to them.
 */
trait ActivateUserCommandTypes extends CommandTypes {
  type Input = com.quamevex.gompadomain.commandset.user.ActivateUserCommand.Input
  type Output = com.quamevex.gompadomain.commandset.user.ActivateUserCommand.Output
  type EventRaised = com.quamevex.gompadomain.commandset.user.ActivateUserCommand.EventRaised
  type DomainLogicRef = com.quamevex.gompadomain.commandset.user.DomainLogicRef
  type Pre = com.quamevex.gompadomain.commandset.user.ActivateUserCommand.Pre
  type Post = com.quamevex.gompadomain.commandset.user.ActivateUserCommand.Post
}
