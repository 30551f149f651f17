/*
 * Builds filters on the gompa-app-admin-role collection and runs them through
 * GompaAppAdminRoleReader. A query starts empty from apply() or a companion helper. The field
 * accessors _id, userName and appId add conditions on those document keys. A terminal call
 * (findOne, find, lazyFind, count, exists, notExists) then hands the query to a new reader. Each
 * terminal call has two forms: one takes an explicit MongoDatabase and the other uses
 * GompaMongoGateway.getDb.
 */
package com.quamevex.gompamongo.gompaappadminrole

import java.util.{LinkedHashMap, Map => JMap}

import com.iteration3.smile._
import com.iteration3.smile.mongo.query.{IdQueryField, Query, StringQueryField}
import com.quamevex.gompamongo.GompaMongoGateway
import com.mongodb.client.MongoDatabase
import org.bson.types.ObjectId

class GompaAppAdminRoleQuery(
  query: JMap[String, Object] = new LinkedHashMap[String, Object](),
  ps: String = ""
) extends Query[GompaAppAdminRoleCollectionTypes](query, ps) {
  override val collectionName: String = "gompa-app-admin-role"

  /**
   * Lazy, so each field helper is built only on first use; the strings passed are the stored
   * document keys and must match them exactly.
   */
  lazy val _id: IdQueryField[GompaAppAdminRoleCollectionTypes] = fieldId("_id")
  lazy val userName: StringQueryField[GompaAppAdminRoleCollectionTypes] = fieldString("userName")
  lazy val appId: StringQueryField[GompaAppAdminRoleCollectionTypes] = fieldString("appId")

  def findOne(db: MongoDatabase): Option[GompaAppAdminRoleRow] = GompaAppAdminRoleReader(db).findOne(this)
  /**
   * The parameterless forms resolve the database from GompaMongoGateway.getDb on every call rather
   * than holding a reference.
   */
  def findOne: Option[GompaAppAdminRoleRow] = GompaAppAdminRoleReader(GompaMongoGateway.getDb).findOne(this)

  def find(db: MongoDatabase): List[GompaAppAdminRoleRow] = GompaAppAdminRoleReader(db).find(this)
  def find: List[GompaAppAdminRoleRow] = GompaAppAdminRoleReader(GompaMongoGateway.getDb).find(this)

  def lazyFind(db: MongoDatabase): Iterator[GompaAppAdminRoleRow] = GompaAppAdminRoleReader(db).lazyFind(this)
  def lazyFind: Iterator[GompaAppAdminRoleRow] = GompaAppAdminRoleReader(GompaMongoGateway.getDb).lazyFind(this)

  def count(db: MongoDatabase): Long = GompaAppAdminRoleReader(db).count(this)
  def count: Long = GompaAppAdminRoleReader(GompaMongoGateway.getDb).count(this)

  /**
   * Existence is derived from count, so it counts every match instead of stopping at the first: 3
   * matches give count 3 and true, 0 give false.
   */
  def exists(db: MongoDatabase): Boolean = count(db) > 0
  def exists: Boolean = count > 0

  def notExists(db: MongoDatabase): Boolean = !exists(db)
  def notExists: Boolean = !exists
}

object GompaAppAdminRoleQuery {
  def apply(): GompaAppAdminRoleQuery = new GompaAppAdminRoleQuery()

  def findById(id: Id): Option[GompaAppAdminRoleRow] = new GompaAppAdminRoleQuery()._id.is(id).findOne
  def findById(id: Id, db: MongoDatabase): Option[GompaAppAdminRoleRow] = new GompaAppAdminRoleQuery()._id.is(id).findOne(db)
  def idExists(id: Id): Boolean = new GompaAppAdminRoleQuery()._id.is(id).exists
  def idExists(id: Id, db: MongoDatabase): Boolean = new GompaAppAdminRoleQuery()._id.is(id).exists(db)
  def withId(id: Id): GompaAppAdminRoleQuery = new GompaAppAdminRoleQuery()._id.is(id)

  /**
   * String overloads parse with new ObjectId, which throws IllegalArgumentException for text that
   * is not a valid 24-character hex id, before any query runs.
   */
  def findById(id: String): Option[GompaAppAdminRoleRow] = findById(new ObjectId(id))
  def findById(id: String, db: MongoDatabase): Option[GompaAppAdminRoleRow] = findById(new ObjectId(id), db)
  def idExists(id: String): Boolean = idExists(new ObjectId(id))
  def idExists(id: String, db: MongoDatabase): Boolean = idExists(new ObjectId(id), db)
  def withId(id: String): GompaAppAdminRoleQuery = new GompaAppAdminRoleQuery()._id.is(new ObjectId(id))
}
