/*
 * Exposes each team-related command in four ways, all built on one pair of abstract hooks per
 * command. The first runs the command synchronously, wrapped in Try. The second runs only the
 * pre-pass variant. The other two hand a QMessage to the shared GompaDomainCommandQueue actor,
 * either by ask or by tell. TeamCommandSetImpl fills every hook by forwarding the input, together
 * with a DomainLogicRef, to that command's executeAllTheWay or executeIfPrePass.
 * TeamCommandSetCommands separately declares one function per command that takes the command's Pre
 * value.
 */
package com.quamevex.gompadomain.commandset.team

import scala.concurrent.Future
import scala.util.Try

import com.iteration3.Smile
import com.iteration3.smile.Id

import com.quamevex.gompadomain.domainlogic.{TeamDomainLogic ⇒ TDL}
import com.quamevex.gompadomain.domainlogic.UserDomainLogic
import com.quamevex.gompadomain.domainlogic.UserGroupDomainLogic
import com.quamevex.gompadomain.queue.GompaDomainCommandQueue

/**
 * Holds three domain-logic handles that command executors receive as a single argument. Each
 * handle is fetched through Smile.grab only when it is first read. Constructing this class
 * therefore does not require the domain logic components to be registered yet.
 */
class DomainLogicRef {
  /**
   * Being a lazy val, the lookup runs at most once per DomainLogicRef instance, and later reads
   * reuse the same handle.
   */
  lazy val userRef = Smile.grab[UserDomainLogic]
  lazy val teamRef = Smile.grab[TDL]
  lazy val userGroupRef = Smile.grab[UserGroupDomainLogic]
}

/**
 * For every command, the pattern is the same: a field-wise overload builds the command's Input,
 * and every entry point ends up at one of the two protected hooks, either directly or through the
 * queue actor. The queue actor receives `this` in the message, so it can call back into the same
 * command set.
 */
trait TeamCommandSet {
  /**
   * Implementations must supply this. TeamCommandSetImpl does it with a strict val, which is still
   * unassigned while this trait's own initializer runs, so no strict val in this trait may read
   * it.
   */
  def domainLogicRef: DomainLogicRef

  import akka.pattern.ask
  /**
   * Lazy, so the actor system is resolved through Smile only when something in this trait first
   * needs an implicit execution context, not when an instance is built.
   */
  private implicit lazy val dispatcher = Smile.actorSystem.akkaActorSystem.dispatcher
  import scala.concurrent.duration._
  /**
   * Implicit timeout picked up by every `?` call below. If the queue actor has not replied within
   * 30 seconds, the returned Future fails with an AskTimeoutException instead of waiting forever.
   */
  private implicit val timeout = akka.util.Timeout(30 seconds)

  /**
   * Convenience overload: packs the two strings into CreateTeamCommand.Input in declaration order,
   * so swapping teamCode and fqFlowName here would silently create the wrong team.
   */
  def createTeamNow(
    teamCode: String,
    fqFlowName: String): Try[CreateTeamCommand.Output] =
    createTeamNow(CreateTeamCommand.Input(
      teamCode,
      fqFlowName))

  /**
   * Runs the full command on the caller's thread. Any non-fatal exception thrown by the hook comes
   * back as a Failure rather than propagating, so callers must inspect the Try.
   */
  def createTeamNow(input: CreateTeamCommand.Input): Try[CreateTeamCommand.Output] = Try {
    createTeamCode(input)
  }

  /**
   * Pre-pass variant: the outer Try carries exceptions, while the inner Option comes straight from
   * the hook, so None and a Failure are distinct outcomes for callers to handle.
   */
  def createTeamIfPrePass(input: CreateTeamCommand.Input): Try[Option[CreateTeamCommand.Output]] = Try {
    createTeamIfPrePassCode(input)
  }

  /**
   * The result type is inferred from the sendToQ overload chosen by the Input type, here
   * Future[CreateTeamCommand.Output].
   */
  def createTeamToQ(
    teamCode: String,
    fqFlowName: String) =
    sendToQ(CreateTeamCommand.Input(
      teamCode,
      fqFlowName))

  /**
   * Asks the queue actor with the reply flag set to true and casts the reply with mapTo. A reply
   * of any other type makes the Future fail with a ClassCastException. The queue is looked up
   * through Smile on every call, not cached.
   */
  def sendToQ(input: CreateTeamCommand.Input): Future[CreateTeamCommand.Output] =
    (Smile.grab[GompaDomainCommandQueue].actorRef ? CreateTeamCommand.QMessage(this, input, true)).mapTo[CreateTeamCommand.Output]

  /**
   * Fire-and-forget: tells the queue with the flag false and returns at once. Outside an actor the
   * tell carries no sender, so no reply can come back, and failures are not reported to the
   * caller.
   */
  def fnfToQ(input: CreateTeamCommand.Input): Unit =
    Smile.grab[GompaDomainCommandQueue].actorRef ! CreateTeamCommand.QMessage(this, input, false)

  /**
   * Implemented by subclasses to run the whole command. The Now method wraps this in Try, and the
   * queue path receives this instance so it can reach the same hooks.
   */
  protected def createTeamCode(input: CreateTeamCommand.Input): CreateTeamCommand.Output
  /**
   * Returns an Option so an implementation can signal, through None, that the pre-pass produced no
   * output.
   */
  protected def createTeamIfPrePassCode(input: CreateTeamCommand.Input): Option[CreateTeamCommand.Output]

  /**
   * Same shape as createTeamNow: the old code comes first, then the new one, matching
   * UpdateTeamCodeCommand.Input's field order.
   */
  def updateTeamCodeNow(
    oldTeamCode: String,
    newTeamCode: String): Try[UpdateTeamCodeCommand.Output] =
    updateTeamCodeNow(UpdateTeamCodeCommand.Input(
      oldTeamCode,
      newTeamCode))

