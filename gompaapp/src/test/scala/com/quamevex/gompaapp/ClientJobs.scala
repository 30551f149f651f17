/*
 * Drives the client action code in the browser and checks what each action produces. Every job
 * pairs an action with a Seen probe built before the action starts. job polls that probe on a
 * timer until it has a value or the deadline passes, then matches expected texts against the
 * value's JSON. The groups are for-comprehensions of jobs chained by flatMap, so each job waits
 * for the one before. run chains the groups in a fixed order because later groups read data that
 * earlier ones made, and userActions ends by logging out. The shared store var is set by run and
 * read by the state probe and the load actions.
 */
package com.quamevex.gompaapp

import com.quamevex.gompaapp.actions._
import com.quamevex.gompaapp.bus._
import com.quamevex.gompaapp.data._
import com.quamevex.gompaapp.store.Store
import com.quamevex.loginapp.actions.LoginActionsCode
import com.quamevex.loginapp.data.LoginRedirectForm
import org.scalajs.dom
import scala.concurrent.{Future, Promise}
import scala.scalajs.concurrent.JSExecutionContext.Implicits.queue
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.{JSExport, JSExportTopLevel}

/**
 * The clients' jobs in their host page (host/host.js) against a running Gompa server: one test per
 * job group, each with its error path. A job passes when what it shows (bus event, store state,
 * toast, localStorage, location) appears within 10 s holding the expected texts; each is printed.
 * The data are made through the jobs, with names unique per run.
 */
@JSExportTopLevel("ClientJobs")
object ClientJobs {
  /**
   * The millisecond clock modulo 60466176 becomes base-36 text of at most five characters, which
   * is appended to every name below.
   */
  private val id = Integer.toString((js.Date.now() % 60466176).toInt, 36)
  private val (adm, ann, bob, carl) = ("adm" + id, "ann" + id, "bob" + id, "carl" + id)
  /**
   * grp2 is made by an upload and later removed; sub is attached to team as its sub-team.
   */
  private val (grp, grp2, team, sub) = ("grp" + id, "gu" + id, "tm" + id, "sb" + id)
  /**
   * Assigned by run before any group starts; jobs that use it must not run earlier.
   */
  private var store: Store = _

  /** What a job shows, once it is there. */
  private class Seen(val get: () => Option[js.Any]) {
    /**
     * Shows only once both probes have something, as a two-element array. other.get is only asked
     * after this side has a value, so a toast is not consumed before the event that goes with it
     * has arrived.
     */
    def &(other: Seen) = new Seen(() => for (a <- get(); b <- other.get()) yield js.Array(a, b))
  }

  /** The arguments of the next event a bus's `on` method hears. */
  private def event(on: js.Function => Unit): Seen = {
    // Each call of the listener overwrites this, so a second event arriving before the next poll
    // replaces the first.
    var args: Option[js.Any] = None
    // The listener accepts up to four arguments. Missing ones arrive as undefined and are filtered
    // out, so a one-argument event carrying a row list shows as [[...]], which is why some
    // expected texts wrap lists twice.
    on(js.Any.fromFunction4((a: js.Any, b: js.Any, c: js.Any, d: js.Any) => args = Some(js.Array(a, b, c, d).filter(!js.isUndefined(_)))))
    new Seen(() => args)
  }

  /** The next toast, as its kind and text. */
  private def toast: Seen = {
    // Re-queried on each call, so toasts added after the probe was made are found.
    def fresh = dom.document.querySelectorAll(".toast:not(.seen)")
    def mark(n: dom.Node) = n.asInstanceOf[dom.Element].classList.add("seen")
    (0 until fresh.length).foreach(i => mark(fresh(i)))
    new Seen(() => if (fresh.length == 0) None else {
      // The reported toast is marked too, so the next probe skips it. The text is the element's
      // second class, such as toast-error, then its text, which the expected "toast-error: ..."
      // strings match.
      val t = fresh(0); mark(t); Some(t.asInstanceOf[dom.Element].classList(1) + ": " + t.textContent)
    })
  }

