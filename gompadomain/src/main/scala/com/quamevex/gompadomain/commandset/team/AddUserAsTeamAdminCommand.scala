/*
 * Defines the command that adds a user as a team admin. An Input carries a team code and a user
 * name, and a Pre built from it and a DomainLogicRef holds two constraints: the team code and the
 * user name must both exist. prod passes the Pre to TeamCommandSetCode.addUserAsTeamAdmin and
 * returns an empty EventRaised and an empty Output. ActorFragment runs the command for an incoming
 * QMessage, either inline or in a Future. Post defines no constraints.
 */
package com.quamevex.gompadomain.commandset.team

import akka.actor.Actor
import com.iteration3.smile.domain.command.{Command, _}
import com.iteration3.smile.stream.{StreamWriter, Tagging}
import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.domain.command.DomainStreamHandler

import play.api.libs.json._ 

import scala.util.{Failure, Success, Try}
import scala.concurrent.Future

object AddUserAsTeamAdminCommand extends Command[AddUserAsTeamAdminCommandTypes]
{
    type DomainLogicRef = com.quamevex.gompadomain.commandset.team.DomainLogicRef

    case class Input(teamCode: String,
               userName: String) extends CommandInput {
      def toJson: JsObject = {
        return Json.toJson(this).asInstanceOf[JsObject];
      }

      override def toString(): String = "AddUserAsTeamAdminCommand.Input(" +
        (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
        (if (userName == null) "userName=null" else "userName=" + userName.toString) + ")"
    }

    object Input {
      implicit val jsonWrites: Writes[Input] = new Writes[Input] {
        def writes(me: Input): JsObject = {
          Json.obj(
            "teamCode" -> Json.toJson(me.teamCode),
            "userName" -> Json.toJson(me.userName)
          )
        }
      }
    }

    /**
     * The second parameter list defaults tagging to a new Tagging, so the companion apply supplies
     * both lists empty.
     */
    class EventRaised()(val tagging: Tagging = new Tagging()) extends CommandEventRaised {
      /**
       * This command raises no events, so eventList is always empty.
       */
      val eventList: List[Nothing] = Nil
    }
    object EventRaised {
      def apply() = new EventRaised()();
    }

    case class Output(
    ) extends CommandOutput {
      def toJson: JsObject = {
        return Json.toJson(this).asInstanceOf[JsObject];
      }

      override def toString(): String = "Output()"
    }

    object Output {
      implicit val jsonWrites: Writes[Output] = new Writes[Output] {
        def writes(me: Output): JsObject = {
          Json.obj()
        }
      }
    } 

   case class QMessage(commandSet: TeamCommandSet,
                       input: Input,
                       ack: Boolean
                      ) extends CommandQMessage

  trait ActorFragment {
    this: Actor =>

    /**
     * The command runs even when ack is false, and only the reply is skipped. With ack set, Try
     * turns any exception into an akka Status.Failure, so an ask caller receives a failed future
     * instead of a timeout.
     */
    def act(actorMessage: QMessage): Unit = {
      val  t = Try {
        executeAllTheWay(actorMessage.input)(actorMessage.commandSet.domainLogicRef)
      }
      if (!actorMessage.ack) {
        return
      }
      t match {
        case Success(output) => sender ! output
        case Failure(e) => sender ! akka.actor.Status.Failure(e)
      }
    }

    def actInFuture(actorMessage: QMessage): Unit = {
      import scala.concurrent.ExecutionContext.Implicits.global
      val future = Future {
        executeAllTheWay(actorMessage.input)(actorMessage.commandSet.domainLogicRef)
      }
      // sender() is captured before returning, because Akka's sender is only valid while this
      // message is being handled. The onComplete callback runs later on another thread and must
      // use this saved reference.
      val recipient = sender()
      if (!actorMessage.ack) {
        return
      }
      future.onComplete {
        case Success(output) => recipient  ! output
        case Failure(e) => recipient  ! akka.actor.Status.Failure(e)
      }
    }

  }

  val fqName = "GompaDomain::Team.addUserAsTeamAdmin"
  /**
   * Try stores a failed lookup instead of throwing it. Being lazy, the lookup runs once, on first
   * access.
   */
  lazy val streamHandler = Try(Smile.grabWithNamedAnnotated[DomainStreamHandler]("NotFound"))
  lazy val streamWriter: Option[StreamWriter] = None 

  /**
   * The result of addUserAsTeamAdmin is discarded. Any exception it throws propagates to the
   * caller.
   */
  def prod(pre: Pre, domainLogicRef: DomainLogicRef) = {
    (new TeamCommandSetCode(domainLogicRef).addUserAsTeamAdmin(pre))
    EventRaised() -> Output()
  }

  def pre(f:AddUserAsTeamAdminCommand.Pre => Unit):AddUserAsTeamAdminCommand.Pre => Unit = { f }
  /**
   * Adapts a function over Input to one over Pre by handing it pre.input.
   */
  def apply(f:AddUserAsTeamAdminCommand.Input => Unit): AddUserAsTeamAdminCommand.Pre => Unit = { (pre: AddUserAsTeamAdminCommand.Pre) => f(pre.input) }

  def createDomainLogicRef: DomainLogicRef = {Smile.grab[DomainLogicRef]}
  def createPre(input: Input, domainLogicRef: DomainLogicRef) = new Pre(input, domainLogicRef)
  def createPost(domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised) = 
     new Post(pre.input, domainLogicRef, pre, output, eventRaised)

  case class Pre(input: Input, domainLogicRef: DomainLogicRef) extends CommandPre { 

    /**
     * Lazy, so each lookup runs at most once per Pre and only when a constraint is evaluated.
     */
    lazy val teamCodeShouldExists = domainLogicRef.teamRef.teamCodeExists(input.teamCode) 
    lazy val userNameShouldExists = domainLogicRef.userRef.userNameExists(input.userName) 

    /**
     * Keys must match those in _constraints so that each check is paired with its message; a
     * missing team code T1 reports "T1 does not exists".
     */
    def _messages = Map(
      "teamCodeShouldExists" -> s"${input.teamCode} does not exists",
      "userNameShouldExists" -> s"${input.userName} does not exists"
    )
    /**
     * Each check is a thunk, so ConstraintsChecker decides when, and whether, to evaluate it.
     */
    def _constraints = Map(
      "teamCodeShouldExists" -> {() =>teamCodeShouldExists},
      "userNameShouldExists" -> {() =>userNameShouldExists}
    )
    lazy val require = ConstraintsChecker.checkConstraints(_constraints, _messages)
    def failFirst() = ConstraintsChecker.checkConstraintsFailFirst(_constraints)

    def forceCompute(): Unit = {}
  } 

  class Post(input: Input, domainLogicRef: DomainLogicRef, pre: Pre, output: Output, eventRaised: EventRaised) extends CommandPost {

    /**
     * Both maps are empty, so there is nothing to check after execution.
     */
    lazy val require = {
      def messages = 
        Map[String, String](
        ) 
      def constraints = 
        Map[String, () => Boolean](
        )
      ConstraintsChecker.checkConstraints(constraints, messages)
    }
  }
}
