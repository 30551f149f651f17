/*
 * Gives seven user commands (add user, reset password, change password, change details, activate,
 * deactivate, remove) three ways to run: run now with the result wrapped in Try, run only if a
 * pre-pass allows it and return an Option, or post a QMessage to the GompaDomainCommandQueue
 * actor. The queue can be used with ask, which returns a Future, or with tell, which is fire and
 * forget. UserCommandSet holds the public entry points and leaves the real work to protected
 * abstract hooks. UserCommandSetImpl fills each hook by calling the command object's
 * executeAllTheWay or executeIfPrePass with the DomainLogicRef it got from Smile. Each queued
 * message carries this command set, the input, and a flag that is true for ask and false for fire
 * and forget, so the queue can call back into the same set.
 */
package com.quamevex.gompadomain.commandset.user

import akka.pattern.ask
import akka.util.Timeout
import com.iteration3._
import com.quamevex.gompadomain.domainlogic.UserDomainLogic
import com.quamevex.gompadomain.queue.GompaDomainCommandQueue

import scala.concurrent.Future
import scala.concurrent.duration._
import scala.util.Try

/**
 * Entry points come in fixed groups per command: Now and IfPrePass run on the caller's thread,
 * while ToQ, sendToQ and fnfToQ go through the queue actor; a new command needs all of these plus
 * its two hooks.
 */
trait UserCommandSet {

  /**
   * Abstract here; UserCommandSetImpl supplies it from Smile, and it is the value passed to every
   * execute call.
   */
  def domainLogicRef: DomainLogicRef

  /**
   * Lazy, so the actor system is reached through Smile only when something first needs this
   * execution context, not when the trait is initialized.
   */
  private implicit lazy val dispatcher = Smile.actorSystem.akkaActorSystem.dispatcher
  /**
   * Implicit timeout for every ask in this trait; if the queue actor does not reply within 30
   * seconds, the returned Future fails with an AskTimeoutException.
   */
  private implicit val timeout = Timeout(30 seconds)

  /**
    * AddUser user command
    */
  def addUserNow(userName: String, password: String, emailId: String, title: Option[String] = None, firstName: String, lastName: Option[String] = None, mobile: Option[String] = None): Try[AddUserCommand.Output] = addUserNow(AddUserCommand.Input(userName, password, emailId, title, firstName, lastName, mobile))
  /**
   * Try turns any non-fatal exception thrown by the hook into a Failure, so callers never see the
   * exception thrown directly.
   */
  def addUserNow(input: AddUserCommand.Input): Try[AddUserCommand.Output] = Try { addUserCode(input) }
  /**
   * The caller can get three outcomes: Success(Some(output)), Success(None) when the hook returns
   * None, or Failure if the hook throws.
   */
  def addUserIfPrePass(input: AddUserCommand.Input): Try[Option[AddUserCommand.Output]] = Try { addUserIfPrePassCode(input) }

  /**
   * The optional fields default to None, so addUserToQ("u", "p", "e", firstName = "F") queues an
   * input with title, lastName and mobile all set to None.
   */
  def addUserToQ(userName: String, password: String, emailId: String, title: Option[String] = None, firstName: String, lastName: Option[String] = None, mobile: Option[String] = None): Future[AddUserCommand.Output] = sendToQ(AddUserCommand.Input(userName, password, emailId, title, firstName, lastName, mobile))
  /**
   * sendToQ is overloaded on the input type, and Scala picks the overload from the static type of
   * the argument. The queue actor is looked up through Smile on every call. mapTo fails the Future
   * with a ClassCastException if the reply is not an AddUserCommand.Output.
   */
  def sendToQ(input: AddUserCommand.Input): Future[AddUserCommand.Output] = (Smile.grab[GompaDomainCommandQueue].actorRef ? AddUserCommand.QMessage(this, input, true)).mapTo[AddUserCommand.Output]
  /**
   * Uses tell, so it returns Unit at once. The caller learns nothing about success or failure, and
   * no timeout applies.
   */
  def fnfToQ(input: AddUserCommand.Input) = Smile.grab[GompaDomainCommandQueue].actorRef ! AddUserCommand.QMessage(this, input, false) // Fire and Forget (FnF)

  /**
   * Synchronous hook behind addUserNow; anything it throws ends up as the Failure of that Try.
   */
  protected def addUserCode(input: AddUserCommand.Input): AddUserCommand.Output
  /**
   * Pre-pass variant of the hook; addUserIfPrePass passes on whichever Some or None it returns.
   */
  protected def addUserIfPrePassCode(input: AddUserCommand.Input): Option[AddUserCommand.Output]