  /** A store state field, once a commit changed it. */
  private def state(field: String): Seen = {
    def now = store.state.asInstanceOf[js.Dynamic].selectDynamic(field)
    // The field's JSON text at probe time is the baseline. The probe shows the field only once
    // that text differs, so a load that yields the same value as before never shows and the job
    // times out.
    val before = js.JSON.stringify(now)
    new Seen(() => Some(now).filter(js.JSON.stringify(_) != before))
  }

  /** The page's location and sign-in keys, once the location moved. */
  private def page: Seen = {
    def href = dom.window.location.href
    // Same rule for the page: a job whose action lands on the current URL never shows anything.
    val before = href
    new Seen(() => Some(href).filter(_ != before).map { h =>
      val shown = js.Dictionary[js.Any]("location" -> h)
      // Adds the three localStorage keys, null when absent, so jobs can check who is signed in,
      // their roles and that a token is set. After logout, loggedInUser shows as null.
      List("loggedInUser", "roleList", "smile_auth_token").foreach(k => shown(k) = dom.window.localStorage.getItem(k))
      shown
    })
  }

  /** Starts a job and waits for what it shows, which must hold each expected text. */
  private def job(name: String, seen: => Seen, expected: String*)(act: => Unit): Future[js.Dynamic] = {
    // seen is by-name and is forced here, before act runs, so the probe takes its baseline
    // (registered listener, marked toasts, state text, URL) before the action can change anything.
    val watch = seen
    val shown = Promise[js.Any]()
    val start = js.Date.now()
    def poll(): Unit = watch.get() match {
      case Some(v) => shown.success(v)
      // The 10000 ms deadline counts from job's own start, and the failure message names the job.
      case None if js.Date.now() - start > 10000 => shown.failure(new Exception(name + " showed nothing"))
      // Polls again every 20 ms through the browser timer until a value appears or the deadline
      // passes.
      case None => js.timers.setTimeout(20)(poll())
    }
    act
    // The first poll runs straight after act; answers to requests arrive later and are caught by
    // the timer polls.
    poll()
    shown.future.map { v =>
      val text = js.JSON.stringify(v)
      println(s"  $name: $text")
      // Each expected text must be a substring of the value's JSON text, so quotes inside expected
      // strings are escaped, as in "\"maxQSize\":7". The first missing text fails the future.
      // Otherwise the value passes on as dynamic so the next step can read rows from it.
      expected.find(!text.contains(_)).foreach(e => throw new Exception(s"$name shows no $e"))
      v.asInstanceOf[js.Dynamic]
    }
  }

  /** The first argument of an event, a list of rows, as the grid type. */
  private def rows[T](v: js.Dynamic): List[T] = v.asInstanceOf[js.Array[js.Array[T]]](0).toList

  /**
   * Builds a browser File from one text part with the given name through the global File
   * constructor, which is what the upload actions take.
   */
  private def file(name: String, text: String) =
    js.Dynamic.newInstance(js.Dynamic.global.File)(js.Array(text), name).asInstanceOf[dom.File]

  /** Starts an action a moment later, once the requests before it are answered. */
  private def later(act: => Unit): Unit = js.timers.setTimeout(300)(act)

  /**
   * Logs in through the login app with app id GompaApp and a target location, which the page probe
   * then expects to see.
   */
  private def login(user: String, password: String, to: String) =
    LoginActionsCode.login(new LoginRedirectForm(user, password, "GompaApp", to))

  private def mapAppUserRole(appId: String, role: String, user: String) =
    // Only checks that the user's name appears somewhere in the mapped event.
    job(s"mapAppUserRole $appId $role", event(AppBus.onAppUserRoleMapped), user)(AppActionsCode.mapAppUserRole(appId, role, user))

  /**
   * Waits for both the UserBus event and the toast, whose text must hold "<name> added
   * successfully". The email is built from the name, so it is unique whenever the name is.
   */
  private def addUser(name: String) = job("addUser " + name, event(UserBus.onUserAdded) & toast, name + " added successfully") {
    UserActionsCode.addUser(new AddUserForm(userName = name, password = "pw", confirmPassword = "pw", emailId = name + "@x.org", firstName = name))
  }