  /**
   * Exceptions from updateTeamCodeCode are captured into a Failure, so a rename that throws never
   * escapes this method.
   */
  def updateTeamCodeNow(input: UpdateTeamCodeCommand.Input): Try[UpdateTeamCodeCommand.Output] = Try {
    updateTeamCodeCode(input)
  }

  /**
   * The Option from the hook is passed through unchanged inside Success; only exceptions become
   * Failure.
   */
  def updateTeamCodeIfPrePass(input: UpdateTeamCodeCommand.Input): Try[Option[UpdateTeamCodeCommand.Output]] = Try {
    updateTeamCodeIfPrePassCode(input)
  }

  def updateTeamCodeToQ(
    oldTeamCode: String,
    newTeamCode: String) =
    sendToQ(UpdateTeamCodeCommand.Input(
      oldTeamCode,
      newTeamCode))

  /**
   * Overload resolution on the Input type picks this sendToQ, so callers never name the command
   * when queuing.
   */
  def sendToQ(input: UpdateTeamCodeCommand.Input): Future[UpdateTeamCodeCommand.Output] =
    (Smile.grab[GompaDomainCommandQueue].actorRef ? UpdateTeamCodeCommand.QMessage(this, input, true)).mapTo[UpdateTeamCodeCommand.Output]

  /**
   * Sends with the flag false, matching the other fnfToQ overloads; nothing waits for or receives
   * the outcome.
   */
  def fnfToQ(input: UpdateTeamCodeCommand.Input): Unit =
    Smile.grab[GompaDomainCommandQueue].actorRef ! UpdateTeamCodeCommand.QMessage(this, input, false)

  protected def updateTeamCodeCode(input: UpdateTeamCodeCommand.Input): UpdateTeamCodeCommand.Output
  protected def updateTeamCodeIfPrePassCode(input: UpdateTeamCodeCommand.Input): Option[UpdateTeamCodeCommand.Output]

  /**
   * Builds MapTeamNetCommand.Input from the team code and network name, then runs it synchronously
   * through the Try-wrapped overload.
   */
  def mapTeamNetNow(
    teamCode: String,
    netName: String): Try[MapTeamNetCommand.Output] =
    mapTeamNetNow(MapTeamNetCommand.Input(
      teamCode,
      netName))

  def mapTeamNetNow(input: MapTeamNetCommand.Input): Try[MapTeamNetCommand.Output] = Try {
    mapTeamNetCode(input)
  }

  def mapTeamNetIfPrePass(input: MapTeamNetCommand.Input): Try[Option[MapTeamNetCommand.Output]] = Try {
    mapTeamNetIfPrePassCode(input)
  }

  /**
   * Queued counterpart of mapTeamNetNow, returning the Future produced by the matching sendToQ.
   */
  def mapTeamNetToQ(
    teamCode: String,
    netName: String) =
    sendToQ(MapTeamNetCommand.Input(
      teamCode,
      netName))

  /**
   * The Future completes with the queue actor's reply, or fails after the 30-second implicit
   * timeout.
   */
  def sendToQ(input: MapTeamNetCommand.Input): Future[MapTeamNetCommand.Output] =
    (Smile.grab[GompaDomainCommandQueue].actorRef ? MapTeamNetCommand.QMessage(this, input, true)).mapTo[MapTeamNetCommand.Output]

  def fnfToQ(input: MapTeamNetCommand.Input): Unit =
    Smile.grab[GompaDomainCommandQueue].actorRef ! MapTeamNetCommand.QMessage(this, input, false)

  protected def mapTeamNetCode(input: MapTeamNetCommand.Input): MapTeamNetCommand.Output
  protected def mapTeamNetIfPrePassCode(input: MapTeamNetCommand.Input): Option[MapTeamNetCommand.Output]

  /**
   * Same two fields as mapTeamNet, but wrapped in RemoveTeamNetCommand.Input, so the Input type
   * alone decides which hook runs.
   */
  def removeTeamNetNow(
    teamCode: String,
    netName: String): Try[RemoveTeamNetCommand.Output] =
    removeTeamNetNow(RemoveTeamNetCommand.Input(
      teamCode,
      netName))

  def removeTeamNetNow(input: RemoveTeamNetCommand.Input): Try[RemoveTeamNetCommand.Output] = Try {
    removeTeamNetCode(input)
  }

  def removeTeamNetIfPrePass(input: RemoveTeamNetCommand.Input): Try[Option[RemoveTeamNetCommand.Output]] = Try {
    removeTeamNetIfPrePassCode(input)
  }

  /**
   * Delegates to the RemoveTeamNetCommand overload of sendToQ; the inferred result is a Future of
   * its Output.
   */
  def removeTeamNetToQ(
    teamCode: String,
    netName: String) =
    sendToQ(RemoveTeamNetCommand.Input(
      teamCode,
      netName))

  def sendToQ(input: RemoveTeamNetCommand.Input): Future[RemoveTeamNetCommand.Output] =
    (Smile.grab[GompaDomainCommandQueue].actorRef ? RemoveTeamNetCommand.QMessage(this, input, true)).mapTo[RemoveTeamNetCommand.Output]

  /**
   * One-way removal request. The caller learns nothing about success, unlike removeTeamNetToQ.
   */
  def fnfToQ(input: RemoveTeamNetCommand.Input): Unit =
    Smile.grab[GompaDomainCommandQueue].actorRef ! RemoveTeamNetCommand.QMessage(this, input, false)

  protected def removeTeamNetCode(input: RemoveTeamNetCommand.Input): RemoveTeamNetCommand.Output
  protected def removeTeamNetIfPrePassCode(input: RemoveTeamNetCommand.Input): Option[RemoveTeamNetCommand.Output]

