/*
 * Removes a user from an app's admins. Input carries userName and appId. Pre lazily checks that
 * the user name exists through domainLogicRef.userRef, and Post holds no checks. prod hands the
 * Pre to AppCommandSetCode's removeUserAsGompaAppAdmin and returns no events and an empty Output.
 * ActorFragment runs the inherited executeAllTheWay, either on the actor's thread or in a Future,
 * and replies only when the message sets ack.
 */
package com.quamevex.gompadomain.commandset.app

import akka.actor.{Actor, Status}
import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.domain.command._
import com.iteration3.smile.stream._
import play.api.libs.json.{JsObject, Json, Writes}
import scala.concurrent.ExecutionContext.Implicits.global
import scala.concurrent.Future
import scala.util.{Failure, Success, Try}

object RemoveUserAsGompaAppAdminCommand extends Command[RemoveUserAsGompaAppAdminCommandTypes] {

  type DomainLogicRef = com.quamevex.gompadomain.commandset.app.DomainLogicRef

  case class Input(
    userName: String,
    appId: String
  ) extends CommandInput {
    /**
     * The companion's implicit jsonWrites builds a JsObject, so the cast matches what writes
     * returns.
     */
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
    /**
     * Null fields print as "userName=null" rather than throwing. Input("ann","a1") prints
     * RemoveUserAsGompaAppAdminCommand.Input(userName=ann,appId=a1).
     */
    override def toString: String =
      "RemoveUserAsGompaAppAdminCommand.Input(" +
      s"${if (userName == null) "userName=null" else "userName=" + userName.toString}," +
      s"${if (appId == null) "appId=null" else "appId=" + appId.toString}" +
      ")"
  }

