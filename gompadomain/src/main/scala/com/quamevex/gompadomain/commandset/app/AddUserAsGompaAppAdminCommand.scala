/*
 * Runs a domain command that makes a user an admin of an app, given a user name and an app id. The
 * Input is paired with a domain logic reference into a Pre, whose lazy constraint checks that the
 * user name exists. prod then passes that Pre to the app command-set code and returns an empty
 * event and an empty Output. Post has no constraints. ActorFragment lets an actor run the whole
 * command from a QMessage, and it replies with the output or a Status.Failure only when the
 * message asks for an ack.
 */
package com.quamevex.gompadomain.commandset.app

import scala.util.{Failure, Success, Try}
import scala.concurrent.Future
import scala.concurrent.ExecutionContext.Implicits.global
import akka.actor.{Actor, Status}

import com.iteration3.Smile
import play.api.libs.json._

import com.iteration3.smile.common._
import com.iteration3.smile.domain.command._
import com.iteration3.smile.stream._

/**
 * Binds the generic Command framework's abstract types to the nested types of this command's
 * object.
 */
trait AddUserAsGompaAppAdminCommandTypes extends CommandTypes {
  type Input = AddUserAsGompaAppAdminCommand.Input
  type Output = AddUserAsGompaAppAdminCommand.Output
  type EventRaised = AddUserAsGompaAppAdminCommand.EventRaised
  type DomainLogicRef = com.quamevex.gompadomain.commandset.app.DomainLogicRef
  type Pre = AddUserAsGompaAppAdminCommand.Pre
  type Post = AddUserAsGompaAppAdminCommand.Post
}

object AddUserAsGompaAppAdminCommand extends Command[AddUserAsGompaAppAdminCommandTypes] {
  type DomainLogicRef = com.quamevex.gompadomain.commandset.app.DomainLogicRef

  // Message Q name
  val fqName = "GompaDomain::App.addUserAsGompaAppAdmin"

  // Stream writer related
  lazy val streamHandler: Try[DomainStreamHandler] = Try(Smile.grabWithNamedAnnotated[DomainStreamHandler]("NotFound"))
  /**
   * No stream writer is set for this command, so the value is always None.
   */
  lazy val streamWriter: Option[StreamWriter] = None

  /**
   * Any result of addUserAsGompaAppAdmin is discarded, and an exception it throws propagates to
   * the caller.
   */
  override def prod(pre: Pre, domainLogicRef: DomainLogicRef): (EventRaised, Output) = {
    new AppCommandSetCode(domainLogicRef).addUserAsGompaAppAdmin(pre)
    EventRaised() -> new Output()
  }

  // Pre flow
  def pre(f: Pre => Unit): Pre => Unit = f
  /**
   * Adapts a callback on Input into one on Pre, so the callback sees only pre.input.
   */
  def apply(f: Input => Unit): Pre => Unit = (pre: Pre) => {
    f(pre.input)
  }

  /**
   * Looks up a new reference through Smile.grab on every call.
   */
  override def createDomainLogicRef: DomainLogicRef = Smile.grab[DomainLogicRef]
  override def createPre(input: Input, domainLogicRef: DomainLogicRef) = Pre(input, domainLogicRef)
  override def createPost(
     domainLogicRef: DomainLogicRef,
     pre: Pre,
     output: Output,
     eventRaised: EventRaised
  ): Post = new Post(pre.input, domainLogicRef, pre, output, eventRaised)

  // Messages
  case class QMessage(commandSet: AppCommandSet, input: Input, ack: Boolean) extends CommandQMessage

  // Input
  case class Input(userName: String, appId: String) extends CommandInput {
    /**
     * The cast holds because the companion's jsonWrites always builds a JsObject with Json.obj.
     */
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * Null fields are printed as null. For example, Input("u1", null) gives
     * AddUserAsGompaAppAdminCommand.Input(userName=u1,appId=null).
     */
    override def toString(): String = "AddUserAsGompaAppAdminCommand.Input(" +
      (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
      (if (appId == null) "appId=null" else "appId=" + appId.toString) + ")"
  }
  object Input {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input) = Json.obj(
        "userName" -> me.userName,
        "appId" -> me.appId
      )
    }
  }

  // Output
  case class Output() extends CommandOutput {
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    override def toString(): String = "Output()"
  }
  object Output {
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes(me: Output) = Json.obj(
      )
    }
  }

  /**
   * The event list is empty, and tagging sits in a second parameter list that defaults to a new
   * Tagging.
   */
  class EventRaised()(val tagging: Tagging = new Tagging()) extends CommandEventRaised {
    val eventList = List()
  }

  object EventRaised {
    def apply(): EventRaised = new EventRaised()()
  }

  case class Pre(input: Input, domainLogicRef: DomainLogicRef) extends CommandPre {
    import input._
    def forceCompute(): Unit = {
    }

    /**
     * The lookup is lazy, so it runs at most once per Pre and only when a constraint thunk calls
     * it.
     */
    lazy val userNameShouldExists = { domainLogicRef.userRef.userNameExists(userName) }

    // message local values
    def _messages = Map(
      "userNameShouldExists" -> s"$userName does not exists"
    )

    // constraints local values
    def _constraints = Map(
      "userNameShouldExists" -> { () => userNameShouldExists }
    )

    // Evaluate the require constraints for this command
    lazy val require = ConstraintsChecker.checkConstraints(_constraints, _messages)

    // Check the constraints, stopping at the first failure
    def failFirst() = ConstraintsChecker.checkConstraintsFailFirst(_constraints)

  }

  class Post(
    input: Input,
    domainLogicRef: DomainLogicRef,
    pre: Pre,
    output: Output,
    eventRaised: EventRaised
    ) extends CommandPost {

    // Evaluate the require constraints for this command
    lazy val require = {
      // message local values
      def messages: Map[String, String] = Map()

      // constraints local values
      def constraints: Map[String, () => Boolean] = Map()

      // Both maps are empty, so there is nothing to check after execution.
      ConstraintsChecker.checkConstraints(constraints, messages)
    }

  }

  // Actor routines
  trait ActorFragment { this: Actor =>
    /**
     * The Try captures any exception, so a failure never escapes the actor. Without ack, both the
     * result and the failure are dropped.
     */
    def act(actorMessage: QMessage) = {
      val t = Try {
        executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef)
      }
      if (actorMessage.ack) {
        t match {
          case Success(output) => sender() ! output
          case Failure(e) => sender() ! Status.Failure(e)
        }
      }
    }
    def actInFuture(actorMessage: QMessage) = {
      val future = Future { executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef) }
      // sender() is captured before going async because it is only valid while the actor handles
      // the current message.
      val recipient = sender()
      if (actorMessage.ack) {
        future onComplete {
          case Success(output) => recipient ! output
          case Failure(e) => recipient ! Status.Failure(e)
        }
      }
    }
  }

}