  /**
   * Four positional strings feed AddSubTeamCommand.Input in this exact order: team code, sub-team
   * code, flow task name, then fully qualified sub-flow name.
   */
  def addSubTeamNow(
    teamCode: String,
    subTeamCode: String,
    flowTaskName: String,
    fqSubFlowName: String): Try[AddSubTeamCommand.Output] =
    addSubTeamNow(AddSubTeamCommand.Input(
      teamCode,
      subTeamCode,
      flowTaskName,
      fqSubFlowName))

  /**
   * Runs addSubTeamCode directly and turns any non-fatal exception into a Failure.
   */
  def addSubTeamNow(input: AddSubTeamCommand.Input): Try[AddSubTeamCommand.Output] = Try {
    addSubTeamCode(input)
  }

  def addSubTeamIfPrePass(input: AddSubTeamCommand.Input): Try[Option[AddSubTeamCommand.Output]] = Try {
    addSubTeamIfPrePassCode(input)
  }

  /**
   * Queued form with the same four-argument order as addSubTeamNow.
   */
  def addSubTeamToQ(
    teamCode: String,
    subTeamCode: String,
    flowTaskName: String,
    fqSubFlowName: String) =
    sendToQ(AddSubTeamCommand.Input(
      teamCode,
      subTeamCode,
      flowTaskName,
      fqSubFlowName))

  /**
   * Asks the queue, then narrows the untyped reply to AddSubTeamCommand.Output with mapTo.
   */
  def sendToQ(input: AddSubTeamCommand.Input): Future[AddSubTeamCommand.Output] =
    (Smile.grab[GompaDomainCommandQueue].actorRef ? AddSubTeamCommand.QMessage(this, input, true)).mapTo[AddSubTeamCommand.Output]

  def fnfToQ(input: AddSubTeamCommand.Input): Unit =
    Smile.grab[GompaDomainCommandQueue].actorRef ! AddSubTeamCommand.QMessage(this, input, false)

  protected def addSubTeamCode(input: AddSubTeamCommand.Input): AddSubTeamCommand.Output
  protected def addSubTeamIfPrePassCode(input: AddSubTeamCommand.Input): Option[AddSubTeamCommand.Output]

  /**
   * Takes a single Id for the team/sub-team mapping rather than the two codes given to addSubTeam,
   * so a caller must already hold that Id.
   */
  def removeSubTeamNow(
    teamSubTeamMapId: Id): Try[RemoveSubTeamCommand.Output] =
    removeSubTeamNow(RemoveSubTeamCommand.Input(
      teamSubTeamMapId))

  def removeSubTeamNow(input: RemoveSubTeamCommand.Input): Try[RemoveSubTeamCommand.Output] = Try {
    removeSubTeamCode(input)
  }

  def removeSubTeamIfPrePass(input: RemoveSubTeamCommand.Input): Try[Option[RemoveSubTeamCommand.Output]] = Try {
    removeSubTeamIfPrePassCode(input)
  }

  /**
   * Queued removal by mapping Id. The Future fails if no reply arrives within 30 seconds.
   */
  def removeSubTeamToQ(
    teamSubTeamMapId: Id) =
    sendToQ(RemoveSubTeamCommand.Input(
      teamSubTeamMapId))

  /**
   * Reply flag true, so the queue actor is expected to answer with RemoveSubTeamCommand.Output.
   */
  def sendToQ(input: RemoveSubTeamCommand.Input): Future[RemoveSubTeamCommand.Output] =
    (Smile.grab[GompaDomainCommandQueue].actorRef ? RemoveSubTeamCommand.QMessage(this, input, true)).mapTo[RemoveSubTeamCommand.Output]

  def fnfToQ(input: RemoveSubTeamCommand.Input): Unit =
    Smile.grab[GompaDomainCommandQueue].actorRef ! RemoveSubTeamCommand.QMessage(this, input, false)

  protected def removeSubTeamCode(input: RemoveSubTeamCommand.Input): RemoveSubTeamCommand.Output
  protected def removeSubTeamIfPrePassCode(input: RemoveSubTeamCommand.Input): Option[RemoveSubTeamCommand.Output]

  /**
   * Identifies the team by Id, not by its code.
   */
  def removeTeamNow(
    teamId: Id): Try[RemoveTeamCommand.Output] =
    removeTeamNow(RemoveTeamCommand.Input(
      teamId))

  def removeTeamNow(input: RemoveTeamCommand.Input): Try[RemoveTeamCommand.Output] = Try {
    removeTeamCode(input)
  }

  /**
   * Inner None and outer Failure are separate results: the first comes from the hook, the second
   * from a thrown exception.
   */
  def removeTeamIfPrePass(input: RemoveTeamCommand.Input): Try[Option[RemoveTeamCommand.Output]] = Try {
    removeTeamIfPrePassCode(input)
  }

  def removeTeamToQ(
    teamId: Id) =
    sendToQ(RemoveTeamCommand.Input(
      teamId))

  /**
   * Queued team removal, resolved by Input type like every other sendToQ overload.
   */
  def sendToQ(input: RemoveTeamCommand.Input): Future[RemoveTeamCommand.Output] =
    (Smile.grab[GompaDomainCommandQueue].actorRef ? RemoveTeamCommand.QMessage(this, input, true)).mapTo[RemoveTeamCommand.Output]

  def fnfToQ(input: RemoveTeamCommand.Input): Unit =
    Smile.grab[GompaDomainCommandQueue].actorRef ! RemoveTeamCommand.QMessage(this, input, false)

  protected def removeTeamCode(input: RemoveTeamCommand.Input): RemoveTeamCommand.Output
  protected def removeTeamIfPrePassCode(input: RemoveTeamCommand.Input): Option[RemoveTeamCommand.Output]

