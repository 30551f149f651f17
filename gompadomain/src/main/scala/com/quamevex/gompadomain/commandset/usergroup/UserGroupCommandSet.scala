/*
 * Exposes six user-group commands (create, remove, add user, remove user, activate user,
 * deactivate user), each callable in four ways: synchronously with errors caught in a Try, as a
 * pre-pass variant yielding an Option, by asking a command-queue actor for a Future reply, or by
 * fire-and-forget telling that actor. Queued calls wrap the input in a QMessage that carries this
 * command set, the input and a flag that is true for ask and false for tell. The concrete class
 * turns every protected hook into a call on the matching command object, passing a shared
 * DomainLogicRef. A separate trait declares one function-valued member per command.
 */
package com.quamevex.gompadomain.commandset.usergroup

import akka.pattern.ask
import scala.concurrent.Future
import scala.concurrent.duration._
import scala.util.Try
import com.iteration3
import iteration3.Smile
import com.quamevex.gompadomain.queue.GompaDomainCommandQueue
import akka.util.Timeout
import com.iteration3.smile.Id
import com.quamevex.gompadomain.domainlogic.UserGroupDomainLogic
import com.quamevex.gompadomain.domainlogic.UserDomainLogic

/**
 * Holds the two domain-logic services that command execution receives. Both are lazy, so each
 * Smile.grab lookup runs on first access, not when this object is built; later accesses reuse the
 * first result.
 */
class DomainLogicRef {
  lazy val userGroupRef = Smile.grab[UserGroupDomainLogic]
  lazy val userRef = Smile.grab[UserDomainLogic]
}

/**
 * Each command section repeats the same shape. A public Now method runs a protected hook inside
 * Try. An IfPrePass method does the same with an Option-returning hook. ToQ builds the Input and
 * calls the sendToQ overload for that Input type. fnfToQ tells the queue without waiting. Adding a
 * command means repeating all five entry points plus both hooks.
 */
trait UserGroupCommandSet {

  /**
   * Left abstract here; the implementing class supplies it, and the commands there receive it as a
   * second argument list.
   */
  def domainLogicRef: DomainLogicRef

  /**
   * Implicit execution context taken from Smile's Akka actor system; lazy, so that system is only
   * reached the first time a Future operation here needs it.
   */
  implicit lazy private val dispatcher = Smile.actorSystem.akkaActorSystem.dispatcher
  /**
   * Bounds every ask in the sendToQ overloads: if the queue actor has not replied within 30
   * seconds, the returned Future fails with an ask timeout.
   */
  implicit private val timeout = Timeout(30 seconds)

  //--- CreateUserGroup

  def createUserGroupNow(userGroupName: String, description: String): Try[CreateUserGroupCommand.Output] = createUserGroupNow(CreateUserGroupCommand.Input(userGroupName, description))
  /**
   * Runs the command on the calling thread; any exception thrown by the hook becomes a Failure
   * instead of propagating.
   */
  def createUserGroupNow(input: CreateUserGroupCommand.Input): Try[CreateUserGroupCommand.Output] = Try(createUserGroupCode(input))
  /**
   * Runs the pre-pass hook on the calling thread. A thrown exception becomes a Failure, so callers
   * can tell an error apart from a successful None.
   */
  def createUserGroupIfPrePass(input: CreateUserGroupCommand.Input): Try[Option[CreateUserGroupCommand.Output]] = Try(createUserGroupIfPrePassCode(input))
  def createUserGroupToQ(userGroupName: String, description: String): Future[CreateUserGroupCommand.Output] = sendToQ(CreateUserGroupCommand.Input(userGroupName, description))
  /**
   * Overloaded on the Input type, so each command's ToQ method resolves to its own variant. The
   * true flag marks the message as one expecting a reply. mapTo fails the Future with a
   * ClassCastException if the reply is not a CreateUserGroupCommand.Output.
   */
  def sendToQ(input: CreateUserGroupCommand.Input): Future[CreateUserGroupCommand.Output] = {
    (Smile.grab[GompaDomainCommandQueue].actorRef ? CreateUserGroupCommand.QMessage(this, input, true)).mapTo[CreateUserGroupCommand.Output]
  }
  /**
   * Sends the same QMessage with the flag false and returns at once. No Future is created, so a
   * failure while the queue runs the command is not reported back here.
   */
  def fnfToQ(input: CreateUserGroupCommand.Input): Unit = {
    Smile.grab[GompaDomainCommandQueue].actorRef ! CreateUserGroupCommand.QMessage(this, input, false)
  }

  /**
   * Implementations must return an Output or throw; createUserGroupNow turns the throw into a
   * Failure.
   */
  protected def createUserGroupCode(input: CreateUserGroupCommand.Input): CreateUserGroupCommand.Output
  protected def createUserGroupIfPrePassCode(input: CreateUserGroupCommand.Input): Option[CreateUserGroupCommand.Output]

