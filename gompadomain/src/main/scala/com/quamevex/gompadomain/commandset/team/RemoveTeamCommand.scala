/*
 * Defines the command that removes a team: an input carrying one team id, an output with no
 * fields, and an event whose list of events is empty. prod builds the team command-set code from a
 * domain logic reference, applies its removeTeam to a Pre, and then returns a fresh event and
 * output. Pre and Post each check constraint maps that are empty here. An actor can mix in
 * ActorFragment to run the command from a QMessage, either inline or in a Future, and it replies
 * to the sender only when ack is set.
 */
package com.quamevex.gompadomain.commandset.team

import com.iteration3.Smile
import com.iteration3.smile.domain.command._
import com.iteration3.smile.stream._
import play.api.libs.json._
import com.iteration3.smile.Id
import com.iteration3.smile._
import com.iteration3.smile.common._

import scala.concurrent._
import scala.concurrent.ExecutionContext.Implicits._
import scala.util._

import akka.actor._

object RemoveTeamCommand extends Command[RemoveTeamCommandTypes] {
  type DomainLogicRef = com.quamevex.gompadomain.commandset.team.DomainLogicRef

  val fqName = "GompaDomain::Team.removeTeam"

  /**
   * Wrapped in Try so a failed lookup is kept as a Failure instead of being thrown, and lazy so
   * the lookup waits until first access.
   */
  lazy val streamHandler: Try[DomainStreamHandler] = Try { Smile.grabWithNamedAnnotated[DomainStreamHandler]("NotFound") }
                                                                      
  lazy val streamWriter: Option[StreamWriter] = None 

  /**
   * Whatever removeTeam returns is discarded; the event and output returned are always new and
   * empty, so callers learn nothing from them beyond success.
   */
  def prod(pre: Pre, domainLogicRef: DomainLogicRef): Tuple2[EventRaised, Output] = {
    // Aggregate changes
    new TeamCommandSetCode(domainLogicRef).removeTeam.apply(pre)

    // Return event and output
    return (
      EventRaised(), 
      new Output()
    )
  }

  // Message that can be sent as an akka message
  case class QMessage(commandSet: TeamCommandSet, input: Input, ack: Boolean) extends CommandQMessage

  /**
   * Returns the given function unchanged, which only fixes its type as a Pre handler.
   */
  def pre(f: (Pre) => Unit) = { f }

  // This alows input to be referred to directly in the definition of preCodeBlocks
  // instead of having to use pre.input
  def apply(f: (Input) => Unit) = { (pre: Pre) => f(pre.input) }

  trait ActorFragment { _:Actor => 
    def act(actorMessage: QMessage) = {
      // Try catches exceptions from the run and from the cast, so they can be sent back as a
      // Status.Failure instead of escaping act.
      val t = Try { executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef).asInstanceOf[Output] }

      // When ack is false, both the output and any failure are dropped without notice.
      if (actorMessage.ack) {
        t match {
          case Success(output) => sender ! output
          case Failure(e) => sender ! akka.actor.Status.Failure(e)
        }
      }
    }

    def actInFuture(actorMessage: QMessage) = {
      // Runs on the global execution context imported at the top, not on the actor's thread.
      val f = Future { executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef).asInstanceOf[Output] }

      // sender is read now because onComplete fires later, when sender may already refer to the
      // sender of another message.
      val r = sender

      if (actorMessage.ack) {
        f onComplete {
          case Success(output) => r ! output
          case Failure(e) => r ! akka.actor.Status.Failure(e)
        }
      }
    }
  }

 
  // Input ------------------------------------------------------------------------------------
  object Input {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input) = Json.obj(
       "teamId" -> Json.toJson(me.teamId)
      )
    }
  }
  
  case class Input(
    teamId: Id
  )
  extends CommandInput {
    /**
     * The cast holds because jsonWrites always builds a Json.obj.
     */
    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

     // A null teamId prints as null instead of throwing.
     override def toString = "RemoveTeamCommand.Input(" + "teamId=" + (if (teamId != null) teamId.toString else "null") + ")"
  }

  // Output ------------------------------------------------------------------------------------
  object Output {
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes(me: Output) = Json.obj(
      )
    }
  }
  
  case class Output(
  ) 
  extends CommandOutput {
    
    def toJson: JsObject = Json.toJson(this)(Output.jsonWrites).asInstanceOf[JsObject]

     override def toString = "Output(" + ")"
  }

  // EventRaised ------------------------------------------------------------------------------------
  object EventRaised {
    def apply(): EventRaised = {
      // The empty second parameter list leaves tagging at its default new Tagging.
      new EventRaised()()
    }
  }

  class EventRaised()(
    val tagging: Tagging = new Tagging()

  ) 
  extends CommandEventRaised {

    // Construct list of events
    val eventList: List[Nothing] = Nil
  }

  // Pre ------------------------------------------------------------------------------------
  case class Pre(
    input: Input, 
    domainLogicRef: DomainLogicRef
  )
    extends CommandPre {
    
    def forceCompute(): Unit = {}

    def _messages = Map[String, String]()

    def _constraints = Map[String, () => Boolean]()

    /**
     * Lazy, so the check runs once on first access and its result is reused.
     */
    lazy val require = {
      ConstraintsChecker.checkConstraints(this._constraints, this._messages)
    }

    /**
     * Uses only the constraints and ignores _messages.
     */
    def failFirst() = ConstraintsChecker.checkConstraintsFailFirst(this._constraints)
  }

  // Post ------------------------------------------------------------------------------------
  class Post (
    input: Input,
    domainLogicRef: DomainLogicRef,
    pre: Pre, 
    output: Output, eventRaised: EventRaised
  ) 
  extends CommandPost {
    lazy val require = {
      def messages = Map[String, String]()
      def constraints = Map[String, () => Boolean]()
      ConstraintsChecker.checkConstraints(constraints, messages)
    }
  }

  def createDomainLogicRef = Smile.grab[DomainLogicRef]

  def createPre(input: Input, domainLogicRef: DomainLogicRef) = new Pre(input, domainLogicRef)

  /**
   * Post takes its input from pre, so the two always carry the same input.
   */
  def createPost(domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised) = new Post(pre.input, domainLogicRef, pre, output, eventRaised)
}

/**
 * Binds the abstract type members of CommandTypes to this command's classes, and RemoveTeamCommand
 * takes it as its type parameter.
 */
trait RemoveTeamCommandTypes extends CommandTypes {
  type Input = com.quamevex.gompadomain.commandset.team.RemoveTeamCommand.Input
  type Output = com.quamevex.gompadomain.commandset.team.RemoveTeamCommand.Output
  type EventRaised = com.quamevex.gompadomain.commandset.team.RemoveTeamCommand.EventRaised
  type DomainLogicRef = com.quamevex.gompadomain.commandset.team.DomainLogicRef
  type Pre = com.quamevex.gompadomain.commandset.team.RemoveTeamCommand.Pre
  type Post = com.quamevex.gompadomain.commandset.team.RemoveTeamCommand.Post
}
