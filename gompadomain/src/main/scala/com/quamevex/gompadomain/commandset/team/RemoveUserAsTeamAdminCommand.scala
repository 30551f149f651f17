/*
 * Bundles one command's input, precondition checks, output, raised events and postconditions, plus
 * the type bindings that plug them into the generic Command trait. Pre lazily checks through the
 * domain logic reference that the team code and user name exist. prod hands the Pre to
 * TeamCommandSetCode.removeUserAsTeamAdmin. The actor fragment runs the whole command for a queued
 * message, either inline or in a Future, and replies to the sender only when the message asks for
 * an acknowledgement.
 */
package com.quamevex.gompadomain.commandset.team

import play.api.libs.json.{JsObject, Json, Writes}

import scala.util.{Success, Failure, Try}
import scala.concurrent.ExecutionContext.Implicits.global
import scala.concurrent.Future

import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.domain.command._
import com.iteration3.smile.stream.{StreamWriter, Tagging}

object RemoveUserAsTeamAdminCommand extends Command[RemoveUserAsTeamAdminCommandTypes] {
  type DomainLogicRef = com.quamevex.gompadomain.commandset.team.DomainLogicRef

  val fqName = "GompaDomain::Team.removeUserAsTeamAdmin"
  /**
   * Try turns a failed lookup of the handler bound under the name "NotFound" into a Failure
   * instead of an exception; being lazy, the lookup happens on first access.
   */
  lazy val streamHandler: Try[DomainStreamHandler] = Try(Smile.grabWithNamedAnnotated[DomainStreamHandler]("NotFound"))
  lazy val streamWriter: Option[StreamWriter] = None
  /**
   * Whatever removeUserAsTeamAdmin returns is discarded; the caller receives a new empty
   * EventRaised and Output.
   */
  def prod(pre: Pre, domainLogicRef: DomainLogicRef): (EventRaised, Output) = {
    new TeamCommandSetCode(domainLogicRef).removeUserAsTeamAdmin(pre)
    (EventRaised(), Output())
  }

  def pre(f: Pre => Unit): (Pre) => Unit = f
  /**
   * Adapts a handler written against Input into one taking Pre by passing it pre.input.
   */
  def apply(f: Input => Unit): (Pre) => Unit = (pre) => f(pre.input)

  def createDomainLogicRef: DomainLogicRef = Smile.grab[DomainLogicRef]
  def createPre(input: Input, domainLogicRef: DomainLogicRef): Pre = Pre(input, domainLogicRef)
  def createPost(domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised): Post =
    new Post(pre.input, domainLogicRef, pre, output, eventRaised)

  case class QMessage(commandSet: TeamCommandSet, input: Input, ack: Boolean) extends CommandQMessage

  case class Input(teamCode: String,userName: String) extends CommandInput {
    /**
     * Serialises through the companion's implicit Writes; the cast holds because that writer
     * builds a JsObject.
     */
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
    override def toString(): String = s"RemoveUserAsTeamAdminCommand.Input(teamCode=${this.teamCode},userName=${this.userName})"
  }
  object Input {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "teamCode" -> Json.toJson(me.teamCode),
        "userName" -> Json.toJson(me.userName)
      )
    }
  }

  case class Pre(input: Input, domainLogicRef: DomainLogicRef) extends CommandPre {
    /**
     * Lazy, so each existence lookup runs at most once per Pre, and only when a constraint or
     * require first reads it.
     */
    lazy val teamCodeShouldExists: Boolean = domainLogicRef.teamRef.teamCodeExists(input.teamCode)
    lazy val userNameShouldExists: Boolean = domainLogicRef.userRef.userNameExists(input.userName)

    def forceCompute(): Unit = {}

    /**
     * Uses the same keys as _constraints, so each check pairs with its message; a missing team
     * code "T1" yields "T1 does not exists".
     */
    def _messages: Map[String, String] = Map(
    "teamCodeShouldExists" -> s"${input.teamCode} does not exists",
    "userNameShouldExists" -> s"${input.userName} does not exists"
    )
    def _constraints: Map[String, () => Boolean] = Map(
      "teamCodeShouldExists" -> {() => teamCodeShouldExists },
    "userNameShouldExists" -> {() => userNameShouldExists }
    )

    /**
     * Cached once computed, while failFirst goes through the constraint closures again on each
     * call; those closures reuse the cached lazy values.
     */
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(_constraints, _messages)
    def failFirst(): Option[String] = ConstraintsChecker.checkConstraintsFailFirst(_constraints)
  }

  case class Output() extends CommandOutput {
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
    override def toString(): String = "Output()"
  }
  object Output {
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes(me: Output): JsObject = Json.obj(
      )
    }
  }

  /**
   * Tagging sits in a second parameter list with a default, so EventRaised.apply() can build one
   * without arguments; eventList is empty.
   */
  class EventRaised()(val tagging: Tagging = new Tagging()) extends CommandEventRaised {
    val eventList = List()
  }
  object EventRaised {
    def apply() = new EventRaised()()
  }

  class Post(input: Input, domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised) extends CommandPost {

    /**
     * Both maps are empty, so no postcondition is ever checked for this command.
     */
    lazy val require: Map[String, String] = {
      def messages: Map[String, String] = Map(
      )
      def constraints: Map[String, () => Boolean] = Map(
      )
      ConstraintsChecker.checkConstraints(constraints, messages)
    }
  }

  trait ActorFragment {
    this: akka.actor.Actor =>
    def act(actorMessage: QMessage): Unit = {
      // Try catches exceptions from the whole execution and from the cast; when ack is false, both
      // the result and any failure are dropped.
      val t = Try(executeAllTheWay(actorMessage.input)(actorMessage.commandSet.domainLogicRef).asInstanceOf[Output])
      if(actorMessage.ack) {
        t match {
          case Success(output) => sender ! output
          case Failure(e) => sender ! akka.actor.Status.Failure(e)
        }
      }
    }

    def actInFuture(actorMessage: QMessage): Unit = {
      // Runs on the global execution context rather than on the actor's thread, so act returns
      // before the command finishes.
      val future = Future(executeAllTheWay(actorMessage.input)(actorMessage.commandSet.domainLogicRef).asInstanceOf[Output])
      // captured before the future completes, as sender() changes with the next message
      val recipient = sender()
      if(actorMessage.ack) {
        future.onComplete {
          case Success(output) => recipient ! output
          case Failure(e) => recipient ! akka.actor.Status.Failure(e)
        }
      }
    }
  }

}

/**
 * Ties each abstract member of CommandTypes to the concrete classes nested in
 * RemoveUserAsTeamAdminCommand.
 */
trait RemoveUserAsTeamAdminCommandTypes extends CommandTypes {
  override type Input            = RemoveUserAsTeamAdminCommand.Input
  override type Output           = RemoveUserAsTeamAdminCommand.Output
  override type EventRaised      = RemoveUserAsTeamAdminCommand.EventRaised
  override type DomainLogicRef   = com.quamevex.gompadomain.commandset.team.DomainLogicRef
  override type Pre              = RemoveUserAsTeamAdminCommand.Pre
  override type Post             = RemoveUserAsTeamAdminCommand.Post
}
