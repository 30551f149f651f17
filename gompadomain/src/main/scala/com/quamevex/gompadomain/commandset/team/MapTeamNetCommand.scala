/*
 * Defines the command that maps a team code to a net name: an Input carrying both strings, a Pre
 * that checks the team code exists through domainLogicRef.teamRef, a prod step that hands the work
 * to TeamCommandSetCode.mapTeamNet, and a Post with no constraints. MapTeamNetCommandTypes binds
 * the generic type members to these nested classes. ActorFragment lets an Akka actor run the
 * command from a QMessage, either on the actor's thread or in a Future. In both cases it replies
 * to the sender only when ack is set.
 */
package com.quamevex.gompadomain.commandset.team

import akka.actor.{Actor, Status}
import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.domain.command._
import com.iteration3.smile.stream.{StreamWriter, Tagging}
import play.api.libs.json.{JsObject, Json, Writes}

import scala.concurrent.Future
import scala.util.{Failure, Success, Try}
import scala.concurrent.ExecutionContext.Implicits.global
trait MapTeamNetCommandTypes extends CommandTypes {
  type Input = MapTeamNetCommand.Input
  type Output = MapTeamNetCommand.Output
  type EventRaised = MapTeamNetCommand.EventRaised
  type DomainLogicRef = com.quamevex.gompadomain.commandset.team.DomainLogicRef
  type Pre = MapTeamNetCommand.Pre
  type Post = MapTeamNetCommand.Post
}

object MapTeamNetCommand extends Command[MapTeamNetCommandTypes] {

  val fqName = "GompaDomain::Team.mapTeamNet"

  /**
   * The handler is looked up lazily under the name "NotFound". Try keeps a lookup exception as a
   * Failure value instead of throwing it on first access.
   */
  lazy val streamHandler : Try[DomainStreamHandler] = Try(Smile.grabWithNamedAnnotated[DomainStreamHandler]("NotFound"))
  lazy val streamWriter : Option[StreamWriter] = None

  type DomainLogicRef = com.quamevex.gompadomain.commandset.team.DomainLogicRef

  /**
   * Whatever mapTeamNet returns is discarded. The event and the output are always empty.
   */
  def prod(pre: Pre, domainLogicRef: DomainLogicRef) : (EventRaised, Output) = {
    new TeamCommandSetCode(domainLogicRef).mapTeamNet(pre)

    EventRaised() -> Output()
  }

    def pre(f: Pre => Unit) : Pre => Unit = f

  /**
   * Adapts a handler written against Input so it can run where a Pre is expected, by passing it
   * pre.input.
   */
  def apply(f : Input => Unit) : Pre=> Unit = (pre: Pre) => f(pre.input)

  def createDomainLogicRef : DomainLogicRef =
    Smile.grab[DomainLogicRef]

  def createPre(input: Input, domainLogicRef: DomainLogicRef) : Pre = Pre(input, domainLogicRef)
  def createPost(domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised:  EventRaised) : Post = new Post(pre.input, domainLogicRef, pre, output, eventRaised)

  case class QMessage(commandSet: TeamCommandSet,
                      input: Input,
                      ack:Boolean) extends CommandQMessage

  case class Input(teamCode: String, netName: String) extends CommandInput {
    def toJson : JsObject = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * Null fields are checked before toString is called on them. For example, Input("T1", null)
     * prints as MapTeamNetCommand.Input(teamCode=T1,netName=null).
     */
    override def toString(): String =
      "MapTeamNetCommand.Input(" +
        (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
        (if (netName == null) "netName=null" else "netName=" + netName.toString) + ")"
  }

  object Input {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me:Input) = Json.obj(
        "teamCode" -> Json.toJson(me.teamCode),
        "netName" -> Json.toJson(me.netName)
      )
    }

  }

  case class Pre(input: Input, domainLogicRef: DomainLogicRef) extends CommandPre {
    def forceCompute(): Unit = {
    }

    /**
     * Because this is lazy, teamRef is queried at most once per Pre, on the first check.
     */
    lazy val teamCodeShouldExists: Boolean = domainLogicRef.teamRef.teamCodeExists(input.teamCode)

    /**
     * The keys here must match those in _constraints, so that a failing constraint can find its
     * message.
     */
    def _messages =
      Map(
      "teamCodeShouldExists" -> s"${input.teamCode} does not exists"
      )

    def _constraints =
      Map(
      "teamCodeShouldExists" -> (() => teamCodeShouldExists)
      )

    lazy val require = ConstraintsChecker.checkConstraints(_constraints, _messages)

    /**
     * Unlike require, this passes only the constraints and no messages.
     */
    def failFirst() = ConstraintsChecker.checkConstraintsFailFirst(_constraints)

  }

  case class Output() extends CommandOutput {
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    override def toString(): String = "Output()"
  }

  object Output {
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes(me:Output) = Json.obj(
      )
    }
  }

  /**
   * Each event gets a fresh Tagging unless one is passed in the second parameter list.
   */
  class EventRaised()(val tagging: Tagging = new Tagging()) extends CommandEventRaised {
    override val eventList: List[Nothing] = Nil
  }

  object EventRaised {
    def apply(): EventRaised = new EventRaised()()
  }

  /**
   * The constraint maps are empty, so require has nothing to check.
   */
  class Post(input: Input, domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised) extends CommandPost {

    // add more values that you want to constraint on
    private def messages =
      Map(
      )

    private def constraints =
      Map(
      )

    lazy val  require = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  trait ActorFragment  {
    this: Actor =>
    def act(actorMessage: QMessage) = {
      // Wrapping the call in Try lets a thrown exception be returned as Status.Failure. Without
      // ack, both the result and any error are dropped.
      val t =  Try(MapTeamNetCommand.executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef))
      if(actorMessage.ack) {
        t match  {
          case Success(output) => sender ! output
          case Failure(e) => sender ! Status.Failure(e)
        }
      }
    }

    def actInFuture(actorMessage: QMessage) = {
      // The work runs on the global execution context, so the actor does not wait for it.
      val future = Future { MapTeamNetCommand.executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef) }
      // capture the sender now, before the future completes
      val recipient = sender
      if(actorMessage.ack) {
        future.onComplete {
          case Success(output) => recipient ! output
          case Failure(e) => recipient ! Status.Failure(e)
        }
      }
    }
  }
}
