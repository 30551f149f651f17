/*
 * Builds filters on the "app-user-group-role" collection through typed field handles and runs them
 * through AppUserGroupRoleReader, against either a given MongoDatabase or GompaMongoGateway's
 * default. Each terminal method makes a new reader and hands it this query. The companion object
 * gives id shortcuts that take either an Id or a hex string parsed into an ObjectId.
 */
package com.quamevex.gompamongo.appusergrouprole

import org.bson.types.ObjectId

import java.util.{Map => JMap, LinkedHashMap => JLinkedHashMap}

import com.mongodb.client.MongoDatabase

import com.iteration3.smile.Id

import com.iteration3.smile.mongo.query._

import com.quamevex.gompamongo.GompaMongoGateway

class AppUserGroupRoleQuery(query:JMap[String, Object] = new JLinkedHashMap[String, Object](), ps:String = "") 
    extends Query[AppUserGroupRoleCollectionTypes](query, ps) {

    val collectionName = "app-user-group-role"

    /**
     * Field handles are lazy, so each is built on first use. Calling `_id.is(...)` yields an
     * AppUserGroupRoleQuery, which lets the companion chain an id filter straight into findOne or
     * exists.
     */
    lazy val _id = fieldId("_id");
    lazy val userGroupName = fieldString("userGroupName");
    lazy val role = fieldString("role");
    lazy val appId = fieldString("appId");

    /**
     * Each overload without a db argument fetches GompaMongoGateway.getDb, so both forms run the
     * same reader call on different databases.
     */
    def findOne(db: MongoDatabase):Option[AppUserGroupRoleRow] = AppUserGroupRoleReader(db).findOne(this) 
    def findOne:Option[AppUserGroupRoleRow] = AppUserGroupRoleReader(GompaMongoGateway.getDb).findOne(this) 
    def find(db: MongoDatabase):List[AppUserGroupRoleRow] = AppUserGroupRoleReader(db).find(this) 
    def find:List[AppUserGroupRoleRow] = AppUserGroupRoleReader(GompaMongoGateway.getDb).find(this) 
    def lazyFind(db: MongoDatabase):Iterator[AppUserGroupRoleRow] = AppUserGroupRoleReader(db).lazyFind(this) 
    def lazyFind:Iterator[AppUserGroupRoleRow] = AppUserGroupRoleReader(GompaMongoGateway.getDb).lazyFind(this) 
    def count(db: MongoDatabase):Long = AppUserGroupRoleReader(db).count(this)
    def count:Long = AppUserGroupRoleReader(GompaMongoGateway.getDb).count(this)
    /**
     * exists counts every matching document and compares the total with zero, so it costs a full
     * count rather than a single lookup.
     */
    def exists(db: MongoDatabase):Boolean = count(db) > 0
    def exists:Boolean = count > 0
    def notExists(db: MongoDatabase):Boolean = !exists(db)
    def notExists:Boolean = !exists
}

object AppUserGroupRoleQuery {

    def apply():AppUserGroupRoleQuery = 
        new AppUserGroupRoleQuery()

    def findById(id: Id):Option[AppUserGroupRoleRow] =
        new AppUserGroupRoleQuery()._id.is(id).findOne
    
    def findById(id: Id, db: MongoDatabase):Option[AppUserGroupRoleRow] =
        new AppUserGroupRoleQuery()._id.is(id).findOne(db)

    def idExists(id: Id):Boolean =
        new AppUserGroupRoleQuery()._id.is(id).exists
    
    def idExists(id: Id, db: MongoDatabase):Boolean =
        new AppUserGroupRoleQuery()._id.is(id).exists(db)

    def withId(id: Id):AppUserGroupRoleQuery =
        new AppUserGroupRoleQuery()._id.is(id)

    /**
     * String ids go through new ObjectId, which throws IllegalArgumentException before any
     * database call when the text is not a 24-character hex string.
     */
    def findById(id: String):Option[AppUserGroupRoleRow] =
        findById(new ObjectId(id))
    
    def findById(id: String, db: MongoDatabase):Option[AppUserGroupRoleRow] =
        findById(new ObjectId(id), db)

    def idExists(id: String):Boolean =
        idExists(new ObjectId(id))
    
    def idExists(id: String, db: MongoDatabase):Boolean =
        idExists(new ObjectId(id), db)

    def withId(id: String):AppUserGroupRoleQuery =
        new AppUserGroupRoleQuery()._id.is(new ObjectId(id))
}
