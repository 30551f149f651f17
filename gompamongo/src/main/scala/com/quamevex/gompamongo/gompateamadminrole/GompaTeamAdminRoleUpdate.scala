/*
 * Builds update operations for the team admin role collection, passing the update map, options and
 * ps string to the Update base. It exposes typed handles for the _id, teamCode and userName
 * fields, each made on first use.
 */
package com.quamevex.gompamongo.gompateamadminrole

import com.quamevex.gompamongo.gompateamadminrole.GompaTeamAdminRoleCollectionTypes
import com.iteration3.smile.mongo.query.Update
import com.iteration3.smile.mongo.query.UpdateOptionsBuilder

import java.util.LinkedHashMap
import java.util.{Map => JavaMap}

class GompaTeamAdminRoleUpdate(update: JavaMap[String, Object] = new LinkedHashMap[String, Object](), options: UpdateOptionsBuilder = new UpdateOptionsBuilder(), ps: String = "") extends Update[GompaTeamAdminRoleCollectionTypes](update, options, ps) {
  /**
   * Lazy, so each field handle is created only when it is first used in an update.
   */
  lazy val _id = super.fieldId("_id")
  lazy val teamCode = super.fieldString("teamCode")
  lazy val userName = super.fieldString("userName")
}

object GompaTeamAdminRoleUpdate { def apply() = new GompaTeamAdminRoleUpdate() }