  /**
   * Signs in as the superuser and makes adm, ann and bob. It gives adm admin on GalveVex plus USER
   * on GompaApp, gives ann USER only, and gives bob nothing, so bob's login must be refused.
   */
  private def loginApp = for {
    _ <- job("login as gompa", page, "\"loggedInUser\":\"gompa\"", "USER", "smile_auth_token\":\"", "/gompa/#/home")(
      login("gompa", "<SUPERUSER_PASSWORD>", "/gompa/#/home"))
    _ <- addUser(adm)
    _ <- addUser(ann)
    _ <- addUser(bob)
    _ <- mapAppUserRole("GalveVex", "admin", adm)
    _ <- mapAppUserRole("GompaApp", "USER", adm)
    _ <- mapAppUserRole("GompaApp", "USER", ann)
    _ <- job("login, wrong password", toast, "toast-error: Your credentials does not match.")(login(ann, "nope", "/gompa/#/x"))
    // The roles key holds a JSON-encoded list inside the JSON text, hence the doubled escaping
    // around USER.
    _ <- job("login with the USER role", page, "\"loggedInUser\":\"" + ann, "[\\\"USER\\\"]", "/gompa/#/" + ann)(login(ann, "pw", "/gompa/#/" + ann))
    _ <- job("login without the USER role", toast, "toast-error: You are not authorized.")(login(bob, "pw", "/gompa/#/x"))
    // Delayed 300 ms so the previous job's requests are answered before this login changes the
    // page.
    _ <- job("login as the admin", page, adm, "/gompa/#/home")(later(login(adm, "pw", "/gompa/#/home")))
    // After logout, a write with no sign-in must be refused with a toast; the write is delayed so
    // the logout can finish first.
    _ <- job("logout, then a writer", toast, "You are not Authorized") {
      LoginActionsCode.logout(); later(AppActionsCode.mapAppUserRole("ClaimsApp", "clerk", ann))
    }
    // Signing in again means every later group runs as adm.
    _ <- job("sign in as the admin", page, adm, "/gompa/#/admin")(login(adm, "pw", "/gompa/#/admin"))
  } yield ()

