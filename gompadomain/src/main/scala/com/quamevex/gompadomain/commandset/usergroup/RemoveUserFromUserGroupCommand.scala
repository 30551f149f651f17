/*
 * Defines the command that removes a user from a user group, with its input, precondition, empty
 * output and event, and an actor mixin that runs it. The caller builds a Pre from an Input and a
 * DomainLogicRef; the Pre checks that the named group exists. prod then delegates the removal to
 * UserGroupCommandSetCode and returns a new empty EventRaised and Output. createPost builds a Post
 * that has no conditions. The ActorFragment runs the command on each QMessage, either inline or in
 * a Future.
 */
package com.quamevex.gompadomain.commandset.usergroup

import com.iteration3._
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.domain.command._
import com.iteration3.smile.stream._
import play.api.libs.json.{JsObject, Json, Writes}

import akka.actor.Status
import scala.concurrent._
import scala.util.{Try, Success, Failure}

object RemoveUserFromUserGroupCommand extends Command[RemoveUserFromUserGroupCommandTypes] {
  val fqName = "GompaDomain::UserGroup.removeUserFromUserGroup"

  /**
   * The lookup runs on first access, and Try keeps a failed lookup as a Failure instead of
   * throwing it.
   */
  lazy val streamHandler:Try[DomainStreamHandler] = Try(Smile.grabWithNamedAnnotated[DomainStreamHandler]("NotFound"))

  lazy val streamWriter:Option[StreamWriter] = None

  /**
   * The removal runs only for its side effect, and its result is discarded; any exception it
   * throws propagates out of prod.
   */
  def prod(pre:Pre, domainLogicRef:DomainLogicRef):(EventRaised,Output) = {
    new UserGroupCommandSetCode(domainLogicRef).removeUserFromUserGroup(pre)
    EventRaised() -> new Output()
  }

  type DomainLogicRef = com.quamevex.gompadomain.commandset.usergroup.DomainLogicRef

