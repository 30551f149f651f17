/*
 * Defines the add-user command: its input, precondition checks, empty output and event, an empty
 * postcondition, and actor handlers that run it. An actor receives a QMessage and hands its input
 * and the command set's domainLogicRef to executeAllTheWay from SmileCommand. createPre builds a
 * Pre whose lazy checks ask the user domain logic whether the name is valid and whether the name
 * or email is already taken. prod then applies UserCommandSetCode's addUser to that Pre and
 * returns an empty EventRaised and Output. createPost wraps all of these in a Post that has no
 * constraints.
 */
package com.quamevex.gompadomain.commandset.user

/***************************************
          Imports for the CommandSet
 ***************************************/
import com.quamevex.gompadomain.commandset.user.{UserCommandSet => ParentCommandSet}
import com.iteration3.Smile
import com.iteration3.smile.common._
import com.iteration3.smile.domain.command.{Command => SmileCommand}
import com.iteration3.smile.domain.command._
import com.iteration3.smile.stream._
import play.api.libs.json._
import scala.concurrent._
import scala.util._
import scala.concurrent.ExecutionContext.Implicits.global

/**************************************************
        Types Used by this command
 **************************************************/
trait AddUserCommandTypes extends CommandTypes {
  type Input = AddUserCommand.Input
  type Output = AddUserCommand.Output
  type EventRaised = AddUserCommand.EventRaised
  type DomainLogicRef = com.quamevex.gompadomain.commandset.user.DomainLogicRef
  type Pre = AddUserCommand.Pre
  type Post = AddUserCommand.Post
}

object AddUserCommand extends SmileCommand[AddUserCommandTypes] {
  type DomainLogicRef = com.quamevex.gompadomain.commandset.user.DomainLogicRef

  /**************************************
              Message
   *************************************/
  case class QMessage(commandSet: ParentCommandSet, input: Input, ack: Boolean) extends CommandQMessage

  /***************************************
        Actor Fragment
   ***************************************/
  trait ActorFragment {
    // The self-type means this fragment can only be mixed into an Akka actor, which is what makes
    // sender available inside act and actInFuture.
    this: akka.actor.Actor =>
    def act(actorMessage: QMessage) = {
      // Runs the whole command on the actor's own thread, so the actor is busy until it finishes;
      // Try turns any thrown exception into a Failure rather than letting it escape the handler.
      val t = Try(executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef))
      // When ack is false, neither the output nor a failure is sent back to the caller.
      if (actorMessage.ack) {
        t match {
          case Success(output) => sender ! output
          // Replying with Status.Failure makes an ask-pattern future on the caller's side complete
          // with this exception.
          case Failure(e) => sender ! akka.actor.Status.Failure(e)
        }
      }
    }