  /**
   * Makes grp with ann as a lasting member, and takes bob through add, deactivate, activate and
   * remove. grp2 comes from an upload and is removed at the end by its id.
   */
  private def userGroupActions = for {
    _ <- job("createUserGroup", event(UserGroupBus.onUserGroupCreated) & toast, grp, "added successfully")(
      UserGroupActionsCode.createUserGroup(new CreateUserGroupForm(grp, "clerks")))
    _ <- job("createUserGroup, bad name", toast, "toast-error: usergroup name can only")(
      UserGroupActionsCode.createUserGroup(new CreateUserGroupForm("Bad Name", "x")))
    _ <- job("getUserGroupDetails", event(UserGroupBus.onUserGroupDetailsLoaded), grp, "clerks")(UserGroupActionsCode.getUserGroupDetails(grp))
    _ <- job("addUserToUserGroup", event(UserGroupBus.onUserAddedToUserGroup), grp, ann)(UserGroupActionsCode.addUserToUserGroup(grp, ann))
    _ <- job("addUserListToUserGroup", event(UserGroupBus.onUserAddedToUserGroup), bob)(UserGroupActionsCode.addUserListToUserGroup(grp, js.Array(bob)))
    _ <- job("deactivateUserInUserGroup", event(UserGroupBus.onUserDeactivatedForUserGroup), bob)(UserGroupActionsCode.deactivateUserInUserGroup(grp, bob))
    _ <- job("activateUserInUserGroup", event(UserGroupBus.onUserActivatedForUserGroup), bob)(UserGroupActionsCode.activateUserInUserGroup(grp, bob))
    _ <- job("removeUserFromUserGroup", event(UserGroupBus.onUserRemovedFromUserGroup), bob)(UserGroupActionsCode.removeUserFromUserGroup(grp, bob))
    _ <- job("getUserListForUserGroup", event(UserGroupBus.onUserListForUserGroupLoaded), ann)(UserGroupActionsCode.getUserListForUserGroup(grp))
    _ <- job("getRoleListForUserGroup", event(UserGroupBus.onRoleListForUserGroupLoaded), "[[\"USER\"]]")(UserGroupActionsCode.getRoleListForUserGroup(grp))
    // The CSV header is name,description; its one row gives the count 1 in the toast.
    _ <- job("uploadUserGroupFile", event(UserGroupBus.onUserGroupFileUploaded) & toast, "UserGroups(1) added.")(
      UserGroupActionsCode.uploadUserGroupFile(file("groups.csv", s"name,description\n$grp2,uploaded\n")))
    // This file is tab-separated, user then groups, and adds bob to grp2.
    _ <- job("uploadAddUserToUserGroupFile", event(UserGroupBus.onAddUserToUserGroupFileUploaded) & toast, "Users(1) added.")(
      UserGroupActionsCode.uploadAddUserToUserGroupFile(file("members.txt", s"user\tgroups\n$bob\t$grp2\n")))
    all <- job("getAllUserGroupList", event(UserGroupBus.onAllUserGroupListLoaded), grp, grp2)(UserGroupActionsCode.getAllUserGroupList())
    // grp2's id is read from the list event's grid rows. get throws if grp2 is missing, which
    // fails the future and with it the group.
    gone = rows[UserGroupGrid](all).find(_.userGroupName == grp2).get.userGroupId
    _ <- job("removeUserGroup", event(UserGroupBus.onUserGroupRemoved), gone)(UserGroupActionsCode.removeUserGroup(gone))
  } yield ()

