/*
 * Tests the user group endpoints: create and read, membership states, removal cascading to roles,
 * file uploads, the member sheet download and the permission check. setUp gives an empty database,
 * a superuser session in admin and the users ann and bob with password "pw". The helpers create,
 * member and members wrap the calls that the tests repeat on the group clerks.
 */
package galvevex

import java.io.ByteArrayInputStream
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.Assert._
import org.junit.{Before, Test}
import play.api.libs.json._
import scala.collection.JavaConverters._

class UserGroupJobsTest {

  /**
   * Reassigned by setUp before each test.
   */
  var admin: TestServer.Client = _

  @Before def setUp(): Unit = {
    admin = TestServer.fresh()
    admin.signInAsSuperuser()
    List("ann", "bob").foreach(admin.addUser(_))
  }

  private def create(name: String) = admin.post("usergroup/create-user-group", "userGroupName" -> name, "description" -> (name + " desc"))
  /**
   * Posts to usergroup/<job> with a user and a group, clerks unless given.
   */
  private def member(job: String, userName: String, group: String = "clerks") =
    admin.post("usergroup/" + job, "userName" -> userName, "userGroupName" -> group)
  private def members(group: String = "clerks") = admin.get("usergroup/get-user-list-for-user-group", "userGroupName" -> group).json

  @Test def createUserGroupStoresTheGroupTheReadersShow(): Unit = {
    val created = create("clerks")
    assertEquals(200, created.status)
    val id = (created.json \ "userGroupId").as[String]
    // The details hold exactly the id, the name and the description that create made from the
    // name.
    assertEquals(Json.obj("userGroupId" -> id, "userGroupName" -> "clerks", "description" -> "clerks desc"),
      admin.get("usergroup/get-user-group-details", "userGroupName" -> "clerks").json)
    create("payers")
    // A Set is compared, since the order of the list is not fixed by the test.
    assertEquals(Set("clerks", "payers"), (admin.get("usergroup/get-all-user-group-list").json \\ "userGroupName").map(_.as[String]).toSet)

    val taken = create("clerks")
    assertEquals((400, List("clerks already exists!")), (taken.status, taken.messages))
    // A name with a space is refused with 400.
    assertEquals(400, create("Bad Name").status)
    val unknown = admin.get("usergroup/get-user-group-details", "userGroupName" -> "nobody")
    // Reading an unknown group gives 412, while the write jobs further down give 400 for the same
    // case.
    assertEquals((412, List("User Group 'nobody' does not exists")), (unknown.status, unknown.messages))
  }

  @Test def membersAreAddedDeactivatedActivatedAndRemoved(): Unit = {
    create("clerks")
    // Adding a member answers an empty object.
    assertEquals((200, Json.obj()), { val a = member("add-user-to-user-group", "ann"); (a.status, a.json) })
    assertEquals(Json.arr(Json.obj("userName" -> "ann", "isUserActiveInUserGroup" -> true)), members())
    def isIn(userName: String) = admin.get("usergroup/is-user-in-user-group", "userName" -> userName, "userGroupName" -> "clerks").json
    assertEquals((JsBoolean(true), JsBoolean(false)), (isIn("ann"), isIn("bob")))

    assertEquals(200, member("deactivate-user-in-user-group", "ann").status)
    // A deactivated membership stays listed, with the flag false.
    assertEquals(Json.arr(Json.obj("userGroupName" -> "clerks", "isUserActiveInUserGroup" -> false)),
      admin.get("usergroup/get-user-group-list-for-user", "userName" -> "ann").json)
    assertEquals(200, member("activate-user-in-user-group", "ann").status)
    assertEquals(Json.arr(Json.obj("userName" -> "ann", "isUserActiveInUserGroup" -> true)), members())
    assertEquals(200, member("remove-user-from-user-group", "ann").status)
    assertEquals(JsBoolean(false), isIn("ann"))

    // An unknown user, then an unknown group for add, then an unknown group for remove.
    val unknown = List(member("add-user-to-user-group", "nobody"), member("add-user-to-user-group", "ann", "nogroup"),
      member("remove-user-from-user-group", "ann", "nogroup"))
    assertEquals(List(400, 400, 400), unknown.map(_.status))
    assertEquals(List("nobody does not exist", "nogroup does not exists", "nogroup does not exists"), unknown.flatMap(_.messages))
  }

  @Test def removeUserGroupTakesItsMembersAndRoles(): Unit = {
    val id = (create("clerks").json \ "userGroupId").as[String]
    member("add-user-to-user-group", "ann")
    admin.post("app/map-app-user-role", "userName" -> "ann", "role" -> "USER", "appId" -> "ClaimsApp")
    admin.post("app/map-app-user-group-role", "userGroupName" -> "clerks", "role" -> "clerk", "appId" -> "ClaimsApp")
    admin.post("team/create-team", "teamCode" -> "claims", "fqFlowName" -> "claims.Settlement")
    admin.post("team/map-team-user-group-role", "userGroupName" -> "clerks", "role" -> "checker", "teamCode" -> "claims", "maxQSize" -> 3)
    // The set holds USER, mapped directly to member ann, beside the group's app role clerk and its
    // team role checker.
    assertEquals(Set("USER", "clerk", "checker"), admin.get("usergroup/get-role-list-for-user-group", "userGroupName" -> "clerks").json.as[Set[String]])
    val teamRoles = admin.get("usergroup/get-team-role-list-for-user-group", "userGroupName" -> "clerks").json
    assertEquals(List(("clerks", "checker", "claims", 3)),
      teamRoles.as[List[JsObject]].map(r => ((r \ "userGroupName").as[String], (r \ "role").as[String], (r \ "teamCode").as[String], (r \ "maxQSize").as[Int])))

    // The group is removed by its id. The checks below show its memberships, app roles and team
    // roles all went with it.
    assertEquals(200, admin.post("usergroup/remove-user-group", "userGroupId" -> id).status)
    assertEquals(Json.arr(), admin.get("usergroup/get-all-user-group-list").json)
    assertEquals(Json.arr(), admin.get("usergroup/get-user-group-list-for-user", "userName" -> "ann").json)
    assertEquals(Json.arr(), admin.get("app/get-app-role-list-for-user-group", "userGroupName" -> "clerks").json)
    assertEquals(Json.arr(), admin.get("usergroup/get-team-role-list-for-user-group", "userGroupName" -> "clerks").json)
  }

