/*
 * Defines the command that adds a user to a user group: a JSON-writable Input, precondition checks
 * in Pre, an empty Output, an EventRaised with no events and a Post with no checks. prod hands the
 * Pre to UserGroupCommandSetCode.addUserToUserGroup and returns a fresh event and output pair.
 * ActorFragment lets an Akka actor run a QMessage through executeAllTheWay, inline or in a Future,
 * replying only when ack is set. The trait at the end binds the abstract CommandTypes to these
 * nested classes.
 */
package com.quamevex.gompadomain.commandset.usergroup

import com.iteration3.Smile
import com.iteration3.smile.domain.command._
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.stream._

import play.api.libs.json.Json
import play.api.libs.json.JsObject

import akka.actor.Actor
import scala.concurrent.ExecutionContext.Implicits.global
import scala.util.{Try, Success, Failure}

object AddUserToUserGroupCommand extends Command[AddUserToUserGroupCommandTypes] {
	type DomainLogicRef = com.quamevex.gompadomain.commandset.usergroup.DomainLogicRef

	case class QMessage(commandSet: UserGroupCommandSet, input: Input, ack: Boolean) extends CommandQMessage
	case class Input(userName: String, userGroupName: String) extends CommandInput {
		/**
		 * Uses the implicit Writes in the companion; the cast holds because writes always returns
		 * a Json.obj.
		 */
		def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

		/**
		 * Null fields print as "null" instead of throwing on toString.
		 */
		override def toString(): String = "AddUserToUserGroupCommand.Input(" +
			(if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
			(if (userGroupName == null) "userGroupName=null" else "userGroupName=" + userGroupName.toString) + ")"
	}
	object Input {
		implicit val jsonWrites: play.api.libs.json.Writes[Input] = new play.api.libs.json.Writes[Input] {
			def writes(me: Input) = Json.obj(
				"userName" -> Json.toJson(me.userName),
				"userGroupName" -> Json.toJson(me.userGroupName)
			)
		}
	}

	case class Pre(input: Input, domainLogicRef: DomainLogicRef) extends CommandPre {
		def forceCompute(): Unit = {}

		/**
		 * Lazy, so each lookup goes to domainLogicRef at most once and only when a constraint is
		 * evaluated; forceCompute does not trigger them.
		 */
		lazy val userGroupExists = domainLogicRef.userGroupRef.userGroupNameExists(input.userGroupName)
		lazy val userNameShouldExists = domainLogicRef.userRef.userNameExists(input.userName)
		
		def _messages = Map(
			"userGroupExists" -> s"${input.userGroupName} does not exists",
			"userNameShouldExists" -> s"${input.userName} does not exist"
		)

		/**
		 * The keys match those in _messages, pairing each check with its message; checks are
		 * thunks so nothing runs until ConstraintsChecker calls them.
		 */
		def _constraints = Map(
			"userGroupExists" -> (() => userGroupExists),
			"userNameShouldExists" -> (() => userNameShouldExists)
		)

		/**
		 * Lazy and cached per Pre, while failFirst re-runs on each call, though the lookups
		 * underneath stay cached.
		 */
		lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(_constraints, _messages)
		def failFirst(): Option[String] = ConstraintsChecker.checkConstraintsFailFirst(_constraints)
	}

	case class Output() extends CommandOutput {
		def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

		override def toString(): String = "Output()"
	}
	object Output {
		implicit val jsonWrites: play.api.libs.json.Writes[Output] = new play.api.libs.json.Writes[Output] {
			def writes(me: Output) = Json.obj(		
			)
		}
	}

	/**
	 * The defaulted second parameter list lets the companion's apply build an instance with a
	 * fresh Tagging.
	 */
	class EventRaised()(val tagging: Tagging = new Tagging) extends CommandEventRaised {
		val eventList = List()
	}

	object EventRaised {
		def apply() = new EventRaised()()
	}

	class Post(input: Input, domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised) extends CommandPost {
		/**
		 * No postconditions: both maps are empty.
		 */
		lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(Map(), Map())
	}
	
	val fqName = "GompaDomain::UserGroup.addUserToUserGroup"

	lazy val streamHandler: Try[DomainStreamHandler] = Try(Smile.grabWithNamedAnnotated[DomainStreamHandler]("NotFound"))
	lazy val streamWriter: Option[StreamWriter] = None

	def prod(pre: Pre, domainLogicRef: DomainLogicRef): (EventRaised, Output) = {
		// The call's result is discarded.
		new UserGroupCommandSetCode(domainLogicRef).addUserToUserGroup(pre)

		EventRaised() -> Output()
	}

	def pre(f: Pre => Unit) = f
	/**
	 * Adapts an Input handler into a Pre handler by passing it pre.input.
	 */
	def apply(f: Input => Unit) = (pre: Pre) => f(pre.input)

	trait ActorFragment { this: Actor =>
		def act(actorMessage: QMessage) = {
			// Try captures any exception, including a failed cast, so it can be replied as
			// Status.Failure.
			val t = Try { executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef).asInstanceOf[Output] }

			// With ack false no reply is sent, whether the run succeeded or failed.
			if (actorMessage.ack) t match {
				case Success(output) => sender ! output
				case Failure(e) => sender ! akka.actor.Status.Failure(e)
			}
		}

		def actInFuture(actorMessage: QMessage) = {
			val future_result = scala.concurrent.Future {
				executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef).asInstanceOf[Output]
			}

			// sender is read now because it can change once the actor takes its next message;
			// reading it in onComplete could reply to the wrong actor.
			val recipient = sender
			if (actorMessage.ack) future_result onComplete {
				case Success(output) => recipient ! output
				case Failure(e) => recipient ! akka.actor.Status.Failure(e)
			}
		}
	}

	/**
	 * Each call asks Smile for a new DomainLogicRef.
	 */
	def createDomainLogicRef: DomainLogicRef = Smile.grab[DomainLogicRef]()
	def createPre(input: Input, domainLogicRef: DomainLogicRef): Pre = Pre(input, domainLogicRef)
	def createPost(domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised): Post = new Post(pre.input, domainLogicRef, pre, output, eventRaised)
}

trait AddUserToUserGroupCommandTypes extends CommandTypes {
  type Input = AddUserToUserGroupCommand.Input
  type Output = AddUserToUserGroupCommand.Output
  type EventRaised = AddUserToUserGroupCommand.EventRaised  
  type DomainLogicRef = com.quamevex.gompadomain.commandset.usergroup.DomainLogicRef

  type Pre = AddUserToUserGroupCommand.Pre
  type Post = AddUserToUserGroupCommand.Post
}
