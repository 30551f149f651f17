/*
 * Defines the command that creates a user group: its input, precondition checks, output, event and
 * postcondition types, and how an actor runs it. An actor handling a QMessage passes the Input and
 * the command set's domain logic reference to executeAllTheWay, either on the actor's thread or in
 * a Future. Pre holds the two precondition checks, and prod makes the output by calling
 * UserGroupCommandSetCode.createUserGroup with an empty EventRaised. Input and Output each
 * serialise to JSON through the Writes in their companion objects.
 */
package com.quamevex.gompadomain.commandset.usergroup

import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsChecker.{checkConstraints, checkConstraintsFailFirst}
import com.iteration3.smile.{Id, IdWrites}
import com.iteration3.smile.domain.command._
import com.iteration3.smile.stream.{StreamWriter, Tagging}
import play.api.libs.json.{JsObject, Json, Writes}

import scala.concurrent.Future
import scala.concurrent.ExecutionContext.Implicits.global

object CreateUserGroupCommand extends Command[CreateUserGroupCommandTypes] {
	type DomainLogicRef = com.quamevex.gompadomain.commandset.usergroup.DomainLogicRef

	trait ActorFragment {
		this: akka.actor.Actor =>
		/**
		 * Runs the command on the actor's own thread. Try catches any thrown exception so it can
		 * be sent back as Status.Failure. When ack is false, the result or failure is dropped and
		 * nothing is sent.
		 */
		def act(actorMessage: QMessage) = {
			import actorMessage._
			val t = scala.util.Try {
				CreateUserGroupCommand.executeAllTheWay(input,
					commandSet.domainLogicRef)
			}
			if (ack)
				t match {
					case scala.util.Success(output) => sender() ! output
					case scala.util.Failure(e) => sender() ! akka.actor.Status.Failure(e)
				}
		}

		def actInFuture(actorMessage: QMessage) = {
			import actorMessage._
			val f = Future {
				CreateUserGroupCommand.executeAllTheWay(input,
					commandSet.domainLogicRef)
			}
			// sender() must be read here, while the message is being handled. Inside the
			// onComplete callback it could point to the sender of a later message.
			val recipient = sender()
			if (ack)
				f onComplete {
					case scala.util.Success(output) => recipient ! output
					case scala.util.Failure(e) => recipient ! akka.actor.Status.Failure(e)
				}
		}
	}

	val fqName = "GompaDomain::UserGroup.createUserGroup"
	/**
	 * Lazy, so the lookup runs on first access. Try keeps a failed lookup as a Failure instead of
	 * throwing it.
	 */
	lazy val streamHandler = scala.util.Try(Smile.grabWithNamedAnnotated[com.iteration3.smile.domain.command.DomainStreamHandler]("NotFound"))
	lazy val streamWriter: Option[StreamWriter] = None

	/**
	 * Pairs a new, empty EventRaised with the output of createUserGroup, which receives the whole
	 * Pre.
	 */
	override def prod(pre: Pre, domainLogicRef: DomainLogicRef) =
		EventRaised() ->
			new UserGroupCommandSetCode(domainLogicRef).createUserGroup(pre)
	def pre(f: Pre => Output) = f
	/**
	 * Adapts a function that takes only Input into one that takes Pre, by reading pre.input.
	 */
	def apply(f: Input => Output) = { pre: Pre => f(pre.input) }

	def createDomainLogicRef = Smile.grab[DomainLogicRef]
	override def createPre(input: Input, domainLogicRef: DomainLogicRef) = Pre(input, domainLogicRef)
	def createPost(domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised) =
		new Post(pre.input, domainLogicRef, pre, output, eventRaised)

	case class Input(
					userGroupName: String, description: String
					) extends CommandInput {
		def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

		override def toString(): String =
			"CreateUserGroupCommand.Input(" +
				(if (userGroupName == null) "userGroupName=null" else "userGroupName=" + userGroupName.toString) + "," +
				(if (description == null) "description=null" else "description=" + description.toString) + ")"
	}

