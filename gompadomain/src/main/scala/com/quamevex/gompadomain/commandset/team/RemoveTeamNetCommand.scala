/*
 * Defines a command that removes a net from a team. Input carries the team code and net name, and
 * Pre checks through the domain logic that the team code exists. prod runs the team domain logic
 * on the Pre and returns an empty EventRaised and an empty Output. ActorFragment lets an actor run
 * the whole command through executeAllTheWay and, when ack is set, reply with the output or a
 * failure.
 */
package com.quamevex.gompadomain.commandset.team

import akka.actor.Actor
import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.domain.command._
import com.iteration3.smile.stream.{ StreamWriter, Tagging }
import play.api.libs.json.{ JsObject, Json, Writes }

import scala.concurrent.Future
import scala.util.{ Failure, Success, Try }

object RemoveTeamNetCommand extends Command[RemoveTeamNetCommandTypes] {
  type DomainLogicRef = com.quamevex.gompadomain.commandset.team.DomainLogicRef

  case class QMessage(
    commandSet: TeamCommandSet,
    input: Input,
    ack: Boolean
  ) extends CommandQMessage

  case class Input(
      teamCode: String,
      netName: String
  ) extends CommandInput {
    /**
     * The cast holds because the companion's jsonWrites always builds a JsObject with the keys
     * teamCode and netName.
     */
    override def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * Null fields are printed as "teamCode=null" or "netName=null" instead of calling toString on
     * null, which would throw.
     */
    override def toString(): String =
      "RemoveTeamNetCommand.Input(" +
        (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
        (if (netName == null) "netName=null" else "netName=" + netName.toString) + ")"
  }
  object Input {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      override def writes(me: Input): JsObject =
        Json.obj(
          "teamCode" -> Json.toJson(me.teamCode),
          "netName" -> Json.toJson(me.netName)
        )
    }
  }

  case class Pre(
      input: Input,
      domainLogicRef: DomainLogicRef
  ) extends CommandPre {
    /**
     * Lazy, so the team lookup runs only when a constraint is evaluated; forceCompute below is
     * empty and never forces it early.
     */
    lazy val teamCodeShouldExists: Boolean = domainLogicRef.teamRef.teamCodeExists(input.teamCode)

    override def forceCompute(): Unit = {}

    /**
     * Keys here must match the keys in _constraints so each failing constraint finds its message,
     * e.g. team code "T1" gives "T1 does not exists".
     */
    def _messages: Map[String, String] = Map(
      "teamCodeShouldExists" -> s"${input.teamCode} does not exists"
    )

    def _constraints: Map[String, () => Boolean] = Map(
      "teamCodeShouldExists" -> {() => teamCodeShouldExists}
    )

    /**
     * Lazy, so the check runs on first access to require and the result is kept for later reads.
     */
    override lazy val require: Map[String, String] =
      ConstraintsChecker.checkConstraints(_constraints, _messages)

    override def failFirst(): Option[String] =
      ConstraintsChecker.checkConstraintsFailFirst(_constraints)
  }

  /**
   * Carries no events; the tagging defaults to a new Tagging when none is passed.
   */
  class EventRaised()(val tagging: Tagging = new Tagging()) extends CommandEventRaised {
    override val eventList = List()
  }
  object EventRaised {
    def apply() = new EventRaised()()
  }

  case class Output(
  ) extends CommandOutput {
    override def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    override def toString(): String = "Output()"
  }
  object Output {
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      override def writes(me: Output): JsObject =
        Json.obj(
        )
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
     * Post checks nothing, since both the constraint and message maps are empty.
     */
    override lazy val require: Map[String, String] =
      ConstraintsChecker.checkConstraints(Map(), Map())

  }

  val fqName: String = "GompaDomain::Team.removeTeamNet"

  lazy val streamHandler: Try[DomainStreamHandler] = 
    // Try keeps a failed lookup of the "NotFound" handler from throwing when streamHandler is
    // first read.
    Try(Smile.grabWithNamedAnnotated[DomainStreamHandler]("NotFound"))
  lazy val streamWriter: Option[StreamWriter] = None

  /**
   * removeTeamNet yields a Pre => Unit that is applied here for its side effect. The command's
   * result is always a fresh, empty event list and output.
   */
  def prod(pre: Pre, domainLogicRef: DomainLogicRef): (EventRaised, Output) = {
    new TeamCommandSetCode(domainLogicRef).removeTeamNet.apply(pre)

    (
      EventRaised(
      ),
      Output(
      )
    )
  }

  def pre(f: Pre => Unit): Pre => Unit = f

  /**
   * Adapts a handler written against Input into one that takes the whole Pre.
   */
  def apply(f: Input => Unit): Pre => Unit = (pre: Pre) => f(pre.input)

  def createDomainLogicRef: DomainLogicRef = Smile.grab[DomainLogicRef]

  def createPre(input: Input, domainLogicRef: DomainLogicRef): Pre =
    RemoveTeamNetCommand.Pre(input, domainLogicRef)

  def createPost(
      domainLogicRef: DomainLogicRef,
      pre: Pre,
      output: Output,
      eventRaised: EventRaised
  ): Post =
    new RemoveTeamNetCommand.Post(
      pre.input,
      domainLogicRef,
      pre,
      output,
      eventRaised
    )

  import scala.concurrent.ExecutionContext.Implicits.global

  /**
   * Actor behaviour for this command, mixed into an actor through the self type.
   */
  trait ActorFragment {
    this: Actor =>
    import akka.actor.Status.{ Failure => AkkaFailure }

    def act(actorMessage: QMessage) = {
      // Try catches any exception so it can be sent back; without ack, both results and failures
      // are dropped.
      val t = Try(executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef))
      if (actorMessage.ack) {
        t match {
          case Success(output) =>
            sender ! output
          case Failure(e)      =>
            sender ! AkkaFailure(e)
        }
      }
    }

    // If you want to perform the command in a future
    def actInFuture(actorMessage: QMessage) = {
      // Runs on the global execution context imported above, off the actor's own thread.
      val future = Future(executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef))
      // sender is read now because it changes as the actor handles other messages before the
      // future completes.
      val recipient = sender
      if (actorMessage.ack) {
        future onComplete {
          case Success(output) =>
            recipient ! output
          case Failure(e)      =>
            recipient ! AkkaFailure(e)
        }
      }
    }
  }
}

trait RemoveTeamNetCommandTypes extends CommandTypes {
  override type Input = RemoveTeamNetCommand.Input
  override type Output = RemoveTeamNetCommand.Output
  override type EventRaised = RemoveTeamNetCommand.EventRaised
  override type DomainLogicRef = com.quamevex.gompadomain.commandset.team.DomainLogicRef
  override type Pre = RemoveTeamNetCommand.Pre
  override type Post = RemoveTeamNetCommand.Post
}
