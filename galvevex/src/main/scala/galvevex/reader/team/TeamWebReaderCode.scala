/*
 * Serves team data to web endpoints. Each override wraps a handler in its View object, reads the
 * request body and queries team, role-mapping and sub-team collections or ClientApi. Many handlers
 * first resolve a team's fqFlowName by teamCode, then ask ClientApi for that flow's nets, roles or
 * flow tasks. verifyTeamMappings compares one net's roles and flow tasks with the stored mappings
 * and reports the first kind of gap it finds. exportTeamDetails writes an Excel workbook of up to
 * four sheets, appended in a fixed order, and sends it as a download.
 */
package galvevex.reader.team

import java.io.File

import com.iteration3.Smile
import com.iteration3.smile.ClientApi
import com.quamevex.gompa.data.{Team, TeamSubTeamMap, TeamUserGroupRole, TeamUserRole, User}
import com.quamevex.gompadomain.domainlogic.UserGroupDomainLogic
import com.quamevex.gompamongo.gompateamadminrole.GompaTeamAdminRoleQuery
import com.quamevex.gompamongo.team.{TeamQuery, TeamRow}
import com.quamevex.gompamongo.teamsubteammap.TeamSubTeamMapQuery
import com.quamevex.gompamongo.teamusergrouprole.TeamUserGroupRoleQuery
import com.quamevex.gompamongo.teamuserrole.TeamUserRoleQuery
import com.quamevex.gompamongo.user.UserQuery
import com.norbitltd.spoiwo.model.{Row, Sheet}
import galvevex.reader.util.FileDownloader
import play.api.mvc.Request

/**
 * The handlers share no mutable state beyond the two implicits below, so each request works only
 * from its body and from fresh queries.
 */
object TeamWebReaderCode extends TeamWebReaderTrait {

  // Ok.sendFile runs on an ExecutionContext and looks up the file's mime type.
  private implicit val executionContext: scala.concurrent.ExecutionContext = scala.concurrent.ExecutionContext.global
  private implicit val fileMimeTypes: play.api.http.FileMimeTypes =
    new play.api.http.DefaultFileMimeTypesProvider(play.api.http.FileMimeTypesConfiguration()).get

  override def getAllTeamList = GetAllTeamListView {
    request =>

      // Builds each Team from id, code and flow name only; getTeamDetails uses the four-argument
      // form that also carries netNameList.
      TeamQuery().find().map(row => Team(row._id, row.teamCode, row.fqFlowName))
  }

  override def getAllFqFlowNameList = GetAllFqFlowNameListView {
    request =>

      ClientApi.getAllFqFlowNames
  }

  override def getNetNameListForTeam = GetNetNameListForTeamView {
    request =>

      val input = request.body
      // findOne().toList turns a missing team into an empty list, so an unknown teamCode yields no
      // net names rather than an error.
      val netNameList = TeamQuery().teamCode.is(input.teamCode).findOne().toList
        .flatMap(row => ClientApi.getNetNameList(row.fqFlowName))

      netNameList
  }

  override def getFlowTaskListForTeam = GetFlowTaskListForTeamView {
    request =>

      val input = request.body
      // .get throws when no team has this teamCode, so the request fails instead of returning an
      // empty list; getRoleListForTeam, getRoleListForTeamNet and verifyTeamMappings rely on the
      // same lookup.
      val team = TeamQuery().teamCode.is(input.teamCode).findOne().get
      // Gathers the pairs for every net of the team; distinct then keeps one copy of a pair that
      // two nets both return.
      val flowTaskList: List[(String, String)] = team.netNameList.flatMap(netName => ClientApi.getAllFlowTaskListForNet(team.fqFlowName, netName))
      flowTaskList.distinct.map(row => GetFlowTaskListForTeamView.Output(row._1, row._2))
  }

  override def getFqSubFlowNameListForFlow = GetFqSubFlowNameListForFlowView {
    request =>

      val input = request.body
      ClientApi.getAllFqSubFlowNames(input.fqFlowName)
  }

  override def getSubTeamListForTeam = GetSubTeamListForTeamView {
    request =>

      val input = request.body

      TeamSubTeamMapQuery().teamCode.is(input.teamCode).find()
        .map(row => TeamSubTeamMap(row._id, row.teamCode, row.subTeamCode, row.flowTaskName, row.fqSubFlowName))
  }