  /**
   * maxQSize defaults to 0. For example, mapTeamUserRoleNow("u", "r", "t") builds Input("u", "r",
   * "t", 0) before running the hook.
   */
  def mapTeamUserRoleNow(
    userName: String,
    role: String,
    teamCode: String,
    maxQSize: Int = 0): Try[MapTeamUserRoleCommand.Output] =
    mapTeamUserRoleNow(MapTeamUserRoleCommand.Input(
      userName,
      role,
      teamCode,
      maxQSize))

  /**
   * Unlike most commands, this one's Output is also the return type of the mapTeamUserRole
   * function in TeamCommandSetCommands.
   */
  def mapTeamUserRoleNow(input: MapTeamUserRoleCommand.Input): Try[MapTeamUserRoleCommand.Output] = Try {
    mapTeamUserRoleCode(input)
  }

  def mapTeamUserRoleIfPrePass(input: MapTeamUserRoleCommand.Input): Try[Option[MapTeamUserRoleCommand.Output]] = Try {
    mapTeamUserRoleIfPrePassCode(input)
  }

  /**
   * Shares mapTeamUserRoleNow's parameter order and its maxQSize default of 0.
   */
  def mapTeamUserRoleToQ(
    userName: String,
    role: String,
    teamCode: String,
    maxQSize: Int = 0) =
    sendToQ(MapTeamUserRoleCommand.Input(
      userName,
      role,
      teamCode,
      maxQSize))

  /**
   * The reply is cast to MapTeamUserRoleCommand.Output; a reply of another type fails the Future.
   */
  def sendToQ(input: MapTeamUserRoleCommand.Input): Future[MapTeamUserRoleCommand.Output] =
    (Smile.grab[GompaDomainCommandQueue].actorRef ? MapTeamUserRoleCommand.QMessage(this, input, true)).mapTo[MapTeamUserRoleCommand.Output]

  def fnfToQ(input: MapTeamUserRoleCommand.Input): Unit =
    Smile.grab[GompaDomainCommandQueue].actorRef ! MapTeamUserRoleCommand.QMessage(this, input, false)

  protected def mapTeamUserRoleCode(input: MapTeamUserRoleCommand.Input): MapTeamUserRoleCommand.Output
  protected def mapTeamUserRoleIfPrePassCode(input: MapTeamUserRoleCommand.Input): Option[MapTeamUserRoleCommand.Output]

  /**
   * Addresses an existing mapping by Id plus team code. Omitting maxQSize sends 0, not the
   * mapping's current value.
   */
  def updateMaxQSizeForTeamUserRoleNow(
    teamCode: String,
    teamUserRoleId: Id,
    maxQSize: Int = 0): Try[UpdateMaxQSizeForTeamUserRoleCommand.Output] =
    updateMaxQSizeForTeamUserRoleNow(UpdateMaxQSizeForTeamUserRoleCommand.Input(
      teamCode,
      teamUserRoleId,
      maxQSize))

  def updateMaxQSizeForTeamUserRoleNow(input: UpdateMaxQSizeForTeamUserRoleCommand.Input): Try[UpdateMaxQSizeForTeamUserRoleCommand.Output] = Try {
    updateMaxQSizeForTeamUserRoleCode(input)
  }

  def updateMaxQSizeForTeamUserRoleIfPrePass(input: UpdateMaxQSizeForTeamUserRoleCommand.Input): Try[Option[UpdateMaxQSizeForTeamUserRoleCommand.Output]] = Try {
    updateMaxQSizeForTeamUserRoleIfPrePassCode(input)
  }

  /**
   * Queued form; its maxQSize also defaults to 0 when left out.
   */
  def updateMaxQSizeForTeamUserRoleToQ(
    teamCode: String,
    teamUserRoleId: Id,
    maxQSize: Int = 0) =
    sendToQ(UpdateMaxQSizeForTeamUserRoleCommand.Input(
      teamCode,
      teamUserRoleId,
      maxQSize))

  /**
   * Asks with the flag true and waits at most 30 seconds for
   * UpdateMaxQSizeForTeamUserRoleCommand.Output.
   */
  def sendToQ(input: UpdateMaxQSizeForTeamUserRoleCommand.Input): Future[UpdateMaxQSizeForTeamUserRoleCommand.Output] =
    (Smile.grab[GompaDomainCommandQueue].actorRef ? UpdateMaxQSizeForTeamUserRoleCommand.QMessage(this, input, true)).mapTo[UpdateMaxQSizeForTeamUserRoleCommand.Output]

  def fnfToQ(input: UpdateMaxQSizeForTeamUserRoleCommand.Input): Unit =
    Smile.grab[GompaDomainCommandQueue].actorRef ! UpdateMaxQSizeForTeamUserRoleCommand.QMessage(this, input, false)

  protected def updateMaxQSizeForTeamUserRoleCode(input: UpdateMaxQSizeForTeamUserRoleCommand.Input): UpdateMaxQSizeForTeamUserRoleCommand.Output
  protected def updateMaxQSizeForTeamUserRoleIfPrePassCode(input: UpdateMaxQSizeForTeamUserRoleCommand.Input): Option[UpdateMaxQSizeForTeamUserRoleCommand.Output]

  /**
   * Removes a user-role mapping by its Id alone; no team code is passed.
   */
  def removeTeamUserRoleMapNow(
    teamUserRoleId: Id): Try[RemoveTeamUserRoleMapCommand.Output] =
    removeTeamUserRoleMapNow(RemoveTeamUserRoleMapCommand.Input(
      teamUserRoleId))

  def removeTeamUserRoleMapNow(input: RemoveTeamUserRoleMapCommand.Input): Try[RemoveTeamUserRoleMapCommand.Output] = Try {
    removeTeamUserRoleMapCode(input)
  }

  def removeTeamUserRoleMapIfPrePass(input: RemoveTeamUserRoleMapCommand.Input): Try[Option[RemoveTeamUserRoleMapCommand.Output]] = Try {
    removeTeamUserRoleMapIfPrePassCode(input)
  }

