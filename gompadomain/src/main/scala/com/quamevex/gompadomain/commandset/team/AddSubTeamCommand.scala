/*
 * Defines the addSubTeam command for the team command set. It holds a four-field Input that writes
 * itself to JSON, a Pre whose chained lazy checks decide whether the command may run, an empty
 * Output, an EventRaised with no events, and a Post with no checks. An actor mixes in
 * ActorFragment and, for each QMessage, calls executeAllTheWay with the message's input and its
 * command set's domain logic. The actor replies only when ack is set. prod hands the Pre to
 * TeamCommandSetCode.addSubTeam and then returns a fresh empty EventRaised and Output.
 */
package com.quamevex.gompadomain.commandset.team

import scala.util._
import scala.concurrent.{Future, ExecutionContext}
import ExecutionContext.Implicits.global
import play.api.libs.json._
import akka.actor.{Status}

import com.iteration3.smile.common._
import com.iteration3.smile.domain.command._
import com.iteration3.smile.stream._

import com.iteration3._

object AddSubTeamCommand extends Command[AddSubTeamCommandTypes] {
	val fqName = "GompaDomain::Team.addSubTeam"

	type DomainLogicRef = com.quamevex.gompadomain.commandset.team.DomainLogicRef

	case class QMessage(commandSet: TeamCommandSet, input: AddSubTeamCommand.Input, ack: Boolean) extends CommandQMessage
	trait ActorFragment { this: akka.actor.Actor =>
		def act(actorMessage: QMessage): Unit = {
			// Try turns any exception thrown during execution into a value, so it can be sent back
			// as Status.Failure. When ack is false, the result is dropped, and so is any failure.
			val k = Try { executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef) }
			if (actorMessage.ack) {
				k match {
					case Success(x) =>	sender() ! x
					case Failure(e) =>	sender() ! Status.Failure(e)
				}
			}	
		}

