/*
 * Defines the command that maps a user to a role within a team. An actor mixing in ActorFragment
 * takes a QMessage and runs executeAllTheWay on its input and domain logic reference, either
 * inline or on a Future. It replies to the sender only when ack is set. Pre checks three lazy
 * constraints against user and team lookups, and prod pairs an empty EventRaised with the id from
 * TeamCommandSetCode. Input and Output serialise to JSON through the implicit Writes in their
 * companions.
 */
package com.quamevex.gompadomain.commandset.team

import akka.actor._
import com.iteration3._
import smile.Id
import smile.common
import smile.domain.command._
import smile.stream._
import play.api.libs.json._
import scala.concurrent.ExecutionContext.Implicits.global
import scala.concurrent.Future
import scala.util.{Failure, Success, Try}

object MapTeamUserRoleCommand extends Command[MapTeamUserRoleCommandTypes] {

  trait ActorFragment { this: Actor ⇒
    def act(actorMessage: QMessage): Unit = {
      // Try turns a thrown exception into a value, so it can go back as Status.Failure instead of
      // failing the actor; when ack is false, both result and failure are dropped.
      val t = Try(executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef))
      if (actorMessage.ack) {
        t match {
          case Success(output) ⇒
            sender() ! output
          case Failure(e) ⇒
            sender() ! Status.Failure(e)
        }
      }
    }