	case class QMessage(commandSet: UserGroupCommandSet, input: Input, ack: Boolean) extends CommandQMessage
	object Input {
		implicit val jsonWrites =
			new Writes[Input] {
				def writes(me: Input) = {
					import me._
					Json.obj(
						"userGroupName" -> Json.toJson(userGroupName), "description" -> Json.toJson(description)
						)
				}
			}
	}
	case class Pre(
					input: Input,
					domainLogicRef: DomainLogicRef
					) extends CommandPre {
		/**
		 * Lazy, so the domain lookup runs only when the matching constraint thunk is called.
		 */
		lazy val validUserGroupName = domainLogicRef.userGroupRef.isValidUserGroupName(input.userGroupName)
		/**
		 * True when the name is not yet taken; this negates userGroupNameExists.
		 */
		lazy val userGroupUnique = !domainLogicRef.userGroupRef.userGroupNameExists(input.userGroupName)

		/**
		 * A no-op, so both lazy checks stay unevaluated until a constraint is evaluated.
		 */
		override def forceCompute() = {}

		def _messages = Map(
			"validUserGroupName" -> s"usergroup name can only contain lower case alphabets | numbers | dash | underscore & length must be between 3-10 chars long.",
			"userGroupUnique" -> s"${input.userGroupName} already exists!"
			)
		/**
		 * Keys match those in _messages, so each failed constraint can be paired with its text.
		 * The thunks defer evaluation of the lazy vals.
		 */
		def _constraints: Map[String, () => Boolean] = Map(
			"validUserGroupName" -> (() => validUserGroupName),
			"userGroupUnique" -> (() => userGroupUnique)
			)

		/**
		 * Lazy val: the full check runs once and its result is cached. failFirst is a def, so it
		 * re-checks on every call and is given no messages.
		 */
		lazy val require = checkConstraints(_constraints, _messages)
		def failFirst() = checkConstraintsFailFirst(_constraints)
	}

	case class Output(
										 userGroupId: Id
										 ) extends CommandOutput {
		def toJson: JsObject = Json.toJson(this)(Output.jsonWrites).asInstanceOf[JsObject]

		override def toString(): String =
			"Output(" +
				(if (userGroupId == null) "userGroupId=null" else "userGroupId=" + userGroupId.toString) + ")"
	}
	object Output {
		implicit val jsonWrites =
			new Writes[Output] {
				def writes(me: Output) = {
					import me._
					Json.obj(
						"userGroupId" -> Json.toJson(userGroupId)
						)
				}
			}
	}
	/**
	 * tagging defaults to a fresh Tagging. eventList is always empty, so this command raises no
	 * events.
	 */
	class EventRaised()(
									 val tagging: Tagging = new Tagging()
									 ) extends CommandEventRaised {
		val eventList: List[Nothing] =
			Nil
	}
	object EventRaised {
		def apply() =
			new EventRaised()()
	}
	class Post(
							input: Input,
							domainLogicRef: DomainLogicRef,
							pre: Pre,
							output: Output,
							eventRaised: EventRaised
							) extends CommandPost {
		/**
		 * There are no postconditions: checkConstraints receives empty constraint and message
		 * maps.
		 */
		lazy val require = {
			def messages: Map[String, String] = Map()
			def constraints(): Map[String, () => Boolean] = Map()
			checkConstraints(constraints, messages)
		}
	}
}
/**
 * Binds the generic Command's abstract types to the nested classes of CreateUserGroupCommand.
 */
trait CreateUserGroupCommandTypes extends CommandTypes {
	type Input = CreateUserGroupCommand.Input
	type Output = CreateUserGroupCommand.Output
	type EventRaised = CreateUserGroupCommand.EventRaised
	type DomainLogicRef = com.quamevex.gompadomain.commandset.usergroup.DomainLogicRef
	type Pre = CreateUserGroupCommand.Pre
	type Post = CreateUserGroupCommand.Post
}