    def actInFuture(actorMessage: QMessage) = {
      // The future starts on the global execution context before ack is checked, so the command
      // runs whether or not a reply is wanted and the actor is free for its next message.
      val future = Future(executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef))
      // capture the sender now; it is not valid once the future completes
      val recepient = sender()
      if (actorMessage.ack) {
        future onComplete {
          case Success(output) => recepient ! output
          case Failure(e) => recepient ! akka.actor.Status.Failure(e)
        }
      }
    }
  }

  /***************************************
              Input 
   ***************************************/
  case class Input(
    userName: String,
    password: String,
    emailId: String,
    title: Option[String] = None,
    firstName: String,
    lastName: Option[String] = None,
    mobile: Option[String] = None
    ) extends CommandInput {
    /**
     * Serialises through the companion's jsonWrites; the cast holds because writes returns a
     * JsObject.
     */
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
    /**
     * Prints each field or "null" if the reference is null, but prints the password only as ****
     * so logged inputs do not show it.
     */
    override def toString(): String = "AddUserCommand.Input(" +
      ((if (userName == null) "userName=null" else "userName=" + (userName.toString))  + "," +
      (if (password == null) "password=null" else "password=****")  + "," +
      (if (emailId == null) "emailId=null" else "emailId=" + (emailId.toString))  + "," +
      (if (title == null) "title=null" else "title=" + (title.toString))  + "," +
      (if (firstName == null) "firstName=null" else "firstName=" + (firstName.toString))  + "," +
      (if (lastName == null) "lastName=null" else "lastName=" + (lastName.toString))  + "," +
      (if (mobile == null) "mobile=null" else "mobile=" + (mobile.toString)) ) + ")"
  }

  object Input {
    // decomposer
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "userName" -> me.userName,
        "password" -> me.password,
        "emailId" -> me.emailId,
        "title" -> me.title,
        "firstName" -> me.firstName,
        "lastName" -> me.lastName,
        "mobile" -> me.mobile
      )
    }

  }

  /********************************************
                Pre Condition Check
   ********************************************/
  case class Pre(input: Input, domainLogicRef: DomainLogicRef) extends CommandPre {

    import domainLogicRef.userRef._

    /************************************
           Computed Fields
     * All initializations are lazy, therefore, data would be fetched only when required. 
     *************************************/
     
    lazy val validUserName = isValidUserName(input.userName)
    /**
     * True when the name is not taken yet; being lazy, userNameExists is only called when this
     * constraint is first read, and its answer is kept for later reads.
     */
    lazy val userNameShouldNotExists = !userNameExists(input.userName)
    lazy val emailIdShouldNotExists = !emailIdExists(input.emailId)

    def forceCompute(): Unit = {}
    /******************************************************************
        Constraints Function Map: 
        constraint name -> message / check
     ******************************************************************/

    def _messages: Map[String, String] = Map(
    "validUserName" -> "user name can only contain lower case alphabets | numbers | dash | underscore & length must be between 3-10 chars long.",
    "userNameShouldNotExists" -> (input.userName + " already exists"),
    "emailIdShouldNotExists" -> (input.emailId + " already exists")
    )

    /**
     * Keys must match those in _messages so each failed check can be paired with its text; each
     * check is a thunk that reads a lazy val.
     */
    def _constraints: Map[String, () => Boolean] = Map(
    "validUserName" -> (() => validUserName),
    "userNameShouldNotExists" -> (() => userNameShouldNotExists),
    "emailIdShouldNotExists" -> (() => emailIdShouldNotExists)
    )
    
    /**
     * Evaluated once on first access and cached, so reading require repeatedly does not repeat the
     * domain lookups.
     */
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(_constraints, _messages)

    /**
     * Recomputed on every call, but because the underlying checks are lazy vals each domain lookup
     * still happens at most once per Pre.
     */
    def failFirst() = ConstraintsChecker.checkConstraintsFailFirst(_constraints)

  }

  /*************************************************
                      Output
   ***********************************************/
  case class Output(

  ) extends CommandOutput {
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
    override def toString(): String = "Output()"
  }

  object Output {
    // decomposer
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes(me: Output): JsObject = Json.obj(

      )
    }
  }

  class EventRaised(

  )(val tagging: Tagging = new Tagging()) extends CommandEventRaised {
    val eventList = List(

      )
  }

  object EventRaised {
    /**
     * Uses a fresh default Tagging, since the second parameter list has a default value.
     */
    def apply(): EventRaised = new EventRaised()()
  }

  /***********************************************************
      * Post condition check 
   ***********************************************************/
   class Post(input:Input, domainLogicRef:DomainLogicRef, pre:Pre, output:Output, eventRaised:EventRaised)
   extends CommandPost {
     
     /**
      * Both maps are empty, so this postcondition checks nothing about the output or event.
      */
     lazy val require: Map[String, String] = {
       def messages: Map[String, String] = Map(
         
       )
       
       def constraints: Map[String, () => Boolean] = Map(
         
       )
       
       ConstraintsChecker.checkConstraints(constraints, messages)
     }
     
   }

  /*******************************************************************
         Command Mechanism (Tying all things together)
   ******************************************************************/
  val fqName = "GompaDomain::User.addUser"

  /**************************************************
   *             Command Execution Pre - Flight
   * 1) Stream Handler
   * 2) Stream Writer
   *************************************************/
  lazy val streamHandler = Try(Smile.grabWithNamedAnnotated[DomainStreamHandler]("NotFound"))

  /**
   * No stream writer is configured for this command.
   */
  lazy val streamWriter: Option[StreamWriter] =
      None
    
  /***************************************************
   *         Raise Event & Emit Output
   **************************************************/
  def prod(pre: Pre, domainLogicRef: DomainLogicRef): (EventRaised, Output) = {
    /*****************************************
       Step I: Raise Event
    *****************************************/
    new UserCommandSetCode(domainLogicRef).addUser.apply(pre)
    // The call above does the actual work of adding the user; the event and output built after it
    // carry no data because this command returns none.
    val eventRaised: EventRaised = EventRaised()

    /*****************************************
       Step II: Emit Output
    *****************************************/
    val output: Output = Output(

      )

    (eventRaised, output)
  }
  
  /***************************************************
  *  Wrap code blocks as Pre handlers
  **************************************************/
  def pre(f:(Pre) => Unit):((Pre) => Unit) = f
  /**
   * Adapts a handler that only needs the Input into a Pre handler; for example, apply(in =>
   * println(in.userName)) yields a function that prints pre.input.userName.
   */
  def apply(f:(Input) => Unit):((Pre) => Unit) = (pre:Pre) => f(pre.input)

  /***************************************************
  *  Prepare Pre condition
  **************************************************/
  def createDomainLogicRef: DomainLogicRef = {
    Smile.grab[DomainLogicRef]
  }

  def createPre(input: Input, domainLogicRef: DomainLogicRef): Pre = Pre(input, domainLogicRef)
  /**
   * The Post's input is taken from pre.input, so it always matches the input the preconditions
   * were checked against.
   */
  def createPost(domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised): Post = new Post(pre.input, domainLogicRef, pre, output, eventRaised)

}