  def removeTeamUserRoleMapToQ(
    teamUserRoleId: Id) =
    sendToQ(RemoveTeamUserRoleMapCommand.Input(
      teamUserRoleId))

  def sendToQ(input: RemoveTeamUserRoleMapCommand.Input): Future[RemoveTeamUserRoleMapCommand.Output] =
    (Smile.grab[GompaDomainCommandQueue].actorRef ? RemoveTeamUserRoleMapCommand.QMessage(this, input, true)).mapTo[RemoveTeamUserRoleMapCommand.Output]

  /**
   * Tell with the flag false. Errors in the removal cannot reach this caller.
   */
  def fnfToQ(input: RemoveTeamUserRoleMapCommand.Input): Unit =
    Smile.grab[GompaDomainCommandQueue].actorRef ! RemoveTeamUserRoleMapCommand.QMessage(this, input, false)

  protected def removeTeamUserRoleMapCode(input: RemoveTeamUserRoleMapCommand.Input): RemoveTeamUserRoleMapCommand.Output
  protected def removeTeamUserRoleMapIfPrePassCode(input: RemoveTeamUserRoleMapCommand.Input): Option[RemoveTeamUserRoleMapCommand.Output]

  /**
   * Mirrors mapTeamUserRoleNow, but the first field names a user group. maxQSize again defaults to
   * 0.
   */
  def mapTeamUserGroupRoleNow(
    userGroupName: String,
    role: String,
    teamCode: String,
    maxQSize: Int = 0): Try[MapTeamUserGroupRoleCommand.Output] =
    mapTeamUserGroupRoleNow(MapTeamUserGroupRoleCommand.Input(
      userGroupName,
      role,
      teamCode,
      maxQSize))

  def mapTeamUserGroupRoleNow(input: MapTeamUserGroupRoleCommand.Input): Try[MapTeamUserGroupRoleCommand.Output] = Try {
    mapTeamUserGroupRoleCode(input)
  }

  def mapTeamUserGroupRoleIfPrePass(input: MapTeamUserGroupRoleCommand.Input): Try[Option[MapTeamUserGroupRoleCommand.Output]] = Try {
    mapTeamUserGroupRoleIfPrePassCode(input)
  }

  /**
   * Queued form of the group mapping, with the same default of 0 for maxQSize.
   */
  def mapTeamUserGroupRoleToQ(
    userGroupName: String,
    role: String,
    teamCode: String,
    maxQSize: Int = 0) =
    sendToQ(MapTeamUserGroupRoleCommand.Input(
      userGroupName,
      role,
      teamCode,
      maxQSize))

  def sendToQ(input: MapTeamUserGroupRoleCommand.Input): Future[MapTeamUserGroupRoleCommand.Output] =
    (Smile.grab[GompaDomainCommandQueue].actorRef ? MapTeamUserGroupRoleCommand.QMessage(this, input, true)).mapTo[MapTeamUserGroupRoleCommand.Output]

  def fnfToQ(input: MapTeamUserGroupRoleCommand.Input): Unit =
    Smile.grab[GompaDomainCommandQueue].actorRef ! MapTeamUserGroupRoleCommand.QMessage(this, input, false)

  protected def mapTeamUserGroupRoleCode(input: MapTeamUserGroupRoleCommand.Input): MapTeamUserGroupRoleCommand.Output
  protected def mapTeamUserGroupRoleIfPrePassCode(input: MapTeamUserGroupRoleCommand.Input): Option[MapTeamUserGroupRoleCommand.Output]

  /**
   * Same defaulting as the user variant: leaving out maxQSize requests 0.
   */
  def updateMaxQSizeForTeamUserGroupRoleNow(
    teamCode: String,
    teamUserGroupRoleId: Id,
    maxQSize: Int = 0): Try[UpdateMaxQSizeForTeamUserGroupRoleCommand.Output] =
    updateMaxQSizeForTeamUserGroupRoleNow(UpdateMaxQSizeForTeamUserGroupRoleCommand.Input(
      teamCode,
      teamUserGroupRoleId,
      maxQSize))

  def updateMaxQSizeForTeamUserGroupRoleNow(input: UpdateMaxQSizeForTeamUserGroupRoleCommand.Input): Try[UpdateMaxQSizeForTeamUserGroupRoleCommand.Output] = Try {
    updateMaxQSizeForTeamUserGroupRoleCode(input)
  }

  def updateMaxQSizeForTeamUserGroupRoleIfPrePass(input: UpdateMaxQSizeForTeamUserGroupRoleCommand.Input): Try[Option[UpdateMaxQSizeForTeamUserGroupRoleCommand.Output]] = Try {
    updateMaxQSizeForTeamUserGroupRoleIfPrePassCode(input)
  }

  /**
   * Queued group-role quota update, returning a Future of the command's Output.
   */
  def updateMaxQSizeForTeamUserGroupRoleToQ(
    teamCode: String,
    teamUserGroupRoleId: Id,
    maxQSize: Int = 0) =
    sendToQ(UpdateMaxQSizeForTeamUserGroupRoleCommand.Input(
      teamCode,
      teamUserGroupRoleId,
      maxQSize))

  def sendToQ(input: UpdateMaxQSizeForTeamUserGroupRoleCommand.Input): Future[UpdateMaxQSizeForTeamUserGroupRoleCommand.Output] =
    (Smile.grab[GompaDomainCommandQueue].actorRef ? UpdateMaxQSizeForTeamUserGroupRoleCommand.QMessage(this, input, true)).mapTo[UpdateMaxQSizeForTeamUserGroupRoleCommand.Output]

  def fnfToQ(input: UpdateMaxQSizeForTeamUserGroupRoleCommand.Input): Unit =
    Smile.grab[GompaDomainCommandQueue].actorRef ! UpdateMaxQSizeForTeamUserGroupRoleCommand.QMessage(this, input, false)