  override def getRoleListForFlow = GetRoleListForFlowView {
    request =>

      val input = request.body
      ClientApi.getAllRolesByFqFlowName(input.fqFlowName)
  }

  override def getRoleListForTeam = GetRoleListForTeamView {
    request =>

      val input = request.body
      val team = TeamQuery().teamCode.is(input.teamCode).findOne().get
      ClientApi.getAllRolesByFqFlowName(team.fqFlowName)
  }

  override def getRoleListForTeamNet = GetRoleListForTeamNetView {
    request =>

      val input = request.body

      val fqFlowName = TeamQuery().teamCode.is(input.teamCode).findOne().get.fqFlowName
      val netRoleMapList: Map[String, List[String]] = ClientApi.getNetAllRoleMapByFqFlowName(fqFlowName)
      // An empty netNameList means every net counts. Otherwise only the listed nets count, and
      // names absent from the map add nothing. The Set drops roles shared between nets, so nets
      // A->[r1,r2] and B->[r2] give r1 and r2 once each.
      val output = if (input.netNameList.isEmpty) {
        val allRoleList = netRoleMapList.flatMap(x => x._2).toSet
        GetRoleListForTeamNetView.Output(allRoleList.toList)
      } else {
        val roleList: Set[String] = netRoleMapList.filter(netRoleListMap =>
          input.netNameList.contains(netRoleListMap._1)).flatMap(x => x._2).toSet

        GetRoleListForTeamNetView.Output(roleList.toList)
      }
      output

  }

  override def getTeamDetails = GetTeamDetailsView {
    request =>

      val input = request.body
      // Returns an Option, so a missing team gives None rather than an exception.
      TeamQuery().teamCode.is(input.teamCode).findOne()
        .map(row => Team(row._id, row.teamCode, row.fqFlowName, row.netNameList))
  }

  override def getAdminListForTeam = GetAdminListForTeamView {
    request =>

      val input = request.body

      GompaTeamAdminRoleQuery().teamCode.is(input.teamCode).find().map(row => {
        // Every admin userName must exist among users, or .get throws. The display name joins
        // firstName and lastName with a space, so a missing lastName leaves a trailing space ("X
        // "). A missing active flag counts as false.
        val user = UserQuery().userName.is(row.userName).findOne().get
        User(user._id, user.userName, user.emailId, user.title, user.firstName, user.lastName, user.firstName + " " + user.lastName.getOrElse(""), user.mobile, user.active.getOrElse(false))
      })
  }

  override def getUserRoleListForTeam = GetUserRoleListForTeamView {
    request =>

      val input = request.body

      val roleList: List[TeamUserRole] = TeamUserRoleQuery().teamCode.is(input.teamCode).find().map(row => {
        TeamUserRole(row._id, row.userName, row.role, row.teamCode, row.maxQSize)
      })

      roleList
  }

  override def getTeamRoleListForUserInUserGroup = GetTeamRoleListForUserInUserGroupView {
    request =>

      val input = request.body

      // Only the user's active group names are used, and the in-query then returns those groups'
      // role mappings across all teams.
      val userGroupList = Smile.grab[UserGroupDomainLogic].getActiveUserGroupNameListForUser(input.userName)

      TeamUserGroupRoleQuery().userGroupName.in(userGroupList).find()
        .map(row => TeamUserGroupRole(row._id, row.userGroupName, row.role, row.teamCode, row.maxQSize))
  }

  override def getTeamRoleListForUser = GetTeamRoleListForUserView {
    request =>

      val input = request.body
      TeamUserRoleQuery().userName.is(input.userName)
        .find().map(row => {
        TeamUserRole(row._id, row.userName, row.role, row.teamCode, row.maxQSize)
      })
  }

  override def getUserGroupRoleListForTeam = GetUserGroupRoleListForTeamView {
    request =>

      val input = request.body

      val roleList: List[TeamUserGroupRole] = TeamUserGroupRoleQuery().teamCode.is(input.teamCode).find().map(row => {
        TeamUserGroupRole(row._id, row.userGroupName, row.role, row.teamCode, row.maxQSize)
      })

      roleList
  }