  case class Input(
    userName:String,
    userGroupName:String
  ) extends CommandInput {
    /**
     * The cast holds because jsonWrites always builds a Json.obj.
     */
    def toJson:JsObject = Json.toJson(this).asInstanceOf[JsObject]
    /**
     * Null fields are written as the literal "=null", so Input("ann", null) prints
     * "RemoveUserFromUserGroupCommand.Input(userName=ann,userGroupName=null)".
     */
    override def toString():String = (
      "RemoveUserFromUserGroupCommand.Input(" +
      (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
      (if (userGroupName == null) "userGroupName=null" else "userGroupName=" + userGroupName.toString) +
      ")"
    )
  }
  object Input {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me:Input) = Json.obj(
        "userName" -> Json.toJson(me.userName),
        "userGroupName" -> Json.toJson(me.userGroupName)
    )}
  }

  case class Pre(
    input:Input,
    domainLogicRef:DomainLogicRef
  ) extends CommandPre {

    def forceCompute():Unit = {}

    /**
     * Being lazy, the group lookup runs at most once per Pre, however often require and failFirst
     * evaluate the constraint.
     */
    lazy val userGroupExists:Boolean = 
      domainLogicRef.userGroupRef.userGroupNameExists(input.userGroupName)

    /**
     * Each key matches a constraint key in _constraints, which is how the checker pairs a
     * constraint with its message.
     */
    def _messages:Map[String,String] = Map[String,String](
      "userGroupExists" -> s"${input.userGroupName} does not exists"
    )

    /**
     * The thunk delays the lookup until the checker calls it.
     */
    def _constraints:Map[String,()=>Boolean] = Map[String,()=>Boolean](
      "userGroupExists" -> (() => userGroupExists)
    )

    lazy val require:Map[String,String] =
      ConstraintsChecker.checkConstraints(_constraints, _messages)

    def failFirst():Option[String] =
      ConstraintsChecker.checkConstraintsFailFirst(_constraints)
  }

  case class Output(
  ) extends CommandOutput {
    /**
     * This always yields the empty object {}.
     */
    def toJson:JsObject = Json.toJson(this).asInstanceOf[JsObject]
    override def toString():String = (
      "Output(" +
      ")"
    )
  }
  object Output {
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes(me:Output) = Json.obj(
    )}
  }

  /**
   * Tagging is in a second parameter list with a default, and eventList is Nil, so this command
   * raises no events.
   */
  class EventRaised()(val tagging:Tagging = new Tagging()) extends CommandEventRaised {
    val eventList:List[Nothing] = Nil
  }
  object EventRaised {
    /**
     * Both empty parameter lists are supplied, so the default Tagging is used.
     */
    def apply():EventRaised = 
      new EventRaised()()
  }

  class Post(input:Input, domainLogicRef:DomainLogicRef, pre:Pre, output:Output, eventRaised:EventRaised) extends CommandPost {
    // no post conditions are defined for this command
    lazy val require:Map[String,String] =
      ConstraintsChecker.checkConstraints(
        Map[String,()=>Boolean](
        ),
        Map[String,String](
        )
      )
  }

  def pre(f:Pre=>Unit) = f
  /**
   * Adapts a handler of Input into a handler of Pre by passing it pre.input.
   */
  def apply(f:Input=>Unit) = {pre:Pre => f(pre.input)}

  /**
   * A new lookup through Smile is made on each call.
   */
  def createDomainLogicRef:DomainLogicRef = Smile.grab[DomainLogicRef]

  def createPre(input:Input, domainLogicRef:DomainLogicRef) = new Pre(input, domainLogicRef)

  /**
   * The input is taken from pre, so Post sees the same Input the precondition checked.
   */
  def createPost(domainLogicRef:DomainLogicRef, pre:Pre, output:Output, eventRaised:EventRaised) = 
    new Post(pre.input, domainLogicRef, pre, output, eventRaised)

  case class QMessage(
    commandSet:UserGroupCommandSet,
    input:Input,
    ack:Boolean
  ) extends CommandQMessage

  /**
   * The self-type requires an Actor, which makes sender available.
   */
  trait ActorFragment { _:akka.actor.Actor =>
    /**
     * This runs on the actor's thread and blocks it until the command finishes. When ack is false,
     * neither the output nor a caught exception is sent anywhere.
     */
    def act(actorMessage:QMessage) = {
      val t = Try {
        RemoveUserFromUserGroupCommand.executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef)
      }

      if (actorMessage.ack) {
        t match {
          case Success(output) => sender ! output
          case Failure(e) => sender ! new Status.Failure(e)
        }
      }
    }

    /**
     * The command runs on the global execution context, so the actor's thread is not blocked.
     */
    def actInFuture(actorMessage:QMessage) = {
      val future = Future {
        RemoveUserFromUserGroupCommand.executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef)
      }(ExecutionContext.Implicits.global)

      // capture the sender before the future completes
      val recipient = sender
      // Without ack, the future's result is never observed.
      if (actorMessage.ack) {
        future.onComplete {
          case Success(output) => recipient ! output
          case Failure(e) => recipient ! new Status.Failure(e)
        }(ExecutionContext.Implicits.global)
      }
    }
  }
}

/**
 * Binds the abstract type members of CommandTypes to this command's nested classes.
 */
trait RemoveUserFromUserGroupCommandTypes extends CommandTypes {
  type Input = RemoveUserFromUserGroupCommand.Input
  type Output = RemoveUserFromUserGroupCommand.Output
  type EventRaised = RemoveUserFromUserGroupCommand.EventRaised
  type DomainLogicRef = com.quamevex.gompadomain.commandset.usergroup.DomainLogicRef
  type Pre = RemoveUserFromUserGroupCommand.Pre
  type Post = RemoveUserFromUserGroupCommand.Post
}
