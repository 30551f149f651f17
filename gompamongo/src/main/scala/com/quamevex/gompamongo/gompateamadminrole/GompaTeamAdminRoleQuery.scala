/*
 * Builds filters on the gompa-team-admin-role collection over its _id, teamCode and userName
 * fields and runs them through GompaTeamAdminRoleReader. Each operation has one form taking an
 * explicit MongoDatabase and one using the reader's default database. The companion object wraps
 * lookups by _id, taking either an Id or a hex string that becomes an ObjectId.
 */
package com.quamevex.gompamongo.gompateamadminrole

import com.mongodb.client.MongoDatabase
import com.iteration3.smile.Id
import com.iteration3.smile.mongo.query.Query
import org.bson.types.ObjectId

class GompaTeamAdminRoleQuery(
  query: java.util.Map[String,Object] = new java.util.LinkedHashMap[String,Object],
  ps: String = ""
) extends Query[GompaTeamAdminRoleCollectionTypes](query, ps) {
  /**
   * Kept equal to the collection name the reader and writer are built with.
   */
  val collectionName: String = "gompa-team-admin-role"

  lazy val _id = super.fieldId("_id")
  lazy val teamCode = super.fieldString("teamCode")
  lazy val userName = super.fieldString("userName")

  def findOne (db: MongoDatabase):Option[GompaTeamAdminRoleRow] = GompaTeamAdminRoleReader(db).findOne(this)
  def findOne :Option[GompaTeamAdminRoleRow] = GompaTeamAdminRoleReader().findOne(this)
  
  def find(db: MongoDatabase):List[GompaTeamAdminRoleRow] = GompaTeamAdminRoleReader(db).find(this)
  def find:List[GompaTeamAdminRoleRow] = GompaTeamAdminRoleReader().find(this)
  
  def lazyFind(db: MongoDatabase):Iterator[GompaTeamAdminRoleRow] = GompaTeamAdminRoleReader(db).lazyFind(this)
  def lazyFind:Iterator[GompaTeamAdminRoleRow] = GompaTeamAdminRoleReader().lazyFind(this)
  
  def count(db: MongoDatabase):Long = GompaTeamAdminRoleReader(db).count(this)
  def count:Long = GompaTeamAdminRoleReader().count(this)

  
  /**
   * Existence comes from a full count, so every matching document is counted, not just the first.
   */
  def exists(db: MongoDatabase):Boolean = count(db) > 0
  def exists:Boolean = count > 0
  
  def notExists(db: MongoDatabase):Boolean = !exists(db)
  def notExists:Boolean = !exists
}

object GompaTeamAdminRoleQuery {
  def apply(): GompaTeamAdminRoleQuery = new GompaTeamAdminRoleQuery()

  def findById(id: Id): Option[GompaTeamAdminRoleRow] = {
    // Postfix calls parse as (query._id is id).findOne, which runs against the default database.
    new GompaTeamAdminRoleQuery()._id is id findOne
  }
  def findById(id: Id, db: MongoDatabase): Option[GompaTeamAdminRoleRow] = {
    new GompaTeamAdminRoleQuery()._id is id findOne(db)
  }
  
  def idExists(id: Id): Boolean = {
    new GompaTeamAdminRoleQuery()._id is id exists
  }

  def idExists(id: Id, db: MongoDatabase): Boolean = {
    new GompaTeamAdminRoleQuery()._id is id exists(db)
  }
 
  /**
   * Returns the filtered query without running it, so more conditions or any operation can follow.
   */
  def withId(id: Id): GompaTeamAdminRoleQuery = {
    new GompaTeamAdminRoleQuery()._id is id
  }
  
  /**
   * new ObjectId throws IllegalArgumentException on a string that is not a valid hex id, before
   * any query runs.
   */
  def findById(id: String): Option[GompaTeamAdminRoleRow] = findById(new ObjectId(id))
  def findById(id: String, db: MongoDatabase): Option[GompaTeamAdminRoleRow] = findById(new ObjectId(id), db)
  
  def idExists(id: String): Boolean = idExists(new ObjectId(id))
  def idExists(id: String, db: MongoDatabase): Boolean = idExists(new ObjectId(id), db)

  def withId(id: String): GompaTeamAdminRoleQuery = {
    new GompaTeamAdminRoleQuery()._id is new ObjectId(id)
  }
}
