/*
 * Implements the team commands, each as a closure over generated Mongo query, update and writer
 * objects. The team code is the key that ties the team collection to the sub-team map, user-role,
 * user-group-role and admin-role collections, so renaming or deleting a team updates each of those
 * collections step by step. The map and admin-add commands check for a matching row before
 * inserting, so repeating them leaves one row. domainRef is used only to look up a team's fq flow
 * name when a role row is built.
 */
package com.quamevex.gompadomain.commandset.team

import org.bson.types.ObjectId
import com.quamevex.gompamongo.team._
import com.quamevex.gompamongo.teamuserrole._
import com.quamevex.gompamongo.teamusergrouprole._
import com.quamevex.gompamongo.teamsubteammap._
import com.quamevex.gompamongo.gompateamadminrole._

class TeamCommandSetCode(domainRef: DomainLogicRef) extends TeamCommandSetCommands {

  override def createTeam = CreateTeamCommand { (input) =>
    val row = TeamRow(teamCode = input.teamCode, fqFlowName = input.fqFlowName)
    TeamWriter().insert(row)
  }

  /**
   * The steps run one after another with no rollback in this code, so a failure partway leaves the
   * earlier collections renamed and the later ones still on the old code.
   */
  override def updateTeamCode = UpdateTeamCodeCommand { (input) =>
    val q = TeamQuery().teamCode.is(input.oldTeamCode)
    val u = TeamUpdate().teamCode.set(input.newTeamCode)
    TeamWriter().updateOne(q, u)

    val q1 = TeamSubTeamMapQuery().teamCode.is(input.oldTeamCode)
    val u1 = TeamSubTeamMapUpdate().teamCode.set(input.newTeamCode)
    TeamSubTeamMapWriter().updateMany(q1, u1)

    // Sub-team maps are rewritten twice, once where the team is the parent and once where it is
    // the child. A map row whose teamCode and subTeamCode were both "A" ends with both set to the
    // new code.
    val q2 = TeamSubTeamMapQuery().subTeamCode.is(input.oldTeamCode)
    val u2 = TeamSubTeamMapUpdate().subTeamCode.set(input.newTeamCode)
    TeamSubTeamMapWriter().updateMany(q2, u2)

    val q3 = GompaTeamAdminRoleQuery().teamCode.is(input.oldTeamCode)
    val u3 = GompaTeamAdminRoleUpdate().teamCode.set(input.newTeamCode)
    GompaTeamAdminRoleWriter().updateMany(q3, u3)

    val q4 = TeamUserGroupRoleQuery().teamCode.is(input.oldTeamCode)
    val u4 = TeamUserGroupRoleUpdate().teamCode.set(input.newTeamCode)
    TeamUserGroupRoleWriter().updateMany(q4, u4)

    val q5 = TeamUserRoleQuery().teamCode.is(input.oldTeamCode)
    val u5 = TeamUserRoleUpdate().teamCode.set(input.newTeamCode)
    TeamUserRoleWriter().updateMany(q5, u5)
  }

  override def mapTeamNet = MapTeamNetCommand { (input) =>
    val q1 = TeamQuery().teamCode.is(input.teamCode)
    val u1 = TeamUpdate().netNameList.addToSet(input.netName)
    TeamWriter().updateOne(q1, u1)
  }

  override def removeTeamNet = RemoveTeamNetCommand { (input) =>
    val q1 = TeamQuery().teamCode.is(input.teamCode)
    val u1 = TeamUpdate().netNameList.removeValue(input.netName)
    TeamWriter().updateOne(q1, u1)
  }

  override def addSubTeam = AddSubTeamCommand { (input) =>

    val row = TeamSubTeamMapRow(teamCode = input.teamCode, subTeamCode = input.subTeamCode
      , flowTaskName = input.flowTaskName, fqSubFlowName = input.fqSubFlowName)

    TeamSubTeamMapWriter().insert(row)

  }

  override def removeSubTeam = RemoveSubTeamCommand { (input) =>

    TeamSubTeamMapWriter().removeById(input.teamSubTeamMapId)

  }