  protected def updateMaxQSizeForTeamUserGroupRoleCode(input: UpdateMaxQSizeForTeamUserGroupRoleCommand.Input): UpdateMaxQSizeForTeamUserGroupRoleCommand.Output
  protected def updateMaxQSizeForTeamUserGroupRoleIfPrePassCode(input: UpdateMaxQSizeForTeamUserGroupRoleCommand.Input): Option[UpdateMaxQSizeForTeamUserGroupRoleCommand.Output]

  /**
   * Removes a group-role mapping identified only by its Id.
   */
  def removeTeamUserGroupRoleMapNow(
    teamUserGroupRoleId: Id): Try[RemoveTeamUserGroupRoleMapCommand.Output] =
    removeTeamUserGroupRoleMapNow(RemoveTeamUserGroupRoleMapCommand.Input(
      teamUserGroupRoleId))

  def removeTeamUserGroupRoleMapNow(input: RemoveTeamUserGroupRoleMapCommand.Input): Try[RemoveTeamUserGroupRoleMapCommand.Output] = Try {
    removeTeamUserGroupRoleMapCode(input)
  }

  def removeTeamUserGroupRoleMapIfPrePass(input: RemoveTeamUserGroupRoleMapCommand.Input): Try[Option[RemoveTeamUserGroupRoleMapCommand.Output]] = Try {
    removeTeamUserGroupRoleMapIfPrePassCode(input)
  }

  def removeTeamUserGroupRoleMapToQ(
    teamUserGroupRoleId: Id) =
    sendToQ(RemoveTeamUserGroupRoleMapCommand.Input(
      teamUserGroupRoleId))

  /**
   * Ask with a 30-second limit; mapTo fails the Future if the reply type differs.
   */
  def sendToQ(input: RemoveTeamUserGroupRoleMapCommand.Input): Future[RemoveTeamUserGroupRoleMapCommand.Output] =
    (Smile.grab[GompaDomainCommandQueue].actorRef ? RemoveTeamUserGroupRoleMapCommand.QMessage(this, input, true)).mapTo[RemoveTeamUserGroupRoleMapCommand.Output]

  def fnfToQ(input: RemoveTeamUserGroupRoleMapCommand.Input): Unit =
    Smile.grab[GompaDomainCommandQueue].actorRef ! RemoveTeamUserGroupRoleMapCommand.QMessage(this, input, false)

  protected def removeTeamUserGroupRoleMapCode(input: RemoveTeamUserGroupRoleMapCommand.Input): RemoveTeamUserGroupRoleMapCommand.Output
  protected def removeTeamUserGroupRoleMapIfPrePassCode(input: RemoveTeamUserGroupRoleMapCommand.Input): Option[RemoveTeamUserGroupRoleMapCommand.Output]

  /**
   * Both arguments are Strings, so putting userName and teamCode in the wrong order compiles but
   * targets the wrong team.
   */
  def addUserAsTeamAdminNow(
    teamCode: String,
    userName: String): Try[AddUserAsTeamAdminCommand.Output] =
    addUserAsTeamAdminNow(AddUserAsTeamAdminCommand.Input(
      teamCode,
      userName))

  def addUserAsTeamAdminNow(input: AddUserAsTeamAdminCommand.Input): Try[AddUserAsTeamAdminCommand.Output] = Try {
    addUserAsTeamAdminCode(input)
  }

  def addUserAsTeamAdminIfPrePass(input: AddUserAsTeamAdminCommand.Input): Try[Option[AddUserAsTeamAdminCommand.Output]] = Try {
    addUserAsTeamAdminIfPrePassCode(input)
  }

  /**
   * Queued admin grant, with the same teamCode-then-userName order as addUserAsTeamAdminNow.
   */
  def addUserAsTeamAdminToQ(
    teamCode: String,
    userName: String) =
    sendToQ(AddUserAsTeamAdminCommand.Input(
      teamCode,
      userName))

  def sendToQ(input: AddUserAsTeamAdminCommand.Input): Future[AddUserAsTeamAdminCommand.Output] =
    (Smile.grab[GompaDomainCommandQueue].actorRef ? AddUserAsTeamAdminCommand.QMessage(this, input, true)).mapTo[AddUserAsTeamAdminCommand.Output]

  def fnfToQ(input: AddUserAsTeamAdminCommand.Input): Unit =
    Smile.grab[GompaDomainCommandQueue].actorRef ! AddUserAsTeamAdminCommand.QMessage(this, input, false)

  protected def addUserAsTeamAdminCode(input: AddUserAsTeamAdminCommand.Input): AddUserAsTeamAdminCommand.Output
  protected def addUserAsTeamAdminIfPrePassCode(input: AddUserAsTeamAdminCommand.Input): Option[AddUserAsTeamAdminCommand.Output]

  /**
   * Reverse of addUserAsTeamAdminNow, with the same argument order.
   */
  def removeUserAsTeamAdminNow(
    teamCode: String,
    userName: String): Try[RemoveUserAsTeamAdminCommand.Output] =
    removeUserAsTeamAdminNow(RemoveUserAsTeamAdminCommand.Input(
      teamCode,
      userName))

  def removeUserAsTeamAdminNow(input: RemoveUserAsTeamAdminCommand.Input): Try[RemoveUserAsTeamAdminCommand.Output] = Try {
    removeUserAsTeamAdminCode(input)
  }

  def removeUserAsTeamAdminIfPrePass(input: RemoveUserAsTeamAdminCommand.Input): Try[Option[RemoveUserAsTeamAdminCommand.Output]] = Try {
    removeUserAsTeamAdminIfPrePassCode(input)
  }

  def removeUserAsTeamAdminToQ(
    teamCode: String,
    userName: String) =
    sendToQ(RemoveUserAsTeamAdminCommand.Input(
      teamCode,
      userName))