  /**
   * Runs last because it checks data made by the earlier groups. These include ann's membership of
   * grp, her checker role on ClaimsApp through grp, and her team roles with maxQSize 2 from the
   * team upload.
   */
  private def userActions = for {
    _ <- addUser(carl)
    // carl already exists, so only an error toast is expected.
    _ <- job("addUser, taken name", toast, "toast-error")(
      UserActionsCode.addUser(new AddUserForm(userName = carl, password = "pw", confirmPassword = "pw", emailId = "c@x.org", firstName = "C")))
    _ <- job("getUserDetails, no such user", toast, "toast-error: Error : nobody does not exists.")(UserActionsCode.getUserDetails("nobody"))
    // loadUserDetails writes to the store rather than the bus, so the state probe waits for
    // loggedInUser to change to ann's details.
    _ <- job("loadUserDetails", state("loggedInUser"), "\"userName\":\"" + ann)(UserActionsCode.loadUserDetails(store, ann))
    _ <- job("getUserDetails", event(UserBus.onUserDetailsLoaded), ann)(UserActionsCode.getUserDetails(ann))
    _ <- job("getRoleListForUser", event(UserBus.onRoleListForUserLoaded), "[[\"USER\",\"checker\",\"clerk\"]]")(UserActionsCode.getRoleListForUser(ann))
    _ <- job("getGompaAdminDetails", event(UserBus.onGompaAdminDetailsLoaded), ann)(UserActionsCode.getGompaAdminDetails(ann))
    _ <- job("resetPassword", event(UserBus.onPasswordReset), carl)(UserActionsCode.resetPassword(carl, "pw2"))
    _ <- job("changeDetails", event(UserBus.onUserUpdated), carl)(UserActionsCode.changeDetails(carl, "Mr", "Carl", "Doe", "carl@x.org", "1234567890"))
    _ <- job("deactivateUser", event(UserBus.onUserDeactivated), carl)(UserActionsCode.deactivateUser(carl))
    // Both searches pass the run id, which every name made in this run contains. findAllUsers must
    // also list carl, deactivated just before, with the full name changeDetails set.
    _ <- job("findUser", event(UserBus.onUserListLoaded), ann)(UserActionsCode.findUser(new FindUserForm(id)))
    _ <- job("findAllUsers", event(UserBus.onUserListLoaded), carl, "Carl Doe")(UserActionsCode.findAllUsers(new FindUserForm(id)))
    _ <- job("activateUser", event(UserBus.onUserActivated), carl)(UserActionsCode.activateUser(carl))
    // The uploaded user's name is "d" plus the run id, so it too is unique per run.
    _ <- job("uploadUserFile", event(UserBus.onUserFileUploaded) & toast, "Users(1) added.")(UserActionsCode.uploadUserFile(
      file("users.csv", s"userName,password,emailId,title,firstName,lastName,mobile\nd$id,pw,d$id@x.org,,Dan\n")))
    _ <- job("getUserGroupListForUser", event(UserBus.onUserGroupListForUserLoaded), grp)(UserActionsCode.getUserGroupListForUser(ann))
    _ <- job("getAppRoleListForUser", event(UserBus.onAppRoleListForUserLoaded), "GompaApp")(UserActionsCode.getAppRoleListForUser(ann))
    _ <- job("getAppRoleListForUserInUserGroup", event(UserBus.onAppRoleListForUserInUserGroupLoaded), "\"appId\":\"ClaimsApp\"", "\"role\":\"checker\"",
      "\"userGroupName\":\"" + grp)(UserActionsCode.getAppRoleListForUserInUserGroup(ann))
    _ <- job("getTeamRoleListForUser", event(UserBus.onTeamRoleListForUserLoaded), "\"teamCode\":\"" + team, "\"role\":\"clerk\"", "\"maxQSize\":2")(
      UserActionsCode.getTeamRoleListForUser(ann))
    _ <- job("getTeamRoleListForUserInUserGroup", event(UserBus.onTeamRoleListForUserInUserGroupLoaded), "\"teamCode\":\"" + team, "\"role\":\"checker\"",
      "\"userGroupName\":\"" + grp)(UserActionsCode.getTeamRoleListForUserInUserGroup(ann))
    _ <- job("removeUser", event(UserBus.onUserRemoved) & toast, carl + " removed successfully")(UserActionsCode.removeUser(carl))
    // The page must end at a location ending in /gompa with loggedInUser cleared, which is why
    // this job comes last.
    _ <- job("logout", page, "/gompa\"", "\"loggedInUser\":null")(UserActionsCode.logout())
  } yield ()

