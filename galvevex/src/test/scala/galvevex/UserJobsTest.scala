/*
 * Exercises the user endpoints of a fresh test server over HTTP, one behaviour per test. Each test
 * gets a new server and an admin client signed in as the superuser. It creates data through posts
 * and CSV uploads, then reads the data back through the get endpoints to check status codes, JSON
 * bodies and error messages. The helpers turn answers into name lists, read one user's details
 * through the admin, and open extra clients signed in as other users, so permission checks compare
 * what each client may do.
 */
package galvevex

import org.junit.Assert._
import org.junit.{Before, Test}
import play.api.libs.json._

class UserJobsTest {

  /**
   * Replaced in setUp before every test; it stays null until then, so the helpers below only work
   * inside a test.
   */
  var admin: TestServer.Client = _

  @Before def setUp(): Unit = {
    // A fresh server per test means users added by one test never appear in another test's lists
    // or duplicate checks.
    admin = TestServer.fresh()
    admin.signInAsSuperuser()
  }

  /**
   * Uses the deep \\ search, so it collects every value under key at any depth of the answer,
   * whether the answer is a list of objects or nested further. Each value must be a JSON string or
   * as[String] throws.
   */
  private def names(answer: TestServer.Answer, key: String = "userName") = (answer.json \\ key).map(_.as[String]).toList
  /**
   * Always reads through the admin client, so details stay readable after the user is deactivated,
   * and whoever the caller is.
   */
  private def details(userName: String) = admin.get("user/get-user-details", "userName" -> userName).json
  /**
   * Opens a new client each call, so several users can be signed in side by side. The default
   * password is the one these tests give their users.
   */
  private def signedIn(userName: String, password: String = "pw") = {
    val client = new TestServer.Client()
    client.signIn(userName, password)
    client
  }

  @Test def addUserStoresTheUserTheReadersShow(): Unit = {
    val added = admin.post("user/add-user", "userName" -> "ann", "password" -> "pw", "emailId" -> "ann@x.org",
      "title" -> "Dr", "firstName" -> "Ann", "lastName" -> "Lee", "mobile" -> "5550100")
    // A successful add answers 200 with an empty JSON object, not with the stored user.
    assertEquals((200, Json.obj()), (added.status, added.json))
    val ann = details("ann")
    // fullName is derived from firstName and lastName joined by a space: Ann and Lee give "Ann
    // Lee".
    assertEquals(List("ann@x.org", "Dr", "Ann Lee", "5550100"), List("emailId", "title", "fullName", "mobile").map(k => (ann \ k).as[String]))
    // New users start active without being asked.
    assertEquals(JsBoolean(true), (ann \ "active").get)
    admin.addUser("bob")
    // The list holds exactly ann and bob, so the superuser the admin signed in as is not among
    // them.
    assertEquals(Set("ann", "bob"), names(admin.get("user/get-all-user-list")).toSet)

    // Email ids must be unique across users: carl reuses ann's address, so the add fails with 400
    // and one message naming the address.
    val taken = admin.post("user/add-user", "userName" -> "carl", "password" -> "pw", "emailId" -> "ann@x.org", "firstName" -> "C")
    assertEquals((400, List("ann@x.org already exists")), (taken.status, taken.messages))
    // A name with a space and a capital letter is refused with 400.
    assertEquals(400, admin.addUser("Not Valid").status)
  }

  @Test def findUserMatchesPartOfANameAndLeavesInactiveUsersOutUnlessAsked(): Unit = {
    List("ann", "anna", "bob").foreach(admin.addUser(_))
    // anna is deactivated so the includeInactive flag has something to separate.
    admin.post("user/deactivate-user", "userName" -> "anna")
    def find(query: (String, String)*) = names(admin.get("user/find-user", query: _*)).toSet
    // Matching ignores case and works on part of the name: "AN" finds ann. anna is left out as
    // inactive, and bob does not contain the text.
    assertEquals(Set("ann"), find("userNameStr" -> "AN"))
    assertEquals(Set("ann", "anna"), find("userNameStr" -> "an", "includeInactive" -> "true"))
    // An explicit false behaves like leaving the flag out.
    assertEquals(Set("ann"), find("userNameStr" -> "an", "includeInactive" -> "false"))
    // With no name fragment, every active user comes back: still without anna, and without the
    // superuser.
    assertEquals(Set("ann", "bob"), find())
  }

  @Test def deactivateAndActivateUserTurnTheFlagForKnownUsersOnly(): Unit = {
    admin.addUser("ann")
    // Deactivation answers like add-user: 200 and an empty object.
    assertEquals((200, Json.obj()), { val a = admin.post("user/deactivate-user", "userName" -> "ann"); (a.status, a.json) })
    assertEquals(JsBoolean(false), (details("ann") \ "active").get)
    assertEquals(200, admin.post("user/activate-user", "userName" -> "ann").status)
    assertEquals(JsBoolean(true), (details("ann") \ "active").get)
    // An unknown name is refused with 400 and a single message naming it, not silently ignored.
    val unknown = admin.post("user/deactivate-user", "userName" -> "nobody")
    assertEquals((400, List("nobody does not exist")), (unknown.status, unknown.messages))
  }

