/*
 * Defines six app commands: mapping a user or a user group to a role in an app, removing those
 * mappings by id, and adding or removing a user as app admin. Each command can run in four ways:
 * synchronously inside a Try, through a pre-check that may yield no result, by an ask to the
 * GompaDomainCommandQueue actor that completes a Future, or by a fire-and-forget tell. The real
 * work sits behind protected hooks, which AppCommandSetImpl fills by delegating to each command
 * object with a shared DomainLogicRef. AppCommandSetCommands separately declares one
 * function-valued member per command that takes the command's Pre type.
 */
package com.quamevex.gompadomain.commandset.app

import com.iteration3.Smile
import com.iteration3.smile.Id
import com.quamevex.gompadomain.domainlogic._
import com.quamevex.gompadomain.queue.GompaDomainCommandQueue

import scala.concurrent.{ExecutionContextExecutor, Future}
import scala.util.Try

/**
 * Every command block has the same shape: overloads that build an Input, a Now and an IfPrePass
 * entry wrapped in Try, a queue ask and a queue tell, and two abstract hooks. A new command needs
 * all of these, including its own sendToQ and fnfToQ overloads, which are told apart only by the
 * static type of the Input argument.
 */
trait AppCommandSet {

  import scala.concurrent.duration._
  import akka.pattern._
  import concurrent.ExecutionContext.Implicits.global

  /**
   * Lazy, so Smile's actor system is not looked up until this execution context is first demanded,
   * rather than when an implementing class is built.
   */
  implicit lazy private val dispatcher: ExecutionContextExecutor = Smile.actorSystem.akkaActorSystem.dispatcher

  /**
   * Bounds every ask in the sendToQ overloads: if the queue actor sends no reply within 30
   * seconds, the returned Future fails with an ask timeout instead of waiting forever.
   */
  implicit private val timeout = akka.util.Timeout(30 seconds)

  /**
   * Abstract here; AppCommandSetImpl supplies it from Smile and passes it to every command object
   * it delegates to.
   */
  def domainLogicRef: DomainLogicRef

  // CMD: MapAppUserRole
  def mapAppUserRoleNow(userName: String, role: String, appId: String): Try[MapAppUserRoleCommand.Output] =
    // Convenience overload that only builds the Input and forwards to the Input-taking overload
    // below.
    mapAppUserRoleNow(MapAppUserRoleCommand.Input(userName, role, appId))
  /**
   * Runs the hook on the calling thread; an exception thrown by the hook comes back as a Failure
   * instead of propagating to the caller.
   */
  def mapAppUserRoleNow(input: MapAppUserRoleCommand.Input): Try[MapAppUserRoleCommand.Output] = Try {
    mapAppUserRoleCode(input)
  }
  /**
   * Three outcomes are possible: Success(Some(output)), Success(None) when the hook returns no
   * result, or Failure when the hook throws.
   */
  def mapAppUserRoleIfPrePass(input: MapAppUserRoleCommand.Input): Try[Option[MapAppUserRoleCommand.Output]] = Try {
    mapAppUserRoleIfPrePassCode(input)
  }
  /**
   * Asynchronous counterpart of mapAppUserRoleNow; the work happens wherever the queue actor
   * processes the message, not on the calling thread.
   */
  def mapAppUserRoleToQ(userName: String, role: String, appId: String): Future[MapAppUserRoleCommand.Output] =
    sendToQ(MapAppUserRoleCommand.Input(userName, role, appId))
  /**
   * ack = true asks for a reply, and the reply is cast with mapTo. If the reply is not a
   * MapAppUserRoleCommand.Output, the Future fails with a ClassCastException. The queue actor is
   * looked up through Smile on every call, not cached.
   */
  def sendToQ(input: MapAppUserRoleCommand.Input): Future[MapAppUserRoleCommand.Output] =
    (Smile.grab[GompaDomainCommandQueue].actorRef ? MapAppUserRoleCommand.QMessage(this, input, ack = true))
      .mapTo[MapAppUserRoleCommand.Output]
  /**
   * ack = false and a tell: the call returns at once, and the caller gets no result or error from
   * the command.
   */
  def fnfToQ(input: MapAppUserRoleCommand.Input): Unit =
    Smile.grab[GompaDomainCommandQueue].actorRef ! MapAppUserRoleCommand.QMessage(this, input, ack = false)
  /**
   * Called by both mapAppUserRoleNow overloads; the queue paths do not call it directly.
   */
  protected def mapAppUserRoleCode(input: MapAppUserRoleCommand.Input): MapAppUserRoleCommand.Output
  /**
   * Backs mapAppUserRoleIfPrePass; returns None when the command yields no output.
   */
  protected def mapAppUserRoleIfPrePassCode(input: MapAppUserRoleCommand.Input): Option[MapAppUserRoleCommand.Output]
  // END_OF_CMD

