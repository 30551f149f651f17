/*
 * Maps a user to an application role as one command: an Input of userName, role and appId is
 * wrapped with the domain logic refs in a Pre. Pre checks that the user exists and that the app
 * has no mapping for that role. prod then asks AppCommandSetCode to perform the mapping, and
 * returns the resulting Output (a userRoleId) with an event that carries no events. ActorFragment
 * runs the whole command for a queued message, either on the actor's thread or in a Future, and
 * replies only when ack is set.
 */
package com.quamevex.gompadomain.commandset.app

import play.api.libs.json._
import com.iteration3.Smile
import com.iteration3.smile._
import akka.actor.Actor
import akka.actor.Status
import com.iteration3.smile.stream.Tagging
import com.iteration3.smile.stream.StreamWriter
import com.iteration3.smile.domain.command._
import com.iteration3.smile.common.ConstraintsChecker
import scala.util.{Try, Success, Failure}

import scala.concurrent.ExecutionContext.Implicits.global
import scala.concurrent.Future

object MapAppUserRoleCommand extends Command[MapAppUserRoleCommandTypes] {

  override type DomainLogicRef = com.quamevex.gompadomain.commandset.app.DomainLogicRef
  val fqName = "GompaDomain::App.mapAppUserRole"

  /**
   * Wrapped in Try, so a failed lookup is kept as a Failure on first access instead of being
   * thrown from there.
   */
  lazy val streamHandler: Try[DomainStreamHandler] = Try { Smile.grabWithNamedAnnotated[DomainStreamHandler]("NotFound") }
  lazy val streamWriter: Option[StreamWriter] = None

  /**
   * A new AppCommandSetCode is built on every call, and the event returned is the empty
   * EventRaised.
   */
  override def prod(pre: Pre, domainLogicRef: DomainLogicRef): (EventRaised, Output) = (EventRaised(), new AppCommandSetCode(domainLogicRef).mapAppUserRole(pre))
  def pre(f: Pre=>Output) = f
  /**
   * Adapts a function of Input into a function of Pre by reading pre.input, so callers can ignore
   * the domain refs.
   */
  def apply(f: Input=>Output): Pre => Output = pre => f(pre.input)
  override def createDomainLogicRef: DomainLogicRef = {
    Smile.grab[DomainLogicRef]
  }

  override def createPre(input: Input, domainLogicRef: DomainLogicRef): Pre = {
    new Pre(input, domainLogicRef)
  }

  override def createPost(domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised): Post = {
    new Post(pre.input, domainLogicRef, pre, output, eventRaised)
  }

  case class QMessage(commandSet: AppCommandSet, input: Input, ack: Boolean) extends CommandQMessage

  trait ActorFragment { _: Actor =>
    def act(actorMessage: QMessage) {
      // Try turns any exception from the run into a value, so it can be sent back as
      // Status.Failure rather than crashing the actor.
      val t = Try { executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef) }
      // Without ack, both the result and any failure are discarded.
      if(actorMessage.ack) {
        t match {
          case Success(output) => sender ! output
          case Failure(e) => sender ! Status.Failure(e)
        }
      }
    }

    def actInFuture(actorMessage: QMessage) {
      // Runs on the global execution context, so the actor's thread is not blocked while the
      // command executes.
      val future = Future { executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef) }
      // capture the sender now, it is no longer valid when the future completes
      val recipient = sender
      if(actorMessage.ack) {
        future onComplete {
          case Success(output) => recipient ! output
          case Failure(e) => recipient ! Status.Failure(e)
        }
      }
    }
  }

  case class Pre(input: Input, domainLogicRef: DomainLogicRef) extends CommandPre {
    import domainLogicRef._
    def forceCompute() = { }
    /**
     * Lazy, so each check queries the refs at most once and only when the checker asks for it.
     */
    lazy val userNameShouldExists = userRef.userNameExists(input.userName)
    /**
     * Negated: true only when the app has no UserGroup mapping for this role.
     */
    lazy val userGroupAppRoleShouldNotExits = !appRef.userGroupAppRoleExists(input.appId, input.role)
    def _messages = Map[String,String]( "userNameShouldExists" -> s"${input.userName} does not exist", "userGroupAppRoleShouldNotExits" -> s"${input.appId} has a UserGroup mapping with role: ${input.role}" )
    /**
     * The trailing underscore turns each lazy val into a thunk, so evaluation waits until the
     * checker calls it; the keys must match those in _messages.
     */
    def _constraints = Map[String,()=>Boolean]( "userNameShouldExists" -> userNameShouldExists _, "userGroupAppRoleShouldNotExits" -> userGroupAppRoleShouldNotExits _ )
    lazy val require = ConstraintsChecker.checkConstraints(_constraints, _messages)
    /**
     * Being a def, this re-runs the checker on every call, while require is computed once.
     */
    def failFirst() = ConstraintsChecker.checkConstraintsFailFirst(_constraints)
  }

  class Post(input: Input, domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised) extends CommandPost {
    /**
     * Both maps are empty, so there are no postconditions to check.
     */
    lazy val require = ConstraintsChecker.checkConstraints(
      Map[String,()=>Boolean](
      ),
      Map[String,String](
      )
    )
  }

  /**
   * The default Tagging sits in a second parameter list, so the companion apply builds one with a
   * plain call.
   */
  class EventRaised()(val tagging: Tagging = new Tagging()) extends CommandEventRaised {
    val eventList = List(
    )
  }

  object EventRaised { def apply() = new EventRaised()() }

  case class Output(userRoleId: Id) extends CommandOutput {
    /**
     * The cast holds because Output.jsonWrites always builds a Json.obj.
     */
    def toJson = Json.toJson(this).asInstanceOf[JsObject]
    override def toString() = "Output(" + (if (userRoleId == null) "userRoleId=null" else "userRoleId=" + userRoleId.toString) + ")"
  }

  case class Input(userName: String, role: String, appId: String) extends CommandInput {
    def toJson = Json.toJson(this).asInstanceOf[JsObject]
    override def toString() = "MapAppUserRoleCommand.Input(" +
      (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
      (if (role == null) "role=null" else "role=" + role.toString) + "," +
      (if (appId == null) "appId=null" else "appId=" + appId.toString) + ")"
  }

  object Input {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input) = Json.obj(
                "userName" -> Json.toJson(me.userName),
                "role" -> Json.toJson(me.role),
                "appId" -> Json.toJson(me.appId)
      )
    }
  }

  object Output {
    implicit val jsonWrites = new Writes[Output] {
      def writes(me: Output) = Json.obj(
                "userRoleId" -> Json.toJson(me.userRoleId)
      )
    }
  }
}
/**
 * Binds the abstract CommandTypes members to this command's nested classes, so the generic Command
 * signatures resolve to them.
 */
trait MapAppUserRoleCommandTypes extends CommandTypes {
  override type Input = com.quamevex.gompadomain.commandset.app.MapAppUserRoleCommand.Input
  override type Output = com.quamevex.gompadomain.commandset.app.MapAppUserRoleCommand.Output
  override type EventRaised = com.quamevex.gompadomain.commandset.app.MapAppUserRoleCommand.EventRaised
  override type DomainLogicRef = com.quamevex.gompadomain.commandset.app.DomainLogicRef
  override type Pre = com.quamevex.gompadomain.commandset.app.MapAppUserRoleCommand.Pre
  override type Post = com.quamevex.gompadomain.commandset.app.MapAppUserRoleCommand.Post
}