		def actInFuture(actorMessage: QMessage): Unit = {
			// The work runs on the global execution context, off the actor's own thread, so the
			// actor can take its next message before this one finishes.
			val f = Future { executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef) }
			// capture the sender now, it is no longer valid when the future completes
			val recipient = sender()
			if (actorMessage.ack) {
				f onComplete {
					case Success(x) =>	recipient ! x
					case Failure(e) =>	recipient ! Status.Failure(e)
				}
			}
		}
	}

	case class Input (
		teamCode: String
	,		subTeamCode: String
	,		flowTaskName: String
	,		fqSubFlowName: String
	) extends CommandInput {
		override def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
		/**
		 * Null fields print as name=null rather than throwing. The fields are joined with commas
		 * in declaration order.
		 */
		override def toString(): String = s"AddSubTeamCommand.Input(${
			if (teamCode == null) "teamCode=null" else "teamCode="+teamCode.toString()}${if (subTeamCode == null) ",subTeamCode=null" else ",subTeamCode="+subTeamCode.toString()}${if (flowTaskName == null) ",flowTaskName=null" else ",flowTaskName="+flowTaskName.toString()}${if (fqSubFlowName == null) ",fqSubFlowName=null" else ",fqSubFlowName="+fqSubFlowName.toString()})"
	}

	object Input {
		implicit val jsonWrites: Writes[AddSubTeamCommand.Input] = new Writes[AddSubTeamCommand.Input] {
			def writes(me: AddSubTeamCommand.Input): JsObject = Json.obj (
				"teamCode" -> me.teamCode,
				"subTeamCode" -> me.subTeamCode,
				"flowTaskName" -> me.flowTaskName,
				"fqSubFlowName" -> me.fqSubFlowName
			)
		}
	}

	case class Output ()
	extends CommandOutput {
		override def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
		override def toString(): String = "Output()"
		}

	object Output {
		implicit val jsonWrites: Writes[AddSubTeamCommand.Output] = new Writes[AddSubTeamCommand.Output] {
			def writes(me: AddSubTeamCommand.Output): JsObject = Json.obj (
			)
	}
	}

	/**
	 * The handler is looked up once, on first use, under the name "NotFound". A failed lookup is
	 * kept as a Failure instead of being thrown here.
	 */
	lazy val streamHandler: Try[DomainStreamHandler] = {
		Try {
			Smile.grabWithNamedAnnotated[DomainStreamHandler]("NotFound")
		}
	}

	lazy val streamWriter: Option[StreamWriter] = {
		None
	}

	class EventRaised ()(
		val tagging: Tagging = new Tagging()
	) extends CommandEventRaised {
		/**
		 * This command raises no events.
		 */
		override val eventList: List[Nothing] = Nil
	}

	object EventRaised {
		def apply() =
			new EventRaised()()
	}

	def pre (f: AddSubTeamCommand.Pre => Unit): AddSubTeamCommand.Pre => Unit = f
	/**
	 * Adapts a handler that takes an Input into one that takes a Pre, passing on only the Pre's
	 * input.
	 */
	def apply (f: AddSubTeamCommand.Input => Unit) = (pre: AddSubTeamCommand.Pre) => f(pre.input)
	def createDomainLogicRef: DomainLogicRef = {
		Smile.grab[DomainLogicRef]
	}

	/**
	 * The returned pair is fixed. Whatever addSubTeam returns is ignored, and any exception it
	 * throws reaches the caller.
	 */
	def prod(pre: AddSubTeamCommand.Pre, domainLogicRef: DomainLogicRef) = {
		new TeamCommandSetCode(domainLogicRef).addSubTeam(pre)
		EventRaised() -> Output()
	}

	def createPre (
		input: AddSubTeamCommand.Input
	, domainLogicRef: DomainLogicRef
	): AddSubTeamCommand.Pre = {
		Pre(input, domainLogicRef)
	}

	case class Pre (
		val input: Input
	, val domainLogicRef: DomainLogicRef
	) extends CommandPre {

		def forceCompute(): Unit = {}

		/**
		 * Being lazy, each repository lookup runs at most once for a given Pre.
		 */
		lazy val teamCodeShouldExists = {
			domainLogicRef.teamRef.teamCodeExists(input.teamCode)
		}

		/**
		 * When the team check is false, this check is not looked up and reports true. For example,
		 * a missing teamCode leaves only teamCodeShouldExists false.
		 */
		lazy val subTeamCodeShouldExists = {
			if (teamCodeShouldExists) {
				domainLogicRef.teamRef.teamCodeExists(input.subTeamCode)
			} else true
		}

		/**
		 * Holds the result of teamFqFlowNameMatches for subTeamCode and fqSubFlowName. It falls
		 * back to true when the sub team check was false.
		 */
		lazy val teamSubFqFlowNameDoesNotMatches = {
			if (subTeamCodeShouldExists) {
				domainLogicRef.teamRef.teamFqFlowNameMatches(input.subTeamCode, input.fqSubFlowName)
			} else true
		}

		/**
		 * The keys must match those in _constraints so that each check is paired with its message.
		 */
		def _messages = Map(
			  "teamCodeShouldExists" -> s"${input.teamCode} does not exists"
			, "subTeamCodeShouldExists" -> s"${input.subTeamCode} does not exists"
			, "teamSubFqFlowNameDoesNotMatches" -> s"Sub Team does not have this ${input.fqSubFlowName}"
		)

		/**
		 * Each check is wrapped in a function so the checker decides when the lazy values are
		 * first read.
		 */
		def _constraints = Map(
			  "teamCodeShouldExists" -> (() => teamCodeShouldExists)
			, "subTeamCodeShouldExists" -> (() => subTeamCodeShouldExists)
			, "teamSubFqFlowNameDoesNotMatches" -> (() => teamSubFqFlowNameDoesNotMatches)
		)

  
		/**
		 * Computed once for each Pre and then cached.
		 */
		lazy val require: Map[String, String] = {
			ConstraintsChecker.checkConstraints(_constraints, _messages)
		}
  
		/**
		 * This is not cached and runs the checker again on each call, but the lazy checks beneath
		 * it are evaluated only once.
		 */
		def failFirst(): Option[String] = {
			ConstraintsChecker.checkConstraintsFailFirst(_constraints)
		}
	}

	class Post (
		input: AddSubTeamCommand.Input
    ,		domainLogicRef: DomainLogicRef
	,	  pre: AddSubTeamCommand.Pre
	, output: AddSubTeamCommand.Output
	, eventRaised: EventRaised
	) extends CommandPost {
		/**
		 * Both maps are empty, so this command has no postconditions to check.
		 */
		lazy val require: Map[String, String] = {
			def messages: Map[String, String] = Map(
			)

			def constraints: Map[String, () => Boolean] = Map(
			)

			ConstraintsChecker.checkConstraints(constraints, messages)
		}
	}

	def createPost (
		domainLogicRef: DomainLogicRef
	,	pre: AddSubTeamCommand.Pre
	, output: AddSubTeamCommand.Output
	, eventRaised: EventRaised
	): Post = {
		// The input is taken from pre, so Post always sees the same input that was checked.
		new Post(pre.input, domainLogicRef, pre, output, eventRaised)
	}
}

/**
 * Binds the generic type members of Command to this command's concrete classes.
 */
trait AddSubTeamCommandTypes extends CommandTypes {
	type Input = AddSubTeamCommand.Input
	type Output = AddSubTeamCommand.Output
	type EventRaised = AddSubTeamCommand.EventRaised
	type DomainLogicRef = com.quamevex.gompadomain.commandset.team.DomainLogicRef
	type Pre = AddSubTeamCommand.Pre
	type Post = AddSubTeamCommand.Post
}
