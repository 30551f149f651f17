/*
 * Runs the app role commands against Mongo collections. Each map command first looks for a row
 * with the same name, app and role, and returns that row's id if one exists. Otherwise it inserts
 * a new row and returns the new id, so repeating a mapping never adds a duplicate. Removals delete
 * by row id, or by user and app for admin rows.
 */
package com.quamevex.gompadomain.commandset.app

import org.bson.types.ObjectId

import com.quamevex.gompamongo.appuserrole._
import com.quamevex.gompamongo.appusergrouprole._
import com.quamevex.gompamongo.gompaappadminrole._

class AppCommandSetCode(domainRef: DomainLogicRef)
  extends AppCommandSetCommands {

  override def mapAppUserRole = {
    // The id is drawn when mapAppUserRole is called, outside the handler, so every insert made
    // through one returned command shares it, and a found row discards it.
    val userRoleId = new ObjectId()

    MapAppUserRoleCommand { input =>

      // A match needs all three of user name, app id and role, so the same role in another app
      // gets its own row.
      val existingRow = AppUserRoleQuery().userName.is(input.userName).appId.is(input.appId).role.is(input.role).findOne()

      if (existingRow.isDefined) {

        MapAppUserRoleCommand.Output(userRoleId = existingRow.get._id)

      } else {

        // Create an App User Role
        AppUserRoleWriter().insert(AppUserRoleRow(userRoleId, input.userName, input.role, input.appId))

        MapAppUserRoleCommand.Output(userRoleId = userRoleId)

      }

    }
  }

  /**
   * Deletes by id alone and returns whatever the writer yields.
   */
  override def removeAppUserRoleMap = RemoveAppUserRoleMapCommand { input =>
    AppUserRoleWriter().removeById(input.userRoleId)
  }

  override def mapAppUserGroupRole = MapAppUserGroupRoleCommand { input =>

    val existingRow = AppUserGroupRoleQuery().userGroupName.is(input.userGroupName).appId.is(input.appId).role.is(input.role).findOne()

    if (existingRow.isDefined) {

      MapAppUserGroupRoleCommand.Output(userGroupRoleId = existingRow.get._id)

    } else {

      // Create an App User Group Role
      val userGroupRoleId = new ObjectId
      AppUserGroupRoleWriter().insert(AppUserGroupRoleRow(userGroupRoleId, input.userGroupName, input.role, input.appId))

      MapAppUserGroupRoleCommand.Output(userGroupRoleId = userGroupRoleId)

    }
  }

  override def removeAppUserGroupRoleMap = RemoveAppUserGroupRoleMapCommand { input =>
    AppUserGroupRoleWriter().removeById(input.userGroupRoleId)
  }

  override def addUserAsGompaAppAdmin = AddUserAsGompaAppAdminCommand { input =>
    // The admin check uses only user name and app id, so adding the same pair twice is a no-op and
    // returns nothing.
    if (GompaAppAdminRoleQuery().userName.is(input.userName).appId.is(input.appId).notExists()) {

      GompaAppAdminRoleWriter().insert(GompaAppAdminRoleRow(userName = input.userName, appId = input.appId))

    }
  }

  override def removeUserAsGompaAppAdmin = RemoveUserAsGompaAppAdminCommand { input =>

    // Removal filters on the same pair as the add check rather than on a row id.
    val q = GompaAppAdminRoleQuery().userName.is(input.userName).appId.is(input.appId)
    GompaAppAdminRoleWriter().remove(q)

  }

}
