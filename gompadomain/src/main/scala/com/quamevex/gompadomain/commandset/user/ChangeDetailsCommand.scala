/*
 * Defines the "change user details" command: the input of six strings, an empty output, no raised
 * events, and the checks that guard it. Pre checks, through the user domain logic, that the user
 * name exists and that no other user holds the email id. Post sets no checks. prod hands the Pre
 * to UserCommandSetCode.changeDetails and returns an empty event and output. ActorFragment runs
 * the command through executeAllTheWay, inline or in a Future, and replies to the sender only when
 * the message asks for an ack.
 */
package com.quamevex.gompadomain.commandset.user

import com.iteration3.smile.domain.command._
import com.iteration3._
import com.iteration3.smile.common.ConstraintsChecker
import play.api.libs.json.{JsObject, Json, Writes}
import com.iteration3.smile.stream.{StreamWriter, Tagging}

import scala.util.{Failure, Success}

object ChangeDetailsCommand extends Command[ChangeDetailsCommandTypes] {

  import akka.actor.Status
  import akka.actor.Actor
  import play.api.libs.functional.syntax._
  import com.iteration3.smile.common.Implicits._

  /**
   * Fields are not checked here and may be null; toString prints such a field as e.g. "title=null"
   * rather than throwing.
   */
  case class Input( userName: String
                  , title: String
                  , firstName: String
                  , lastName: String
                  , mobile: String
                  , emailId: String
                  ) extends CommandInput {
    /**
     * Importing the companion brings jsonWrites into scope for Json.toJson; the cast holds because
     * writes builds a Json.obj.
     */
    def toJson = { import Input._; Json.toJson(this).asInstanceOf[JsObject] }
    override def toString = {
        "ChangeDetailsCommand.Input(" +
          (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
          (if (title == null) "title=null" else "title=" + title.toString) + "," +
          (if (firstName == null) "firstName=null" else "firstName=" + firstName.toString) + "," +
          (if (lastName == null) "lastName=null" else "lastName=" + lastName.toString) + "," +
          (if (mobile == null) "mobile=null" else "mobile=" + mobile.toString) + "," +
          (if (emailId == null) "emailId=null" else "emailId=" + emailId.toString) +
          ")"
      }
  }
  object Input {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes (me: Input) = Json.obj(
        "userName" -> Json.toJson(me.userName),
        "title" -> Json.toJson(me.title),
        "firstName" -> Json.toJson(me.firstName),
        "lastName" -> Json.toJson(me.lastName),
        "mobile" -> Json.toJson(me.mobile),
        "emailId" -> Json.toJson(me.emailId)
      )
    }

  }

