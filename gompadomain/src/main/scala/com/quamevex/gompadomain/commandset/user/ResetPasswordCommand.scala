// user.resetPassword
package com.quamevex.gompadomain.commandset.user

import com.iteration3._
import scala.concurrent.{ExecutionContext, Future}
import ExecutionContext.Implicits.global
import scala.util.{Try, Success, Failure}
import akka.actor.Actor
import akka.actor.Status.{Failure => ActorFailure}
import akka.actor.actorRef2Scala
import play.api.libs.json._

import smile.domain.command._
import smile.stream.Tagging

/**
 * Defines the user password-reset command. Pre checks that the given user name exists. prod hands
 * the checked Pre to UserCommandSetCode.resetPassword and returns an empty EventRaised and Output.
 * ActorFragment runs the inherited executeAllTheWay either on the actor's thread or in a Future,
 * and it replies to the sender only when the message's ack flag is set.
 */
object ResetPasswordCommand extends Command[ResetPasswordCommandTypes] {
	case class QMessage(commandSet: UserCommandSet, input: Input, ack: Boolean) extends CommandQMessage

	case class Pre(val input: Input, val domainLogicRef: DomainLogicRef) extends CommandPre {
		/**
		 * Lazy, so the user lookup runs only when a constraint check first calls it through the
		 * function built in _constraints.
		 */
		lazy val userNameShouldExists = domainLogicRef.userRef.userNameExists(input.userName)

		def forceCompute(): Unit = {}

		/**
		 * Keys must match those in _constraints so that a failed check can be paired with its
		 * text; for user name "bob" the message reads "bob does not exist".
		 */
		def _messages = Map(
			"userNameShouldExists" -> s"${input.userName} does not exist"
		)

		def _constraints = Map(
			"userNameShouldExists" -> userNameShouldExists _
		)

		/**
		 * Lazy, so all constraints are checked at most once per Pre and only when require is first
		 * read.
		 */
		lazy val require = smile.common.ConstraintsChecker.checkConstraints(_constraints, _messages)

		/**
		 * Gets only the constraints and no messages, so it cannot report the texts from _messages.
		 */
		def failFirst() = smile.common.ConstraintsChecker.checkConstraintsFailFirst(_constraints)
	}

	class Post(input: Input, domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised) extends CommandPost {
		/**
		 * Both maps are empty, so this command adds no post-conditions.
		 */
		lazy val require = smile.common.ConstraintsChecker.checkConstraints(Map(), Map())
	}

	def pre(f: Pre => Unit): Pre => Unit = f
	/**
	 * Adapts a handler that only needs the Input into one that accepts a Pre by reading pre.input.
	 */
	def apply(f: Input => Unit): Pre => Unit = (pre: Pre) => f(pre.input)

	override def createDomainLogicRef = Smile.grab[DomainLogicRef]
	override def createPre(input: Input, domainLogicRef: DomainLogicRef): Pre = new Pre(input, domainLogicRef)
	override def createPost(domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised): Post
		= new Post(pre.input, domainLogicRef, pre, output, eventRaised)

	/**
	 * Whatever resetPassword returns is discarded; the pair returned here is always empty.
	 */
	override def prod(pre: Pre, domainLogicRef: DomainLogicRef): (EventRaised, Output) = {
		new UserCommandSetCode(domainLogicRef).resetPassword(pre)

		(EventRaised(), Output())
	}

	trait ActorFragment { self: Actor =>
		def act(actorMessage: QMessage): Unit = {
			// Try turns a thrown exception into a value; when ack is false, neither the output nor
			// the failure is sent anywhere.
			val t = Try(executeAllTheWay(actorMessage.input)(actorMessage.commandSet.domainLogicRef))
			if (actorMessage.ack) {
				t match {
					case Success(output) => sender ! output
					// Wrapping in Status.Failure makes an ask-based caller's future fail instead
					// of completing with the exception as a normal value.
					case Failure(e) => sender ! ActorFailure(e)
				}
			} 
		}

		def actInFuture(actorMessage: QMessage): Unit = {
			// Runs on the imported global execution context, not on the actor's dispatcher.
			val f = Future (
				executeAllTheWay(actorMessage.input)(actorMessage.commandSet.domainLogicRef)
			)
			// capture the sender now; it is no longer valid once the future completes
			val recipient = sender
			if (actorMessage.ack) {
				f onComplete {
					case Success(output) => recipient ! output
					case Failure(e) => recipient ! ActorFailure(e)
				}
			}
		}
	}

	case class Input (
		userName: String,
		newPassword: String
	) extends CommandInput {
		def toJson: JsObject = {
			implicit val thisWrites = Input.jsonWrites
			Json.toJson(this).asInstanceOf[JsObject]
		}

		/**
		 * Prints the user name but replaces a non-null password with ****; a null field is printed
		 * as null.
		 */
		override def toString(): String =
			"ResetPasswordCommand.Input(" +
				(if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
				(if (newPassword == null) "newPassword=null" else "newPassword=****") + ")"
	}

	object Input {
		/**
		 * Unlike toString, this writer puts newPassword into the JSON unmasked.
		 */
		implicit val jsonWrites = new Writes[Input] {
			def writes(me: Input): JsObject = Json.obj(
				"userName" -> Json.toJson(me.userName),
				"newPassword" -> Json.toJson(me.newPassword)
			)
		}
	}

	case class Output () extends CommandOutput {
		def toJson: JsObject = {
			implicit val thisWrites = Output.jsonWrites
			Json.toJson(this).asInstanceOf[JsObject]
		}
	}

	object Output {
		implicit val jsonWrites = new Writes[Output] {
			def writes(me: Output): JsObject = Json.obj(
			)
		}
	}

	/**
	 * Tagging sits in a second parameter list with a default, so the companion's apply supplies
	 * both lists.
	 */
	class EventRaised()(val tagging: Tagging = new Tagging()) extends CommandEventRaised {
		val eventList = List(
		)
	}
	object EventRaised {
		def apply() = new EventRaised()()
	}

	type DomainLogicRef = com.quamevex.gompadomain.commandset.user.DomainLogicRef

	val fqName: String = "GompaDomain::User.resetPassword"

	/**
	 * Lazy and wrapped in Try, so a failed lookup is held as a Failure on first access instead of
	 * being thrown.
	 */
	lazy val streamHandler: Try[DomainStreamHandler] = Try(Smile.grabWithNamedAnnotated[DomainStreamHandler]("NotFound"))
	lazy val streamWriter: Option[smile.stream.StreamWriter] = None
}

trait ResetPasswordCommandTypes extends CommandTypes {
	type Input = ResetPasswordCommand.Input
	type Output = ResetPasswordCommand.Output
	type EventRaised = ResetPasswordCommand.EventRaised
	type DomainLogicRef = com.quamevex.gompadomain.commandset.user.DomainLogicRef
	type Pre = ResetPasswordCommand.Pre
	type Post = ResetPasswordCommand.Post
}
