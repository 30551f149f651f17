/*
 * Defines the command that removes a user group. An Input holding one Id is paired with a domain
 * logic reference in Pre, and prod passes that Pre to UserGroupCommandSetCode.removeUserGroup,
 * then returns an empty EventRaised and an empty Output. The Pre and Post checks are built from
 * empty constraint and message maps. ActorFragment lets an Akka actor run executeAllTheWay for a
 * QMessage, either inline or in a Future, and reply to the sender only when ack is set.
 */
package com.quamevex.gompadomain.commandset.usergroup

import akka.actor.{ Actor, Status }
import com.iteration3.Smile
import com.iteration3.smile.{ Id, IdWrites }
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.domain.command._
import com.iteration3.smile.stream.{ StreamWriter, Tagging }
import play.api.libs.json.{ JsObject, Json, Writes }

import scala.concurrent.ExecutionContext.Implicits.global
import scala.concurrent.Future
import scala.util.{Failure, Success, Try}

object RemoveUserGroupCommand  extends Command[RemoveUserGroupCommandTypes] {
   val fqName = "GompaDomain::UserGroup.removeUserGroup"
  /**
   * Any result of removeUserGroup is discarded, and the event and output are always fresh empty
   * values.
   */
  def prod(pre: Pre, domainLogicRef: DomainLogicRef) = {new UserGroupCommandSetCode(domainLogicRef).removeUserGroup(pre); (EventRaised(), Output()) }
  /**
   * The lookup is lazy, so it runs on first access. Try keeps a failed lookup of the named handler
   * as a Failure instead of throwing it.
   */
  lazy val streamHandler: Try[DomainStreamHandler] = Try(Smile.grabWithNamedAnnotated[DomainStreamHandler]("NotFound"))  
  lazy val streamWriter: Option[StreamWriter] = None

  case class Input(userGroupId: Id) extends CommandInput {
    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    override def toString(): String =
      "RemoveUserGroupCommand.Input(" + (if (userGroupId == null) "userGroupId=null" else "userGroupId=" + userGroupId.toString) + ")"
  }
  object Input {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input): JsObject =
        Json.obj("userGroupId" -> Json.toJson(me.userGroupId))
    }
  }

  case class Output() extends CommandOutput {
    def toJson: JsObject = Json.toJson(this)(Output.jsonWrites).asInstanceOf[JsObject]
    override def toString(): String = "Output()"
  }
  object Output {
    implicit val jsonWrites = new Writes[Output] {
      def writes(me: Output): JsObject =
        Json.obj()
    }
  }

  /**
   * tagging sits in a second parameter list with a default, so EventRaised() can build an instance
   * with a new Tagging.
   */
  class EventRaised()(val tagging: Tagging = new Tagging()) extends CommandEventRaised {
    val eventList = List()
  }
  object EventRaised {
    def apply() = {
      new EventRaised()()
    }
  }

  case class QMessage(commandSet: UserGroupCommandSet, input: RemoveUserGroupCommand.Input, ack: Boolean) extends CommandQMessage
  trait ActorFragment { _: Actor =>
    def act(actorMessage: QMessage): Unit = {
      // Try captures any exception, so it becomes a Status.Failure reply instead of escaping from
      // the actor's message handling.
      val t = Try{RemoveUserGroupCommand.executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef)}

      if (actorMessage.ack) {
        t match {
          case Success(output) => sender ! output
          case Failure(e) => sender ! Status.Failure(e)
        }
      }
    }
    def actInFuture(actorMessage: QMessage): Unit = {
      val future = Future {RemoveUserGroupCommand.executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef)}
      
      // sender is read here, on the actor's thread, because it can change once the actor takes its
      // next message while the Future is still running.
      val recipient = sender
      
      // Without ack, both the output and any failure are dropped silently.
      if (actorMessage.ack) {
        future onComplete {
          case Success(output) => recipient ! output
          case Failure(e) => recipient ! Status.Failure(e)
        }
      }
    }

  }
  type DomainLogicRef = com.quamevex.gompadomain.commandset.usergroup.DomainLogicRef
  def createDomainLogicRef = {
    Smile.grab[DomainLogicRef]
  }
  case class Pre(input: Input, domainLogicRef: DomainLogicRef) extends CommandPre {
    def forceCompute(): Unit = {}
    def _messages = Map[String, String]()
    def _constraints = Map[String, () => Boolean]()
    /**
     * Because it is lazy, the check runs once, on first access.
     */
    lazy val require = ConstraintsChecker.checkConstraints(_constraints, _messages)
    def failFirst() = ConstraintsChecker.checkConstraintsFailFirst(_constraints)
  }
  def createPre(input: Input, domainLogicRef: DomainLogicRef): Pre = {
    Pre(input, domainLogicRef)
  }
  class Post(input: Input, domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised) extends CommandPost {
    lazy val require = {
      def messages = Map[String, String]()
      def constraints = Map[String, () => Boolean]()
      ConstraintsChecker.checkConstraints(constraints, messages)
    }
  }
  def createPost(domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised) =
    new Post(pre.input, domainLogicRef, pre, output, eventRaised)

  /**
   * Adapts a function that takes only the Input into one that takes the whole Pre.
   */
  def apply(f: Input => Unit): Pre => Unit = (pre: Pre) => f(pre.input)

  def pre(f: Pre => Unit): Pre => Unit = f

}