  @Test def passwordsAreResetByAnAdminAndChangedByTheUserThemself(): Unit = {
    List("ann", "bob", "boss").foreach(admin.addUser(_))
    // The admin role on GalveVex is what lets the non-superuser boss reset another user's password
    // below.
    admin.post("app/map-app-user-role", "userName" -> "boss", "role" -> "admin", "appId" -> "GalveVex")
    assertEquals(200, signedIn("boss").post("user/reset-password", "userName" -> "ann", "newPassword" -> "pw2").status)
    // After the reset, the old password no longer signs in.
    assertEquals(401, new TestServer.Client().signIn("ann", "pw").status)

    val ann = signedIn("ann", "pw2")
    // Changing a password needs the current one; after this, pw3 is the only one that works.
    assertEquals(200, ann.post("user/change-password", "userName" -> "ann", "oldPassword" -> "pw2", "newPassword" -> "pw3").status)
    assertEquals(200, new TestServer.Client().signIn("ann", "pw3").status)
    // Reusing pw2 after it was replaced fails with 400 and a message, not with 401.
    val wrongOld = ann.post("user/change-password", "userName" -> "ann", "oldPassword" -> "pw2", "newPassword" -> "x")
    assertEquals((400, List("Existing password is incorrect")), (wrongOld.status, wrongOld.messages))
    // An ordinary user acting on another account gets 403, even when supplying bob's correct old
    // password, and likewise for reset below.
    assertEquals(403, ann.post("user/change-password", "userName" -> "bob", "oldPassword" -> "pw", "newPassword" -> "x").status)
    assertEquals(403, ann.post("user/reset-password", "userName" -> "bob", "newPassword" -> "x").status)
  }

  @Test def changeDetailsIsForTheUserThemselfOrAnAdmin(): Unit = {
    admin.addUser("ann")
    admin.addUser("bob")
    def change(client: TestServer.Client, userName: String, emailId: String) = client.post("user/change-details",
      "userName" -> userName, "title" -> "Ms", "firstName" -> "Ann", "lastName" -> "Lee", "mobile" -> "1", "emailId" -> emailId)

    val ann = signedIn("ann")
    // Users may change their own details, email included.
    assertEquals(200, change(ann, "ann", "lee@x.org").status)
    assertEquals(JsString("lee@x.org"), (details("ann") \ "emailId").get)
    // ann may not change bob's details, but the admin may.
    assertEquals(403, change(ann, "bob", "b@x.org").status)
    assertEquals(200, change(admin, "bob", "b@x.org").status)
    val taken = change(admin, "bob", "lee@x.org")
    assertEquals((400, List("lee@x.org already exists")), (taken.status, taken.messages))
  }

  @Test def removeUserTakesTheUsersRowsInTheOtherCollections(): Unit = {
    admin.addUser("ann")
    // ann is given a group membership, a direct app role and an app-admin entry, so each can be
    // checked as removed afterwards.
    admin.post("usergroup/create-user-group", "userGroupName" -> "clerks", "description" -> "d")
    admin.post("usergroup/add-user-to-user-group", "userName" -> "ann", "userGroupName" -> "clerks")
    admin.post("app/map-app-user-role", "userName" -> "ann", "role" -> "clerk", "appId" -> "ClaimsApp")
    admin.post("app/add-user-as-gompa-app-admin", "userName" -> "ann", "appId" -> "ClaimsApp")
    // Before removal, ann is admin of ClaimsApp and of no team.
    assertEquals(Json.obj("userName" -> "ann", "appAdminList" -> Json.arr("ClaimsApp"), "teamAdminList" -> Json.arr()),
      admin.get("user/get-gompa-admin-details", "userName" -> "ann").json)

    assertEquals(200, admin.post("user/remove-user", "userName" -> "ann").status)
    // A removed user's details answer 412, the same code an unknown name gets for its group list.
    assertEquals(412, admin.get("user/get-user-details", "userName" -> "ann").status)
    // Each collection that held a row for ann is now empty.
    assertEquals(Json.arr(), admin.get("usergroup/get-user-list-for-user-group", "userGroupName" -> "clerks").json)
    assertEquals(Json.arr(), admin.get("app/get-app-role-list-for-user", "userName" -> "ann").json)
    assertEquals(Json.arr(), (admin.get("gompaadmin/get-admin-list-for-app", "appId" -> "ClaimsApp").json))
  }

