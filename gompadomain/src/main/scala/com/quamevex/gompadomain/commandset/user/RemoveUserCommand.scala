/*
 * Defines the remove-user command: an input holding a user name, empty pre- and postcondition
 * constraint maps, an empty output and an event object with no events. prod hands the Pre to
 * UserCommandSetCode.removeUser and returns a fresh empty event and output. ActorFragment lets an
 * actor run executeAllTheWay either inline or in a Future, replying only when the message asks for
 * an acknowledgement.
 */
package com.quamevex.gompadomain.commandset.user

import scala.util._
import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.domain.command._
import com.iteration3.smile.stream.{StreamWriter, Tagging}
import akka.actor.Status
import scala.concurrent.Future
import play.api.libs.json._
import scala.concurrent.ExecutionContext.Implicits.global

// -----------------------------------------------------------
// Command RemoveUserCommand
// -----------------------------------------------------------
// -----------------------------------------------------------

/* OBJECT FOR THE REMOVE USER COMMAND */
object RemoveUserCommand extends Command[RemoveUserCommandTypes] {
  /* TYPE ALIASES */
  type DomainLogicRef = com.quamevex.gompadomain.commandset.user.DomainLogicRef

  case class QMessage(commandSet: UserCommandSet, input: Input, ack:Boolean) extends CommandQMessage

  /* COMMAND INPUT */
  case class Input(userName: String) extends CommandInput {
    def toJson = {
      import Input._
      // The import brings the companion's implicit Writes into scope, and since it builds a
      // Json.obj the cast to JsObject holds.
      Json.toJson(this).asInstanceOf[JsObject]
    }
    /**
     * A null userName prints as "userName=null" instead of failing on toString().
     */
    override def toString(): String = s"""RemoveUserCommand.Input(${if (userName == null) "userName=null" else "userName=" + userName.toString()})"""
  }
  object Input {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input) = Json.obj(
        "userName" -> Json.toJson(me.userName)
      )
    }
  }

  /* COMMAND PRE */
  case class Pre(input: Input, domainLogicRef: DomainLogicRef) extends CommandPre {
    override def forceCompute(): Unit = {
    }

    override def _messages = Map[String, String](
    )

    override def _constraints = Map[String, () => Boolean](
    )

    /**
     * Lazy, so the constraint map is checked only on first access, not on construction.
     */
    lazy val require = ConstraintsChecker.checkConstraints(_constraints, _messages)

    override def failFirst(): Option[String] = ConstraintsChecker.checkConstraintsFailFirst(_constraints)
  }

  /* COMMAND OUTPUT */
  case class Output(
                 ) extends CommandOutput {
    def toJson = {
      import Output._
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

  /**
   * tagging sits in a second parameter list with a default, so the companion's apply gets a new
   * Tagging each time.
   */
  class EventRaised()(val tagging: Tagging = new Tagging()) extends CommandEventRaised {
    val eventList: List[Nothing] = Nil
  }
  object EventRaised {
    def apply(): EventRaised = new EventRaised()()
  }

  class Post(input: Input, domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised) extends CommandPost {
    lazy val require = {
      /* POST-CONDITIONS DEFINITION */
      def messages = Map[String, String]()
      def constraints = Map[String, () => Boolean]()
      ConstraintsChecker.checkConstraints(constraints, messages)
    }
  }

  trait ActorFragment { _: akka.actor.Actor =>

    def act(actorMessage: QMessage) : Unit = {
      Try {
        executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef)
      } match {
        // The type argument is unchecked at runtime, so this case matches any Success.
        case msg:Success[Output] =>
          if(actorMessage.ack) {
            sender() ! msg.value
          }
        // Wrapping in Status.Failure makes an ask-based caller's future fail with e rather than
        // complete with a value.
        case msg@Failure(e) =>
          if(actorMessage.ack) {
            sender() ! Status.Failure(e)
          }
        }
    }

    def actInFuture(actorMessage: QMessage) : Unit = {
      val f = Future {
        executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef)
      }
      // sender() is read now, on the actor's thread; inside onComplete it could point at the
      // sender of a later message.
      val s = sender()
      if(actorMessage.ack) {
        // Without ack nothing is attached, so the result and any exception of the future are
        // dropped.
        f onComplete {
          case msg:Success[Output] =>
            s ! msg.value
          case msg@Failure(e) =>
            s ! Status.Failure(e)
        }
      }
    }
  }

  val fqName = "GompaDomain::User.removeUser"

  /**
   * Try holds a lookup failure instead of throwing it; being lazy, the lookup runs on first access
   * only.
   */
  lazy val streamHandler: Try[DomainStreamHandler] = Try {
    Smile.grabWithNamedAnnotated[DomainStreamHandler]("NotFound")
  }

  lazy val streamWriter: Option[StreamWriter] = None

  def prod(pre:Pre, domainLogicRef: DomainLogicRef): (EventRaised, Output) = {
    // Whatever removeUser returns is discarded; the output is always the empty Output().
    new UserCommandSetCode(domainLogicRef).removeUser(pre)
    EventRaised() -> Output()
  }

  def pre(f: Pre => Unit): Pre => Unit = f

  /**
   * Adapts a function on Input to one on Pre by passing it pre.input; pre above returns its
   * function unchanged.
   */
  def apply(f: Input => Unit) = (pre: Pre) => {
    f(pre.input)
  }

  def createDomainLogicRef: DomainLogicRef = Smile.grab[DomainLogicRef]

  def createPre(input: Input, domainLogicRef: DomainLogicRef): Pre = Pre(input, domainLogicRef)

  /**
   * Post takes its input from pre, so it matches the input the preconditions saw.
   */
  def createPost(domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised): Post = new Post(pre.input, domainLogicRef, pre, output, eventRaised)
}

/**
 * Binds the generic command type members to this object's nested classes so shared Command code
 * can name them.
 */
trait RemoveUserCommandTypes extends CommandTypes {
  type Input = RemoveUserCommand.Input
  type Output = RemoveUserCommand.Output
  type EventRaised = RemoveUserCommand.EventRaised
  type DomainLogicRef = RemoveUserCommand.DomainLogicRef
  type Pre = RemoveUserCommand.Pre
  type Post = RemoveUserCommand.Post
}