  //--- RemoveUserGroup

  def removeUserGroupNow(userGroupId: Id): Try[RemoveUserGroupCommand.Output] = removeUserGroupNow(RemoveUserGroupCommand.Input(userGroupId))
  /**
   * Same Try wrapping as for create; the convenience overload above builds the Input from an Id
   * rather than from names.
   */
  def removeUserGroupNow(input: RemoveUserGroupCommand.Input): Try[RemoveUserGroupCommand.Output] = Try(removeUserGroupCode(input))
  def removeUserGroupIfPrePass(input: RemoveUserGroupCommand.Input): Try[Option[RemoveUserGroupCommand.Output]] =  Try(removeUserGroupIfPrePassCode(input))
  /**
   * Resolves to the RemoveUserGroupCommand.Input overload of sendToQ, so the reply is cast to
   * RemoveUserGroupCommand.Output.
   */
  def removeUserGroupToQ(userGroupId: Id): Future[RemoveUserGroupCommand.Output] = sendToQ(RemoveUserGroupCommand.Input(userGroupId))
  def sendToQ(input: RemoveUserGroupCommand.Input): Future[RemoveUserGroupCommand.Output] = {
	(Smile.grab[GompaDomainCommandQueue].actorRef ? RemoveUserGroupCommand.QMessage(this, input, true)).mapTo[RemoveUserGroupCommand.Output]
  }
  /**
   * Fire-and-forget counterpart of the sendToQ above it, with the reply flag false.
   */
  def fnfToQ(input: RemoveUserGroupCommand.Input): Unit = {
	Smile.grab[GompaDomainCommandQueue].actorRef ! RemoveUserGroupCommand.QMessage(this, input, false)
  }
  
  protected def removeUserGroupCode(input: RemoveUserGroupCommand.Input): RemoveUserGroupCommand.Output
  protected def removeUserGroupIfPrePassCode(input: RemoveUserGroupCommand.Input): Option[RemoveUserGroupCommand.Output]

  //--- AddUserToUserGroup

  def addUserToUserGroupNow(userName: String, userGroupName: String): Try[AddUserToUserGroupCommand.Output] = addUserToUserGroupNow(AddUserToUserGroupCommand.Input(userName, userGroupName))
  // Input pairs a user name with a group name, in that order; swapping the two arguments in the
  // overload above would still compile because both are String.
  def addUserToUserGroupNow(input: AddUserToUserGroupCommand.Input): Try[AddUserToUserGroupCommand.Output] = Try(addUserToUserGroupCode(input))
  def addUserToUserGroupIfPrePass(input: AddUserToUserGroupCommand.Input): Try[Option[AddUserToUserGroupCommand.Output]] = Try(addUserToUserGroupIfPrePassCode(input))
  def addUserToUserGroupToQ(userName: String, userGroupName: String): Future[AddUserToUserGroupCommand.Output] = sendToQ(AddUserToUserGroupCommand.Input(userName, userGroupName))
  // Ask with flag true, sharing the 30-second timeout with the other sendToQ overloads.
  def sendToQ(input: AddUserToUserGroupCommand.Input): Future[AddUserToUserGroupCommand.Output] = {
    (Smile.grab[GompaDomainCommandQueue].actorRef ? AddUserToUserGroupCommand.QMessage(this, input, true)).mapTo[AddUserToUserGroupCommand.Output]
  }
  def fnfToQ(input: AddUserToUserGroupCommand.Input): Unit = {
    Smile.grab[GompaDomainCommandQueue].actorRef ! AddUserToUserGroupCommand.QMessage(this, input, false)
  }

  protected def addUserToUserGroupCode(input: AddUserToUserGroupCommand.Input): AddUserToUserGroupCommand.Output
  protected def addUserToUserGroupIfPrePassCode(input: AddUserToUserGroupCommand.Input): Option[AddUserToUserGroupCommand.Output]

  //--- RemoveUserFromUserGroup