  /**
   * Relies on adm being signed in and on grp existing. ann's ClaimsApp clerk role is mapped, found
   * by its grid row and removed. grp's checker role is mapped, removed, then mapped again so later
   * groups can read it.
   */
  private def appActions = for {
    _ <- job("loadAllAppIdList", state("allAppIdList"), "GompaApp", "GalveVex", "ClaimsApp")(AppActionsCode.loadAllAppIdList(store))
    _ <- job("loadClientAppIdList", state("clientAppIdList"), "ClaimsApp")(AppActionsCode.loadClientAppIdList(store))
    _ <- job("loadServerAppIdList", state("serverAppIdList"), "GalveVex")(AppActionsCode.loadServerAppIdList(store))
    _ <- job("getRoleListForApp", event(AppBus.onAppRoleListLoaded), "clerk", "checker")(AppActionsCode.getRoleListForApp("ClaimsApp"))
    _ <- job("mapAppUserRole", event(AppBus.onAppUserRoleMapped), ann, "clerk")(AppActionsCode.mapAppUserRole("ClaimsApp", "clerk", ann))
    _ <- job("mapAppUserRole, no such user", toast, "toast-error: nobody does not exist")(AppActionsCode.mapAppUserRole("ClaimsApp", "clerk", "nobody"))
    users <- job("getUserRoleListForApp", event(AppBus.onUserRoleListForAppLoaded), ann)(AppActionsCode.getUserRoleListForApp("ClaimsApp"))
    // The map id needed for removal comes from ann's grid row; get fails the group if she is not
    // listed.
    userRoleId = rows[UserRoleGridForApp](users).find(_.userName == ann).get.appUserRoleId
    _ <- job("removeAppUserRoleMap", event(AppBus.onAppUserRoleMapRemoved), userRoleId)(AppActionsCode.removeAppUserRoleMap(userRoleId, "ClaimsApp"))
    _ <- job("mapAppUserGroupRole", event(AppBus.onAppUserGroupRoleMapped), grp)(AppActionsCode.mapAppUserGroupRole("ClaimsApp", grp, "checker"))
    groups <- job("getUserGroupRoleListForApp", event(AppBus.onUserGroupRoleListForAppLoaded), grp)(AppActionsCode.getUserGroupRoleListForApp("ClaimsApp"))
    groupRoleId = rows[UserGroupRoleGridForApp](groups).find(_.userGroupName == grp).get.appUserGroupRoleId
    _ <- job("removeAppUserGroupRoleMap", event(AppBus.onAppUserGroupRoleMapRemoved), groupRoleId)(AppActionsCode.removeAppUserGroupRoleMap(groupRoleId, "ClaimsApp"))
    _ <- job("mapAppUserGroupRole again", event(AppBus.onAppUserGroupRoleMapped), grp)(AppActionsCode.mapAppUserGroupRole("ClaimsApp", grp, "checker"))
    _ <- job("getAppRoleListForUserGroup", event(UserGroupBus.onAppRoleListForUserGroupLoaded), "\"appId\":\"ClaimsApp\"", "\"role\":\"checker\"")(
      UserGroupActionsCode.getAppRoleListForUserGroup(grp))
  } yield ()

