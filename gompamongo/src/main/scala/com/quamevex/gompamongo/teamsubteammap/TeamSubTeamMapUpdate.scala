/*
 * Holds the typed field accessors for the team-sub-team-map collection, used to build update
 * documents whose options and settings go to the library's Update base class.
 */
package com.quamevex.gompamongo.teamsubteammap

import java.{util => ju}

import com.iteration3.smile.mongo.query._

class TeamSubTeamMapUpdate(
  update: ju.Map[String, Object] = new ju.LinkedHashMap[String, Object](),
  options: UpdateOptionsBuilder = new UpdateOptionsBuilder(),
  ps: String = "")
  extends Update[TeamSubTeamMapCollectionTypes](update, options, ps) {

  /**
   * Update
   */
  lazy val _id = fieldId("_id")
  lazy val teamCode = fieldString("teamCode")
  lazy val subTeamCode = fieldString("subTeamCode")
  lazy val flowTaskName = fieldString("flowTaskName")
  lazy val fqSubFlowName = fieldString("fqSubFlowName")
}

object TeamSubTeamMapUpdate {
  /**
   * Starts from an empty update map and default UpdateOptionsBuilder.
   */
  def apply(): TeamSubTeamMapUpdate = new TeamSubTeamMapUpdate
}