  def removeUserFromUserGroupNow(userName: String, userGroupName: String): Try[RemoveUserFromUserGroupCommand.Output] = removeUserFromUserGroupNow(RemoveUserFromUserGroupCommand.Input(userName, userGroupName))
  // Exceptions from removeUserFromUserGroupCode are captured in the returned Try.
  def removeUserFromUserGroupNow(input: RemoveUserFromUserGroupCommand.Input): Try[RemoveUserFromUserGroupCommand.Output] = Try(removeUserFromUserGroupCode(input))
  def removeUserFromUserGroupIfPrePass(input: RemoveUserFromUserGroupCommand.Input): Try[Option[RemoveUserFromUserGroupCommand.Output]] = Try(removeUserFromUserGroupIfPrePassCode(input))
  def removeUserFromUserGroupToQ(userName: String, userGroupName: String): Future[RemoveUserFromUserGroupCommand.Output] = sendToQ(RemoveUserFromUserGroupCommand.Input(userName, userGroupName))
  // Reply is cast to RemoveUserFromUserGroupCommand.Output; a reply of another type fails the
  // Future.
  def sendToQ(input: RemoveUserFromUserGroupCommand.Input): Future[RemoveUserFromUserGroupCommand.Output] = {
    (Smile.grab[GompaDomainCommandQueue].actorRef ? RemoveUserFromUserGroupCommand.QMessage(this, input, true)).mapTo[RemoveUserFromUserGroupCommand.Output]
  }
  def fnfToQ(input: RemoveUserFromUserGroupCommand.Input): Unit = {
    Smile.grab[GompaDomainCommandQueue].actorRef ! RemoveUserFromUserGroupCommand.QMessage(this, input, false)
  }

  protected def removeUserFromUserGroupCode(input: RemoveUserFromUserGroupCommand.Input): RemoveUserFromUserGroupCommand.Output
  protected def removeUserFromUserGroupIfPrePassCode(input: RemoveUserFromUserGroupCommand.Input): Option[RemoveUserFromUserGroupCommand.Output]

  //--- ActivateUserInUserGroup

  def activateUserInUserGroupNow(userName: String, userGroupName: String): Try[ActivateUserInUserGroupCommand.Output] = activateUserInUserGroupNow(ActivateUserInUserGroupCommand.Input(userName, userGroupName))
  // Same Try wrapping; both String arguments of the overload above go into Input as user name,
  // then group name.
  def activateUserInUserGroupNow(input: ActivateUserInUserGroupCommand.Input): Try[ActivateUserInUserGroupCommand.Output] = Try(activateUserInUserGroupCode(input))
  def activateUserInUserGroupIfPrePass(input: ActivateUserInUserGroupCommand.Input): Try[Option[ActivateUserInUserGroupCommand.Output]] = Try(activateUserInUserGroupIfPrePassCode(input))
  def activateUserInUserGroupToQ(userName: String, userGroupName: String): Future[ActivateUserInUserGroupCommand.Output] = sendToQ(ActivateUserInUserGroupCommand.Input(userName, userGroupName))
  def sendToQ(input: ActivateUserInUserGroupCommand.Input): Future[ActivateUserInUserGroupCommand.Output] = {
    (Smile.grab[GompaDomainCommandQueue].actorRef ? ActivateUserInUserGroupCommand.QMessage(this, input, true)).mapTo[ActivateUserInUserGroupCommand.Output]
  }
  // Tell with flag false; the caller gets no confirmation that activation ran.
  def fnfToQ(input: ActivateUserInUserGroupCommand.Input): Unit = {
    Smile.grab[GompaDomainCommandQueue].actorRef ! ActivateUserInUserGroupCommand.QMessage(this, input, false)
  }

  protected def activateUserInUserGroupCode(input: ActivateUserInUserGroupCommand.Input): ActivateUserInUserGroupCommand.Output
  protected def activateUserInUserGroupIfPrePassCode(input: ActivateUserInUserGroupCommand.Input): Option[ActivateUserInUserGroupCommand.Output]

  //--- DeactivateUserInUserGroup

  def deactivateUserInUserGroupNow(userName: String, userGroupName: String): Try[DeactivateUserInUserGroupCommand.Output] = deactivateUserInUserGroupNow(DeactivateUserInUserGroupCommand.Input(userName, userGroupName))
  // Exceptions from deactivateUserInUserGroupCode become a Failure.
  def deactivateUserInUserGroupNow(input: DeactivateUserInUserGroupCommand.Input): Try[DeactivateUserInUserGroupCommand.Output] = Try(deactivateUserInUserGroupCode(input))
  def deactivateUserInUserGroupIfPrePass(input: DeactivateUserInUserGroupCommand.Input): Try[Option[DeactivateUserInUserGroupCommand.Output]] = Try(deactivateUserInUserGroupIfPrePassCode(input))
  def deactivateUserInUserGroupToQ(userName: String, userGroupName: String): Future[DeactivateUserInUserGroupCommand.Output] = sendToQ(DeactivateUserInUserGroupCommand.Input(userName, userGroupName))
  // Last sendToQ overload; like the others, it looks up the queue actor through Smile.grab on
  // every call.
  def sendToQ(input: DeactivateUserInUserGroupCommand.Input): Future[DeactivateUserInUserGroupCommand.Output] = {
    (Smile.grab[GompaDomainCommandQueue].actorRef ? DeactivateUserInUserGroupCommand.QMessage(this, input, true)).mapTo[DeactivateUserInUserGroupCommand.Output]
  }
  def fnfToQ(input: DeactivateUserInUserGroupCommand.Input): Unit = {
    Smile.grab[GompaDomainCommandQueue].actorRef ! DeactivateUserInUserGroupCommand.QMessage(this, input, false)
  }

