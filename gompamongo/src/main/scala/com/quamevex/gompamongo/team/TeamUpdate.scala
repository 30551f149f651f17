/*
 * Names the same four team keys as TeamQuery, here as targets for changes that the Update base
 * class builds; by default it starts from an empty ordered map and default options.
 */
package com.quamevex.gompamongo.team

import com.iteration3.smile.mongo.query._

class TeamUpdate(update: java.util.Map[String, Object] = new java.util.LinkedHashMap[String, Object](), options: UpdateOptionsBuilder = new UpdateOptionsBuilder(), ps: String = "") extends Update[TeamCollectionTypes](update, options, ps) {
  lazy val _id = fieldId("_id")
  lazy val teamCode = fieldString("teamCode")
  lazy val fqFlowName = fieldString("fqFlowName")
  lazy val netNameList = listField[String]("netNameList")
}

object TeamUpdate {
	def apply() = new TeamUpdate()
}
