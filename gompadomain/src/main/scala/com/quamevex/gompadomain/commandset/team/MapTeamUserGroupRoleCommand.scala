/*
 * Defines the command that maps a user group to a role on a team. An Input carrying group name,
 * role and team code is checked by three lazy lookups in Pre, and prod delegates the mapping to
 * TeamCommandSetCode, pairing the resulting Output id with an empty EventRaised. The actor
 * fragment runs executeAllTheWay on a QMessage either inline or in a Future and replies with the
 * Output or a Status.Failure only when ack is set. Hand-written JSON writers render Input and
 * Output, and MapTeamUserGroupRoleCommandTypes binds the framework's type members to these nested
 * types.
 */
package com.quamevex.gompadomain.commandset.team

import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.{Id, IdWrites}
import com.iteration3.smile.domain.command._
import com.iteration3.smile.stream.{StreamWriter, Tagging}
import play.api.libs.json._

import scala.util.{Failure, Success, Try}
import scala.concurrent._
import scala.concurrent.ExecutionContext.Implicits.global

object MapTeamUserGroupRoleCommand extends Command[MapTeamUserGroupRoleCommandTypes] {
  case class QMessage(commandSet: TeamCommandSet, input: Input, ack: Boolean) extends CommandQMessage

  trait ActorFragment {
    this: akka.actor.Actor =>
    import akka.actor._

    def act(actorMessage: QMessage) = {
      // Try captures any non-fatal exception from the command so it can be returned as a
      // Status.Failure instead of escaping from the actor.
      val t: Try[Output] = Try(executeAllTheWay(actorMessage.input)(actorMessage.commandSet.domainLogicRef))

      if (actorMessage.ack) {
        t match {
          case Success(output) => sender() ! output
          case Failure(e) => sender() ! Status.Failure(e)
        }
      }
    }

    // in future
    def actInFuture(actorMessage: QMessage) = {
      // The future runs on the global execution context imported above, not on the actor's own
      // dispatcher.
      val future: Future[Output] = Future(executeAllTheWay(actorMessage.input)(actorMessage.commandSet.domainLogicRef))
      // sender() must be captured here on the actor's thread; inside onComplete the actor may
      // already be handling another message, so sender() would name a different recipient.
      val recipient = sender()

      if (actorMessage.ack) {
        future onComplete {
          case Success(output) => recipient ! output
          case Failure(e) => recipient ! Status.Failure(e)
        }
      }
    }
  }

  // type alias
  type DomainLogicRef = com.quamevex.gompadomain.commandset.team.DomainLogicRef

  case class Input(userGroupName: String, role: String, teamCode: String, maxQSize: Int = 0) extends CommandInput {
    /**
     * The cast holds because Input.jsonWrites always builds its result with Json.obj, which is a
     * JsObject.
     */
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    override def toString(): String = "MapTeamUserGroupRoleCommand.Input(" +
      (if (userGroupName == null) "userGroupName=null" else "userGroupName=" + userGroupName.toString) + "," +
      (if (role == null) "role=null" else "role=" + role.toString) + "," +
      (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
      "maxQSize=" + maxQSize.toString + ")"
  }

  object Input {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = {
        Json.obj(
          "userGroupName" -> me.userGroupName,
          "role" -> me.role,
          "teamCode" -> me.teamCode,
          "maxQSize" -> me.maxQSize
        )
      }
    }
  }

  case class Pre(input: Input, domainLogicRef: DomainLogicRef) extends CommandPre {
    /**
     * Each check queries domainLogicRef only when first read, and the lazy val caches the answer
     * for this Pre instance.
     */
    lazy val userGroupNameShouldExists: Boolean = domainLogicRef.userGroupRef.userGroupNameExists(input.userGroupName)
    lazy val teamCodeShouldExists: Boolean = domainLogicRef.teamRef.teamCodeExists(input.teamCode)
    /**
     * Negated lookup: if team T1 already maps role admin, userTeamRoleExists returns true and this
     * constraint becomes false.
     */
    lazy val userTeamRoleShouldNotExists: Boolean = !domainLogicRef.teamRef.userTeamRoleExists(input.teamCode, input.role)

    def forceCompute(): Unit = {
    }

    /**
     * Keys mirror those in _constraints so each constraint name has a matching message.
     */
    def _messages: Map[String, String] = Map(
      "userGroupNameShouldExists" -> s"${input.userGroupName} does not exist",
      "teamCodeShouldExists" -> s"${input.teamCode} does not exists",
      "userTeamRoleShouldNotExists" -> s"${input.teamCode} has a User mapping for role: ${input.role}"
    )

    /**
     * Wrapping each check in a thunk lets ConstraintsChecker decide when, and whether, each lazy
     * lookup runs.
     */
    def _constraints: Map[String, () => Boolean] = Map(
      "userGroupNameShouldExists" -> { () => userGroupNameShouldExists },
      "teamCodeShouldExists" -> { () => teamCodeShouldExists },
      "userTeamRoleShouldNotExists" -> { () => userTeamRoleShouldNotExists }
    )

    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(_constraints, _messages)

    /**
     * Because the checks are lazy vals, running both failFirst and require still queries each
     * lookup at most once.
     */
    def failFirst(): Option[String] = ConstraintsChecker.checkConstraintsFailFirst(_constraints)
  }