  @Test def uploadsAddAndDeactivateUsersLineByLineAndListTheRejected(): Unit = {
    admin.addUser("bob")
    // The header names seven columns. ann's row stops after firstName, carl's fills them all, and
    // bob already exists.
    val added = admin.upload("user/upload-user-file", "users.csv",
      "userName,password,emailId,title,firstName,lastName,mobile\nann,pw,ann@x.org,,Ann\ncarl,pw,carl@x.org,Mr,Carl,Doe,1\nbob,pw,b2@x.org,,Bob\n")
    assertEquals(200, added.status)
    // Two of the three rows are added; bob is rejected because the name is taken.
    assertEquals(2, (added.json \ "noOfUsersAdded").as[Int])
    // Only the text before the first colon of each rejected entry is compared, so the reason after
    // it may change freely; for bob that text is the name.
    assertEquals(List("bob"), (added.json \ "rejectedList").as[List[String]].map(_.takeWhile(_ != ':')))
    // The upload derives fullName the same way add-user does: Carl and Doe give "Carl Doe".
    assertEquals(JsString("Carl Doe"), (details("carl") \ "fullName").get)
    assertEquals(200, new TestServer.Client().signIn("ann", "pw").status)
    val short = admin.upload("user/upload-user-file", "short.csv", "userName,password\ndan,pw\n")
    // A file with only two columns is still answered with 200, but its row is rejected, and here
    // the text before the colon is the raw row.
    assertEquals((200, List("dan,pw")), (short.status, (short.json \ "rejectedList").as[List[String]].map(_.takeWhile(_ != ':'))))

    // One name per line after a userName header. Unknown names are listed as rejected rather than
    // failing the whole file.
    val deactivated = admin.upload("user/upload-de-activate-user-file", "off.csv", "userName\nann\nnobody\n")
    assertEquals(1, (deactivated.json \ "noOfUsersDeactivated").as[Int])
    assertEquals(List("nobody"), (deactivated.json \ "rejectedList").as[List[String]].map(_.takeWhile(_ != ':')))
    assertEquals(JsBoolean(false), (details("ann") \ "active").get)

    val anonymous = new TestServer.Client()
    // Without a sign-in, both uploads answer 401.
    assertEquals(401, anonymous.upload("user/upload-user-file", "users.csv", "userName,password,emailId,title,firstName\neve,pw,eve@x.org,,Eve\n").status)
    assertEquals(401, anonymous.upload("user/upload-de-activate-user-file", "off.csv", "userName\ncarl\n").status)
  }

  @Test def theUsersRolesAndGroupsComeThroughItsActiveGroups(): Unit = {
    admin.addUser("ann")
    List("clerks", "payers").foreach { g =>
      admin.post("usergroup/create-user-group", "userGroupName" -> g, "description" -> "d")
      admin.post("usergroup/add-user-to-user-group", "userName" -> "ann", "userGroupName" -> g)
    }
    // ann's payers membership is made inactive, so roles given to payers must not reach her.
    admin.post("usergroup/deactivate-user-in-user-group", "userName" -> "ann", "userGroupName" -> "payers")
    admin.post("app/map-app-user-role", "userName" -> "ann", "role" -> "clerk", "appId" -> "ClaimsApp")
    admin.post("app/map-app-user-group-role", "userGroupName" -> "clerks", "role" -> "checker", "appId" -> "ClaimsApp")
    admin.post("app/map-app-user-group-role", "userGroupName" -> "payers", "role" -> "USER", "appId" -> "ClaimsApp")

    // The direct role clerk is joined by checker from the active clerks group. USER, which comes
    // through the inactive payers group, is left out, and app ids are not part of the answer.
    assertEquals(Set("clerk", "checker"), admin.get("user/get-role-list-for-user", "userName" -> "ann").json.as[Set[String]])
    // Only active memberships are listed.
    assertEquals(Json.arr("clerks"), admin.get("user/get-user-group-list-for-user", "userName" -> "ann").json)
    // An unknown user answers 412 rather than an empty list.
    assertEquals(412, admin.get("user/get-user-group-list-for-user", "userName" -> "nobody").status)
    // This endpoint takes no name and answers for the signed-in client; without a sign-in it
    // answers 401.
    assertEquals(Json.arr("clerks"), signedIn("ann").get("user/get-my-user-group-list").json)
    assertEquals(401, new TestServer.Client().get("user/get-my-user-group-list").status)
  }

  @Test def theAdminRolesOnGalveVexOpenTheUserJobs(): Unit = {
    List("ann", "bob", "carl").foreach(admin.addUser(_))
    admin.post("app/map-app-user-role", "userName" -> "ann", "role" -> "userAdmin", "appId" -> "GalveVex")
    admin.post("app/map-app-user-role", "userName" -> "bob", "role" -> "userAdmin", "appId" -> "ClaimsApp")
    admin.post("app/map-app-user-role", "userName" -> "carl", "role" -> "userGroupAdmin", "appId" -> "GalveVex")
    // Only userAdmin on GalveVex opens add-user: the same role on another app, or another role on
    // GalveVex, gives 403. Each new name is "new" plus the adder's name, so adds never clash.
    assertEquals(List(200, 403, 403), List("ann", "bob", "carl").map(u => signedIn(u).addUser("new" + u).status))
  }
}