  protected def deactivateUserInUserGroupCode(input: DeactivateUserInUserGroupCommand.Input): DeactivateUserInUserGroupCommand.Output
  protected def deactivateUserInUserGroupIfPrePassCode(input: DeactivateUserInUserGroupCommand.Input): Option[DeactivateUserInUserGroupCommand.Output]

}

/**
 * Each hook forwards its input to executeAllTheWay or executeIfPrePass on the matching command
 * object, so the Now and IfPrePass paths differ only in which of those two is called.
 */
class UserGroupCommandSetImpl extends UserGroupCommandSet {

  /**
   * A plain val, so the DomainLogicRef lookup happens when this class is constructed. The two
   * services inside it are still resolved lazily.
   */
  val domainLogicRef: DomainLogicRef = Smile.grab[DomainLogicRef]

  /**
   * domainLogicRef goes in the second argument list; the same instance is shared by every command
   * this class runs.
   */
  protected def createUserGroupCode(input: CreateUserGroupCommand.Input): CreateUserGroupCommand.Output = CreateUserGroupCommand.executeAllTheWay(input)(domainLogicRef)
  protected def createUserGroupIfPrePassCode(input: CreateUserGroupCommand.Input): Option[CreateUserGroupCommand.Output] = CreateUserGroupCommand.executeIfPrePass(input)(domainLogicRef)
  protected def removeUserGroupCode(input: RemoveUserGroupCommand.Input): RemoveUserGroupCommand.Output = RemoveUserGroupCommand.executeAllTheWay(input)(domainLogicRef)
  protected def removeUserGroupIfPrePassCode(input: RemoveUserGroupCommand.Input): Option[RemoveUserGroupCommand.Output] = RemoveUserGroupCommand.executeIfPrePass(input)(domainLogicRef)
  protected def addUserToUserGroupCode(input: AddUserToUserGroupCommand.Input): AddUserToUserGroupCommand.Output = AddUserToUserGroupCommand.executeAllTheWay(input)(domainLogicRef)
  protected def addUserToUserGroupIfPrePassCode(input: AddUserToUserGroupCommand.Input): Option[AddUserToUserGroupCommand.Output] = AddUserToUserGroupCommand.executeIfPrePass(input)(domainLogicRef)
  protected def removeUserFromUserGroupCode(input: RemoveUserFromUserGroupCommand.Input): RemoveUserFromUserGroupCommand.Output = RemoveUserFromUserGroupCommand.executeAllTheWay(input)(domainLogicRef)
  protected def removeUserFromUserGroupIfPrePassCode(input: RemoveUserFromUserGroupCommand.Input): Option[RemoveUserFromUserGroupCommand.Output] = RemoveUserFromUserGroupCommand.executeIfPrePass(input)(domainLogicRef)
  protected def activateUserInUserGroupCode(input: ActivateUserInUserGroupCommand.Input): ActivateUserInUserGroupCommand.Output = ActivateUserInUserGroupCommand.executeAllTheWay(input)(domainLogicRef)
  protected def activateUserInUserGroupIfPrePassCode(input: ActivateUserInUserGroupCommand.Input): Option[ActivateUserInUserGroupCommand.Output] = ActivateUserInUserGroupCommand.executeIfPrePass(input)(domainLogicRef)
  protected def deactivateUserInUserGroupCode(input: DeactivateUserInUserGroupCommand.Input): DeactivateUserInUserGroupCommand.Output = DeactivateUserInUserGroupCommand.executeAllTheWay(input)(domainLogicRef)
  protected def deactivateUserInUserGroupIfPrePassCode(input: DeactivateUserInUserGroupCommand.Input): Option[DeactivateUserInUserGroupCommand.Output] = DeactivateUserInUserGroupCommand.executeIfPrePass(input)(domainLogicRef)

}

/**
 * Declares one function per command, each taking that command's Pre type. Only createUserGroup
 * returns an Output; the other five return Unit.
 */
trait UserGroupCommandSetCommands {

  def createUserGroup: CreateUserGroupCommand.Pre => CreateUserGroupCommand.Output
  def removeUserGroup: RemoveUserGroupCommand.Pre => Unit
  def addUserToUserGroup: AddUserToUserGroupCommand.Pre => Unit
  def removeUserFromUserGroup: RemoveUserFromUserGroupCommand.Pre => Unit
  def activateUserInUserGroup: ActivateUserInUserGroupCommand.Pre => Unit
  def deactivateUserInUserGroup: DeactivateUserInUserGroupCommand.Pre => Unit

}