  case class Output(teamUserGroupRoleId: Id) extends CommandOutput {
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    override def toString(): String = "Output(" +
      (if (teamUserGroupRoleId == null) "teamUserGroupRoleId=null" else "teamUserGroupRoleId=" + teamUserGroupRoleId.toString) + ")"
  }

  object Output {
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes(me: Output): JsObject = {
        Json.obj(
          "teamUserGroupRoleId" -> me.teamUserGroupRoleId
        )
      }
    }
  }

  /**
   * The tagging argument sits in a second parameter list with a default, which the companion apply
   * relies on.
   */
  class EventRaised()(val tagging: Tagging = new com.iteration3.smile.stream.Tagging()) extends CommandEventRaised {
    /**
     * This command raises no events, so the list is empty.
     */
    val eventList = List()
  }

  object EventRaised {
    def apply() = new EventRaised()()
  }

  class Post(input: Input, domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised) extends CommandPost {
    /**
     * No postconditions are defined; both maps passed to the checker are empty.
     */
    lazy val require: Map[String, String] = {
      def messages: Map[String, String] = Map(
      )

      def constraints: Map[String, () => Boolean] = Map(
      )

      ConstraintsChecker.checkConstraints(constraints, messages)
    }
  }

  val fqName: String = "GompaDomain::Team.mapTeamUserGroupRole"

  /**
   * The handler is looked up only on first access, and a failed lookup is kept as a Failure rather
   * than thrown.
   */
  lazy val streamHandler: Try[DomainStreamHandler] = Try(Smile.grabWithNamedAnnotated[DomainStreamHandler]("NotFound"))
  lazy val streamWriter: Option[StreamWriter] = None

  /**
   * The event side is always a fresh EventRaised with no events; only the Output comes from the
   * team logic.
   */
  def prod(pre: Pre, domainLogicRef: DomainLogicRef): (EventRaised, Output) = (
    EventRaised(),
    new TeamCommandSetCode(domainLogicRef).mapTeamUserGroupRole(pre)
  )

  def pre(f: Pre => Output) = f

  /**
   * Adapts a function of Input into one of Pre by reading pre.input.
   */
  def apply(f: Input => Output) = {
    pre: Pre => f(pre.input)
  }

  def createDomainLogicRef: DomainLogicRef = Smile.grab[DomainLogicRef]
  def createPre(input: Input, domainLogicRef: DomainLogicRef): Pre = new Pre(input, domainLogicRef)
  /**
   * The Post's input is taken from pre, so it is the same Input that the preconditions checked.
   */
  def createPost(domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised): Post = new Post(pre.input, domainLogicRef, pre, output, eventRaised)
}

trait MapTeamUserGroupRoleCommandTypes extends CommandTypes {
  type Input = com.quamevex.gompadomain.commandset.team.MapTeamUserGroupRoleCommand.Input
  type Output = com.quamevex.gompadomain.commandset.team.MapTeamUserGroupRoleCommand.Output
  type EventRaised = com.quamevex.gompadomain.commandset.team.MapTeamUserGroupRoleCommand.EventRaised
  type DomainLogicRef = com.quamevex.gompadomain.commandset.team.DomainLogicRef
  type Pre = com.quamevex.gompadomain.commandset.team.MapTeamUserGroupRoleCommand.Pre
  type Post = com.quamevex.gompadomain.commandset.team.MapTeamUserGroupRoleCommand.Post
}