  // CMD: RemoveAppUserRoleMap
  def removeAppUserRoleMapNow(userRoleId: Id): Try[RemoveAppUserRoleMapCommand.Output] =
    // Removal targets the mapping by its Id, not by user name, role and app.
    removeAppUserRoleMapNow(RemoveAppUserRoleMapCommand.Input(userRoleId))
  def removeAppUserRoleMapNow(input: RemoveAppUserRoleMapCommand.Input): Try[RemoveAppUserRoleMapCommand.Output] = Try {
    removeAppUserRoleMapCode(input)
  }
  def removeAppUserRoleMapIfPrePass(input: RemoveAppUserRoleMapCommand.Input): Try[Option[RemoveAppUserRoleMapCommand.Output]] = Try {
    removeAppUserRoleMapIfPrePassCode(input)
  }
  def removeAppUserRoleMapToQ(userRoleId: Id): Future[RemoveAppUserRoleMapCommand.Output] =
    sendToQ(RemoveAppUserRoleMapCommand.Input(userRoleId))
  /**
   * Chosen over the other sendToQ overloads only because its argument is statically a
   * RemoveAppUserRoleMapCommand.Input.
   */
  def sendToQ(input: RemoveAppUserRoleMapCommand.Input): Future[RemoveAppUserRoleMapCommand.Output] =
    (Smile.grab[GompaDomainCommandQueue].actorRef ? RemoveAppUserRoleMapCommand.QMessage(this, input, ack = true))
      .mapTo[RemoveAppUserRoleMapCommand.Output]
  /**
   * Same fire-and-forget behaviour as the other fnfToQ overloads, so any failure is invisible to
   * the caller.
   */
  def fnfToQ(input: RemoveAppUserRoleMapCommand.Input): Unit =
    Smile.grab[GompaDomainCommandQueue].actorRef ! RemoveAppUserRoleMapCommand.QMessage(this, input, ack = false)
  protected def removeAppUserRoleMapCode(input: RemoveAppUserRoleMapCommand.Input): RemoveAppUserRoleMapCommand.Output
  protected def removeAppUserRoleMapIfPrePassCode(input: RemoveAppUserRoleMapCommand.Input): Option[RemoveAppUserRoleMapCommand.Output]
  // END_OF_CMD

  // CMD: MapAppUserGroupRole
  def mapAppUserGroupRoleNow(userGroupName: String, role: String, appId: String): Try[MapAppUserGroupRoleCommand.Output] =
    // Mirrors the user role mapping but names a user group instead of a single user.
    mapAppUserGroupRoleNow(MapAppUserGroupRoleCommand.Input(userGroupName, role, appId))
  def mapAppUserGroupRoleNow(input: MapAppUserGroupRoleCommand.Input): Try[MapAppUserGroupRoleCommand.Output] = Try {
    mapAppUserGroupRoleCode(input)
  }
  def mapAppUserGroupRoleIfPrePass(input: MapAppUserGroupRoleCommand.Input): Try[Option[MapAppUserGroupRoleCommand.Output]] = Try {
    mapAppUserGroupRoleIfPrePassCode(input)
  }
  def mapAppUserGroupRoleToQ(userGroupName: String, role: String, appId: String): Future[MapAppUserGroupRoleCommand.Output] =
    sendToQ(MapAppUserGroupRoleCommand.Input(userGroupName, role, appId))
  /**
   * Same ask, 30-second timeout and mapTo cast as the other sendToQ overloads, specialised to the
   * group-role mapping Input and Output.
   */
  def sendToQ(input: MapAppUserGroupRoleCommand.Input): Future[MapAppUserGroupRoleCommand.Output] =
    (Smile.grab[GompaDomainCommandQueue].actorRef ? MapAppUserGroupRoleCommand.QMessage(this, input, ack = true))
      .mapTo[MapAppUserGroupRoleCommand.Output]
  def fnfToQ(input: MapAppUserGroupRoleCommand.Input): Unit =
    Smile.grab[GompaDomainCommandQueue].actorRef ! MapAppUserGroupRoleCommand.QMessage(this, input, ack = false)
  protected def mapAppUserGroupRoleCode(input: MapAppUserGroupRoleCommand.Input): MapAppUserGroupRoleCommand.Output
  protected def mapAppUserGroupRoleIfPrePassCode(input: MapAppUserGroupRoleCommand.Input): Option[MapAppUserGroupRoleCommand.Output]
  // END_OF_CMD

