/*
 * Defines the command that deactivates a user inside a user group, with its input, preconditions,
 * postconditions, events, output and actor wiring. Pre checks that both the group and the user
 * exist through the injected domain logic. prod runs the command-set code and always answers with
 * an empty event list and an empty Output. ActorFragment lets an Akka actor run executeAllTheWay
 * either on the actor's thread or in a Future, replying only when the message asks for an
 * acknowledgement. The trait at the end binds the generic Command type members to these nested
 * classes.
 */
package com.quamevex.gompadomain.commandset.usergroup

/** user imports **/
import akka.actor
import com.iteration3.Smile
import com.iteration3.smile.common._
import com.iteration3.smile.domain.command._
import com.iteration3.smile.stream._
import play.api.libs.json._
import scala.concurrent.Future
import scala.concurrent.ExecutionContext.Implicits.global
import scala.util.{Failure, Success, Try}

object DeactivateUserInUserGroupCommand extends Command[DeactivateUserInUserGroupCommandTypes]{
  type DomainLogicRef = com.quamevex.gompadomain.commandset.usergroup.DomainLogicRef

  val fqName = "GompaDomain::UserGroup.deactivateUserInUserGroup"
	
	/** Stream Handler **/
  lazy val streamHandler: Try[DomainStreamHandler] = Try {
    
    // The handler is looked up by the "NotFound" annotation on first access; Try keeps a failed
    // lookup as a Failure instead of throwing it.
    Smile.grabWithNamedAnnotated[DomainStreamHandler]("NotFound")
  }
  /** Stream Writer **/
  lazy val streamWriter: Option[StreamWriter] = {
    
    // This command has no stream writer.
    None
  }
  
