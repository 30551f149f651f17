/*
 * Builds filters on the team-sub-team-map collection and runs them. Typed field accessors, chained
 * with operators such as is, narrow the query, and each read method passes the finished query to a
 * new TeamSubTeamMapReader. Every read comes in two forms: one takes an explicit MongoDatabase,
 * the other uses GompaMongoGateway.getDb. The companion object adds shortcuts that filter by _id,
 * given either an Id or a hex string.
 */
package com.quamevex.gompamongo.teamsubteammap

import org.bson.types._
import java.{util => ju}

import com.mongodb.client.MongoDatabase

import com.iteration3.smile.Id
import com.iteration3.smile.mongo.query._

import com.quamevex.gompamongo.GompaMongoGateway

class TeamSubTeamMapQuery(
  query: ju.Map[String, Object] = new ju.LinkedHashMap[String, Object](),
  ps: String = "")
  extends Query[TeamSubTeamMapCollectionTypes](query, ps) {

  val collectionName = "team-sub-team-map"

  /**
   * Query
   */
  lazy val _id = fieldId("_id")
  /**
   * Each accessor is a lazy val, so its field is only created the first time a filter uses it.
   */
  lazy val teamCode = fieldString("teamCode")
  lazy val subTeamCode = fieldString("subTeamCode")
  lazy val flowTaskName = fieldString("flowTaskName")
  lazy val fqSubFlowName = fieldString("fqSubFlowName")

  /**
   * Read operations
   */
  def findOne(db: MongoDatabase) = TeamSubTeamMapReader(db).findOne(this)
  /**
   * The parameterless form calls GompaMongoGateway.getDb on every call rather than keeping a
   * database handle.
   */
  def findOne = TeamSubTeamMapReader(GompaMongoGateway.getDb).findOne(this)

  def find(db: MongoDatabase) = TeamSubTeamMapReader(db).find(this)
  def find = TeamSubTeamMapReader(GompaMongoGateway.getDb).find(this)

  def lazyFind(db: MongoDatabase) = TeamSubTeamMapReader(db).lazyFind(this)
  def lazyFind = TeamSubTeamMapReader(GompaMongoGateway.getDb).lazyFind(this)

  def count(db: MongoDatabase): Long = TeamSubTeamMapReader(db).count(this)
  def count: Long = TeamSubTeamMapReader(GompaMongoGateway.getDb).count(this)

  /**
   * exists is derived from a full count, so every matching document is counted, not just the first
   * one.
   */
  def exists(db: MongoDatabase): Boolean = count(db) > 0
  def exists: Boolean = count > 0

  def notExists(db: MongoDatabase): Boolean = !exists(db)
  def notExists: Boolean = !exists
}

object TeamSubTeamMapQuery {
  def apply(): TeamSubTeamMapQuery = new TeamSubTeamMapQuery

  /**
   * Id
   */
  def findById(id: Id) = (new TeamSubTeamMapQuery()._id is id).findOne
  def findById(id: Id, db: MongoDatabase) = (new TeamSubTeamMapQuery()._id is id).findOne(db)

  def idExists(id: Id) = (new TeamSubTeamMapQuery()._id is id).exists
  def idExists(id: Id, db: MongoDatabase) = (new TeamSubTeamMapQuery()._id is id).exists(db)

  /**
   * Unlike findById, this only builds the _id filter and leaves running it to the caller.
   */
  def withId(id: Id): TeamSubTeamMapQuery = new TeamSubTeamMapQuery()._id is id

  /**
   * String Id
   */
  def findById(id: String): Option[TeamSubTeamMapRow] = findById(new ObjectId(id))
  /**
   * new ObjectId throws IllegalArgumentException if the string is not valid hex ObjectId text, for
   * example "abc", so this fails instead of returning None.
   */
  def findById(id: String, db: MongoDatabase): Option[TeamSubTeamMapRow] = findById(new ObjectId(id), db)

  def idExists(id: String): Boolean = idExists(new ObjectId(id))
  def idExists(id: String, db: MongoDatabase): Boolean = idExists(new ObjectId(id), db)

  def withId(id: String): TeamSubTeamMapQuery = new TeamSubTeamMapQuery()._id is new ObjectId(id)
}