  // CMD: RemoveAppUserGroupRoleMap
  def removeAppUserGroupRoleMapNow(userGroupRoleId: Id): Try[RemoveAppUserGroupRoleMapCommand.Output] =
    // Like the user mapping removal, this identifies the group mapping only by its Id.
    removeAppUserGroupRoleMapNow(RemoveAppUserGroupRoleMapCommand.Input(userGroupRoleId))
  def removeAppUserGroupRoleMapNow(input: RemoveAppUserGroupRoleMapCommand.Input): Try[RemoveAppUserGroupRoleMapCommand.Output] = Try {
    removeAppUserGroupRoleMapCode(input)
  }
  def removeAppUserGroupRoleMapIfPrePass(input: RemoveAppUserGroupRoleMapCommand.Input): Try[Option[RemoveAppUserGroupRoleMapCommand.Output]] = Try {
    removeAppUserGroupRoleMapIfPrePassCode(input)
  }
  def removeAppUserGroupRoleMapToQ(userGroupRoleId: Id): Future[RemoveAppUserGroupRoleMapCommand.Output] =
    sendToQ(RemoveAppUserGroupRoleMapCommand.Input(userGroupRoleId))
  def sendToQ(input: RemoveAppUserGroupRoleMapCommand.Input): Future[RemoveAppUserGroupRoleMapCommand.Output] =
    (Smile.grab[GompaDomainCommandQueue].actorRef ? RemoveAppUserGroupRoleMapCommand.QMessage(this, input, ack = true))
      .mapTo[RemoveAppUserGroupRoleMapCommand.Output]
  def fnfToQ(input: RemoveAppUserGroupRoleMapCommand.Input): Unit =
    Smile.grab[GompaDomainCommandQueue].actorRef ! RemoveAppUserGroupRoleMapCommand.QMessage(this, input, ack = false)
  protected def removeAppUserGroupRoleMapCode(input: RemoveAppUserGroupRoleMapCommand.Input): RemoveAppUserGroupRoleMapCommand.Output
  protected def removeAppUserGroupRoleMapIfPrePassCode(input: RemoveAppUserGroupRoleMapCommand.Input): Option[RemoveAppUserGroupRoleMapCommand.Output]
  // END_OF_CMD

  // CMD: AddUserAsGompaAppAdmin
  def addUserAsGompaAppAdminNow(userName: String, appId: String): Try[AddUserAsGompaAppAdminCommand.Output] =
    // Admin commands take just the user name and app id; there is no role argument.
    addUserAsGompaAppAdminNow(AddUserAsGompaAppAdminCommand.Input(userName, appId))
  def addUserAsGompaAppAdminNow(input: AddUserAsGompaAppAdminCommand.Input): Try[AddUserAsGompaAppAdminCommand.Output] = Try {
    addUserAsGompaAppAdminCode(input)
  }
  def addUserAsGompaAppAdminIfPrePass(input: AddUserAsGompaAppAdminCommand.Input): Try[Option[AddUserAsGompaAppAdminCommand.Output]] = Try {
    addUserAsGompaAppAdminIfPrePassCode(input)
  }
  def addUserAsGompaAppAdminToQ(userName: String, appId: String): Future[AddUserAsGompaAppAdminCommand.Output] =
    sendToQ(AddUserAsGompaAppAdminCommand.Input(userName, appId))
  /**
   * Asks the queue with ack = true; the Future fails on timeout or on a reply of another type.
   */
  def sendToQ(input: AddUserAsGompaAppAdminCommand.Input): Future[AddUserAsGompaAppAdminCommand.Output] =
    (Smile.grab[GompaDomainCommandQueue].actorRef ? AddUserAsGompaAppAdminCommand.QMessage(this, input, ack = true))
      .mapTo[AddUserAsGompaAppAdminCommand.Output]
  def fnfToQ(input: AddUserAsGompaAppAdminCommand.Input): Unit =
    Smile.grab[GompaDomainCommandQueue].actorRef ! AddUserAsGompaAppAdminCommand.QMessage(this, input, ack = false)
  protected def addUserAsGompaAppAdminCode(input: AddUserAsGompaAppAdminCommand.Input): AddUserAsGompaAppAdminCommand.Output
  protected def addUserAsGompaAppAdminIfPrePassCode(input: AddUserAsGompaAppAdminCommand.Input): Option[AddUserAsGompaAppAdminCommand.Output]
  // END_OF_CMD

