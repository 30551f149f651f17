/*
 * Answers read-only user requests by building a query per request and turning the rows into
 * response data. Each handler passes a function of the request to its view builder, and every user
 * row goes through toUserData. Group membership comes from UserGroupDomainLogic, fetched with
 * Smile.grab, and feeds the role lookups that go through groups.
 */
package galvevex.reader.user

import com.iteration3.Smile
import com.iteration3.smile.kplay.action.AuthSpi
import com.quamevex.gompa.data._
import com.quamevex.gompadomain.domainlogic.UserGroupDomainLogic
import com.quamevex.gompamongo.appuserrole.AppUserRoleQuery
import com.quamevex.gompamongo.appusergrouprole.AppUserGroupRoleQuery
import com.quamevex.gompamongo.gompaappadminrole.GompaAppAdminRoleQuery
import com.quamevex.gompamongo.gompateamadminrole.GompaTeamAdminRoleQuery
import com.quamevex.gompamongo.teamuserrole.TeamUserRoleQuery
import com.quamevex.gompamongo.teamusergrouprole.TeamUserGroupRoleQuery
import com.quamevex.gompamongo.user.{UserQuery, UserRow}

object UserWebReaderCode extends UserWebReaderTrait {

	override def getAllUserList = GetAllUserListView { request =>
		val q = UserQuery()
		q.find() map { toUserData(_) }
	}

	override def getRoleListForUser = GetRoleListForUserView { request =>
		val input = request.body
		// The active group names found here drive both group-based role queries below, so a user
		// in no active group gets only roles granted to them directly.
		val userGroupList = Smile.grab[UserGroupDomainLogic].getActiveUserGroupNameListForUser(input.userName)

		val appUserRoleQuery = AppUserRoleQuery()
		appUserRoleQuery.userName.is(input.userName)
		val appUserRoleList = appUserRoleQuery.find().map(_.role)

		val appUserGroupRoleQuery = AppUserGroupRoleQuery()
		appUserGroupRoleQuery.userGroupName.in(userGroupList)
		val appUserGroupRoleList = appUserGroupRoleQuery.find().map(_.role)

		val teamUserRoleQuery = TeamUserRoleQuery()
		teamUserRoleQuery.userName.is(input.userName)
		val teamUserRoleList = teamUserRoleQuery.find().map(_.role)

		val teamUserGroupRoleQuery = TeamUserGroupRoleQuery()
		teamUserGroupRoleQuery.userGroupName.in(userGroupList)
		// Roles from all four sources are concatenated before distinct, so a role granted both
		// directly and through a group appears only once.
		val teamUserGroupRoleList = teamUserGroupRoleQuery.find() map {_.role }

		(appUserRoleList ++ appUserGroupRoleList ++ teamUserRoleList ++ teamUserGroupRoleList distinct)
	}

	override def getUserGroupListForUser = GetUserGroupListForUserView { request =>
		val input = request.body
		Smile.grab[UserGroupDomainLogic].getActiveUserGroupNameListForUser(input.userName)
	}

	override def getMyUserGroupList = GetMyUserGroupListView { request =>
		// The get throws when the request has no authenticated user, so this handler assumes
		// authentication has already succeeded.
		val loggedInUser = Smile.grab[AuthSpi].getAuthenticatedUser(request).get
		Smile.grab[UserGroupDomainLogic].getActiveUserGroupNameListForUser(loggedInUser)
	}

	override def findUser = FindUserView { request =>
		val input = request.body

		val query = UserQuery()
		// Inactive users are left out unless includeInactive is true.
		if (!input.includeInactive.getOrElse(false))
			query.active.exists.limit(100)
		// without a name filter only the newest users are returned
		if(input.userNameStr.isDefined)
			query.userName.containsIgnoreCase(input.userNameStr.get).limit(100)
		else
			query._id.desc.limit(10)

		query.find() map {toUserData(_)}
	}

	override def getUserDetails = GetUserDetailsView { request =>
		val input = request.body

		// The get throws when no user has this exact name; findUser is the lookup that matches
		// part of a name and ignores case.
		UserQuery().userName.is(input.userName).findOne() map {toUserData(_) } get
	}

	override def getGompaAdminDetails = GetGompaAdminDetailsView { request =>
		val input = request.body

		val q1 = GompaAppAdminRoleQuery()
		q1.userName.is(input.userName)
		val appAdminList = q1.find() map { _.appId }

		val q2 = GompaTeamAdminRoleQuery()
		q2.userName.is(input.userName)
		val teamAdminList = q2.find() map { _.teamCode }

		// Both lists are matched on userName alone, and either may be empty when the user
		// administers no app or no team.
		GompaAdminData(input.userName, appAdminList, teamAdminList)
	}

	/**
	 * The full name joins the first and last names with a space even when lastName is missing, so
	 * "Ann" with no last name gives "Ann " with a trailing space; a missing active flag becomes
	 * false.
	 */
	private[reader] def toUserData(row: UserRow): User = User(
		row._id,
		row.userName,
		row.emailId,
		row.title,
		row.firstName,
		row.lastName,
		row.firstName + " " + (row.lastName.getOrElse("")),
		row.mobile,
		row.active.getOrElse(false)
	)
}