  /**
   * Last sendToQ overload: asks with the flag true, casting to
   * RemoveUserAsTeamAdminCommand.Output.
   */
  def sendToQ(input: RemoveUserAsTeamAdminCommand.Input): Future[RemoveUserAsTeamAdminCommand.Output] =
    (Smile.grab[GompaDomainCommandQueue].actorRef ? RemoveUserAsTeamAdminCommand.QMessage(this, input, true)).mapTo[RemoveUserAsTeamAdminCommand.Output]

  def fnfToQ(input: RemoveUserAsTeamAdminCommand.Input): Unit =
    Smile.grab[GompaDomainCommandQueue].actorRef ! RemoveUserAsTeamAdminCommand.QMessage(this, input, false)

  protected def removeUserAsTeamAdminCode(input: RemoveUserAsTeamAdminCommand.Input): RemoveUserAsTeamAdminCommand.Output
  protected def removeUserAsTeamAdminIfPrePassCode(input: RemoveUserAsTeamAdminCommand.Input): Option[RemoveUserAsTeamAdminCommand.Output]

}

/**
 * Concrete command set in which every hook is a one-line forward to the matching command object,
 * passing along the same shared DomainLogicRef.
 */
class TeamCommandSetImpl
    extends TeamCommandSet {
  /**
   * Fetched once, strictly, when this instance is built, so a DomainLogicRef must already be
   * obtainable from Smile at that time. Its own handles still resolve lazily.
   */
  val domainLogicRef = Smile.grab[DomainLogicRef]

  /**
   * Full execution is delegated to CreateTeamCommand.executeAllTheWay, and any exception it throws
   * is later captured by createTeamNow's Try.
   */
  protected def createTeamCode(input: CreateTeamCommand.Input): CreateTeamCommand.Output =
    CreateTeamCommand.executeAllTheWay(input, domainLogicRef)
  /**
   * Pre-pass execution is delegated to CreateTeamCommand.executeIfPrePass; its Option result flows
   * unchanged into createTeamIfPrePass.
   */
  protected def createTeamIfPrePassCode(input: CreateTeamCommand.Input): Option[CreateTeamCommand.Output] =
    CreateTeamCommand.executeIfPrePass(input, domainLogicRef)

  protected def updateTeamCodeCode(input: UpdateTeamCodeCommand.Input): UpdateTeamCodeCommand.Output =
    UpdateTeamCodeCommand.executeAllTheWay(input, domainLogicRef)
  protected def updateTeamCodeIfPrePassCode(input: UpdateTeamCodeCommand.Input): Option[UpdateTeamCodeCommand.Output] =
    UpdateTeamCodeCommand.executeIfPrePass(input, domainLogicRef)

  protected def mapTeamNetCode(input: MapTeamNetCommand.Input): MapTeamNetCommand.Output =
    MapTeamNetCommand.executeAllTheWay(input, domainLogicRef)
  protected def mapTeamNetIfPrePassCode(input: MapTeamNetCommand.Input): Option[MapTeamNetCommand.Output] =
    MapTeamNetCommand.executeIfPrePass(input, domainLogicRef)

  protected def removeTeamNetCode(input: RemoveTeamNetCommand.Input): RemoveTeamNetCommand.Output =
    RemoveTeamNetCommand.executeAllTheWay(input, domainLogicRef)
  protected def removeTeamNetIfPrePassCode(input: RemoveTeamNetCommand.Input): Option[RemoveTeamNetCommand.Output] =
    RemoveTeamNetCommand.executeIfPrePass(input, domainLogicRef)

  /**
   * Passes all four sub-team fields to the executor unchanged, inside the Input case object built
   * by the caller.
   */
  protected def addSubTeamCode(input: AddSubTeamCommand.Input): AddSubTeamCommand.Output =
    AddSubTeamCommand.executeAllTheWay(input, domainLogicRef)
  protected def addSubTeamIfPrePassCode(input: AddSubTeamCommand.Input): Option[AddSubTeamCommand.Output] =
    AddSubTeamCommand.executeIfPrePass(input, domainLogicRef)

  protected def removeSubTeamCode(input: RemoveSubTeamCommand.Input): RemoveSubTeamCommand.Output =
    RemoveSubTeamCommand.executeAllTheWay(input, domainLogicRef)
  protected def removeSubTeamIfPrePassCode(input: RemoveSubTeamCommand.Input): Option[RemoveSubTeamCommand.Output] =
    RemoveSubTeamCommand.executeIfPrePass(input, domainLogicRef)

  protected def removeTeamCode(input: RemoveTeamCommand.Input): RemoveTeamCommand.Output =
    RemoveTeamCommand.executeAllTheWay(input, domainLogicRef)
  protected def removeTeamIfPrePassCode(input: RemoveTeamCommand.Input): Option[RemoveTeamCommand.Output] =
    RemoveTeamCommand.executeIfPrePass(input, domainLogicRef)

  /**
   * Forwards the Input, including any default maxQSize of 0 chosen upstream.
   */
  protected def mapTeamUserRoleCode(input: MapTeamUserRoleCommand.Input): MapTeamUserRoleCommand.Output =
    MapTeamUserRoleCommand.executeAllTheWay(input, domainLogicRef)
  protected def mapTeamUserRoleIfPrePassCode(input: MapTeamUserRoleCommand.Input): Option[MapTeamUserRoleCommand.Output] =
    MapTeamUserRoleCommand.executeIfPrePass(input, domainLogicRef)

  protected def updateMaxQSizeForTeamUserRoleCode(input: UpdateMaxQSizeForTeamUserRoleCommand.Input): UpdateMaxQSizeForTeamUserRoleCommand.Output =
    UpdateMaxQSizeForTeamUserRoleCommand.executeAllTheWay(input, domainLogicRef)
  protected def updateMaxQSizeForTeamUserRoleIfPrePassCode(input: UpdateMaxQSizeForTeamUserRoleCommand.Input): Option[UpdateMaxQSizeForTeamUserRoleCommand.Output] =
    UpdateMaxQSizeForTeamUserRoleCommand.executeIfPrePass(input, domainLogicRef)

  protected def removeTeamUserRoleMapCode(input: RemoveTeamUserRoleMapCommand.Input): RemoveTeamUserRoleMapCommand.Output =
    RemoveTeamUserRoleMapCommand.executeAllTheWay(input, domainLogicRef)
  protected def removeTeamUserRoleMapIfPrePassCode(input: RemoveTeamUserRoleMapCommand.Input): Option[RemoveTeamUserRoleMapCommand.Output] =
    RemoveTeamUserRoleMapCommand.executeIfPrePass(input, domainLogicRef)

  protected def mapTeamUserGroupRoleCode(input: MapTeamUserGroupRoleCommand.Input): MapTeamUserGroupRoleCommand.Output =
    MapTeamUserGroupRoleCommand.executeAllTheWay(input, domainLogicRef)
  protected def mapTeamUserGroupRoleIfPrePassCode(input: MapTeamUserGroupRoleCommand.Input): Option[MapTeamUserGroupRoleCommand.Output] =
    MapTeamUserGroupRoleCommand.executeIfPrePass(input, domainLogicRef)

  protected def updateMaxQSizeForTeamUserGroupRoleCode(input: UpdateMaxQSizeForTeamUserGroupRoleCommand.Input): UpdateMaxQSizeForTeamUserGroupRoleCommand.Output =
    UpdateMaxQSizeForTeamUserGroupRoleCommand.executeAllTheWay(input, domainLogicRef)
  protected def updateMaxQSizeForTeamUserGroupRoleIfPrePassCode(input: UpdateMaxQSizeForTeamUserGroupRoleCommand.Input): Option[UpdateMaxQSizeForTeamUserGroupRoleCommand.Output] =
    UpdateMaxQSizeForTeamUserGroupRoleCommand.executeIfPrePass(input, domainLogicRef)

  protected def removeTeamUserGroupRoleMapCode(input: RemoveTeamUserGroupRoleMapCommand.Input): RemoveTeamUserGroupRoleMapCommand.Output =
    RemoveTeamUserGroupRoleMapCommand.executeAllTheWay(input, domainLogicRef)
  protected def removeTeamUserGroupRoleMapIfPrePassCode(input: RemoveTeamUserGroupRoleMapCommand.Input): Option[RemoveTeamUserGroupRoleMapCommand.Output] =
    RemoveTeamUserGroupRoleMapCommand.executeIfPrePass(input, domainLogicRef)

  protected def addUserAsTeamAdminCode(input: AddUserAsTeamAdminCommand.Input): AddUserAsTeamAdminCommand.Output =
    AddUserAsTeamAdminCommand.executeAllTheWay(input, domainLogicRef)
  protected def addUserAsTeamAdminIfPrePassCode(input: AddUserAsTeamAdminCommand.Input): Option[AddUserAsTeamAdminCommand.Output] =
    AddUserAsTeamAdminCommand.executeIfPrePass(input, domainLogicRef)

  /**
   * Last hook pair; both forward to RemoveUserAsTeamAdminCommand with the shared domainLogicRef.
   */
  protected def removeUserAsTeamAdminCode(input: RemoveUserAsTeamAdminCommand.Input): RemoveUserAsTeamAdminCommand.Output =
    RemoveUserAsTeamAdminCommand.executeAllTheWay(input, domainLogicRef)
  protected def removeUserAsTeamAdminIfPrePassCode(input: RemoveUserAsTeamAdminCommand.Input): Option[RemoveUserAsTeamAdminCommand.Output] =
    RemoveUserAsTeamAdminCommand.executeIfPrePass(input, domainLogicRef)

}