  // CMD: RemoveUserAsGompaAppAdmin
  def removeUserAsGompaAppAdminNow(userName: String, appId: String): Try[RemoveUserAsGompaAppAdminCommand.Output] =
    // Counterpart of addUserAsGompaAppAdminNow, with the same Input fields.
    removeUserAsGompaAppAdminNow(RemoveUserAsGompaAppAdminCommand.Input(userName, appId))
  def removeUserAsGompaAppAdminNow(input: RemoveUserAsGompaAppAdminCommand.Input): Try[RemoveUserAsGompaAppAdminCommand.Output] = Try {
    removeUserAsGompaAppAdminCode(input)
  }
  def removeUserAsGompaAppAdminIfPrePass(input: RemoveUserAsGompaAppAdminCommand.Input): Try[Option[RemoveUserAsGompaAppAdminCommand.Output]] = Try {
    removeUserAsGompaAppAdminIfPrePassCode(input)
  }
  def removeUserAsGompaAppAdminToQ(userName: String, appId: String): Future[RemoveUserAsGompaAppAdminCommand.Output] =
    sendToQ(RemoveUserAsGompaAppAdminCommand.Input(userName, appId))
  def sendToQ(input: RemoveUserAsGompaAppAdminCommand.Input): Future[RemoveUserAsGompaAppAdminCommand.Output] =
    (Smile.grab[GompaDomainCommandQueue].actorRef ? RemoveUserAsGompaAppAdminCommand.QMessage(this, input, ack = true))
      .mapTo[RemoveUserAsGompaAppAdminCommand.Output]
  /**
   * Tells the queue with ack = false, so no output or error reaches the caller.
   */
  def fnfToQ(input: RemoveUserAsGompaAppAdminCommand.Input): Unit =
    Smile.grab[GompaDomainCommandQueue].actorRef ! RemoveUserAsGompaAppAdminCommand.QMessage(this, input, ack = false)
  protected def removeUserAsGompaAppAdminCode(input: RemoveUserAsGompaAppAdminCommand.Input): RemoveUserAsGompaAppAdminCommand.Output
  protected def removeUserAsGompaAppAdminIfPrePassCode(input: RemoveUserAsGompaAppAdminCommand.Input): Option[RemoveUserAsGompaAppAdminCommand.Output]
  // END_OF_CMD

}

/**
 * Bundles the four domain-logic services handed to every command execution.
 */
class DomainLogicRef {
  /**
   * Each service is fetched from Smile lazily on first access and then cached, so building a
   * DomainLogicRef does not require the services to be registered yet.
   */
  lazy val userRef: UserDomainLogic = Smile.grab[UserDomainLogic]
  lazy val teamRef: TeamDomainLogic = Smile.grab[TeamDomainLogic]
  lazy val userGroupRef: UserGroupDomainLogic = Smile.grab[UserGroupDomainLogic]
  lazy val appRef: AppDomainLogic = Smile.grab[AppDomainLogic]
}

class AppCommandSetImpl extends AppCommandSet {

  /**
   * Fetched once when the impl is constructed and shared by all twelve hooks. The trait's own
   * fields do not read it during initialisation, so assigning it in the subclass body is early
   * enough.
   */
  override val domainLogicRef: DomainLogicRef = Smile.grab[DomainLogicRef]

  /**
   * Every hook in this class follows one rule: the full path calls the command object's
   * executeAllTheWay, and the pre-check path calls executeIfPrePass, each with the same
   * domainLogicRef.
   */
  protected override def mapAppUserRoleCode(input: MapAppUserRoleCommand.Input): MapAppUserRoleCommand.Output =
    MapAppUserRoleCommand.executeAllTheWay(input, domainLogicRef)

