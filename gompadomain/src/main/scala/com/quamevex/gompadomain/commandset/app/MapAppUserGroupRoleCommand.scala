/*
 * Maps a user group to a role on an app as a command. An Input is wrapped with a domain logic
 * reference into a Pre, which lazily checks that the user group exists and that the app has no
 * mapping for the role yet. prod delegates the work to AppCommandSetCode and pairs its Output, an
 * Id, with an EventRaised that carries no events. Post checks nothing. The actor fragment runs
 * executeAllTheWay on a queued message and replies with the output or the failure only when ack is
 * set.
 */
package com.quamevex.gompadomain.commandset.app

import scala.concurrent._
import ExecutionContext.Implicits.global
import scala.util.{Success, Failure, Try}

import akka.actor.Status.{Failure => ActorFailure}

import play.api.libs.json._ 

import com.iteration3._
import smile.{Id, IdWrites}
import smile.domain.command._
import smile.common.ConstraintsChecker
import smile.stream.{StreamWriter, Tagging}

object MapAppUserGroupRoleCommand extends Command[MapAppUserGroupRoleCommandTypes] {
  //:*************

  type DomainLogicRef = com.quamevex.gompadomain.commandset.app.DomainLogicRef

  val fqName = "GompaDomain::App.mapAppUserGroupRole"

  /**
   * Wrapped in Try, so a failed lookup becomes a Failure value rather than an exception; being
   * lazy, the lookup runs on first access only.
   */
  lazy val streamHandler = Try {
    Smile.grabWithNamedAnnotated[DomainStreamHandler]("NotFound")
  }
  lazy val streamWriter: Option[StreamWriter] = None

  //:*************

  override def prod(pre: MapAppUserGroupRoleCommand.Pre, domainLogicRef: DomainLogicRef) = {
      // Yields a tuple of a fresh EventRaised and the Output from a new AppCommandSetCode built on
      // the same domainLogicRef.
      MapAppUserGroupRoleCommand.EventRaised() -> (new AppCommandSetCode(domainLogicRef)).mapAppUserGroupRole(pre)
  }

  def pre(f: Pre => Output) = f

  /**
   * Adapts a function of Input alone to a function of Pre by reading pre.input.
   */
  def apply(f: Input => Output): Pre => Output = (pre) => f(pre.input)

  //:*************

  override def createDomainLogicRef: DomainLogicRef = {
    Smile.grab[DomainLogicRef]
  }

  override def createPre(input: Input, domainLogicRef: DomainLogicRef) = Pre(input, domainLogicRef)

  override def createPost(domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised) = {
    new Post(pre.input, domainLogicRef, pre, output, eventRaised)
  }

  //:*************
  case class QMessage(commandSet: AppCommandSet, input: Input, ack: Boolean) extends CommandQMessage

  //:*************

  case class Input(
    userGroupName: String,
    role: String,
    appId: String) extends CommandInput {

    /**
     * Each field is null-checked, so a null prints as "role=null" instead of throwing on toString.
     */
    override def toString(): String = "MapAppUserGroupRoleCommand.Input(" +
      (if (userGroupName == null) "userGroupName=null" else "userGroupName=" + userGroupName.toString) + "," +
      (if (role == null) "role=null" else "role=" + role.toString) + "," +
      (if (appId == null) "appId=null" else "appId=" + appId.toString) + ")"
    
    def toJson: JsObject = {
      // The cast holds because the implicit Writes in the companion builds its result with
      // Json.obj.
      Json.toJson(this).asInstanceOf[JsObject]
    }
  }

