/*
 * Defines the command that activates a user within a user group. A Pre wraps the Input with a
 * domain logic reference and offers two existence checks, each keyed by name to an error message.
 * prod hands the Pre to UserGroupCommandSetCode and returns an EventRaised with no events plus an
 * empty Output. Post carries no constraints. ActorFragment lets an actor run the command through
 * executeAllTheWay, either inline or in a Future, and replies only when the message asks for an
 * acknowledgement.
 */
package com.quamevex.gompadomain.commandset.usergroup

import akka.actor.{Actor, Status}
import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.domain.command._
import com.iteration3.smile.stream.{StreamWriter, Tagging}
import play.api.libs.json.{JsObject, Json, Writes}

import scala.concurrent.Future
import scala.concurrent.ExecutionContext.Implicits.global
import scala.util.{Failure, Success, Try}


object ActivateUserInUserGroupCommand extends Command[ActivateUserInUserGroupCommandTypes] {
  type DomainLogicRef = com.quamevex.gompadomain.commandset.usergroup.DomainLogicRef

  case class QMessage(commandSet: UserGroupCommandSet, input: Input, ack: Boolean) extends CommandQMessage

  case class Input(userName: String,
                   userGroupName: String) extends CommandInput {
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    override def toString(): String = "ActivateUserInUserGroupCommand.Input(" +
      (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
      (if (userGroupName == null) "userGroupName=null" else "userGroupName=" + userGroupName.toString) + ")"
  }

  object Input {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "userName" -> Json.toJson(me.userName),
        "userGroupName" -> Json.toJson(me.userGroupName)
      )
    }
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

  class EventRaised()(val tagging: Tagging = new Tagging()) extends CommandEventRaised {
    val eventList: List[Nothing] = Nil
  }

  object EventRaised {
    def apply() = new EventRaised()()
  }

  /**
   * The result of activateUserInUserGroup is discarded, so only an exception from that call can
   * signal failure here; otherwise the caller gets an empty event list and an empty Output.
   */
  def prod(pre: Pre, domainLogicRef: DomainLogicRef): (EventRaised, Output) = {
    new UserGroupCommandSetCode(domainLogicRef).activateUserInUserGroup(pre)
    (EventRaised(), Output())
  }

  /**
   * Identity on a Pre handler, giving it the same Pre => Unit shape that apply produces.
   */
  def pre(f: Pre => Unit): Pre => Unit = f

  // Adapts a handler on the input to one on the Pre
  def apply(f: Input => Unit): Pre => Unit = (pre: Pre) => f(pre.input)

  /**
   * The lookup runs on first access, and a failed lookup is kept as a Failure instead of being
   * thrown.
   */
  lazy val streamHandler: Try[DomainStreamHandler] = Try(Smile.grabWithNamedAnnotated[DomainStreamHandler]("NotFound"))
  lazy val streamWriter: Option[StreamWriter] = None

  case class Pre(input: Input, domainLogicRef: DomainLogicRef) extends CommandPre {
    /**
     * Lazy, so each lookup runs at most once per Pre and only when its constraint thunk is called.
     */
    lazy val userGroupExists = { domainLogicRef.userGroupRef.userGroupNameExists(input.userGroupName) }
    lazy val userNameShouldExists = { domainLogicRef.userRef.userNameExists(input.userName) }

    def forceCompute(): Unit = {}

    /**
     * Passes both maps so failing keys can be paired with their messages; failFirst passes only
     * the constraints.
     */
    lazy val require = ConstraintsChecker.checkConstraints(_constraints, _messages)
    def failFirst() = ConstraintsChecker.checkConstraintsFailFirst(_constraints)

    def _messages = Map(
      "userGroupExists" -> s"${input.userGroupName} does not exists",
      "userNameShouldExists" -> s"${input.userName} does not exist"
    )

   /**
    * Keys must match those in _messages, and the values are thunks so the checker decides when the
    * lazy lookups run.
    */
   def _constraints: Map[String, () => Boolean] = Map(
      "userGroupExists" -> (() => userGroupExists),
      "userNameShouldExists" -> (() => userNameShouldExists)
   )

  }

  class Post(input: Input, domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised) extends CommandPost {

    /**
     * Both maps are empty, so no postcondition is checked after the command.
     */
    lazy val require = {
      def messages = Map[String, String](
      )
      def constraints = Map[String, () => Boolean](
      )
      ConstraintsChecker.checkConstraints(constraints, messages)
    }

  }

  def createPre(input: Input, domainLogicRef: DomainLogicRef): Pre = Pre(input, domainLogicRef)

  def createPost(domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised): Post = new Post(pre.input, domainLogicRef, pre, output, eventRaised)

  def createDomainLogicRef = Smile.grab[DomainLogicRef]

  trait ActorFragment {
    self: Actor =>

    def act(actorMessage: QMessage) = {
      // Try catches any exception from the command so it can be sent back as Status.Failure
      // instead of escaping the actor.
      val t = Try(ActivateUserInUserGroupCommand.executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef))
      // When ack is false, the result or error is dropped and the sender gets no reply.
      if (actorMessage.ack) {
        t match {
          case Success(output) => sender ! output
          case Failure(e) => sender ! Status.Failure(e)
        }
      }
    }

    def actInFuture(actorMessage: QMessage) = {
      val future = Future {
        ActivateUserInUserGroupCommand.executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef)
      }

      // sender() is read before the Future completes because it refers to whichever message the
      // actor is handling at that moment, so the callback uses this captured copy.
      val _sender = sender()
      if (actorMessage.ack) {
        future onComplete {
          case Success(output) => _sender ! output
          case Failure(e) => _sender ! Status.Failure(e)
        }
      }
    }
  }

  val fqName = "GompaDomain::UserGroup.activateUserInUserGroup"
}
