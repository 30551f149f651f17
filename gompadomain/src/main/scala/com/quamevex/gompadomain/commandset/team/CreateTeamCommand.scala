/*
 * Defines the create-team command: its JSON-writable input of a team code and flow name, its
 * precondition checks, an empty output and event set, and actor hooks that run it. A `Pre` is
 * built from the input and a `DomainLogicRef` and checks that the code is well-formed and not
 * already taken. `prod` then calls `TeamCommandSetCode.createTeam`. The two actor methods pass a
 * queued message's input and its command set's `DomainLogicRef` to `executeAllTheWay`, one inline
 * and one in a `Future`. When the message asks for an ack, they reply with the result.
 */
package com.quamevex.gompadomain.commandset.team

import akka.actor.{Actor, Status}
import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.domain.command._
import com.iteration3.smile.stream._
import play.api.libs.json.{JsObject, Json}

import scala.concurrent.Future
import scala.util.{Failure, Success, Try}


object CreateTeamCommand extends Command[CreateTeamCommandTypes] {
  import scala.concurrent.ExecutionContext.Implicits.global

  val fqName ="GompaDomain::Team.createTeam"

  type DomainLogicRef = com.quamevex.gompadomain.commandset.team.DomainLogicRef
  case class QMessage(commandSet:TeamCommandSet, input:Input, ack:Boolean) extends CommandQMessage
  case class Input(teamCode:String, fqFlowName:String) extends CommandInput {
    def toJson:JsObject = Json.toJson(this).asInstanceOf[JsObject]
    /**
     * Null fields print as `teamCode=null` and `fqFlowName=null`, so logging a partly built input
     * never throws.
     */
    override def toString(): String =
      "CreateTeamCommand.Input(" +
        (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
        (if (fqFlowName == null) "fqFlowName=null" else "fqFlowName=" + fqFlowName.toString) + ")"
  }
  object Input {
    import play.api.libs.json._
    /**
     * Both fields are always written, so `Input("dev", "f")` becomes
     * `{"teamCode":"dev","fqFlowName":"f"}`.
     */
    implicit val jsonWrites: Writes[Input] = new Writes[Input]() { def writes(me:Input):JsObject = Json.obj("teamCode" -> me.teamCode,"fqFlowName" -> me.fqFlowName) }
  }
  case class Pre(input: Input, domainLogicRef: DomainLogicRef) extends CommandPre {

    lazy val validTeamCode = domainLogicRef.teamRef.isValidTeamCode(input.teamCode)
    lazy val teamCodeShouldNotExists = !domainLogicRef.teamRef.teamCodeExists(input.teamCode)
    def forceCompute() = {}
    def _messages: Map[String,String] = Map (
      "validTeamCode" -> s"teamcode name can only contain lower case alphabets | numbers | dash | underscore & length must be between 3-10 chars long.",
      "teamCodeShouldNotExists" -> s"${input.teamCode} already exists"

    )
    /**
     * Each key must match a key in `_messages`, because that map supplies the failure text. The
     * thunks read lazy vals, so each repository lookup runs at most once per `Pre`.
     */
    def _constraints: Map[String, () => Boolean] = Map (
      "validTeamCode" -> (() => validTeamCode),
      "teamCodeShouldNotExists" -> (() => teamCodeShouldNotExists)

    )

    /**
     * Checks every constraint and pairs each failure with its message.
     */
    lazy val require = ConstraintsChecker.checkConstraints(_constraints, _messages)
    def failFirst() = ConstraintsChecker.checkConstraintsFailFirst(_constraints)
  }
  case class Output() extends CommandOutput {
    def toJson:JsObject = Json.toJson(this).asInstanceOf[JsObject]
    override def toString(): String = "Output()"
  }
  object Output {
    import play.api.libs.json._
    implicit val jsonWrites: Writes[Output] = new Writes[Output]() { def writes(me:Output):JsObject = Json.obj() }
  }
  /**
   * No events are ever listed. `tagging` defaults to a fresh `Tagging`, and the companion `apply`
   * always uses that default.
   */
  class EventRaised()(val tagging:Tagging = new Tagging()) extends CommandEventRaised {
    val eventList = List()
  }
  object EventRaised { def apply() : EventRaised = new EventRaised()() }
  class Post(input: Input, domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised) extends CommandPost {

    /**
     * Has no postconditions, since both maps are empty.
     */
    lazy val require = ConstraintsChecker.checkConstraints(Map.empty, Map.empty)
  }
  /**
   * Whatever `createTeam` returns is dropped. The result is always a fresh empty event and output
   * pair.
   */
  def prod(pre: Pre, domainLogicRef:DomainLogicRef):(EventRaised, Output) = {
    new TeamCommandSetCode(domainLogicRef).createTeam(pre)

    (EventRaised() -> Output())
  }
  def pre(f:(Pre) => Unit):((Pre) => Unit) = f
  /**
   * Wraps a callback that takes an `Input` so it can be used where a `Pre` callback is expected,
   * passing it `pre.input`.
   */
  def apply(f:(Input) => Unit):((Pre) => Unit) = {pre:Pre => f.apply(pre.input)}
  lazy val streamHandler: Try[DomainStreamHandler] = Try { Smile.grabWithNamedAnnotated[DomainStreamHandler]("NotFound") }
  lazy val streamWriter: Option[StreamWriter] = None
  def createDomainLogicRef = Smile.grab[DomainLogicRef]
  def createPre(input: Input, domainLogicRef: DomainLogicRef) = Pre(input, domainLogicRef)
  def createPost(domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised) = new Post(pre.input, domainLogicRef, pre, output, eventRaised)
  trait ActorFragment { this:Actor =>
    // runs the command; the result is sent back only when an ack is requested
    def act(actorMessage:QMessage):Unit = {
        // On success the `Try` holds the result; on failure it holds the exception, which is sent
        // as `Status.Failure` only when an ack is requested.
        val t = Try { executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef) }
        if(actorMessage.ack) t match {
          case Success(output) => sender ! output
          case Failure(e) => sender ! Status.Failure(e)
        }
    }
    def actInFuture(actorMessage:QMessage):Unit = {
      val future = Future { executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef) }
      // `sender` is only valid while the actor handles the current message. It is captured here so
      // the later `onComplete` replies to the original requester.
      val recipient = sender
      if(actorMessage.ack) future onComplete {
        case Success(output) => recipient ! output
        case Failure(e) => recipient ! Status.Failure(e)
      }
    }
  }
}

/**
 * Binds the abstract `CommandTypes` members to this command's nested classes, so generic command
 * code can be typed against them.
 */
trait CreateTeamCommandTypes extends CommandTypes {
  type Input = CreateTeamCommand.Input
  type Output = CreateTeamCommand.Output
  type EventRaised = CreateTeamCommand.EventRaised
  type DomainLogicRef = com.quamevex.gompadomain.commandset.team.DomainLogicRef
  type Pre = CreateTeamCommand.Pre
  type Post = CreateTeamCommand.Post
}