    def actInFuture(actorMessage: QMessage): Unit = {
      // Runs on the imported global execution context, not on the actor's dispatcher, so the actor
      // is free while the command executes.
      val future = Future(executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef))
      // sender() must be read while the message is being handled; calling it inside onComplete
      // could reply to whichever message the actor is processing by then.
      val recepient = sender()
      if (actorMessage.ack) {
        future onComplete {
          case Success(output) ⇒
            recepient ! output
          case Failure(e) ⇒
            recepient ! Status.Failure(e)
        }
      }
    }
  }

  case class QMessage(commandSet: TeamCommandSet, input: Input, ack: Boolean) extends CommandQMessage
  case class Input(
    userName: String,
    role: String,
    teamCode: String,
    maxQSize: Int = 0) extends CommandInput {
    def toJson: JsObject = {
      Json.toJson(this).asInstanceOf[JsObject]
    }

    override def toString(): String =
      "MapTeamUserRoleCommand.Input(" +
        (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
        (if (role == null) "role=null" else "role=" + role.toString) + "," +
        (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
        ("maxQSize=" + maxQSize.toString) + ")"
  }

  case class Output(
    teamUserRoleId: Id) extends CommandOutput {
    def toJson: JsObject = {
      Json.toJson(this).asInstanceOf[JsObject]
    }

    override def toString(): String =
      "Output(" +
        (if (teamUserRoleId == null) "teamUserRoleId=null" else "teamUserRoleId=" + teamUserRoleId.toString) + ")"
  }
  /**
   * The second parameter list gives each instance a fresh Tagging by default, and eventList is
   * empty, so this command raises no events.
   */
  class EventRaised()(val tagging: Tagging = new Tagging()) extends CommandEventRaised {
    val eventList: List[Nothing] = Nil
  }

  object EventRaised {
    def apply() = {
      new EventRaised()()
    }
  }

  class Post(input: Input, domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised) extends CommandPost {
    /**
     * Both maps are empty, so no postconditions are checked for this command.
     */
    lazy val require: Map[String, String] = {
      def messages = Map[String, String]()
      def constraints = Map[String, () ⇒ Boolean]()
      common.ConstraintsChecker.checkConstraints(constraints, messages)
    }
  }

  type DomainLogicRef = com.quamevex.gompadomain.commandset.team.DomainLogicRef

  val fqName: String = "GompaDomain::Team.mapTeamUserRole"
  lazy val streamHandler =
    // Lazy and wrapped in Try, so a failed lookup of the named handler becomes a Failure value on
    // first access rather than an exception.
    scala.util.Try(Smile.grabWithNamedAnnotated[DomainStreamHandler]("NotFound"))
  lazy val streamWriter: Option[StreamWriter] = None

  def prod(pre: Pre, domainLogicRef: DomainLogicRef): (EventRaised, Output) = {
    val eventRaised = EventRaised()
    val output = new TeamCommandSetCode(domainLogicRef).mapTeamUserRole(pre)
    (eventRaised, output)
  }

  /**
   * Returns f unchanged, while apply adapts a function of Input into one of Pre by reading
   * pre.input.
   */
  def pre(f: Pre ⇒ Output): Pre ⇒ Output = {
    f
  }
  def apply(f: Input ⇒ Output): Pre ⇒ Output = {
    pre ⇒ f(pre.input)
  }
  def createDomainLogicRef = Smile.grab[DomainLogicRef]
  def createPre(input: Input, domainLogicRef: DomainLogicRef) = new Pre(input, domainLogicRef)
  def createPost(domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised) = new Post(pre.input, domainLogicRef, pre, output, eventRaised)
  case class Pre(input: Input, domainLogicRef: DomainLogicRef) extends CommandPre {

    /**
     * Lazy, so each lookup runs at most once per Pre and only when its constraint is evaluated.
     */
    lazy val userNameShouldExists =
      domainLogicRef.userRef.userNameExists(input.userName)
    lazy val teamCodeShouldExists =
      domainLogicRef.teamRef.teamCodeExists(input.teamCode)
    lazy val userGroupTeamRoleShouldNotExists =
      // True when teamCode has no UserGroup mapping for this role; userName plays no part in this
      // check.
      !domainLogicRef.teamRef.userGroupTeamRoleExists(input.teamCode, input.role)

    def forceCompute(): Unit = {

    }

    /**
     * Keys must match those of _constraints so each failing constraint can be paired with its
     * message.
     */
    def _messages = Map(
      "userNameShouldExists" → s"${input.userName} does not exist",
      "teamCodeShouldExists" → s"${input.teamCode} does not exists",
      "userGroupTeamRoleShouldNotExists" → s"${input.teamCode} has a UserGroup mapping for role: ${input.role}")

    /**
     * Eta-expanding a lazy val yields a function that forces it on call, so nothing is looked up
     * until the checker runs it.
     */
    def _constraints = Map[String, () ⇒ Boolean](
      "userNameShouldExists" → userNameShouldExists _,
      "teamCodeShouldExists" → teamCodeShouldExists _,
      "userGroupTeamRoleShouldNotExists" → userGroupTeamRoleShouldNotExists _)

    lazy val require: Map[String, String] = {
      common.ConstraintsChecker.checkConstraints(_constraints, _messages)
    }
    /**
     * Passes only _constraints to the checker, not _messages.
     */
    def failFirst(): Option[String] = {
      common.ConstraintsChecker.checkConstraintsFailFirst(_constraints)
    }

  }

  object Input {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      // Writes every field explicitly, including maxQSize, which is 0 when not given.
      def writes(me: Input) = Json.obj(
        "userName" → Json.toJson(me.userName)(Writes.StringWrites),
        "role" → Json.toJson(me.role)(Writes.StringWrites),
        "teamCode" → Json.toJson(me.teamCode)(Writes.StringWrites),
        "maxQSize" → Json.toJson(me.maxQSize)(Writes.IntWrites))
    }
  }

  object Output {
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes(me: Output) = Json.obj(
        "teamUserRoleId" → Json.toJson(me.teamUserRoleId)(smile.IdWrites))
    }
  }

}

/**
 * Binds the abstract types that Command expects to this command's own classes.
 */
trait MapTeamUserRoleCommandTypes extends CommandTypes {
  type Input = MapTeamUserRoleCommand.Input
  type Output = MapTeamUserRoleCommand.Output
  type EventRaised = MapTeamUserRoleCommand.EventRaised
  type DomainLogicRef = com.quamevex.gompadomain.commandset.team.DomainLogicRef
  type Pre = MapTeamUserRoleCommand.Pre
  type Post = MapTeamUserRoleCommand.Post
}