  @Test def uploadsCreateGroupsAndAddMembersLineByLineAndListTheRejected(): Unit = {
    create("clerks")
    // payers is added and the existing clerks is rejected, so the count is 1.
    val groups = admin.upload("usergroup/upload-user-group-file", "groups.csv", "name,description\npayers,who pay\nclerks,again\n")
    assertEquals(1, (groups.json \ "noOfUserGroupsAdded").as[Int])
    // Rejected entries are compared only up to their first colon, so the reason text after it is
    // not asserted.
    assertEquals(List("clerks"), (groups.json \ "rejectedList").as[List[String]].map(_.takeWhile(_ != ':')))
    assertEquals(JsString("who pay"), (admin.get("usergroup/get-user-group-details", "userGroupName" -> "payers").json \ "description").get)
    val short = admin.upload("usergroup/upload-user-group-file", "groups.csv", "name,description\nloners\n")
    assertEquals(List("loners"), (short.json \ "rejectedList").as[List[String]].map(_.takeWhile(_ != ':')))

    // The file is tab separated, with the groups of a user separated by commas. ann joins two
    // groups, which counts 2, and bob's unknown group rejects his line.
    val added = admin.upload("usergroup/upload-add-user-to-user-group-file", "members.txt", "user\tgroups\nann\tclerks, payers\nbob\tnogroup\n")
    assertEquals(2, (added.json \ "noOfUserUserGroupsMapped").as[Int])
    // The rejected entry keeps a space before the colon, so the prefix ends in "nogroup ".
    assertEquals(List("bob -> nogroup "), (added.json \ "rejectedList").as[List[String]].map(_.takeWhile(_ != ':')))
    assertEquals(Json.arr("clerks", "payers"), admin.get("user/get-user-group-list-for-user", "userName" -> "ann").json)
    // A user with no groups is rejected, yet the upload still answers 200.
    val noGroup = admin.upload("usergroup/upload-add-user-to-user-group-file", "members.txt", "user\tgroups\nann\n")
    assertEquals((200, List("ann ")), (noGroup.status, (noGroup.json \ "rejectedList").as[List[String]].map(_.takeWhile(_ != ':'))))

    val anonymous = new TestServer.Client()
    // Both uploads refuse a client with no session with 401.
    assertEquals(401, anonymous.upload("usergroup/upload-user-group-file", "groups.csv", "name,description\nghosts,none\n").status)
    assertEquals(401, anonymous.upload("usergroup/upload-add-user-to-user-group-file", "members.txt", "user\tgroups\nbob\tclerks\n").status)
  }

  @Test def downloadUserListInUserGroupIsASheetOfTheMembers(): Unit = {
    create("clerks")
    member("add-user-to-user-group", "ann")
    member("add-user-to-user-group", "bob")
    member("deactivate-user-in-user-group", "bob")
    // The member list is in the sheet named "data".
    val sheet = new XSSFWorkbook(new ByteArrayInputStream(admin.getBytes("usergroup/download-user-list-in-user-group", "userGroupName" -> "clerks"))).getSheet("data")
    val rows = sheet.rowIterator().asScala.map(_.cellIterator().asScala.map(_.getStringCellValue).toList).toList
    // A header row, then one row per member, in the order added, with Yes or No for active. bob
    // was deactivated and reads No.
    assertEquals(List(List("UserName", "Is User Active In User Group"), List("ann", "Yes"), List("bob", "No")), rows)
    // An unknown group gives 412 instead of a sheet.
    assertEquals(412, admin.get("usergroup/download-user-list-in-user-group", "userGroupName" -> "nobody").status)
  }

  @Test def theGroupJobsNeedAdminOrUserGroupAdminOnGalveVex(): Unit = {
    // userGroupAdmin on GalveVex admits the group jobs, and userAdmin does not: ann gets 200 and
    // bob gets 403.
    admin.post("app/map-app-user-role", "userName" -> "ann", "role" -> "userGroupAdmin", "appId" -> "GalveVex")
    admin.post("app/map-app-user-role", "userName" -> "bob", "role" -> "userAdmin", "appId" -> "GalveVex")
    def createAs(userName: String) = {
      val client = new TestServer.Client()
      client.signIn(userName, "pw")
      client.post("usergroup/create-user-group", "userGroupName" -> ("by-" + userName), "description" -> "d").status
    }
    assertEquals(List(200, 403), List(createAs("ann"), createAs("bob")))
  }
}