  /**
    * ResetPassword user command
    */
  def resetPasswordNow(userName: String, newPassword: String): Try[ResetPasswordCommand.Output] = resetPasswordNow(ResetPasswordCommand.Input(userName, newPassword))
  /**
   * Same Try wrapping as addUserNow; the String overload above only builds the input and delegates
   * here.
   */
  def resetPasswordNow(input: ResetPasswordCommand.Input): Try[ResetPasswordCommand.Output] = Try { resetPasswordCode(input) }
  def resetPasswordIfPrePass(input: ResetPasswordCommand.Input): Try[Option[ResetPasswordCommand.Output]] = Try { resetPasswordIfPrePassCode(input) }

  def resetPasswordToQ(userName: String, newPassword: String): Future[ResetPasswordCommand.Output] = sendToQ(ResetPasswordCommand.Input(userName, newPassword))
  /**
   * Because the static input type is ResetPasswordCommand.Input, this overload is chosen, and the
   * reply is cast to ResetPasswordCommand.Output.
   */
  def sendToQ(input: ResetPasswordCommand.Input): Future[ResetPasswordCommand.Output] = (Smile.grab[GompaDomainCommandQueue].actorRef ? ResetPasswordCommand.QMessage(this, input, true)).mapTo[ResetPasswordCommand.Output]
  def fnfToQ(input: ResetPasswordCommand.Input) = Smile.grab[GompaDomainCommandQueue].actorRef ! ResetPasswordCommand.QMessage(this, input, false) // Fire and Forget (FnF)

  protected def resetPasswordCode(input: ResetPasswordCommand.Input): ResetPasswordCommand.Output
  protected def resetPasswordIfPrePassCode(input: ResetPasswordCommand.Input): Option[ResetPasswordCommand.Output]

  /**
    * ChangePassword user command
    */
  def changePasswordNow(userName: String, oldPassword: String, newPassword: String): Try[ChangePasswordCommand.Output] = changePasswordNow(ChangePasswordCommand.Input(userName, oldPassword, newPassword))
  /**
   * Both passwords travel unchanged inside the input; any comparison happens in
   * ChangePasswordCommand, not here.
   */
  def changePasswordNow(input: ChangePasswordCommand.Input): Try[ChangePasswordCommand.Output] = Try { changePasswordCode(input) }
  def changePasswordIfPrePass(input: ChangePasswordCommand.Input): Try[Option[ChangePasswordCommand.Output]] = Try { changePasswordIfPrePassCode(input) }

  /**
   * Builds the input from the three strings and goes through the ask-based sendToQ, so it shares
   * the 30-second timeout.
   */
  def changePasswordToQ(userName: String, oldPassword: String, newPassword: String): Future[ChangePasswordCommand.Output] = sendToQ(ChangePasswordCommand.Input(userName, oldPassword, newPassword))
  def sendToQ(input: ChangePasswordCommand.Input): Future[ChangePasswordCommand.Output] = (Smile.grab[GompaDomainCommandQueue].actorRef ? ChangePasswordCommand.QMessage(this, input, true)).mapTo[ChangePasswordCommand.Output]
  def fnfToQ(input: ChangePasswordCommand.Input) = Smile.grab[GompaDomainCommandQueue].actorRef ! ChangePasswordCommand.QMessage(this, input, false) // Fire and Forget (FnF)

  protected def changePasswordCode(input: ChangePasswordCommand.Input): ChangePasswordCommand.Output
  protected def changePasswordIfPrePassCode(input: ChangePasswordCommand.Input): Option[ChangePasswordCommand.Output]

  /**
    * ChangeDetails user command
    */
  def changeDetailsNow(userName: String, title: String, firstName: String, lastName: String, mobile: String, emailId: String): Try[ChangeDetailsCommand.Output] = changeDetailsNow(ChangeDetailsCommand.Input(userName, title, firstName, lastName, mobile, emailId))
  /**
   * Unlike add user, every field here is a required String, so callers must supply values even for
   * the parts they do not change.
   */
  def changeDetailsNow(input: ChangeDetailsCommand.Input): Try[ChangeDetailsCommand.Output] = Try { changeDetailsCode(input) }
  def changeDetailsIfPrePass(input: ChangeDetailsCommand.Input): Try[Option[ChangeDetailsCommand.Output]] = Try { changeDetailsIfPrePassCode(input) }

  def changeDetailsToQ(userName: String, title: String, firstName: String, lastName: String, mobile: String, emailId: String): Future[ChangeDetailsCommand.Output] = sendToQ(ChangeDetailsCommand.Input(userName, title, firstName, lastName, mobile, emailId))
  /**
   * The true flag marks a reply-expected message, matching the ask used here.
   */
  def sendToQ(input: ChangeDetailsCommand.Input): Future[ChangeDetailsCommand.Output] = (Smile.grab[GompaDomainCommandQueue].actorRef ? ChangeDetailsCommand.QMessage(this, input, true)).mapTo[ChangeDetailsCommand.Output]
  def fnfToQ(input: ChangeDetailsCommand.Input) = Smile.grab[GompaDomainCommandQueue].actorRef ! ChangeDetailsCommand.QMessage(this, input, false) // Fire and Forget (FnF)

