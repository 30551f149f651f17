/*
 * Describes changes to team-user-group-role documents using the same field accessors as the query
 * side, passing the update map, an UpdateOptionsBuilder and ps to the shared Update base; apply
 * starts from an empty map and default options.
 */
package com.quamevex.gompamongo.teamusergrouprole

import com.iteration3.smile.mongo.query._

class TeamUserGroupRoleUpdate(update: java.util.Map[java.lang.String, Object] = new java.util.LinkedHashMap[java.lang.String, Object], options: UpdateOptionsBuilder = new UpdateOptionsBuilder, ps: java.lang.String = "") extends Update[TeamUserGroupRoleCollectionTypes](update, options, ps) {
    lazy val _id = fieldId("_id")
    lazy val userGroupName = fieldString("userGroupName")
    lazy val role = fieldString("role")
    lazy val teamCode = fieldString("teamCode")
    lazy val fqFlowName = fieldString("fqFlowName")
    lazy val maxQSize = fieldInt("maxQSize")
}

object TeamUserGroupRoleUpdate {
    def apply(): TeamUserGroupRoleUpdate = new TeamUserGroupRoleUpdate
}