  /**
   * The team is read by id only to learn its code, which every related collection is keyed by. An
   * unknown id finds nothing, and nothing is removed.
   */
  override def removeTeam = RemoveTeamCommand { (input) =>
    val team = TeamQuery.findById(input.teamId)

    if (team.isDefined) {

      val userRoleQry = TeamUserRoleQuery().teamCode.is(team.get.teamCode)
      TeamUserRoleWriter().remove(userRoleQry)

      val userGroupRoleQry = TeamUserGroupRoleQuery().teamCode.is(team.get.teamCode)
      TeamUserGroupRoleWriter().remove(userGroupRoleQry)

      val subTeamQry1 = TeamSubTeamMapQuery().teamCode.is(team.get.teamCode)
      TeamSubTeamMapWriter().remove(subTeamQry1)

      val subTeamQry2 = TeamSubTeamMapQuery().subTeamCode.is(team.get.teamCode)
      TeamSubTeamMapWriter().remove(subTeamQry2)

      val teamAdminRoleQry = GompaTeamAdminRoleQuery().teamCode.is(team.get.teamCode)
      GompaTeamAdminRoleWriter().remove(teamAdminRoleQry)

      // The team row is removed last, after every row that refers to its code.
      TeamWriter().removeById(input.teamId)
    }

  }

  override def mapTeamUserRole = MapTeamUserRoleCommand { (input) =>
    // The match is on the full user, team and role triple. When a row exists, its id is returned
    // as is, and the input maxQSize is ignored rather than applied.
    val existingRow = TeamUserRoleQuery().userName.is(input.userName).teamCode.is(input.teamCode).role.is(input.role).findOne
    if (existingRow.isDefined) {
      MapTeamUserRoleCommand.Output(existingRow.get._id)
    } else {

      // The id is made here so it can be returned without reading the inserted row back.
      val teamUserRoleId = new ObjectId()
      // getFqFlowName(...).get throws if the team code has no flow name, and that happens before
      // anything is inserted.
      val row = TeamUserRoleRow(teamUserRoleId, input.userName, input.role, input.teamCode
        , domainRef.teamRef.getFqFlowName(input.teamCode).get, input.maxQSize)

      TeamUserRoleWriter().insert(row)

      MapTeamUserRoleCommand.Output(teamUserRoleId)

    }

  }

  override def updateMaxQSizeForTeamUserRole = UpdateMaxQSizeForTeamUserRoleCommand { (input) =>

    val q = TeamUserRoleQuery()._id.is(input.teamUserRoleId)
    val u = TeamUserRoleUpdate().maxQSize.set(input.maxQSize)
    TeamUserRoleWriter().updateOne(q, u)

  }

  override def removeTeamUserRoleMap = RemoveTeamUserRoleMapCommand { (input) =>

    TeamUserRoleWriter().removeById(input.teamUserRoleId)
  }

  override def mapTeamUserGroupRole = MapTeamUserGroupRoleCommand { (input) =>
    // This follows the same steps as mapTeamUserRole, keyed by user group name instead of user
    // name.
    val existingRow = TeamUserGroupRoleQuery().userGroupName.is(input.userGroupName).teamCode.is(input.teamCode).role.is(input.role).findOne
    if (existingRow.isDefined) {
      MapTeamUserGroupRoleCommand.Output(existingRow.get._id)
    } else {

      val teamUserGroupRoleId = new ObjectId()
      val row = TeamUserGroupRoleRow(teamUserGroupRoleId, input.userGroupName, input.role, input.teamCode
        , domainRef.teamRef.getFqFlowName(input.teamCode).get, input.maxQSize)

      TeamUserGroupRoleWriter().insert(row)

      MapTeamUserGroupRoleCommand.Output(teamUserGroupRoleId)

    }

  }

  override def updateMaxQSizeForTeamUserGroupRole = UpdateMaxQSizeForTeamUserGroupRoleCommand { (input) =>

    val q = TeamUserGroupRoleQuery()._id.is(input.teamUserGroupRoleId)
    val u = TeamUserGroupRoleUpdate().maxQSize.set(input.maxQSize)
    TeamUserGroupRoleWriter().updateOne(q, u)

  }

  override def removeTeamUserGroupRoleMap = RemoveTeamUserGroupRoleMapCommand { (input) =>

    TeamUserGroupRoleWriter().removeById(input.teamUserGroupRoleId)
  }

  override def addUserAsTeamAdmin = AddUserAsTeamAdminCommand { (input) =>

    // The row is inserted only when no row for this team and user pair exists. In both cases the
    // command returns no id.
    if (GompaTeamAdminRoleQuery().teamCode.is(input.teamCode).userName.is(input.userName).notExists) {

      val row = GompaTeamAdminRoleRow(teamCode = input.teamCode, userName = input.userName)

      GompaTeamAdminRoleWriter().insert(row)

    }

  }

  override def removeUserAsTeamAdmin = RemoveUserAsTeamAdminCommand { (input) =>

    val q = GompaTeamAdminRoleQuery().teamCode.is(input.teamCode).userName.is(input.userName)
    // Every row that matches the team and user pair is removed, not just the first one.
    GompaTeamAdminRoleWriter().remove(q)

  }

}
