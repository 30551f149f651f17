/*
 * Defines the command that removes an app user group role mapping, with its message, data types
 * and checks. An actor that mixes in ActorFragment receives a QMessage and runs executeAllTheWay
 * with the input and the command set's domainLogicRef. It replies with the Output, or with a
 * Status.Failure, only when ack is set. prod calls removeAppUserGroupRoleMap on a new
 * AppCommandSetCode and pairs an empty EventRaised with an empty Output. The companion trait binds
 * the abstract types of CommandTypes to the classes nested here.
 */
package com.quamevex.gompadomain.commandset.app

//<--Imports-Section---------------------------------------------------------------------------------------------------

import scala.concurrent.ExecutionContext.Implicits.{ global => executionContext }
import scala.concurrent.Future
import scala.util.{ Try, Success, Failure }

import akka.actor.{ Actor, Status }
import play.api.libs.json.{ Json, Writes, JsObject }

import com.iteration3.smile.domain.command.DomainStreamHandler
import com.iteration3.smile.domain.command.{ Command, CommandTypes, CommandInput, CommandOutput, CommandQMessage, CommandPre, CommandEventRaised, CommandPost }
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.stream.{ StreamWriter, Tagging }
import com.iteration3.smile.{ Id, IdWrites }

import com.iteration3.Smile

//----------------------------------------Imports-Section-------------------------------------------------------------->

/**
 * Removes an app user group role mapping
 */
object RemoveAppUserGroupRoleMapCommand extends Command[RemoveAppUserGroupRoleMapCommandTypes] {