  /**
   * The user-group query runs first, and the user query runs only when it finds nothing, because
   * || short-circuits.
   */
  def isRoleMapped(teamCode: String, role: String) = {
    TeamUserGroupRoleQuery().teamCode.is(teamCode).role.is(role).exists() ||
      TeamUserRoleQuery().teamCode.is(teamCode).role.is(role).exists()
  }

  override def verifyTeamMappings = VerifyTeamMappingsView {
    request =>

      val input = request.body

      val fqFlowName = TeamQuery().teamCode.is(input.teamCode).findOne().get.fqFlowName
      val netRoleMapList: Map[String, List[String]] = ClientApi.getNetAllRoleMapByFqFlowName(fqFlowName)

      // Keeps the roles of the requested net only; an unknown netName gives an empty set, so no
      // role can be reported as unmapped.
      val roleList: Set[String] = netRoleMapList.filter(netRoleListMap =>
        netRoleListMap._1 == input.netName).flatMap(x => x._2).toSet

      val unMappedRoleList = roleList.filterNot(isRoleMapped(input.teamCode, _))

      val allFlowTasks = ClientApi.getAllFlowTaskListForNet(fqFlowName, input.netName)
      // A task counts as mapped when any sub-team map row of this team names it, at the cost of
      // one existence query per task.
      val unmappedSubFlows: List[String] = allFlowTasks.map(_._1)
        .filterNot(flowTask => TeamSubTeamMapQuery().teamCode.is(input.teamCode).flowTaskName.is(flowTask).exists())

      // Mappings whose role is outside this net's roles are formatted as "role -> name" for the
      // message.
      val extraUserRoleMappings = TeamUserRoleQuery().teamCode.is(input.teamCode).find()
        .filterNot(extraMap => roleList.contains(extraMap.role))
        .map(extraMap => extraMap.role + " -> " + extraMap.userName)

      val extraUserGroupRoleMappings = TeamUserGroupRoleQuery().teamCode.is(input.teamCode).find()
        .filterNot(extraMap => roleList.contains(extraMap.role))
        .map(extraMap => extraMap.role + " -> " + extraMap.userGroupName)

      // Only the first failing kind is reported, in this order: roles, flow tasks, user-group
      // extras, user extras. With both unmapped roles and unmapped tasks, the response names only
      // the roles, although all four lists are computed first.
      if (unMappedRoleList.nonEmpty)
        NotAcceptable("Roles to Map: " + unMappedRoleList.mkString(", "))
      else if (unmappedSubFlows.nonEmpty)
        NotAcceptable("Flow tasks to Map: " + unmappedSubFlows.mkString(", "))
      else if (extraUserGroupRoleMappings.nonEmpty)
        NotAcceptable("Extra UserGroup to role map: " + extraUserGroupRoleMappings.mkString(", "))
      else if (extraUserRoleMappings.nonEmpty)
        NotAcceptable("Extra User to role map: " + extraUserRoleMappings.mkString(", "))
      else
        Ok("Verification Successfull!")
  }