  /**
   * Creates team on claims.Settlement and sub on claims.Review, maps the net intake and attaches
   * sub for the task review. It maps user and group roles, then removes them. The closing upload
   * maps ann and grp again with maxQSize 2 for userActions to read. Only sub is removed at the
   * end, so team stays.
   */
  private def teamActions = for {
    _ <- job("loadAllFqFlowNameList", state("allFqFlowNameList"), "claims.Settlement")(TeamActionsCode.loadAllFqFlowNameList(store))
    _ <- job("createTeam", event(TeamBus.onTeamCreated), team)(TeamActionsCode.createTeam(new CreateTeamForm("claims.Settlement", team)))
    _ <- job("createTeam, bad code", toast, "toast-error: teamcode name can only")(TeamActionsCode.createTeam(new CreateTeamForm("claims.Settlement", "Bad Code")))
    _ <- job("createTeam (sub-team)", event(TeamBus.onTeamCreated), sub)(TeamActionsCode.createTeam(new CreateTeamForm("claims.Review", sub)))
    // With no roles mapped yet, verifyMapping answers 406 and shows an error toast; once roles are
    // mapped below, it shows a success toast.
    _ <- job("verifyMapping, unmapped", toast, "toast-error: StatusCode: 406")(TeamActionsCode.verifyMapping(team, "intake"))
    // mapTeamNet reports through the team details event rather than an event of its own.
    _ <- job("mapTeamNet", event(TeamBus.onTeamDetailsLoaded), "intake")(TeamActionsCode.mapTeamNet(team, "intake"))
    _ <- job("getTeamDetails", event(TeamBus.onTeamDetailsLoaded), team, "claims.Settlement")(TeamActionsCode.getTeamDetails(team))
    _ <- job("getNetNameListForTeam", event(TeamBus.onNetNameListForTeamLoaded), "intake")(TeamActionsCode.getNetNameListForTeam(team))
    _ <- job("getFlowTaskListForTeam", event(TeamBus.onFlowTaskListForTeamLoaded), "review")(TeamActionsCode.getFlowTaskListForTeam(team))
    _ <- job("getRoleListForTeam", event(TeamBus.onRoleListForTeamLoaded), "clerk")(TeamActionsCode.getRoleListForTeam(team))
    _ <- job("getRoleListForTeamNet", event(TeamBus.onRoleListForTeamNetLoaded), "clerk", "checker")(TeamActionsCode.getRoleListForTeamNet(team, js.Array("intake")))
    _ <- job("addSubTeam", event(TeamBus.onSubTeamAdded), sub)(TeamActionsCode.addSubTeam(team, sub, "review", "claims.Review"))
    subs <- job("getSubTeamListForTeam", event(TeamBus.onSubTeamListForTeamLoaded), sub)(TeamActionsCode.getSubTeamListForTeam(team))
    // Takes the first row, since sub is the only sub-team of team at this point.
    subId = rows[SubTeamGrid](subs).head.id
    _ <- job("mapTeamUserRole", event(TeamBus.onTeamUserRoleMapped), ann)(TeamActionsCode.mapTeamUserRole(team, "clerk", ann, 5))
    users <- job("getUserRoleListForTeam", event(TeamBus.onUserRoleListForTeamLoaded), ann)(TeamActionsCode.getUserRoleListForTeam(team))
    userRoleId = rows[UserRoleGridForTeam](users).head.teamUserRoleId
    // An updated max size is seen through the reloaded role list, now holding 7.
    _ <- job("updateMaxQSizeForTeamUserRole", event(TeamBus.onUserRoleListForTeamLoaded), "\"maxQSize\":7")(
      TeamActionsCode.updateMaxQSizeForTeamUserRole(team, userRoleId, 7))
    _ <- job("mapTeamUserGroupRole", event(TeamBus.onTeamUserGroupRoleMapped), grp)(TeamActionsCode.mapTeamUserGroupRole(team, "checker", grp, 3))
    groups <- job("getUserGroupRoleListForTeam", event(TeamBus.onUserGroupRoleListForTeamLoaded), grp)(TeamActionsCode.getUserGroupRoleListForTeam(team))
    groupRoleId = rows[UserGroupRoleGridForTeam](groups).head.teamUserGroupRoleId
    _ <- job("updateMaxQSizeForTeamUserGroupRole", event(TeamBus.onUserGroupRoleListForTeamLoaded), "\"maxQSize\":4")(
      TeamActionsCode.updateMaxQSizeForTeamUserGroupRole(team, groupRoleId, 4))
    _ <- job("getTeamRoleListForUserGroup", event(UserGroupBus.onTeamRoleListForUserGroupLoaded), "\"teamCode\":\"" + team, "\"role\":\"checker\"", "\"maxQSize\":4")(
      UserGroupActionsCode.getTeamRoleListForUserGroup(grp))
    _ <- job("verifyMapping", toast, "toast-success")(TeamActionsCode.verifyMapping(team, "intake"))
    _ <- job("removeSubTeam", event(TeamBus.onSubTeamRemoved), subId)(TeamActionsCode.removeSubTeam(subId, team))
    _ <- job("removeTeamUserRoleMap", event(TeamBus.onTeamUserRoleMapRemoved), userRoleId)(TeamActionsCode.removeTeamUserRoleMap(userRoleId))
    _ <- job("removeTeamUserGroupRoleMap", event(TeamBus.onTeamUserGroupRoleMapRemoved), groupRoleId)(TeamActionsCode.removeTeamUserGroupRoleMap(groupRoleId))
    // Three rows follow the header: a user mapping, a group mapping and a row naming an unknown
    // group. Only the third fails, so the event and toast show nogroup and one failed mapping.
    _ <- job("uploadTeamDetails", event(TeamBus.onTeamRoleMappingFileUploaded) & toast, "nogroup", "1 mappings failed!")(TeamActionsCode.uploadTeamDetails(team,
      file("team.csv", s"netName,role,userGroup,user,maxQSize\nintake,clerk,,$ann,2\nintake,checker,$grp,,2\nintake,checker,nogroup,,1\n")))
    // Removing the only net leaves an empty netNameList in the reloaded details.
    _ <- job("removeTeamNet", event(TeamBus.onTeamDetailsLoaded), "\"netNameList\":[]")(TeamActionsCode.removeTeamNet(team, "intake"))
    all <- job("getAllTeamList", event(TeamBus.onAllTeamListLoaded), team, sub)(TeamActionsCode.getAllTeamList())
    // The id used for removal is the sub-team's, read from the all-team grid; team itself is kept.
    subTeamId = rows[TeamGrid](all).find(_.teamCode == sub).get.teamId
    _ <- job("removeTeam", event(TeamBus.onTeamRemoved), subTeamId)(TeamActionsCode.removeTeam(subTeamId))
  } yield ()

