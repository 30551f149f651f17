/*
 * Defines the user password-change command: an input holding a user name and old and new
 * passwords, two precondition checks against the user store, a production step, and an empty
 * output and event list. Actors receive a QMessage and run its input through executeAllTheWay,
 * using the command set's domainLogicRef. The step in prod hands the Pre to
 * UserCommandSetCode.changePassword and then returns a new EventRaised and Output. Post declares
 * no constraints, and streamWriter is None.
 */
package com.quamevex.gompadomain.commandset.user

import akka.actor.{Actor, Status}
import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.domain.command._
import com.iteration3.smile.stream.{StreamWriter, Tagging}
import play.api.libs.json.{JsObject, Json, Writes}

import scala.concurrent.ExecutionContext.Implicits.global
import scala.concurrent.Future
import scala.util.{Failure, Success, Try}

object ChangePasswordCommand extends Command[ChangePasswordCommandTypes] {
  case class QMessage(commandSet : UserCommandSet, input: ChangePasswordCommand.Input, ack: Boolean) extends CommandQMessage
  // Replies to the sender only when the message asks for an acknowledgement
  trait ActorFragment { this: Actor =>
    def act(actorMessage: QMessage): Unit = {
      // Try catches any exception so that it can be sent back as Status.Failure; akka's ask
      // pattern turns that reply into a failed future.
      val t = Try(executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef))
      if (actorMessage.ack) {
        t match {
          case Success(output) => sender() ! output
          case Failure(e) => sender() ! Status.Failure(e)
        }
      }
    }
    def actInFuture(actorMessage: QMessage): Unit = {
      // The work runs on the global ExecutionContext whether or not ack is set; without ack the
      // result is dropped.
      val future = Future(executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef))
      // sender() must be captured here, before the callback runs on another thread, because its
      // value changes once the actor handles its next message.
      val recipient = sender()
      if (actorMessage.ack) {
        future onComplete {
          case Success(output) => recipient ! output
          case Failure(e) => recipient ! Status.Failure(e)
        }
      }
    }
  }
  val fqName = "GompaDomain::User.changePassword"
  type DomainLogicRef = com.quamevex.gompadomain.commandset.user.DomainLogicRef
  case class Input(userName: String, oldPassword: String, newPassword: String) extends CommandInput {
    def toJson: JsObject = {
      // The cast holds because jsonWrites always builds a JsObject.
      Json.toJson(this).asInstanceOf[JsObject]
    }
    /**
     * Only this rendering masks the passwords; a null field prints as "=null" instead of the mask.
     */
    override def toString(): String = {
      "ChangePasswordCommand.Input(" +
        (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
        (if (oldPassword == null) "oldPassword=null" else "oldPassword=****") + "," +
        (if (newPassword == null) "newPassword=null" else "newPassword=****") + ")"
    }
  }
  object Input {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "userName" -> Json.toJson(me.userName),
        "oldPassword" -> Json.toJson(me.oldPassword),
        "newPassword" -> Json.toJson(me.newPassword))
    }
  }
  case class Pre(input: ChangePasswordCommand.Input, domainLogicRef: DomainLogicRef) extends CommandPre {
    def forceCompute(): Unit = {}
    /**
     * This lazy value is computed at most once per Pre, and only when its constraint thunk is
     * first called, since forceCompute does nothing.
     */
    lazy val userNameShouldExists: Boolean = {
      domainLogicRef.userRef.userNameExists(input.userName)
    }
    lazy val oldPasswordShouldMatches: Boolean = {
      domainLogicRef.userRef.passwordMatches(input.userName, input.oldPassword)
    }
    def _messages: Map[String, String] = {
      Map(
        "userNameShouldExists" -> s"${input.userName} does not exist",
        "oldPasswordShouldMatches" -> s"Existing password is incorrect"
      )
    }
    /**
     * The keys are the same as those in _messages, so each failing check can be matched to its
     * message.
     */
    def _constraints: Map[String, () => Boolean] = {
      Map(
        "userNameShouldExists" -> (() => userNameShouldExists),
        "oldPasswordShouldMatches" -> (() => oldPasswordShouldMatches)
      )
    }
    /**
     * This is cached after the first access, while failFirst is a def that checks again on each
     * call; the underlying lazy checks are still computed only once.
     */
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(_constraints, _messages)
    def failFirst(): Option[String] = ConstraintsChecker.checkConstraintsFailFirst(_constraints)
  }
  case class Output() extends CommandOutput {
    def toJson: JsObject = {
      Json.toJson(this).asInstanceOf[JsObject]
    }
    override def toString(): String = "Output()"
  }
  object Output {
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      // Output always serializes to an empty JSON object.
      def writes(me: Output): JsObject = Json.obj(
      )}
  }
  class EventRaised()(val tagging: Tagging = new Tagging()) extends CommandEventRaised {
    val eventList: List[Nothing] = Nil
  }
  object EventRaised {
    def apply() = new EventRaised()()
  }
  class Post(input: ChangePasswordCommand.Input, domainLogicRef: DomainLogicRef, pre: ChangePasswordCommand.Pre, output: ChangePasswordCommand.Output, eventRaised: EventRaised) extends CommandPost {
    lazy val require: Map[String, String] = {
      def messages: Map[String, String] = {
        Map(
        )
      }
      // Both maps are empty, so this command has no postconditions to check.
      def constraints: Map[String, () => Boolean]  = {
        Map(
        )
      }
      ConstraintsChecker.checkConstraints(constraints, messages)
    }
  }
  /**
   * The lookup runs on first access, and Try keeps any lookup error as a Failure instead of
   * throwing it.
   */
  lazy val streamHandler: Try[DomainStreamHandler] = Try(Smile.grabWithNamedAnnotated[DomainStreamHandler]("NotFound"))
  lazy val streamWriter: Option[StreamWriter] =
  {
    None
  }

  def prod(pre: ChangePasswordCommand.Pre, domainLogicRef: DomainLogicRef): (EventRaised, ChangePasswordCommand.Output) = {
    // The return value of changePassword is discarded; the command always produces empty events
    // and output.
    new UserCommandSetCode(domainLogicRef).changePassword(pre)
    EventRaised() -> ChangePasswordCommand.Output()
  }
  def pre(f: ChangePasswordCommand.Pre => Unit): ChangePasswordCommand.Pre => Unit = f
  /**
   * This adapts a handler on Input to a handler on Pre: apply(i => log(i)) called with a Pre p
   * runs log(p.input).
   */
  def apply(f: ChangePasswordCommand.Input => Unit): ChangePasswordCommand.Pre => Unit = pre => f(pre.input)
  def createDomainLogicRef: DomainLogicRef = {
    Smile.grab[DomainLogicRef]
  }
  def createPre(input: ChangePasswordCommand.Input, domainLogicRef: DomainLogicRef): ChangePasswordCommand.Pre = {
    new ChangePasswordCommand.Pre(input, domainLogicRef)
  }
  def createPost(domainLogicRef: DomainLogicRef, pre: ChangePasswordCommand.Pre, output: ChangePasswordCommand.Output, eventRaised: EventRaised): ChangePasswordCommand.Post = {
    // The input passed to Post is always pre.input, so the two cannot differ.
    new ChangePasswordCommand.Post(pre.input, domainLogicRef, pre, output, eventRaised)
  }
}

/**
 * Binds the framework's abstract type names to this command's concrete classes.
 */
trait ChangePasswordCommandTypes extends CommandTypes {
  type Input = com.quamevex.gompadomain.commandset.user.ChangePasswordCommand.Input
  type Output = com.quamevex.gompadomain.commandset.user.ChangePasswordCommand.Output
  type EventRaised = com.quamevex.gompadomain.commandset.user.ChangePasswordCommand.EventRaised
  type DomainLogicRef = com.quamevex.gompadomain.commandset.user.DomainLogicRef
  type Pre = com.quamevex.gompadomain.commandset.user.ChangePasswordCommand.Pre
  type Post = com.quamevex.gompadomain.commandset.user.ChangePasswordCommand.Post
}
