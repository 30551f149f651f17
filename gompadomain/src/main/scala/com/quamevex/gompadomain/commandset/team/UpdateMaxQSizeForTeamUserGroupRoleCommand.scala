/*
 * Defines the command that updates maxQSize for a team user-group role. An Input is wrapped with a
 * DomainLogicRef in a Pre, which checks lazily that the team code and role id exist. prod passes
 * that Pre to TeamCommandSetCode and always returns an empty EventRaised and Output. Post sets no
 * conditions. Actors receive a QMessage and run the command through ActorFragment, either inline
 * or in a Future, and reply only when ack is set.
 */
package com.quamevex.gompadomain.commandset.team
import com.iteration3.smile.domain.command._

import play.api.libs.json._
import akka.actor._
import com.iteration3.smile.Id
import com.iteration3.smile.IdWrites
import com.iteration3.smile.stream.Tagging
import scala.concurrent.ExecutionContext.Implicits.global
import scala.concurrent._
import scala.util._
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.Smile

object UpdateMaxQSizeForTeamUserGroupRoleCommand extends Command[UpdateMaxQSizeForTeamUserGroupRoleCommandTypes] {

  type DomainLogicRef = com.quamevex.gompadomain.commandset.team.DomainLogicRef
  val fqName = "GompaDomain::Team.updateMaxQSizeForTeamUserGroupRole"
  /**
   * maxQSize defaults to 0 when omitted. The cast in toJson holds because jsonWrites always builds
   * its result with Json.obj.
   */
  case class Input(teamCode:String,teamUserGroupRoleId:Id,maxQSize:Int=0) extends CommandInput {
    def toJson: JsObject = {
      implicit val writer = Input.jsonWrites
      Json.toJson(this).asInstanceOf[JsObject]
    }
    override def toString() : String = {
      s"UpdateMaxQSizeForTeamUserGroupRoleCommand.Input(teamCode=$teamCode,teamUserGroupRoleId=$teamUserGroupRoleId,maxQSize=$maxQSize)"
    }
  }
  object Input {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input) = {
        Json.obj(
          "teamCode"->me.teamCode,
          "teamUserGroupRoleId"->me.teamUserGroupRoleId,
          "maxQSize"->me.maxQSize
        )
      }
    }
  }
  /**
   * Output carries no fields and serializes to an empty JSON object.
   */
  case class Output() extends CommandOutput {
    def toJson: JsObject = {
      implicit val writer = Output.jsonWrites
      Json.toJson(this).asInstanceOf[JsObject]
    }
    override def toString() : String = "Output()"
  }
  object Output {
    implicit val jsonWrites = new Writes[Output] {
      def writes(me: Output) = {
        Json.obj(
        )
      }
    }
  }
  /**
   * tagging sits in a second parameter list with a default, so the companion's EventRaised() gets
   * a fresh Tagging. eventList is empty, so the command raises no events.
   */
  class EventRaised()(val tagging:Tagging=new Tagging()) extends CommandEventRaised {
    val eventList = List(
    )
  }
  object EventRaised {
    def apply() = new EventRaised()()
  }
  /**
   * The return value of updateMaxQSizeForTeamUserGroupRole is discarded, so any effect comes from
   * that call alone.
   */
  def prod(pre:Pre,domainLogicRef: DomainLogicRef): (EventRaised,Output) = {
    new TeamCommandSetCode(domainLogicRef).updateMaxQSizeForTeamUserGroupRole(pre)
    EventRaised() -> Output()
  }
  /**
   * Identity: pre returns the given function unchanged.
   */
  def pre(f:Pre=>Unit) = f
  case class Pre(input:Input,domainLogicRef: DomainLogicRef) extends CommandPre {
  /**
   * Both checks are lazy, so teamRef is queried only when a constraint closure runs, and at most
   * once per Pre.
   */
  lazy val teamCodeShouldExists:Boolean = domainLogicRef.teamRef.teamCodeExists(input.teamCode)
  lazy val teamUserGroupRoleIdShouldExists:Boolean = domainLogicRef.teamRef.teamUserGroupRoleIdExists(input.teamUserGroupRoleId)
  def forceCompute() : Unit = {
  }
  /**
   * Keys must match those in _constraints so each failing check pairs with its text. For example,
   * teamCode "X" missing yields "X does not exists".
   */
  def _messages : Map[String,String] = Map(
    "teamCodeShouldExists"->s"${input.teamCode} does not exists",
    "teamUserGroupRoleIdShouldExists"->s"Entry does not exists"
  )
  def _constraints:Map[String,()=>Boolean] = Map(
    "teamCodeShouldExists"->(()=>teamCodeShouldExists),
    "teamUserGroupRoleIdShouldExists"->(()=>teamUserGroupRoleIdShouldExists)
  )
  lazy val require:Map[String,String] = ConstraintsChecker.checkConstraints(_constraints,_messages)
  /**
   * Only the constraints are passed here, not the messages.
   */
  def failFirst() = ConstraintsChecker.checkConstraintsFailFirst(_constraints)
  }
  class Post(input:Input,domainLogicRef: DomainLogicRef,pre:Pre,output:Output,eventRaised:EventRaised) extends CommandPost {
  /**
   * Both maps are empty, so this command has no postconditions.
   */
  lazy val require:Map[String,String] = ConstraintsChecker.checkConstraints(Map(),Map())
  }
  /**
   * Adapts a function of Input into one of Pre by reading pre.input.
   */
  def apply(f:Input=>Unit) = (pre:Pre) => f(pre.input)
  /**
   * Try turns a failed lookup into a Failure value instead of an exception on first access.
   */
  lazy val streamHandler:Try[DomainStreamHandler] = Try(Smile.grabWithNamedAnnotated[DomainStreamHandler]("NotFound"))
  lazy val streamWriter:Option[com.iteration3.smile.stream.StreamWriter] = None
  case class QMessage(commandSet:TeamCommandSet,input:Input,ack:Boolean) extends CommandQMessage
  trait ActorFragment {
    this: Actor =>
    def act(actorMessage : QMessage) = {
      val t = Try(UpdateMaxQSizeForTeamUserGroupRoleCommand.executeAllTheWay(actorMessage.input,actorMessage.commandSet.domainLogicRef))
      if( actorMessage.ack ) t match {
        case Success(output) => sender ! output
        case Failure(e) => sender ! akka.actor.Status.Failure(e)
      }
    }
    def actInFuture(actorMessage : QMessage) = {
      val future = Future(UpdateMaxQSizeForTeamUserGroupRoleCommand.executeAllTheWay(actorMessage.input,actorMessage.commandSet.domainLogicRef))
      // sender is captured before the Future finishes, because it is only valid while the current
      // message is processed.
      val recipient = sender
      // Without ack, both the output and any failure are dropped.
      if( actorMessage.ack )
        future onComplete {
          case Success(output) => recipient ! output
          case Failure(e) => recipient ! akka.actor.Status.Failure(e)
        }
    }
  }

  /**
   * A new lookup through Smile.grab runs on each call.
   */
  def createDomainLogicRef: DomainLogicRef = Smile.grab[DomainLogicRef]
  def createPre(input:Input,domainLogicRef: DomainLogicRef): Pre = UpdateMaxQSizeForTeamUserGroupRoleCommand.Pre(input,domainLogicRef)
  def createPost(domainLogicRef: DomainLogicRef,pre:Pre,output:Output,eventRaised:EventRaised): Post = new Post(pre.input,domainLogicRef,pre,output,eventRaised)
}

trait UpdateMaxQSizeForTeamUserGroupRoleCommandTypes extends CommandTypes {
  type Input = UpdateMaxQSizeForTeamUserGroupRoleCommand.Input
  type Output = UpdateMaxQSizeForTeamUserGroupRoleCommand.Output
  type EventRaised = UpdateMaxQSizeForTeamUserGroupRoleCommand.EventRaised
  type DomainLogicRef = com.quamevex.gompadomain.commandset.team.DomainLogicRef
  type Pre = UpdateMaxQSizeForTeamUserGroupRoleCommand.Pre
  type Post = UpdateMaxQSizeForTeamUserGroupRoleCommand.Post
}