  /**
   * Carries no data, so toJson yields an empty JSON object.
   */
  case class Output() extends CommandOutput {
    def toJson = { import Output._; Json.toJson(this).asInstanceOf[JsObject] }
    override def toString = {
        "Output(" +
          ")"
      }
  }
  object Output {
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes (me: Output) = Json.obj(
      )
    }
  }

  /**
   * tagging sits in a second parameter list with a default, so EventRaised()() builds one;
   * eventList is always empty, so this command emits no domain events.
   */
  class EventRaised()(val tagging: Tagging = new Tagging()) extends CommandEventRaised {
    val eventList: List[Nothing] = Nil
  }
  object EventRaised {
    def apply() = {
      new EventRaised()()
    }
  }

  /**
   * The checks are lazy vals, so each lookup runs at most once, and only when a constraint closure
   * is invoked.
   */
  case class Pre(input: Input, domainLogicRef: DomainLogicRef) extends CommandPre {
    lazy val userNameShouldExists = domainLogicRef.userRef.userNameExists(input.userName)
    lazy val emailIdShouldNotExists = domainLogicRef.userRef.emailIdDoesNotExistsForOtherUser(input.emailId, input.userName)

    /**
     * Keys must match those in _constraints so each failed check finds its message.
     */
    def _messages = Map(
      "userNameShouldExists" -> s"${input.userName} does not exist",
      "emailIdShouldNotExists" -> s"${input.emailId} already exists"
    )
    def _constraints: Map[String, () => Boolean] = Map(
      "userNameShouldExists" -> (() => userNameShouldExists),  "emailIdShouldNotExists" -> (() => emailIdShouldNotExists)
    )

    def forceCompute(): Unit = { }

    /**
     * require checks with messages attached; failFirst passes only the constraints, without the
     * messages.
     */
    lazy val require = ConstraintsChecker.checkConstraints( _constraints, _messages )

    def failFirst() = ConstraintsChecker.checkConstraintsFailFirst( _constraints )
  }

  class Post(input: Input,domainLogicRef: DomainLogicRef,pre: Pre,output: Output,eventRaised: EventRaised) extends CommandPost {
    /**
     * No postconditions: both maps are empty.
     */
    lazy val require = ConstraintsChecker.checkConstraints( Map.empty[String, () => Boolean], Map.empty[String, String] )
  }

  trait ActorFragment {
    this: Actor =>

    /**
     * Runs the command on the actor's own thread; with ack false any failure stays inside the Try
     * and no reply is sent.
     */
    def act(actorMessage: QMessage) = {
      val result = scala.util.Try {
        executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef).asInstanceOf[Output]
      }
      if (actorMessage.ack) result match {
        case Success(output) ⇒ sender() ! output
        // Wrapping the error in Status.Failure makes an ask-based caller's future fail rather than
        // complete with the exception as a value.
        case Failure(e) ⇒ sender() ! Status.Failure(e)
      }
    }

    /**
     * Same as act, but the work runs on the global execution context, so the actor can take its
     * next message meanwhile.
     */
    def actInFuture(actorMessage: QMessage) = {
      import scala.concurrent.ExecutionContext.Implicits.global

      val future = scala.concurrent.Future {
        executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef).asInstanceOf[Output]
      }
      // the sender has to be captured now, it is not valid inside the callback
      val recipient = sender()
      if (actorMessage.ack) future onComplete {
        case Success(output) ⇒ recipient ! output
        case Failure(e) ⇒ recipient ! Status.Failure(e)
      }
    }
  }

  type DomainLogicRef = com.quamevex.gompadomain.commandset.user.DomainLogicRef
  case class QMessage(commandSet: UserCommandSet, input: Input, ack: Boolean) extends CommandQMessage
  val fqName: String = "GompaDomain::User.changeDetails"
  def pre(f: Pre => Unit) = f
  /**
   * Adapts an Input handler to a Pre handler: apply(f)(pre) calls f(pre.input).
   */
  def apply(f: Input => Unit) = (pre: Pre) => f(pre.input)

  lazy val streamHandler = scala.util.Try { Smile.grabWithNamedAnnotated[DomainStreamHandler]("NotFound")}
  lazy val streamWriter: Option[StreamWriter] = None
  /**
   * The change itself happens in changeDetails; the result pairs an empty EventRaised with an
   * empty Output.
   */
  def prod(pre: Pre, domainLogicRef: DomainLogicRef) = {
    new UserCommandSetCode(domainLogicRef).changeDetails(pre)
    EventRaised() -> new Output()
  }
  def createPre(input: Input, domainLogicRef: DomainLogicRef) = new Pre(input, domainLogicRef)
  def createPost(domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised) = {
    new Post(pre.input, domainLogicRef, pre, output, eventRaised)
  }
  def createDomainLogicRef = Smile.grab[DomainLogicRef]()
}

/**
 * Binds CommandTypes' abstract type members to the classes above, so
 * Command[ChangeDetailsCommandTypes] is typed against them.
 */
trait ChangeDetailsCommandTypes extends CommandTypes {
  type Input = ChangeDetailsCommand.Input
  type Output = ChangeDetailsCommand.Output
  type EventRaised = ChangeDetailsCommand.EventRaised
  type DomainLogicRef = ChangeDetailsCommand.DomainLogicRef
  type Pre = ChangeDetailsCommand.Pre
  type Post = ChangeDetailsCommand.Post
}
