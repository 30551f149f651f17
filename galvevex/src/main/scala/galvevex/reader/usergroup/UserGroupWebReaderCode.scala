/*
 * Serves user-group lookup endpoints. Each handler reads the request body, runs one or more
 * queries filtered by user-group name or user name, and maps the rows into response types. The
 * role lookup merges roles granted to the group itself with roles granted directly to its members,
 * in both app and team scope. The download handler writes the group's members to an xlsx file and
 * streams it back. The object's only state is the implicit execution context and mime-type lookup
 * that sendFile needs.
 */
package galvevex.reader.usergroup

import java.io.File

import com.quamevex.gompa.data._
import com.quamevex.gompamongo.appusergrouprole.AppUserGroupRoleQuery
import com.quamevex.gompamongo.appuserrole.AppUserRoleQuery
import com.quamevex.gompamongo.teamusergrouprole.TeamUserGroupRoleQuery
import com.quamevex.gompamongo.teamuserrole.TeamUserRoleQuery
import com.quamevex.gompamongo.usergroup.UserGroupQuery
import com.quamevex.gompamongo.usergroupuser.UserGroupUserQuery
import com.norbitltd.spoiwo.model.{Row => SpoRow}
import galvevex.reader.util.FileDownloader

object UserGroupWebReaderCode extends UserGroupWebReaderTrait {

  // Ok.sendFile runs on an ExecutionContext and looks up the file's mime type.
  private implicit val executionContext: scala.concurrent.ExecutionContext = scala.concurrent.ExecutionContext.global
  /**
   * Built from the default configuration, not from the running application's config.
   */
  private implicit val fileMimeTypes: play.api.http.FileMimeTypes =
    new play.api.http.DefaultFileMimeTypesProvider(play.api.http.FileMimeTypesConfiguration()).get

  override def getAllUserGroupList = GetAllUserGroupListView { request =>
    UserGroupQuery().find().map(row => UserGroup(row._id, row.userGroupName, row.description))
  }

  /**
   * Unions four role lists; distinct collapses duplicates, so a role granted both to the group and
   * to one of its members appears once.
   */
  override def getRoleListForUserGroup = GetRoleListForUserGroupView { request =>
    val input = request.body
    // Member names are fetched once and reused by both per-user role queries below.
    val usersInUserGroup = UserGroupUserQuery().userGroupName.is(input.userGroupName).find().map(_.userName)

    val appUserGroupRoleList = AppUserGroupRoleQuery().userGroupName.is(input.userGroupName).find().map(_.role)
    val appUserRoleList = AppUserRoleQuery().userName.in(usersInUserGroup).find().map(_.role)

    val teamUserGroupRoleList = TeamUserGroupRoleQuery().userGroupName.is(input.userGroupName).find().map(_.role)
    val teamUserRoleList = TeamUserRoleQuery().userName.in(usersInUserGroup).find().map(_.role)

    (appUserRoleList ++ appUserGroupRoleList ++ teamUserRoleList ++ teamUserGroupRoleList).distinct
  }

  override def getUserGroupDetails = GetUserGroupDetailsView { request =>
    val input = request.body
    // The .get throws if no group has this name, so an unknown name fails the request instead of
    // returning an empty result.
    val userGroupRow = UserGroupQuery().userGroupName.is(input.userGroupName).findOne().get
    UserGroupDetails(userGroupRow._id, userGroupRow.userGroupName, userGroupRow.description)
  }

  override def getUserListForUserGroup = GetUserListForUserGroupView { request =>
    val input = request.body
    // A row with no active flag is reported as inactive.
    UserGroupUserQuery().userGroupName.is(input.userGroupName).find()
      .map(row => UserForUserGroup(row.userName, row.active.getOrElse(false)))
  }

  override def getUserGroupListForUser = GetUserGroupListForUserView { request =>
    val input = request.body
    UserGroupUserQuery().userName.is(input.userName).find()
      .map(row => UserGroupForUser(row.userGroupName, row.active.getOrElse(false)))
  }

  override def getTeamRoleListForUserGroup = GetTeamRoleListForUserGroupView { request =>
    val input = request.body
    TeamUserGroupRoleQuery().userGroupName.is(input.userGroupName).find().map { row =>
      TeamUserGroupRole(row._id, row.userGroupName, row.role, row.teamCode, row.maxQSize)
    }
  }

  override def isUserInUserGroup = IsUserInUserGroupView { request =>
    val input = request.body
    // Both filters must match on the same membership row.
    UserGroupUserQuery().userName.is(input.userName).userGroupName.is(input.userGroupName).exists()
  }

  override def downloadUserListInUserGroup = DownloadUserListInUserGroupView { request =>
    val input = request.body
    // getName keeps only the last path segment, so a group name "a/b" yields "b_usergroup.xlsx".
    val fileName: String = new File(s"${input.userGroupName}_usergroup.xlsx").getName
    val headerRow: SpoRow = SpoRow().withCellValues("UserName", "Is User Active In User Group")
    val rowList: List[SpoRow] = UserGroupUserQuery().userGroupName.is(input.userGroupName).find().map { row =>
      // A missing active flag is written as "No", the same as false.
      SpoRow().withCellValues(row.userName, row.active.map(active => if (active) "Yes" else "No").getOrElse("No"))
    }
    val filePath = FileDownloader.writeToExcel(fileName, headerRow, rowList)
    // The explicit Content-Disposition header is set after sendFile, so the client gets fileName
    // as an attachment.
    Ok.sendFile(new File(filePath), true).as("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet").withHeaders(CONTENT_DISPOSITION -> ("attachment; filename=" + fileName))
  }

}
