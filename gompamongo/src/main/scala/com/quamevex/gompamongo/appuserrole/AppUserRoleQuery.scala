/*
 * Builds filters on the "app-user-role" collection and runs them against MongoDB. Field handles
 * add conditions to the query, and each terminal method passes the query to an AppUserRoleReader,
 * built on the given database or on the reader's default one. exists and notExists are worked out
 * from count. The companion offers id lookups that take either an Id or a string turned into an
 * ObjectId.
 */
package com.quamevex.gompamongo.appuserrole

import com.iteration3.smile.mongo.query._
import com.iteration3.smile.Id
import com.mongodb.client.MongoDatabase
import java.util.{Map => JMap}

class AppUserRoleQuery(
        query: JMap[String, Object] = new java.util.LinkedHashMap[String, Object](),
        ps: String = ""
    ) extends Query[AppUserRoleCollectionTypes](query, ps) {
            
    /**
     * Must match the collection name that AppUserRoleReader and AppUserRoleWriter pass to their
     * base classes.
     */
    val collectionName: String = "app-user-role"
    
    /**
     * Lazy, so each field handle is built only on first use.
     */
    lazy val _id = fieldId("_id")
    lazy val userName = fieldString("userName")
    lazy val role = fieldString("role")
    lazy val appId = fieldString("appId")
    
    def findOne(db: MongoDatabase): Option[AppUserRoleRow] = AppUserRoleReader(db).findOne(this)
    def findOne: Option[AppUserRoleRow] = AppUserRoleReader().findOne(this)
    def find(db: MongoDatabase): List[AppUserRoleRow] = AppUserRoleReader(db).find(this)
    def find: List[AppUserRoleRow] = AppUserRoleReader().find(this)
    def lazyFind(db: MongoDatabase): Iterator[AppUserRoleRow] = AppUserRoleReader(db).lazyFind(this)
    def lazyFind: Iterator[AppUserRoleRow] = AppUserRoleReader().lazyFind(this)
    def count(db: MongoDatabase): Long = AppUserRoleReader(db).count(this)
    def count: Long = AppUserRoleReader().count(this)
    /**
     * Runs a full count rather than a limited find, and is true for any count of one or more.
     */
    def exists(db: MongoDatabase): Boolean = count(db) > 0
    def exists: Boolean = count > 0
    def notExists(db: MongoDatabase): Boolean = !exists(db)
    def notExists: Boolean = !exists
}

object AppUserRoleQuery {
    def apply() = new AppUserRoleQuery()
    /**
     * Each helper starts from a fresh, empty query, so no conditions carry over between calls.
     */
    def findById(id: Id): Option[AppUserRoleRow] = new AppUserRoleQuery()._id.is(id).findOne
    def findById(id: Id, db: MongoDatabase): Option[AppUserRoleRow] = new AppUserRoleQuery()._id.is(id).findOne(db)
    def idExists(id: Id): Boolean = new AppUserRoleQuery()._id.is(id).exists
    def idExists(id: Id, db: MongoDatabase): Boolean = new AppUserRoleQuery()._id.is(id).exists(db)
    def withId(id: Id): AppUserRoleQuery = new AppUserRoleQuery()._id.is(id)
    /**
     * The ObjectId constructor throws IllegalArgumentException for a string that is not a
     * 24-character hex id, before any database call is made.
     */
    def findById(id: String): Option[AppUserRoleRow] = findById(new org.bson.types.ObjectId(id))
    def findById(id: String, db: MongoDatabase): Option[AppUserRoleRow] = findById(new org.bson.types.ObjectId(id), db)
    def idExists(id: String): Boolean = idExists(new org.bson.types.ObjectId(id))
    def idExists(id: String, db: MongoDatabase): Boolean = idExists(new org.bson.types.ObjectId(id), db)
    def withId(id: String): AppUserRoleQuery = new AppUserRoleQuery()._id.is(new org.bson.types.ObjectId(id))
}