  object Input {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "userName" -> me.userName,
        "appId" -> me.appId
      )
    }
  }

  case class Output(
  ) extends CommandOutput {
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
    override def toString: String = "Output()"
  }

  object Output {
    implicit val jsonWrites = new Writes[Output] {
      def writes(me: Output): JsObject = Json.obj(
      )
    }
  }

  case class Pre(
    input: Input,
    domainLogicRef: DomainLogicRef
  ) extends CommandPre {

    def forceCompute(): Unit = {
    }
    /**
     * Being lazy, the lookup runs at most once per Pre, on first use by require, failFirst or the
     * constraint thunk; forceCompute does not trigger it.
     */
    lazy val userNameShouldExists: Boolean = domainLogicRef.userRef.userNameExists(input.userName)

    /**
     * Keys mirror those of _constraints, and checkConstraints receives both maps together, so
     * renaming one key without the other breaks that pairing.
     */
    def _messages: Map[String, String] = {
      Map(
        "userNameShouldExists" -> s"${input.userName} does not exists"
      )
    }

    /**
     * The thunk defers evaluation, so failFirst can stop before computing later checks.
     */
    def _constraints: Map[String, () => Boolean] = {
      Map(
        "userNameShouldExists" -> (() => userNameShouldExists)
      )
    }

    /**
     * Computed once on first access; later changes to the user store are not reflected.
     */
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(_constraints, _messages)

    def failFirst(): Option[String] = {
      ConstraintsChecker.checkConstraintsFailFirst(_constraints)
    }
  }

  class Post(
    input: Input,
    domainLogicRef: DomainLogicRef,
    pre: Pre,
    output: Output,
    eventRaised: EventRaised
  ) extends CommandPost {
    /**
     * Both maps are empty, so this command checks nothing after it runs.
     */
    lazy val require: Map[String, String] = {
      def messages: Map[String, String] = {
        Map(
        )
      }

      def constraints: Map[String, () => Boolean] = {
        Map(
        )
      }

      ConstraintsChecker.checkConstraints(constraints, messages)
    }

  }

  def pre(f: RemoveUserAsGompaAppAdminCommand.Pre => Unit): RemoveUserAsGompaAppAdminCommand.Pre => Unit = f

  /**
   * Adapts an Input handler to a Pre handler: given Pre(Input("ann","a1"), ref), f receives
   * Input("ann","a1").
   */
  def apply(f: RemoveUserAsGompaAppAdminCommand.Input => Unit): RemoveUserAsGompaAppAdminCommand.Pre => Unit = { pre =>
    f(pre.input)
  }

  case class QMessage(
    commandSet: com.quamevex.gompadomain.commandset.app.AppCommandSet,
    input: RemoveUserAsGompaAppAdminCommand.Input,
    ack: Boolean
  ) extends CommandQMessage

  trait ActorFragment { this: Actor =>
    /**
     * Try turns any thrown exception into a Status.Failure reply; when ack is false, results and
     * failures are both dropped.
     */
    def act(actorMessage: QMessage): Unit = {
      val t = Try(executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef))
      if (actorMessage.ack) t match {
        case Success(output) => sender ! output
        case Failure(e) => sender ! Status.Failure(e)
      }
    }
    def actInFuture(actorMessage: QMessage): Unit = {
      // Runs on the global ExecutionContext imported above, off the actor's thread.
      val future = Future {
        executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef)
      }
      // sender() is read here, before the callback, because it changes once the actor handles its
      // next message; reading it inside onComplete could reply to the wrong actor.
      val recipient = sender()
      if (actorMessage.ack) {
        future.onComplete {
          case Success(output) => recipient ! output
          case Failure(e) => recipient ! Status.Failure(e)
        }
      }
    }
  }

  val fqName: String = "GompaDomain::App.removeUserAsGompaAppAdmin"
  /**
   * Try turns a failed lookup into a Failure value instead of an exception at first access.
   */
  lazy val streamHandler: Try[DomainStreamHandler] = Try(Smile.grabWithNamedAnnotated[DomainStreamHandler]("NotFound"))

  lazy val streamWriter: Option[StreamWriter] = None

  class EventRaised()(
    val tagging: Tagging = new Tagging()
  ) extends CommandEventRaised {
    /**
     * Always empty, since this command raises no events.
     */
    val eventList: List[Nothing] = Nil
  }

  object EventRaised {
    def apply(): EventRaised = new EventRaised()()
  }

  def createDomainLogicRef: DomainLogicRef = Smile.grab[DomainLogicRef]

  def createPre(
    input: RemoveUserAsGompaAppAdminCommand.Input, domainLogicRef: DomainLogicRef
  ): RemoveUserAsGompaAppAdminCommand.Pre = RemoveUserAsGompaAppAdminCommand.Pre(
    input, domainLogicRef
  )

  def createPost(
    domainLogicRef: DomainLogicRef,
    pre: RemoveUserAsGompaAppAdminCommand.Pre,
    output: RemoveUserAsGompaAppAdminCommand.Output,
    eventRaised: RemoveUserAsGompaAppAdminCommand.EventRaised
  ): RemoveUserAsGompaAppAdminCommand.Post = new RemoveUserAsGompaAppAdminCommand.Post(
    pre.input, domainLogicRef, pre, output, eventRaised
  )

  def prod(
    pre: RemoveUserAsGompaAppAdminCommand.Pre,
    domainLogicRef: DomainLogicRef
  ): (RemoveUserAsGompaAppAdminCommand.EventRaised, RemoveUserAsGompaAppAdminCommand.Output) = {
    // The result of apply is discarded; only its side effects matter, and a new AppCommandSetCode
    // is built on each call.
    new AppCommandSetCode(domainLogicRef).removeUserAsGompaAppAdmin apply pre

    (EventRaised(), Output())
  }

}

/**
 * Binds Command's abstract types to this object's classes so the generic command machinery can use
 * them.
 */
trait RemoveUserAsGompaAppAdminCommandTypes extends CommandTypes {
  type Input = RemoveUserAsGompaAppAdminCommand.Input
  type Output = RemoveUserAsGompaAppAdminCommand.Output
  type EventRaised = RemoveUserAsGompaAppAdminCommand.EventRaised
  type DomainLogicRef = com.quamevex.gompadomain.commandset.app.DomainLogicRef
  type Pre = RemoveUserAsGompaAppAdminCommand.Pre
  type Post = RemoveUserAsGompaAppAdminCommand.Post
}