  /**
   * The Option from executeIfPrePass is returned unchanged; mapAppUserRoleIfPrePass wraps it in
   * Try.
   */
  protected override def mapAppUserRoleIfPrePassCode(input: MapAppUserRoleCommand.Input): Option[MapAppUserRoleCommand.Output] =
    MapAppUserRoleCommand.executeIfPrePass(input, domainLogicRef)

  /**
   * Full execution of the role-mapping removal, reached from removeAppUserRoleMapNow.
   */
  protected override def removeAppUserRoleMapCode(input: RemoveAppUserRoleMapCommand.Input): RemoveAppUserRoleMapCommand.Output =
    RemoveAppUserRoleMapCommand.executeAllTheWay(input, domainLogicRef)

  protected override def removeAppUserRoleMapIfPrePassCode(input: RemoveAppUserRoleMapCommand.Input): Option[RemoveAppUserRoleMapCommand.Output] =
    RemoveAppUserRoleMapCommand.executeIfPrePass(input, domainLogicRef)

  /**
   * Delegates the group-role mapping exactly as the user-role mapping hook does.
   */
  protected override def mapAppUserGroupRoleCode(input: MapAppUserGroupRoleCommand.Input): MapAppUserGroupRoleCommand.Output =
    MapAppUserGroupRoleCommand.executeAllTheWay(input, domainLogicRef)

  protected override def mapAppUserGroupRoleIfPrePassCode(input: MapAppUserGroupRoleCommand.Input): Option[MapAppUserGroupRoleCommand.Output] =
    MapAppUserGroupRoleCommand.executeIfPrePass(input, domainLogicRef)

  /**
   * Full execution of the group-mapping removal by id.
   */
  protected override def removeAppUserGroupRoleMapCode(input: RemoveAppUserGroupRoleMapCommand.Input): RemoveAppUserGroupRoleMapCommand.Output =
    RemoveAppUserGroupRoleMapCommand.executeAllTheWay(input, domainLogicRef)

  protected override def removeAppUserGroupRoleMapIfPrePassCode(input: RemoveAppUserGroupRoleMapCommand.Input): Option[RemoveAppUserGroupRoleMapCommand.Output] =
    RemoveAppUserGroupRoleMapCommand.executeIfPrePass(input, domainLogicRef)

  /**
   * Full execution of the admin grant, reached from addUserAsGompaAppAdminNow.
   */
  protected override def addUserAsGompaAppAdminCode(input: AddUserAsGompaAppAdminCommand.Input): AddUserAsGompaAppAdminCommand.Output =
    AddUserAsGompaAppAdminCommand.executeAllTheWay(input, domainLogicRef)

  protected override def addUserAsGompaAppAdminIfPrePassCode(input: AddUserAsGompaAppAdminCommand.Input): Option[AddUserAsGompaAppAdminCommand.Output] =
    AddUserAsGompaAppAdminCommand.executeIfPrePass(input, domainLogicRef)

  /**
   * Full execution of the admin removal, reached from removeUserAsGompaAppAdminNow.
   */
  protected override def removeUserAsGompaAppAdminCode(input: RemoveUserAsGompaAppAdminCommand.Input): RemoveUserAsGompaAppAdminCommand.Output =
    RemoveUserAsGompaAppAdminCommand.executeAllTheWay(input, domainLogicRef)

  /**
   * Last pre-check hook; it has the same shape as the other executeIfPrePass delegations.
   */
  protected override def removeUserAsGompaAppAdminIfPrePassCode(input: RemoveUserAsGompaAppAdminCommand.Input): Option[RemoveUserAsGompaAppAdminCommand.Output] =
    RemoveUserAsGompaAppAdminCommand.executeIfPrePass(input, domainLogicRef)
}

/**
 * Declares each command as a function from its Pre type. Only the two mapping commands return
 * their Output; the removal and admin commands return Unit.
 */
trait AppCommandSetCommands {

  def mapAppUserRole: MapAppUserRoleCommand.Pre => MapAppUserRoleCommand.Output

  def removeAppUserRoleMap: RemoveAppUserRoleMapCommand.Pre => Unit

  def mapAppUserGroupRole: MapAppUserGroupRoleCommand.Pre => MapAppUserGroupRoleCommand.Output

  def removeAppUserGroupRoleMap: RemoveAppUserGroupRoleMapCommand.Pre => Unit

  def addUserAsGompaAppAdmin: AddUserAsGompaAppAdminCommand.Pre => Unit

  def removeUserAsGompaAppAdmin: RemoveUserAsGompaAppAdminCommand.Pre => Unit

}
