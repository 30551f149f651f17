/*
 * Serves lookups of app ids and of app role assignments for users and user groups. Each override
 * hands a request handler to a view wrapper, and each handler reads any filter from request.body,
 * runs one lookup and returns its result. App id and role lists come from ClientApi calls. User
 * and group role assignments come from query builders, and their rows are copied into AppUserRole
 * or AppUserGroupRole values. Only the user-in-group lookup takes two steps: it first resolves the
 * group names, then queries by them.
 */
package galvevex.reader.app

import com.iteration3.Smile

object AppWebReaderCode extends AppWebReaderTrait {

  override def getAllAppIdList =
    GetAllAppIdListView { request =>
      import com.iteration3.smile.ClientApi._
      def code1 = {
        getAllAppIds
      }
      code1
    }
  override def getClientAppIdList =
    GetClientAppIdListView { request =>
      import com.iteration3.smile.ClientApi._
      def code1 = {
        getClientAppIds
      }
      code1
    }
  override def getServerAppIdList =
    GetServerAppIdListView { request =>
      import com.iteration3.smile.ClientApi._
      def code1 = {
        getServerAppIds
      }
      code1
    }
  override def getRoleListForApp =
    GetRoleListForAppView { request =>
      val input = request.body
      import com.iteration3.smile.ClientApi._
      def code1 = {
        // Roles here are defined per app, not assigned to anyone.
        getAllRolesByAppId(input.appId)
      }
      code1
    }
  override def getUserRoleListForApp =
    GetUserRoleListForAppView { request =>
      val input = request.body
      import com.quamevex.gompa.data._
      import com.quamevex.gompamongo.appuserrole._
      def code1 = {
        // Each row is copied field by field into AppUserRole as _id, userName, role, appId.
        AppUserRoleQuery().appId.is(input.appId).find.map(row => AppUserRole(row._id, row.userName, row.role, row.appId))
      }
      code1
    }
  override def getUserGroupRoleListForApp =
    GetUserGroupRoleListForAppView { request =>
      val input = request.body
      import com.quamevex.gompa.data._
      import com.quamevex.gompamongo.appusergrouprole._
      def code1 = {
        AppUserGroupRoleQuery().appId.is(input.appId).find.map(row => AppUserGroupRole(row._id, row.userGroupName, row.role, row.appId))
      }
      code1
    }
  override def getAppRoleListForUser =
    GetAppRoleListForUserView { request =>
      val input = request.body
      import com.quamevex.gompa.data._
      import com.quamevex.gompamongo.appuserrole._
      def code1 = {
        // Same row mapping as the per-app lookup, but filtered on userName, so one user's roles
        // across apps are returned.
        AppUserRoleQuery().userName.is(input.userName).find.map(row => AppUserRole(row._id, row.userName, row.role, row.appId))
      }
      code1
    }
  override def getAppRoleListForUserGroup =
    GetAppRoleListForUserGroupView { request =>
      val input = request.body
      import com.quamevex.gompa.data._
      import com.quamevex.gompamongo.appusergrouprole._
      def code1 = {
        AppUserGroupRoleQuery().userGroupName.is(input.userGroupName).find.map(row => AppUserGroupRole(row._id, row.userGroupName, row.role, row.appId))
      }
      code1
    }
  override def getAppRoleListForUserInUserGroup =
    GetAppRoleListForUserInUserGroupView { request =>
      val input = request.body
      import com.quamevex.gompa.data._
      import com.quamevex.gompamongo.appusergrouprole._
      import com.quamevex.gompadomain.domainlogic._
      def code1 = {
        // Only the user's active group names are used; the in filter below matches rows whose
        // userGroupName is any of them.
        val userGroupList = Smile.grab[UserGroupDomainLogic].getActiveUserGroupNameListForUser(input.userName)
        AppUserGroupRoleQuery().userGroupName.in(userGroupList).find.map(row => AppUserGroupRole(row._id, row.userGroupName, row.role, row.appId))
      }
      code1
    }

}
