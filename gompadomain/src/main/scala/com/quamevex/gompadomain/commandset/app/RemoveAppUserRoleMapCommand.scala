/*
 * Defines the command that removes an app user-role mapping, identified by the `userRoleId` in its
 * `Input`. A `Pre` pairs the input with a domain logic reference and has no constraints of its
 * own. `prod` hands that `Pre` to `AppCommandSetCode.removeAppUserRoleMap` and then returns an
 * empty `Output` and an `EventRaised` with no events. `ActorFragment` lets an Akka actor run the
 * whole command from a `QMessage`, replying only when the message asks for an acknowledgement.
 */
package com.quamevex.gompadomain.commandset.app
 
import play.api.libs.json._
 
import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.stream._
import com.iteration3.smile.domain.command._
import com.iteration3.smile.common._

import scala.concurrent.Future
import scala.concurrent.ExecutionContext.Implicits.global
import scala.util.{Failure, Success, Try}

object RemoveAppUserRoleMapCommand extends Command[RemoveAppUserRoleMapCommandTypes] {
  
  type DomainLogicRef = com.quamevex.gompadomain.commandset.app.DomainLogicRef 
  
  val fqName ="GompaDomain::App.removeAppUserRoleMap"
  
  case class Input(val userRoleId: Id) extends CommandInput {
    def toJson : JsObject= {
    // The cast holds because `Input.jsonWrites` always builds a `JsObject`; it serializes to a
    // single `userRoleId` field.
    Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    }
    // -----------------------------------------------------------------------------------------------------------------
    // toString
    // -----------------------------------------------------------------------------------------------------------------
    override def toString() : String = "RemoveAppUserRoleMapCommand.Input(" +
    ( if (userRoleId == null) "userRoleId=null" else "userRoleId="+userRoleId.toString()) +
    ")"
    
  }
  
  object Input {
    
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input ) : JsObject = {
        Json.obj(
          "userRoleId" -> Json.toJson(me.userRoleId)
        )
      }
    }
  }
  
  case class Output() extends CommandOutput {
    def toJson : JsObject= {
    Json.toJson(this)(Output.jsonWrites).asInstanceOf[JsObject]
    }
    override def toString() : String = "Output()"
  }
  
  object Output {
    
    implicit val jsonWrites = new Writes[Output] {
     def writes(me: Output) : JsObject = {
    Json.obj(
    )
    }
    }
  }
  
  /**
   * Adapts a handler that only needs the input into one that takes a `Pre`, by passing along
   * `pre.input`.
   */
  def apply(f: Input => Unit): Pre => Unit = {
    pre => f(pre.input)
  }
    
  def `pre`(f: Pre => Unit): Pre => Unit = {
    f
  }
  
  override def createDomainLogicRef: DomainLogicRef = {
   Smile.grab[DomainLogicRef]
  }
  
  override def createPre(input: Input, domainLogicRef: DomainLogicRef) = {
   Pre(input, domainLogicRef)
  }
  
  case class Pre(input: Input, domainLogicRef: DomainLogicRef) extends CommandPre {
    def forceCompute() : Unit =  {
    }
    def _messages: Map[String, String] = Map[String,String](
    )
    def _constraints: Map[String, () => Boolean] = Map()
    
    /**
     * This is lazy, so the check runs once on first access and later reads reuse that map; both
     * the constraint and message maps are empty here.
     */
    lazy val  `require` : Map[String, String] = {
      ConstraintsChecker.checkConstraints(_constraints, _messages)
    }
    
    def failFirst() : Option[String]= {
      ConstraintsChecker.checkConstraintsFailFirst(_constraints)
    }
  }
  
  // Post -------------------------------------------------------------------------------------------------------------
  class Post(input: Input, domainLogicRef: DomainLogicRef, pre: Pre, output:Output, eventRaised: EventRaised)
   extends CommandPost {

    lazy val  `require` : Map[String, String] = {
      def messages: Map[String, String] = Map[String,String]()

      def constraints: Map[String, () => Boolean] = Map(
      )

      ConstraintsChecker.checkConstraints(constraints, messages)
    }
    
   }
  
  /**
   * `tagging` sits in a second parameter list with a default, so `EventRaised.apply` calling `new
   * EventRaised()()` gets a fresh `Tagging`.
   */
  class EventRaised()(val tagging: Tagging =  new Tagging()) extends CommandEventRaised {
    
    val eventList: List[Nothing] =  Nil 
    
  }
  
  object EventRaised {
    def apply(): EventRaised = {
    
    return new EventRaised()()
    
   }
  }
  
   override def createPost(domainLogicRef: DomainLogicRef, pre: Pre,  output: Output, eventRaised: EventRaised): Post = {
    new Post(pre.input, domainLogicRef, pre, output, eventRaised);
   }
   
   /**
    * The result of `removeAppUserRoleMap` is not used; every successful call yields an event-free
    * `EventRaised` and an empty `Output`.
    */
   def prod(pre: Pre, domainLogicRef: DomainLogicRef): (EventRaised, Output) = {
     
     new AppCommandSetCode(domainLogicRef).removeAppUserRoleMap(pre)
       
     EventRaised() -> new Output()
   }
   
    // Both lazy and wrapped in `Try`, so a failed lookup is held as a `Failure` instead of being
    // thrown when the field is first read.
    lazy val streamHandler  = Try {
    Smile.grabWithNamedAnnotated[DomainStreamHandler]("NotFound")
  }
    
   lazy val streamWriter : Option[StreamWriter] = {
      None
    }
  
  case class QMessage(commandSet: AppCommandSet, input: Input, ack: Boolean)
      extends CommandQMessage

  trait ActorFragment {
    this: akka.actor.Actor =>
    def act(actorMessage: QMessage) = {
      // `Try` catches any exception from running the command, so the actor itself does not fail.
      // When `ack` is false, no reply is sent for either outcome.
      val t = Try(executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef))
      if (actorMessage.ack == true)
        t match {
          case Success(output) => sender ! output
          case Failure(e) => sender ! akka.actor.Status.Failure(e)
        }
    }
    def actInFuture(actorMessage: QMessage) = {
      val f = Future(executeAllTheWay(actorMessage.input, actorMessage.commandSet.domainLogicRef))
      // `sender` must be read here, before the future finishes. Akka's `sender` refers to the
      // message being handled at that moment, so reading it inside `onComplete` could address the
      // wrong actor.
      val recipient = sender
      if (actorMessage.ack == true)
        f.onComplete {
          case Success(output) => recipient ! output
          case Failure(e) => recipient ! akka.actor.Status.Failure(e)
        }

    }
  }

}

/**
 * Binds the abstract types of `CommandTypes` to this command's nested classes, so
 * `Command[RemoveAppUserRoleMapCommandTypes]` sees concrete `Input`, `Pre`, `Post` and related
 * types.
 */
trait RemoveAppUserRoleMapCommandTypes extends CommandTypes {
  type Input = RemoveAppUserRoleMapCommand.Input
  type Output = RemoveAppUserRoleMapCommand.Output
  type EventRaised = RemoveAppUserRoleMapCommand.EventRaised
  type DomainLogicRef = com.quamevex.gompadomain.commandset.app.DomainLogicRef
  type Pre = RemoveAppUserRoleMapCommand.Pre
  type Post = RemoveAppUserRoleMapCommand.Post
}