  /**
   * Input Parameters for DeactivateUserInUserGroupCommand command.
   *
   */
  case class Input(
    userName: String,
    userGroupName: String) extends CommandInput{
    /**
     * The cast holds because jsonWrites in the companion always builds a Json.obj.
     */
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
    /**
     * Null fields print as "name=null" rather than calling toString on null, e.g. Input(null,
     * "admins") prints
     * "DeactivateUserInUserGroupCommand.Input(userName=null,userGroupName=admins)".
     */
    override def toString(): String = "DeactivateUserInUserGroupCommand.Input(" +
      (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
      (if (userGroupName == null) "userGroupName=null" else "userGroupName=" + userGroupName.toString) + ")"
  }
  /** Input companion object */
  object Input {
      implicit val jsonWrites: Writes[Input] = new Writes[Input] {
  		def writes(me: Input) = Json.obj(
  			"userName" -> Json.toJson(me.userName),
  			"userGroupName" -> Json.toJson(me.userGroupName)
  		)
  	}
  }
  
  /** Output */
  case class Output() extends CommandOutput{
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
    override def toString(): String = "Output()"
  }
  /** Output companion object */
  object Output {
      implicit val jsonWrites: Writes[Output] = new Writes[Output] {
  		def writes(me: Output) = Json.obj(
  		
  		)
  	}
  }
  
  /** Pre */
  case class Pre(
    input: DeactivateUserInUserGroupCommand.Input, domainLogicRef: DomainLogicRef) extends CommandPre {
  	
  	/** constraints **/
  	lazy val userGroupExists: Boolean = { domainLogicRef.userGroupRef.userGroupNameExists(input.userGroupName) }
  	/**
  	 * Both constraints are lazy, so each lookup runs at most once per Pre and only when read.
  	 */
  	lazy val userNameShouldExists: Boolean = { domainLogicRef.userRef.userNameExists(input.userName) }
  	/**
  	 * Nothing is forced here, so the constraints stay unevaluated until require or failFirst reads
  	 * them.
  	 */
  	def forceCompute(): Unit = {}
  	
  	/**
  	 * Message keys mirror the constraint names in _constraints so a failing check can be paired
  	 * with its text.
  	 */
  	def _messages = Map(
  		"userGroupExists" -> s"${input.userGroupName} does not exists",
  		"userNameShouldExists" -> s"${input.userName} does not exist"
  	)
  	def _constraints = Map[String, () => Boolean](
  		"userGroupExists" -> (() => userGroupExists),
  		"userNameShouldExists" -> (() => userNameShouldExists)
  	)
  	
  	/**
  	 * Lazy, so the full check runs once per Pre and is cached; failFirst re-invokes the constraint
  	 * functions, which reuse the cached lazy values.
  	 */
  	lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(_constraints, _messages)
  	def failFirst(): Option[String] = ConstraintsChecker.checkConstraintsFailFirst(_constraints)
  	
  }

  /**
   * pre returns its function unchanged; apply adapts a function of Input to one of Pre by passing
   * pre.input.
   */
  def pre(f: (DeactivateUserInUserGroupCommand.Pre) => Unit): (DeactivateUserInUserGroupCommand.Pre) => Unit = f
  def apply(f: (DeactivateUserInUserGroupCommand.Input) => Unit ) = (pre: DeactivateUserInUserGroupCommand.Pre) => f(pre.input)
  
  /** Event Raised */
  class EventRaised()(
    val tagging: Tagging = new Tagging()
  	) extends CommandEventRaised{
  	/**
  	 * The command raises no events.
  	 */
  	val eventList: List[Nothing] = List(
  		
  		)
  }
  /** EventRaised Companion object */
  object EventRaised {
    def apply() = new EventRaised()()
  }
  
  /** Post */
  class Post(input: Input,
    domainLogicRef: DomainLogicRef,
    pre: Pre,
    output: Output,
    eventRaised: EventRaised ) extends CommandPost {
  	/** constraints **/
  	lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(Map[String, () => Boolean](), Map[String, String]())
  }
  
  /**
   * Prod code -- running code for the command
   */
  override def prod(pre: Pre, domainLogicRef: DomainLogicRef): (EventRaised, Output) = {
    (new UserGroupCommandSetCode(domainLogicRef).deactivateUserInUserGroup apply pre)
    
    // The command-set call's result is discarded; the outcome is always a fresh empty EventRaised
    // and Output.
    EventRaised() -> Output()
  }
  
  def createDomainLogicRef = {
  	Smile.grab[DomainLogicRef]
  }
  
  def createPre(input: DeactivateUserInUserGroupCommand.Input, domainLogicRef: DomainLogicRef) = {
  	Pre(input, domainLogicRef)
  }
  def createPost(domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised) = {
  	// The input is taken from pre, so Post sees exactly the input the preconditions checked.
  	new Post(pre.input, domainLogicRef, pre, output, eventRaised)
  }
  /**
   * Actor implementation for DeactivateUserInUserGroupCommand */
  trait ActorFragment {
  	// The self-type limits this fragment to Akka actors, which supplies sender.
  	this: actor.Actor =>
  	/**
  	 * act
  	 */
  	def act(actorMessage: DeactivateUserInUserGroupCommand.QMessage) = {
  		// sync response
  		val t = Try(executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef))
  		// if ack true
  		if (actorMessage.ack) {
  			t match {
  				case Success(output) => {
  					// respond back to sender
  					sender ! output
  				}
  				// Wrapping the error in Status.Failure makes an ask on this actor complete its
  				// future with that exception; with ack false the error is never reported.
  				case Failure(e) => sender ! actor.Status.Failure(e)
  			}
  		}
  	}
  	/**
  	 * actInFuture
  	 */
  	def actInFuture(actorMessage: DeactivateUserInUserGroupCommand.QMessage) = {
  		// make sender a reference as this can change in future (concurrency issue)
  		val future = Future(executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef))
  		val recipient = sender
  		if (actorMessage.ack) {
  			// The callback runs on the global ExecutionContext, outside the actor, so only the
  			// captured recipient is used.
  			future.onComplete {
  				case Success(output) => {
  					recipient ! output
  				}
  				case Failure(e) => {
  					recipient ! actor.Status.Failure(e)
  				}
  			}
  		}
  	}
  }
  
  /** QMessage **/
  case class QMessage(
    commandSet: UserGroupCommandSet,
    input: DeactivateUserInUserGroupCommand.Input,
    ack: Boolean) extends CommandQMessage{}
}

/**
 * Fixes each abstract type of CommandTypes to the matching class nested in
 * DeactivateUserInUserGroupCommand.
 */
trait DeactivateUserInUserGroupCommandTypes extends CommandTypes {
  type Input = DeactivateUserInUserGroupCommand.Input
  type Output = DeactivateUserInUserGroupCommand.Output
  /** events raised */
  type EventRaised = DeactivateUserInUserGroupCommand.EventRaised
  type DomainLogicRef = com.quamevex.gompadomain.commandset.usergroup.DomainLogicRef
  type Pre = DeactivateUserInUserGroupCommand.Pre
  type Post = DeactivateUserInUserGroupCommand.Post
}