  override def exportTeamDetails = ExportTeamDetailsView {
    request: Request[ExportTeamDetailsView.Input] =>

      val input = request.body
      // The trimmed code drives both the query and the file name. Slashes and backslashes become
      // underscores, so "a/b" gives "a_b-details.xlsx".
      val teamCode = input.teamCode.trim
      val fileName = s"${teamCode.replaceAll("[/\\\\]", "_")}-details.xlsx"

      val headerRow = Row().withCellValues("NetName", "Role", "UserGroup", "User", "MaxQSize")

      val maybeTeamTow = TeamQuery().teamCode.is(teamCode).findOne()

      val rowList = for {
        teamRow <- maybeTeamTow.toList
        // Pattern-binds fqFlowName and netList out of the team row, ignoring its first two fields.
        TeamRow(_, _, fqFlowName, netList) = teamRow
        netForTeam: String <- netList
        // The role map is fetched again for each net; a net missing from it yields no roles and so
        // no rows.
        roleList = ClientApi.getNetAllRoleMapByFqFlowName(fqFlowName).get(netForTeam).toList.flatten
        role <- roleList
        // findOne shows at most one user and one user group per role, so further mappings of the
        // same role do not appear in this sheet.
        maybeUserToRole = TeamUserRoleQuery().teamCode.is(teamCode).role.is(role).findOne()
        maybeUserGroupToRole = TeamUserGroupRoleQuery().teamCode.is(teamCode).role.is(role).findOne()
      } yield {
        // MaxQSize takes the user-group mapping's value, falls back to the user mapping's value,
        // and stays empty when neither mapping exists.
        Row().withCellValues(netForTeam, role, maybeUserGroupToRole.map(_.userGroupName).getOrElse(""), maybeUserToRole.map(_.userName).getOrElse(""), maybeUserGroupToRole.map(_.maxQSize).getOrElse(maybeUserToRole.map(_.maxQSize).getOrElse("")))
      }

      val sheet1 = Sheet("Role Mappings").withRows(headerRow :: rowList)

      // workBook is a var because each later sheet is appended and the returned workbook replaces
      // it; the file at filePath is what gets sent.
      var (filePath, workBook) = FileDownloader.writeSheetsToExcel(fileName, List(sheet1))

      val headerRow2 = Row().withCellValues("NetName", "Role", "Mapping")

      // mappings whose role is not among a net's roles get their own sheets, one per kind with
      // the rows of every net, as a workbook cannot hold two sheets of one name
      var extraUserRows, extraUserGroupRows = List.empty[Row]
      for {
        teamRow <- maybeTeamTow
        TeamRow(_, _, fqFlowName, netList) = teamRow
        netForTeam <- netList
        // Nets missing from the role map are skipped, so they add no extra-mapping rows.
        roleList <- ClientApi.getNetAllRoleMapByFqFlowName(fqFlowName).get(netForTeam)
      } {
        // notIn selects this team's mappings outside the current net's roles, so a mapping outside
        // several nets' roles is listed once per net.
        val extraUserRoleMappings = TeamUserRoleQuery().teamCode.is(teamCode).role.notIn(roleList).find()
        extraUserRows ++= extraUserRoleMappings.map(extraMap => Row().withCellValues(netForTeam, extraMap.role, extraMap.userName))

        val extraUserGroupRoleMappings = TeamUserGroupRoleQuery().teamCode.is(teamCode).role.notIn(roleList).find()
        extraUserGroupRows ++= extraUserGroupRoleMappings.map(extraMap => Row().withCellValues(netForTeam, extraMap.role, extraMap.userGroupName))
      }

      // Extra-mapping sheets are added only when they have rows, so the workbook ends with between
      // one and four sheets.
      if (extraUserRows.nonEmpty) {
        val sheet2 = Sheet("Extra User Mappings").withRows(headerRow2 :: extraUserRows)
        workBook = FileDownloader.appendSheetsToWorkbook(fileName, List(sheet2), workBook)
      }

      if (extraUserGroupRows.nonEmpty) {
        val sheet3 = Sheet("Extra UserGroup Mappings").withRows(headerRow2 :: extraUserGroupRows)
        workBook = FileDownloader.appendSheetsToWorkbook(fileName, List(sheet3), workBook)
      }

      val headerRow3 = Row().withCellValues("TaskName", "SubFlowName", "SubTeam Mapped")

      val subFlowMappings = for {
        teamRow <- maybeTeamTow.toList
        TeamRow(_, _, fqFlowName, netList) = teamRow
        netForTeam <- netList
        // Keeps only the first element of each pair. Unlike getFlowTaskListForTeam there is no
        // distinct, so a task returned for two nets gives two rows.
        flowTask <- ClientApi.getAllFlowTaskListForNet(fqFlowName, netForTeam).map(_._1)
      } yield {
        // An unmapped task still gets a row, with empty SubFlowName and SubTeam cells.
        val subTeamMapping = TeamSubTeamMapQuery().teamCode.is(teamCode).flowTaskName.is(flowTask).findOne()
        Row().withCellValues(flowTask, subTeamMapping.map(_.fqSubFlowName).getOrElse(""), subTeamMapping.map(_.subTeamCode).getOrElse(""))
      }

      if (subFlowMappings.nonEmpty) {
        val sheet4 = Sheet("Sub Team Mappings").withRows(headerRow3 :: subFlowMappings.toList)
        workBook = FileDownloader.appendSheetsToWorkbook(fileName, List(sheet4), workBook)
      }

      // The explicit Content-Disposition header names fileName as an attachment, and the content
      // type marks the file as an xlsx workbook.
      Ok.sendFile(new File(filePath), true)
        .as("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
        .withHeaders(CONTENT_DISPOSITION -> s"attachment; filename=$fileName")

  }

}
