/*
 * Builds and runs filters on the user-group collection. A UserGroupQuery starts from an
 * insertion-ordered LinkedHashMap that its field accessors fill in. Each find, count or exists
 * call hands the whole query to a new UserGroupReader, on the given database or on
 * GompaMongoGateway.getDb. The companion object wraps the common lookup by _id, and accepts the id
 * as an Id or as a hex string.
 */
package com.quamevex.gompamongo.usergroup

import java.util.LinkedHashMap

import org.bson.types.ObjectId

import com.iteration3.smile.Id
import com.iteration3.smile.mongo.query.Query
import com.quamevex.gompamongo.GompaMongoGateway
import com.mongodb.client.MongoDatabase

/**
 * Both query and ps go straight to the Query base, and the default map starts empty.
 */
class UserGroupQuery(query: java.util.Map[String,Object] = new LinkedHashMap[String,Object](), ps: String = "") extends Query[UserGroupCollectionTypes](query, ps) {
  /**
   * This is the same name given to UserGroupReader and UserGroupWriter, so keep all three in step
   * when renaming.
   */
  val collectionName: String = "user-group"
  
  lazy val _id = fieldId("_id")
  lazy val userGroupName = fieldString("userGroupName")
  lazy val description = fieldString("description")
  
  def findOne(db: MongoDatabase) = UserGroupReader(db).findOne(this)
  def findOne = UserGroupReader(GompaMongoGateway.getDb).findOne(this)
  def find(db: MongoDatabase) = UserGroupReader(db).find(this)
  def find = UserGroupReader(GompaMongoGateway.getDb).find(this)
  def lazyFind(db: MongoDatabase) = UserGroupReader(db).lazyFind(this)
  def lazyFind = UserGroupReader(GompaMongoGateway.getDb).lazyFind(this)
  
  def count(db: MongoDatabase) = UserGroupReader(db).count(this)
  def count = UserGroupReader(GompaMongoGateway.getDb).count(this)
  /**
   * Returns true when the count is 1 or more, and false for a zero count.
   */
  def exists(db: MongoDatabase) = count(db) > 0
  def exists = count > 0
  def notExists(db: MongoDatabase) = !exists(db)
  def notExists = !exists
}
object UserGroupQuery {
  def apply() = new UserGroupQuery()
  def findById(id: Id): Option[UserGroupRow] = new UserGroupQuery()._id.is(id).findOne
  def findById(id: Id, db: MongoDatabase): Option[UserGroupRow] = new UserGroupQuery()._id.is(id).findOne(db)
  def idExists(id: Id): Boolean = new UserGroupQuery()._id.is(id).exists
  def idExists(id: Id, db: MongoDatabase): Boolean = new UserGroupQuery()._id.is(id).exists(db)
  def withId(id: Id) = new UserGroupQuery()._id.is(id)

  /**
   * Each string overload parses the string with ObjectId, which throws IllegalArgumentException on
   * a malformed hex string before any database call is made.
   */
  def findById(id: String): Option[UserGroupRow] = findById(new ObjectId(id))
  def findById(id: String, db: MongoDatabase): Option[UserGroupRow] = findById(new ObjectId(id), db)
  def idExists(id: String): Boolean = idExists(new ObjectId(id))
  def idExists(id: String, db: MongoDatabase): Boolean = idExists(new ObjectId(id), db)
  def withId(id: String) = new UserGroupQuery()._id.is(new ObjectId(id))
}