/**
 * Declares one function-typed member per command, each consuming that command's Pre value. Nothing
 * in this trait wires it to TeamCommandSet.
 */
trait TeamCommandSetCommands {

  /**
   * Consumes a CreateTeamCommand.Pre and returns Unit, so any output stays with the
   * implementation.
   */
  def createTeam: CreateTeamCommand.Pre ⇒ Unit

  def updateTeamCode: UpdateTeamCodeCommand.Pre ⇒ Unit

  def mapTeamNet: MapTeamNetCommand.Pre ⇒ Unit

  def removeTeamNet: RemoveTeamNetCommand.Pre ⇒ Unit

  def addSubTeam: AddSubTeamCommand.Pre ⇒ Unit

  def removeSubTeam: RemoveSubTeamCommand.Pre ⇒ Unit

  def removeTeam: RemoveTeamCommand.Pre ⇒ Unit

  /**
   * One of only two members here that return the command's Output instead of Unit.
   */
  def mapTeamUserRole: MapTeamUserRoleCommand.Pre ⇒ MapTeamUserRoleCommand.Output

  def updateMaxQSizeForTeamUserRole: UpdateMaxQSizeForTeamUserRoleCommand.Pre ⇒ Unit

  def removeTeamUserRoleMap: RemoveTeamUserRoleMapCommand.Pre ⇒ Unit

  /**
   * Like mapTeamUserRole, returns MapTeamUserGroupRoleCommand.Output to the caller.
   */
  def mapTeamUserGroupRole: MapTeamUserGroupRoleCommand.Pre ⇒ MapTeamUserGroupRoleCommand.Output

  def updateMaxQSizeForTeamUserGroupRole: UpdateMaxQSizeForTeamUserGroupRoleCommand.Pre ⇒ Unit

  def removeTeamUserGroupRoleMap: RemoveTeamUserGroupRoleMapCommand.Pre ⇒ Unit

  def addUserAsTeamAdmin: AddUserAsTeamAdminCommand.Pre ⇒ Unit

  def removeUserAsTeamAdmin: RemoveUserAsTeamAdminCommand.Pre ⇒ Unit

}
