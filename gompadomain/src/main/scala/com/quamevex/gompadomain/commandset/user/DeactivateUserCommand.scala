/*
 * Defines the command that deactivates a user, given a user name. An actor mixing in ActorFragment
 * gets a QMessage and passes its Input and domain logic reference to executeAllTheWay, inherited
 * from Command, either inline or in a Future. It replies to the sender only when ack is set. prod
 * calls UserCommandSetCode.deactivateUser and returns an empty event and output. Pre requires the
 * user name to exist; Post checks nothing. DeactivateUserCommandTypes binds the generic command
 * types to these classes.
 */
package com.quamevex.gompadomain.commandset.user

import akka.actor.{Actor, Status}
import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.domain.command._
import com.iteration3.smile.stream.{StreamWriter, Tagging}
import play.api.libs.json._

import scala.concurrent.Future
import scala.util.{Failure, Success, Try}
import scala.concurrent.ExecutionContext.Implicits.global

object DeactivateUserCommand extends Command[DeactivateUserCommandTypes] {

  case class QMessage(commandSet: UserCommandSet,
    input: Input,
    ack: Boolean
  ) extends CommandQMessage

  trait ActorFragment { self: Actor =>
    def act(actorMessage: QMessage): Unit = {
      // Try covers both the run and the cast to Output, so an exception from either becomes a
      // Failure that can be sent back as Status.Failure.
      val t = Try(executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef).asInstanceOf[Output])
      if (actorMessage.ack)
        t match {
          case Success(output) => sender() ! output
          case Failure(e) => sender() ! Status.Failure(e)
        }
    }

    def actInFuture(actorMessage: QMessage): Unit = {
      val future = Future {
        executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef).asInstanceOf[Output]
      }
      // sender() is read here on the actor's thread, because by the time onComplete runs the actor
      // may be handling another message with a different sender.
      val recipient = sender()
      if (actorMessage.ack) {
        future.onComplete {
          case Success(output) => recipient ! output
          case Failure(e) => recipient ! Status.Failure(e)
        }
      }
    }
  }

  type DomainLogicRef = com.quamevex.gompadomain.commandset.user.DomainLogicRef

  override val fqName: String = "GompaDomain::User.deactivateUser"

  /**
   * The lookup is lazy and wrapped in Try, so a failed lookup is held as a Failure rather than
   * thrown when the object loads.
   */
  lazy val streamHandler = Try(Smile.grabWithNamedAnnotated[DomainStreamHandler]("NotFound"))

  override lazy val streamWriter: Option[StreamWriter] = None

  override def prod(pre: Pre, domainLogicRef: DomainLogicRef): (EventRaised, Output) = {
    // The value returned by deactivateUser is ignored; the result is always an EventRaised with no
    // events and an empty Output.
    new UserCommandSetCode(domainLogicRef).deactivateUser(pre)
    EventRaised() -> Output()
  }

  def pre(f: Pre => Unit): Pre => Unit = f

  /**
   * Turns a handler of Input into a handler of Pre, so a function reading userName runs on
   * pre.input.
   */
  def apply(f: Input => Unit): Pre => Unit = pre => f(pre.input)

  override def createDomainLogicRef: DomainLogicRef = Smile.grab[DomainLogicRef]
  override def createPre(input: Input, domainLogicRef: DomainLogicRef): Pre = Pre(input, domainLogicRef)
  override def createPost(domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised): Post = new Post(pre.input, domainLogicRef, pre, output, eventRaised)

  // require: what you receive
  case class Input(
    userName: String

  ) extends CommandInput {
    override def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    override def toString: String = s"DeactivateUserCommand.Input(userName=$userName)"
  }
  object Input {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "userName" -> me.userName
      )
    }
  }

  // require: what you check first upon receive
  case class Pre(input: Input, domainLogicRef: DomainLogicRef) extends CommandPre {
    /**
     * Lazy, so the existence lookup runs only when the constraint is evaluated, and at most once
     * per Pre.
     */
    lazy val userNameShouldExists = domainLogicRef.userRef.userNameExists(input.userName)

    def forceCompute(): Unit = {}
    def _messages = Map[String, String](
      "userNameShouldExists" -> s"${input.userName} does not exist"
    )

    /**
     * Each check's key matches the entry in _messages holding its text; for the user name "bob" a
     * failed check pairs with "bob does not exist".
     */
    def _constraints = Map[String, () => Boolean](
      "userNameShouldExists" -> (() => userNameShouldExists)
    )

    lazy val require = ConstraintsChecker.checkConstraints(_constraints, _messages)
    def failFirst() = ConstraintsChecker.checkConstraintsFailFirst(_constraints)
  }

  // ensure: what you will send out
  case class Output(
  ) extends CommandOutput {
    override def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    override def toString: String = "Output()"
  }
  object Output {
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes(me: Output): JsObject = Json.obj(
      )
    }
  }

  // ensure: what you will write out
  class EventRaised()(val tagging: Tagging = new Tagging()) extends CommandEventRaised {
    val eventList: List[Nothing] = Nil
  }
  object EventRaised {
    def apply() = new EventRaised()()
  }

  // ensure: what you conclude
  class Post(
    input: Input,
    domainLogicRef: DomainLogicRef,
    pre: Pre,
    output: Output,
    eventRaised: EventRaised
  ) extends CommandPost {
    /**
     * Post declares no constraints, so checking runs over two empty maps.
     */
    lazy val require = {
      def messages = Map[String, String]()
      def constraints = Map[String, () => Boolean]()
      ConstraintsChecker.checkConstraints(constraints, messages)
    }
  }
}

/**
 * Binds the abstract types of CommandTypes to this command's classes, as required by
 * Command[DeactivateUserCommandTypes].
 */
trait DeactivateUserCommandTypes extends CommandTypes {
  type Input = DeactivateUserCommand.Input
  type Output = DeactivateUserCommand.Output
  type EventRaised = DeactivateUserCommand.EventRaised
  type DomainLogicRef = com.quamevex.gompadomain.commandset.user.DomainLogicRef
  type Pre = DeactivateUserCommand.Pre
  type Post = DeactivateUserCommand.Post
}
