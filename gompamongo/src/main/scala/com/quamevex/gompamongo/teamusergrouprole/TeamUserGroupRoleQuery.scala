/*
 * Builds filters over the team-user-group-role collection and runs them. A query starts from the
 * companion with an empty LinkedHashMap filter and an empty ps, is narrowed through the typed
 * field accessors, and is then passed to a TeamUserGroupRoleReader by findOne, find, lazyFind or
 * count. Each of these terminal methods comes in two forms: one takes a MongoDatabase, the other
 * gets one from GompaMongoGateway.getDb. exists and notExists are derived from count, and the
 * companion's id helpers build the _id filter, turning string ids into ObjectId first.
 */
package com.quamevex.gompamongo.teamusergrouprole

import org.bson.types._
import com.mongodb.client.MongoDatabase
import com.iteration3.smile.Id
import com.iteration3.smile.mongo.query._
import com.quamevex.gompamongo.GompaMongoGateway

class TeamUserGroupRoleQuery(query: java.util.Map[java.lang.String, Object] = new java.util.LinkedHashMap[java.lang.String, Object],  ps: java.lang.String = "") extends Query[TeamUserGroupRoleCollectionTypes](query, ps) {
    val collectionName = "team-user-group-role"
    /**
     * The accessors are lazy, so each field helper is built only when a filter first uses it; the
     * string given is the document key it targets.
     */
    lazy val _id = fieldId("_id")
    lazy val userGroupName = fieldString("userGroupName")
    lazy val role = fieldString("role")
    lazy val teamCode = fieldString("teamCode")
    lazy val fqFlowName = fieldString("fqFlowName")
    lazy val maxQSize = fieldInt("maxQSize")
    def findOne(db: MongoDatabase): Option[TeamUserGroupRoleRow] = TeamUserGroupRoleReader(db).findOne(this)
    def findOne: Option[TeamUserGroupRoleRow] = TeamUserGroupRoleReader(GompaMongoGateway.getDb).findOne(this)
    def find(db: MongoDatabase): List[TeamUserGroupRoleRow] = TeamUserGroupRoleReader(db).find(this)
    def find: List[TeamUserGroupRoleRow] = TeamUserGroupRoleReader(GompaMongoGateway.getDb).find(this)
    def lazyFind(db: MongoDatabase): Iterator[TeamUserGroupRoleRow] = TeamUserGroupRoleReader(db).lazyFind(this)
    def lazyFind: Iterator[TeamUserGroupRoleRow] = TeamUserGroupRoleReader(GompaMongoGateway.getDb).lazyFind(this)
    def count(db: MongoDatabase): Long = TeamUserGroupRoleReader(db).count(this)
    def count: Long = TeamUserGroupRoleReader(GompaMongoGateway.getDb).count(this)
    /**
     * exists is true for any count of 1 or more, and notExists negates it, so each check costs one
     * count call.
     */
    def exists(db: MongoDatabase): Boolean = count(db) > 0
    def exists: Boolean = count > 0
    def notExists(db: MongoDatabase): Boolean = !exists(db)
    def notExists: Boolean = !exists
}

object TeamUserGroupRoleQuery {
    def apply(): TeamUserGroupRoleQuery = new TeamUserGroupRoleQuery
    def findById(id: Id): Option[TeamUserGroupRoleRow] = (new TeamUserGroupRoleQuery()._id is id).findOne
    def findById(id: Id, db: MongoDatabase): Option[TeamUserGroupRoleRow] = (new TeamUserGroupRoleQuery()._id is id).findOne(db)
    def idExists(id: Id): Boolean = (new TeamUserGroupRoleQuery()._id is id).exists
    def idExists(id: Id, db: MongoDatabase): Boolean = (new TeamUserGroupRoleQuery()._id is id).exists(db)
    def withId(id: Id): TeamUserGroupRoleQuery = new TeamUserGroupRoleQuery()._id is id
    /**
     * String ids are parsed by new ObjectId before any database call, which throws
     * IllegalArgumentException for text that is not a valid ObjectId hex string.
     */
    def findById(id: String): Option[TeamUserGroupRoleRow] = findById(new ObjectId(id))
    def findById(id: String, db: MongoDatabase): Option[TeamUserGroupRoleRow] = findById(new ObjectId(id), db)
    def idExists(id: String): Boolean = idExists(new ObjectId(id))
    def idExists(id: String, db: MongoDatabase): Boolean = idExists(new ObjectId(id), db)
    def withId(id: String): TeamUserGroupRoleQuery = new TeamUserGroupRoleQuery()._id is new ObjectId(id)
}