  object Input {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input) = Json.obj(
        "userGroupName" -> me.userGroupName,
        "role" -> me.role,
        "appId" -> me.appId
      )
    }
  }

  //:*************

  case class Pre(input: Input, domainLogicRef: DomainLogicRef) extends CommandPre {
    /**
     * Lazy, so each lookup runs at most once per Pre and only when its constraint thunk is
     * evaluated.
     */
    lazy val userGroupNameShouldExists = domainLogicRef.userGroupRef.userGroupNameExists(input.userGroupName)

    /**
     * Negated: true when the app has no user mapping for this role. The check uses appId and role
     * only, not the group.
     */
    lazy val userAppRoleShouldNotExits = !domainLogicRef.appRef.userAppRoleExists(input.appId, input.role)

    def forceCompute(): Unit = {}

    /**
     * Keys must match those in _constraints so that each failed constraint finds its message.
     */
    def _messages = Map[String, String](
      "userGroupNameShouldExists" -> s"UserGroup '${input.userGroupName}' does not exist",
      "userAppRoleShouldNotExits" -> s"${input.appId} has a User mapping with role: ${input.role}"
    )

    def _constraints = Map[String, () => Boolean](
      "userGroupNameShouldExists" -> (() => userGroupNameShouldExists),
      "userAppRoleShouldNotExits" -> (() => userAppRoleShouldNotExits)
    )

    //-------------------------

    lazy val require = ConstraintsChecker.checkConstraints(_constraints, _messages) 

    def failFirst(): Option[String] = ConstraintsChecker.checkConstraintsFailFirst(_constraints) 
  }

  //:*************

  case class Output(
    userGroupRoleId: Id) extends CommandOutput {

    override def toString(): String = "Output(" +
      (if (userGroupRoleId == null) "userGroupRoleId=null" else "userGroupRoleId=" + userGroupRoleId.toString) + ")"

    def toJson: JsObject = {
      Json.toJson(this).asInstanceOf[JsObject]
    }
  }

  object Output {
    implicit val jsonWrites = new Writes[Output] {
      def writes(me: Output) = Json.obj(
        "userGroupRoleId" -> me.userGroupRoleId
      )
    }
  }

  //:*************

  class EventRaised()(val tagging: Tagging = new Tagging()) extends CommandEventRaised {

    /**
     * Empty, so this command emits no domain events.
     */
    val eventList = List()
  }

  object EventRaised {
    def apply() = new EventRaised()()
  }

  //:*************

  class Post(input: Input, domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised) extends CommandPost {

    //-------------------------

    lazy val require = {

      // Both maps are empty, so require checks no postconditions.
      def messages = Map[String, String](
      )

      def constraints = Map[String, () => Boolean](
      )

      ConstraintsChecker.checkConstraints(constraints, messages) 
    }
  }

  //:*************

  trait ActorFragment { self: akka.actor.Actor =>

    def act(actorMessage: QMessage) = {

      // Try turns any exception from execution into a Failure instead of letting it escape the
      // actor.
      val t = Try {
        MapAppUserGroupRoleCommand.executeAllTheWay(actorMessage.input)(actorMessage.commandSet.domainLogicRef)
      }

      // Without ack no reply is sent, whether execution succeeds or fails.
      if (actorMessage.ack) {
        t match {
          case Success(output) =>
            sender ! output

          case Failure(e) =>
            // Wrapped in akka Status.Failure so that an ask-based caller sees a failed future.
            sender ! ActorFailure(e)
        }
      }
    }

    def actInFuture(actorMessage: QMessage) = {

      // Runs on the global execution context imported at the top, off the actor's thread.
      val future = Future {
        MapAppUserGroupRoleCommand.executeAllTheWay(actorMessage.input)(actorMessage.commandSet.domainLogicRef)
      }

      // sender is read here, before the callback runs on another thread, because it may refer to a
      // later message's sender by then.
      val recipient = sender
      if (actorMessage.ack) {
        future onComplete {
          case Success(output) =>
            recipient ! output

          case Failure(e) =>
            recipient ! ActorFailure(e)
        }
      }
    }
  }
}

//:*************

trait MapAppUserGroupRoleCommandTypes extends CommandTypes {
  /**
   * Binds the abstract types of CommandTypes to this command's nested classes.
   */
  type Input = MapAppUserGroupRoleCommand.Input
  type Output = MapAppUserGroupRoleCommand.Output
  type EventRaised = MapAppUserGroupRoleCommand.EventRaised
  type DomainLogicRef = com.quamevex.gompadomain.commandset.app.DomainLogicRef
  type Pre = MapAppUserGroupRoleCommand.Pre
  type Post = MapAppUserGroupRoleCommand.Post
}
