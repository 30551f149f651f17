/*
 * Builds an update on the team-user-role fields; each lazy field accessor adds changes to the
 * update map, which the Update superclass applies with the given UpdateOptionsBuilder.
 */
package com.quamevex.gompamongo.teamuserrole

import com.iteration3.smile.mongo.query._
import com.iteration3.smile.mongo.query.Imports._

import java.util.Map
import java.util.LinkedHashMap

class TeamUserRoleUpdate(
  update: Map[String, AnyRef] = new LinkedHashMap(),
  options: UpdateOptionsBuilder = new UpdateOptionsBuilder, ps: String = "") extends Update[TeamUserRoleCollectionTypes](update, options, ps) {
  lazy val _id = fieldId("_id")

  lazy val userName = fieldString("userName")

  lazy val role = fieldString("role")

  lazy val teamCode = fieldString("teamCode")

  lazy val fqFlowName = fieldString("fqFlowName")

  /**
   * An Int field, so values set through it must be Int, not String.
   */
  lazy val maxQSize = fieldInt("maxQSize")

}

object TeamUserRoleUpdate {
  def apply(): TeamUserRoleUpdate = new TeamUserRoleUpdate()
}