  protected def changeDetailsCode(input: ChangeDetailsCommand.Input): ChangeDetailsCommand.Output
  protected def changeDetailsIfPrePassCode(input: ChangeDetailsCommand.Input): Option[ChangeDetailsCommand.Output]

  /**
    * ActivateUser user command
    */
  def activateUserNow(userName: String): Try[ActivateUserCommand.Output] = activateUserNow(ActivateUserCommand.Input(userName))
  /**
   * The command is identified by userName alone; the String overload wraps it in
   * ActivateUserCommand.Input.
   */
  def activateUserNow(input: ActivateUserCommand.Input): Try[ActivateUserCommand.Output] = Try { activateUserCode(input) }
  def activateUserIfPrePass(input: ActivateUserCommand.Input): Try[Option[ActivateUserCommand.Output]] = Try { activateUserIfPrePassCode(input) }

  def activateUserToQ(userName: String): Future[ActivateUserCommand.Output] = sendToQ(ActivateUserCommand.Input(userName))
  /**
   * The ask must be given an ActivateUserCommand.Input; passing a deactivate input picks the
   * deactivate overload and its Output type instead.
   */
  def sendToQ(input: ActivateUserCommand.Input): Future[ActivateUserCommand.Output] = (Smile.grab[GompaDomainCommandQueue].actorRef ? ActivateUserCommand.QMessage(this, input, true)).mapTo[ActivateUserCommand.Output]
  def fnfToQ(input: ActivateUserCommand.Input) = Smile.grab[GompaDomainCommandQueue].actorRef ! ActivateUserCommand.QMessage(this, input, false) // Fire and Forget (FnF)

  protected def activateUserCode(input: ActivateUserCommand.Input): ActivateUserCommand.Output
  protected def activateUserIfPrePassCode(input: ActivateUserCommand.Input): Option[ActivateUserCommand.Output]

  /**
    * DeactivateUser user command
    */
  def deactivateUserNow(userName: String): Try[DeactivateUserCommand.Output] = deactivateUserNow(DeactivateUserCommand.Input(userName))
  /**
   * Any exception from the deactivate hook becomes a Failure instead of propagating.
   */
  def deactivateUserNow(input: DeactivateUserCommand.Input): Try[DeactivateUserCommand.Output] = Try { deactivateUserCode(input) }
  def deactivateUserIfPrePass(input: DeactivateUserCommand.Input): Try[Option[DeactivateUserCommand.Output]] = Try { deactivateUserIfPrePassCode(input) }

  def deactivateUserToQ(userName: String): Future[DeactivateUserCommand.Output] = sendToQ(DeactivateUserCommand.Input(userName))
  def sendToQ(input: DeactivateUserCommand.Input): Future[DeactivateUserCommand.Output] = (Smile.grab[GompaDomainCommandQueue].actorRef ? DeactivateUserCommand.QMessage(this, input, true)).mapTo[DeactivateUserCommand.Output]
  /**
   * Fire and forget: with false in the message and tell as the send, the caller has no way to
   * observe the outcome.
   */
  def fnfToQ(input: DeactivateUserCommand.Input) = Smile.grab[GompaDomainCommandQueue].actorRef ! DeactivateUserCommand.QMessage(this, input, false) // Fire and Forget (FnF)

  protected def deactivateUserCode(input: DeactivateUserCommand.Input): DeactivateUserCommand.Output
  protected def deactivateUserIfPrePassCode(input: DeactivateUserCommand.Input): Option[DeactivateUserCommand.Output]

  /**
    * RemoveUser user command
    */
  def removeUserNow(userName: String): Try[RemoveUserCommand.Output] = removeUserNow(RemoveUserCommand.Input(userName))
  /**
   * Same Try pattern as the other Now methods, applied to the remove hook.
   */
  def removeUserNow(input: RemoveUserCommand.Input): Try[RemoveUserCommand.Output] = Try { removeUserCode(input) }
  def removeUserIfPrePass(input: RemoveUserCommand.Input): Try[Option[RemoveUserCommand.Output]] = Try { removeUserIfPrePassCode(input) }

  def removeUserToQ(userName: String): Future[RemoveUserCommand.Output] = sendToQ(RemoveUserCommand.Input(userName))
  /**
   * The Future completes only when the queue actor replies, or fails after the implicit timeout.
   */
  def sendToQ(input: RemoveUserCommand.Input): Future[RemoveUserCommand.Output] = (Smile.grab[GompaDomainCommandQueue].actorRef ? RemoveUserCommand.QMessage(this, input, true)).mapTo[RemoveUserCommand.Output]
  def fnfToQ(input: RemoveUserCommand.Input) = Smile.grab[GompaDomainCommandQueue].actorRef ! RemoveUserCommand.QMessage(this, input, false) // Fire and Forget (FnF)