  case class QMessage(commandSet: AppCommandSet, input: Input, ack: Boolean) extends CommandQMessage
  trait ActorFragment {
    this: Actor =>
    /**
     * Runs the command on the actor's own thread. Try turns a thrown exception into a Failure so
     * that it can be sent back. When ack is false, the result and any failure are both dropped.
     */
    def act(actorMessage: QMessage): Unit = {
      val t = Try(executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef))
      if (actorMessage.ack) {
        t match {
          case Success(output) => sender() ! output
          case Failure(e) => sender() ! Status.Failure(e)
        }
      }
    }
    /**
     * Runs the command on the global execution context, so the actor can take its next message
     * before the work ends.
     */
    def actInFuture(actorMessage: QMessage): Unit = {
      val future = Future(executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef))
      // sender() is read here, while the current message is still being handled. Inside the
      // onComplete callback it could name the sender of a later message.
      val recipient = sender()
      // The Future has already started whatever the value of ack; without ack, the work still runs
      // but its outcome is discarded.
      if (actorMessage.ack) {
        future onComplete {
          case Success(output) => recipient ! output
          case Failure(e) => recipient ! Status.Failure(e)
        }
      }
    }
  }

  import com.quamevex.gompadomain.commandset.app.{ DomainLogicRef => D }
  type DomainLogicRef = D

  val fqName = "GompaDomain::App.removeAppUserGroupRoleMap"

  /**
   * Kept lazy and wrapped in Try, so a failed lookup under the name "NotFound" becomes a stored
   * Failure instead of throwing while the object initialises.
   */
  lazy val streamHandler: Try[DomainStreamHandler] = Try(Smile.grabWithNamedAnnotated[DomainStreamHandler]("NotFound"))

  lazy val streamWriter: Option[StreamWriter] = None

  def prod(pre: Pre, domainLogicRef: DomainLogicRef): (EventRaised, Output) = {
    // Any exception from removeAppUserGroupRoleMap propagates before the result pair is built.
    new AppCommandSetCode(domainLogicRef).removeAppUserGroupRoleMap(pre) //Note postConditions are not being evaluated
    EventRaised() -> Output()
  }

  def pre(f: Pre => Unit): Pre => Unit = f
  /**
   * Adapts a function on Input into one on Pre by passing it pre.input.
   */
  def apply(f: Input => Unit): Pre => Unit = pre => f(pre.input)

  def createDomainLogicRef: DomainLogicRef = Smile.grab[DomainLogicRef]

  def createPre(input: Input, domainLogicRef: DomainLogicRef): Pre = new Pre(input, domainLogicRef)

  def createPost(domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised) = new Post(pre.input, domainLogicRef, pre, output, eventRaised)

  //-------------------------------------Ref-types-for-this-Command---------------------------------------------------->

  //<--Input---------------------------------------------------------------------------------------------------------

  case class Input(userGroupRoleId: Id) extends CommandInput {
    /**
     * The cast holds because jsonWrites builds a JsObject.
     */
    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    /**
     * A null userGroupRoleId prints as "userGroupRoleId=null" instead of throwing on toString.
     */
    override def toString = "RemoveAppUserGroupRoleMapCommand.Input(" +
      (if (userGroupRoleId == null) "userGroupRoleId=null" else "userGroupRoleId=" + userGroupRoleId.toString) +
      ")"
  }

  object Input {

    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input): JsObject = {
        // Produces an object with the single key userGroupRoleId.
        Json.obj(
          "userGroupRoleId" -> Json.toJson(me.userGroupRoleId))
      }
    }

  }

  //---------------------------------------------------------------------------------------------------------Input-->

  //<--Output--------------------------------------------------------------------------------------------------------

  case class Output() extends CommandOutput {
    def toJson: JsObject = Json.toJson(this)(Output.jsonWrites).asInstanceOf[JsObject]
    override def toString = "Output()"
  }

  object Output {

    implicit val jsonWrites = new Writes[Output] {
      def writes(me: Output): JsObject = {
        // Output has no fields, so it serialises to an empty object.
        Json.obj(
        )
      }
    }

  }

  //--------------------------------------------------------------------------------------------------------Output-->

  //<--Pre-----------------------------------------------------------------------------------------------------------

  case class Pre(input: Input, domainLogicRef: DomainLogicRef) extends CommandPre {
    def forceCompute(): Unit = {
    }
    def _messages = Map[String, String]()
    def _constraints = Map[String, () => Boolean]()
    /**
     * The check runs once, on first access, and the result is cached. With empty constraint and
     * message maps it has nothing to test. failFirst, being a def, runs again on each call.
     */
    lazy val require = ConstraintsChecker.checkConstraints(_constraints, _messages)
    def failFirst() = ConstraintsChecker.checkConstraintsFailFirst(_constraints)
  }

  //-----------------------------------------------------------------------------------------------------------Pre-->

  //<--Post----------------------------------------------------------------------------------------------------------

  class EventRaised()(val tagging: Tagging = new Tagging()) extends CommandEventRaised {
    /**
     * This command raises no events, so the list is empty.
     */
    val eventList: List[Nothing] = Nil
  }

  object EventRaised {
    /**
     * Builds an EventRaised with a default Tagging.
     */
    def apply() = new EventRaised()()
  }

  class Post(input: Input, domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised) extends {} with CommandPost {
    /**
     * As in Pre, both maps are empty, so the postcondition check has nothing to test.
     */
    lazy val require = {
      def messages: Map[String, String] = {
        Map[String, String]()
      }
      def constraints: Map[String, () => Boolean] = {
        Map[String, () => Boolean]()
      }
      ConstraintsChecker.checkConstraints(constraints, messages)
    }
  }

  //----------------------------------------------------------------------------------------------------------Post-->

  //-------------------------------------Ref-types-for-this-Command----------------------------------------------------
}

/**
 * Maps each abstract type of CommandTypes to this command's own Input, Output, EventRaised, Pre
 * and Post classes and to the app DomainLogicRef.
 */
trait RemoveAppUserGroupRoleMapCommandTypes extends CommandTypes {
  type Input = RemoveAppUserGroupRoleMapCommand.Input
  type Output = RemoveAppUserGroupRoleMapCommand.Output
  type EventRaised = RemoveAppUserGroupRoleMapCommand.EventRaised
  import com.quamevex.gompadomain.commandset.app.{ DomainLogicRef => D }
  type DomainLogicRef = D
  type Pre = RemoveAppUserGroupRoleMapCommand.Pre
  type Post = RemoveAppUserGroupRoleMapCommand.Post
}
