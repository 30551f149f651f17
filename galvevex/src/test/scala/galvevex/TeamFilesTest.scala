/*
 * Tests the team file jobs: CSV import of role mappings, net verification and the spreadsheet
 * export. team() builds the fixture each test starts from. Imported lines that cannot be mapped
 * come back in rejectedList. Verification answers 406 with the first gap it finds, in the order
 * roles, then flow tasks, then extra mappings. The export is read back with Apache POI and
 * compared as comma-joined cell text for each sheet.
 */
package galvevex

import java.io.ByteArrayInputStream
import org.apache.poi.ss.usermodel.{DataFormatter, Sheet}
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json._
import scala.collection.JavaConverters._

class TeamFilesTest {

  /** Team "claims" on claims.Settlement, the users ann and bob, the group clerks. */
  private def team(): TestServer.Client = {
    // freshAdmin signs in as the user "admin", who holds admin on GalveVex rather than being the
    // superuser.
    val admin = TestServer.freshAdmin()
    admin.post("team/create-team", "teamCode" -> "claims", "fqFlowName" -> "claims.Settlement")
    List("ann", "bob").foreach(admin.addUser(_))
    admin.post("usergroup/create-user-group", "userGroupName" -> "clerks", "description" -> "Clerks")
    admin
  }

  @Test def theImportMapsItsLinesAndListsTheRejectedOnes(): Unit = {
    val admin = team()
    // Trace: clerks→clerk (4) and ann→checker (2) are mapped. The blank line appears nowhere.
    // bob→clerk is rejected because clerk is already held by a group. The lines for nobody and
    // ghosts are rejected as well.
    val file = "NetName,Role,UserGroup,User,MaxQSize\n" +
      "intake,clerk,clerks,,4\n" +
      "intake,checker,,ann,2\n" +
      "\n" +
      "intake,clerk,,bob,1\n" +
      "intake,checker,,nobody\n" +
      "intake,checker,ghosts,,\n"
    val answer = admin.upload("team/import-team-details", "claims.csv", file, "teamCode" -> "claims")
    assertEquals((200, Json.obj("rejectedList" -> Json.arr("clerk -> bob", "checker -> nobody", "checker -> ghosts"))), (answer.status, answer.json))

    // Reads role, the named user or group field and maxQSize from each mapping row.
    def mapped(path: String, name: String) = admin.get(path, "teamCode" -> "claims").json.as[List[JsObject]]
      .map(row => ((row \ "role").as[String], (row \ name).as[String], (row \ "maxQSize").as[Int]))
    assertEquals(List(("checker", "ann", 2)), mapped("team/get-user-role-list-for-team", "userName"))
    assertEquals(List(("clerk", "clerks", 4)), mapped("team/get-user-group-role-list-for-team", "userGroupName"))

    // A line shorter than the header is rejected under its first field alone.
    val short = admin.upload("team/import-team-details", "short.csv", "NetName,Role\nintake\n", "teamCode" -> "claims")
    assertEquals((200, Json.obj("rejectedList" -> Json.arr("intake"))), (short.status, short.json))
    // The same upload without a session gets 401.
    assertEquals(401, new TestServer.Client().upload("team/import-team-details", "claims.csv", file, "teamCode" -> "claims").status)
  }

  @Test def verifyNamesWhatIsMissingOrExtraUntilTheNetIsComplete(): Unit = {
    val admin = team()
    admin.post("team/create-team", "teamCode" -> "review", "fqFlowName" -> "claims.Review")
    // Only the net intake is mapped, and verification is asked about that net.
    admin.post("team/map-team-net", "teamCode" -> "claims", "netName" -> "intake")
    def verify() = {
      val answer = admin.get("team/verify-team-mappings", "teamCode" -> "claims", "netName" -> "intake")
      (answer.status, answer.body)
    }
    // Neither role of intake is mapped yet, so both are reported.
    assertEquals((406, "Roles to Map: clerk, checker"), verify())
    admin.post("team/map-team-user-group-role", "userGroupName" -> "clerks", "role" -> "clerk", "teamCode" -> "claims")
    admin.post("team/map-team-user-role", "userName" -> "ann", "role" -> "checker", "teamCode" -> "claims")
    // Once the roles are mapped, the next gap is the flow task review, which has no sub-team.
    assertEquals((406, "Flow tasks to Map: review"), verify())
    admin.post("team/add-sub-team", "teamCode" -> "claims", "subTeamCode" -> "review", "flowTaskName" -> "review", "fqSubFlowName" -> "claims.Review")
    assertEquals((200, "Verification Successfull!"), verify())
    // reviewer is not a role of intake, so bob's mapping counts as extra and the net fails again.
    admin.post("team/map-team-user-role", "userName" -> "bob", "role" -> "reviewer", "teamCode" -> "claims")
    assertEquals((406, "Extra User to role map: reviewer -> bob"), verify())
  }

  @Test def theExportOfATeamWithTwoNetsReadsBack(): Unit = {
    val admin = team()
    // The team has two nets. Each mapping below lands under the net whose role list holds its
    // role, and goes to the extra sheets for the other net.
    List("intake", "payout").foreach(net => admin.post("team/map-team-net", "teamCode" -> "claims", "netName" -> net))
    admin.post("team/map-team-user-group-role", "userGroupName" -> "clerks", "role" -> "clerk", "teamCode" -> "claims", "maxQSize" -> 4)
    admin.post("team/map-team-user-role", "userName" -> "ann", "role" -> "cashier", "teamCode" -> "claims", "maxQSize" -> 2)
    admin.post("team/map-team-user-role", "userName" -> "bob", "role" -> "checker", "teamCode" -> "claims", "maxQSize" -> 3)

    val book = new XSSFWorkbook(new ByteArrayInputStream(admin.getBytes("team/export-team-details", "teamCode" -> "claims")))
    val text = new DataFormatter()
    // DataFormatter gives the displayed text of a cell, so a numeric 4 reads as "4".
    def rows(sheet: Sheet) = sheet.asScala.toList.map(_.asScala.toList.map(text.formatCellValue).mkString(","))
    val sheets = book.asScala.toList.map(sheet => sheet.getSheetName -> rows(sheet)).toMap
    // clerk and checker belong to intake and cashier to payout, as the rows show.
    assertEquals(List("NetName,Role,UserGroup,User,MaxQSize", "intake,clerk,clerks,,4", "intake,checker,,bob,3", "payout,cashier,,ann,2"), sheets("Role Mappings"))
    // Each extra sheet lists a mapping under the net that lacks its role: ann's cashier under
    // intake, and bob's checker under payout.
    assertEquals(List("NetName,Role,Mapping", "intake,cashier,ann", "payout,checker,bob"), sheets("Extra User Mappings"))
    assertEquals(List("NetName,Role,Mapping", "payout,clerk,clerks"), sheets("Extra UserGroup Mappings"))
    // Both flow tasks are listed with empty sub-flow and sub-team cells, since none was added.
    assertEquals(List("TaskName,SubFlowName,SubTeam Mapped", "review,,", "pay,,"), sheets("Sub Team Mappings"))
  }
}