  protected def removeUserCode(input: RemoveUserCommand.Input): RemoveUserCommand.Output
  protected def removeUserIfPrePassCode(input: RemoveUserCommand.Input): Option[RemoveUserCommand.Output]

}

/**
 * Holds the domain logic that is handed to every command execution.
 */
class DomainLogicRef {
  /**
   * Lazy, so UserDomainLogic is looked up through Smile on first access, not when DomainLogicRef
   * is constructed.
   */
  lazy val userRef = Smile.grab[UserDomainLogic]
}

class UserCommandSetImpl extends UserCommandSet {
  /**
   * Resolved once, when UserCommandSetImpl is constructed, so a DomainLogicRef must already be
   * obtainable from Smile at that moment.
   */
  val domainLogicRef = Smile.grab[DomainLogicRef]
  /**
   * Returns whatever executeAllTheWay returns; the Try wrapping is added by addUserNow in the
   * trait.
   */
  override protected def addUserCode(input: AddUserCommand.Input): AddUserCommand.Output = AddUserCommand.executeAllTheWay(input, domainLogicRef)
  /**
   * Hands the same shared domainLogicRef to the pre-pass execution.
   */
  override protected def addUserIfPrePassCode(input: AddUserCommand.Input): Option[AddUserCommand.Output] = AddUserCommand.executeIfPrePass(input, domainLogicRef)

  override protected def resetPasswordCode(input: ResetPasswordCommand.Input): ResetPasswordCommand.Output = ResetPasswordCommand.executeAllTheWay(input, domainLogicRef)
  override protected def resetPasswordIfPrePassCode(input: ResetPasswordCommand.Input): Option[ResetPasswordCommand.Output] = ResetPasswordCommand.executeIfPrePass(input, domainLogicRef)

  override protected def changePasswordCode(input: ChangePasswordCommand.Input): ChangePasswordCommand.Output = ChangePasswordCommand.executeAllTheWay(input, domainLogicRef)
  override protected def changePasswordIfPrePassCode(input: ChangePasswordCommand.Input): Option[ChangePasswordCommand.Output] = ChangePasswordCommand.executeIfPrePass(input, domainLogicRef)

  override protected def changeDetailsCode(input: ChangeDetailsCommand.Input): ChangeDetailsCommand.Output = ChangeDetailsCommand.executeAllTheWay(input, domainLogicRef)
  override protected def changeDetailsIfPrePassCode(input: ChangeDetailsCommand.Input): Option[ChangeDetailsCommand.Output] = ChangeDetailsCommand.executeIfPrePass(input, domainLogicRef)

  override protected def activateUserCode(input: ActivateUserCommand.Input): ActivateUserCommand.Output = ActivateUserCommand.executeAllTheWay(input, domainLogicRef)
  override protected def activateUserIfPrePassCode(input: ActivateUserCommand.Input): Option[ActivateUserCommand.Output] = ActivateUserCommand.executeIfPrePass(input, domainLogicRef)

  override protected def deactivateUserCode(input: DeactivateUserCommand.Input): DeactivateUserCommand.Output = DeactivateUserCommand.executeAllTheWay(input, domainLogicRef)
  override protected def deactivateUserIfPrePassCode(input: DeactivateUserCommand.Input): Option[DeactivateUserCommand.Output] = DeactivateUserCommand.executeIfPrePass(input, domainLogicRef)

  /**
   * Remove follows the same delegation as every other command, so the two execute methods must be
   * present on each command object.
   */
  override protected def removeUserCode(input: RemoveUserCommand.Input): RemoveUserCommand.Output = RemoveUserCommand.executeAllTheWay(input, domainLogicRef)
  override protected def removeUserIfPrePassCode(input: RemoveUserCommand.Input): Option[RemoveUserCommand.Output] = RemoveUserCommand.executeIfPrePass(input, domainLogicRef)

}

/**
  * trait which holds all commands of this command set in one place
  */
trait UserCommandSetCommands {
  /**
   * Each member is a function value that takes the command's Pre and returns Unit, so any outcome
   * of calling it must come from side effects.
   */
  def addUser: AddUserCommand.Pre => Unit
  def resetPassword: ResetPasswordCommand.Pre => Unit
  def changePassword: ChangePasswordCommand.Pre => Unit
  def changeDetails: ChangeDetailsCommand.Pre => Unit
  def activateUser: ActivateUserCommand.Pre => Unit
  def deactivateUser: DeactivateUserCommand.Pre => Unit
  def removeUser: RemoveUserCommand.Pre => Unit

}