  /**
   * Each admin entry is added, listed, checked for access and removed, first for ClaimsApp and
   * then for team, so ann ends with no admin entries.
   */
  private def gompaAdminActions = for {
    _ <- job("addUserAsGompaAppAdmin", event(GompaAdminBus.onUserAsGompaAppAdminAdded), ann)(GompaAdminActionsCode.addUserAsGompaAppAdmin("ClaimsApp", ann))
    _ <- job("addUserAsGompaAppAdmin, no such user", toast, "toast-error: nobody does not exist")(GompaAdminActionsCode.addUserAsGompaAppAdmin("ClaimsApp", "nobody"))
    _ <- job("getAdminListForApp", event(GompaAdminBus.onGompaAppAdminUserListLoaded), ann)(GompaAdminActionsCode.getAdminListForApp("ClaimsApp"))
    _ <- job("canUserAccessApp", event(GompaAdminBus.onIsGompaAppAdminAccess), "true")(GompaAdminActionsCode.canUserAccessApp("ClaimsApp", ann))
    _ <- job("removeUserAsGompaAppAdmin", event(GompaAdminBus.onUserAsGompaAppAdminRemoved), ann)(GompaAdminActionsCode.removeUserAsGompaAppAdmin("ClaimsApp", ann))
    _ <- job("addUserAsTeamAdmin", event(GompaAdminBus.onUserAsTeamAdminAdded), ann)(GompaAdminActionsCode.addUserAsTeamAdmin(team, ann))
    _ <- job("getAdminListForTeam", event(GompaAdminBus.onTeamAdminUserListLoaded), ann)(GompaAdminActionsCode.getAdminListForTeam(team))
    _ <- job("canUserAccessTeam", event(GompaAdminBus.onIsGompaTeamAdminAccess), "true")(GompaAdminActionsCode.canUserAccessTeam(team, ann))
    _ <- job("removeUserAsTeamAdmin", event(GompaAdminBus.onUserAsTeamAdminRemoved), ann)(GompaAdminActionsCode.removeUserAsTeamAdmin(team, ann))
  } yield ()

  private def test(name: String, body: => Future[Unit]): Future[Boolean] = {
    println(name)
    // Running the body inside Future(()).flatMap turns an exception thrown while building it into
    // a failed future. recover prints the message and yields false, so one failed group never
    // stops the rest.
    Future(()).flatMap(_ => body).map(_ => true).recover { case e => println("  failed: " + e.getMessage); false }
      .map { ok => println((if (ok) "ok   " else "FAIL ") + name); ok }
  }

  /** Runs the tests one after the other and prints "N passed, N failed"; gives the failed count. */
  @JSExport
  def run(store: Store): js.Promise[Int] = {
    this.store = store
    // Each test is wrapped in a function so its body is only built when its turn comes, after the
    // previous group's future has completed.
    val tests = List[() => Future[Boolean]](() => test("login app", loginApp), () => test("user group actions", userGroupActions),
      () => test("app actions", appActions), () => test("team actions", teamActions),
      () => test("gompa admin actions", gompaAdminActions), () => test("user actions", userActions))
    // foldLeft chains the tests with flatMap, appending each result in order. The failed count,
    // e.g. 1 when only team actions fail, becomes the value of the returned JS promise.
    tests.foldLeft(Future.successful(List.empty[Boolean]))((done, t) => done.flatMap(r => t().map(r :+ _))).map { r =>
      println(s"${r.count(identity)} passed, ${r.count(!_)} failed")
      r.count(!_)
    }.toJSPromise
  }
}
