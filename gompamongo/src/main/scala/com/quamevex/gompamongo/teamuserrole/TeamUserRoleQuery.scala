/*
 * Builds a typed query over the team-user-role collection and runs it through TeamUserRoleReader.
 * The lazy field accessors, such as role or maxQSize, add criteria to the query map this instance
 * carries. Each executor makes a fresh reader and hands it this query, either on a database the
 * caller passes or on the one GompaMongoGateway.getDb() returns. exists and notExists are worked
 * out from count, and the companion object builds _id criteria, with String overloads that convert
 * to ObjectId first.
 */
package com.quamevex.gompamongo.teamuserrole

import com.iteration3.smile.mongo.query._
import com.iteration3.smile.mongo.query.Imports._

import com.mongodb.client.MongoDatabase
import org.bson.types.ObjectId

import java.util.Map
import java.util.LinkedHashMap
import com.iteration3.smile.Id
import com.quamevex.gompamongo.GompaMongoGateway

class TeamUserRoleQuery(
  query: Map[String, AnyRef] = new LinkedHashMap(), ps: String = "") extends Query[TeamUserRoleCollectionTypes](query, ps) {

  /**
   * Names the collection these criteria are meant to target.
   */
  val collectionName = "team-user-role"

  // *** FIELDS ***

  lazy val _id = fieldId("_id")

  lazy val userName = fieldString("userName")

  lazy val role = fieldString("role")

  lazy val teamCode = fieldString("teamCode")

  lazy val fqFlowName = fieldString("fqFlowName")

  /**
   * An Int field, unlike the String fields above, so criteria on it take Int values.
   */
  lazy val maxQSize = fieldInt("maxQSize")

  // *** QUERY EXECUTORS ***

  def findOne(db: MongoDatabase): Option[TeamUserRoleRow] = {
    val reader = TeamUserRoleReader(db)
    reader.findOne(this)
  }

  /**
   * Each overload without a database argument reads from GompaMongoGateway.getDb() instead.
   */
  def findOne: Option[TeamUserRoleRow] = {
  	val reader = TeamUserRoleReader(GompaMongoGateway.getDb())
    reader.findOne(this)
  }

  def find(db: MongoDatabase): List[TeamUserRoleRow] = {
    val reader = TeamUserRoleReader(db)
    reader.find(this)
  }

  def find: List[TeamUserRoleRow] = {
    val reader = TeamUserRoleReader(GompaMongoGateway.getDb())
    reader.find(this)
  }

  def lazyFind(db: MongoDatabase): Iterator[TeamUserRoleRow] = {
    val reader = TeamUserRoleReader(db)
    reader.lazyFind(this)
  }

  def lazyFind: Iterator[TeamUserRoleRow] = {
    val reader = TeamUserRoleReader(GompaMongoGateway.getDb())
    reader.lazyFind(this)
  }

  def count(db: MongoDatabase): Long = {
    val reader = TeamUserRoleReader(db)
    reader.count(this)
  }

  def count: Long = {
    val reader = TeamUserRoleReader(GompaMongoGateway.getDb())
    reader.count(this)
  }

  /**
   * Runs a full count of matches rather than stopping at the first, so exists on a broad query
   * costs as much as count.
   */
  def exists(db: MongoDatabase): Boolean = {
    count(db) > 0
  }

  def exists: Boolean = {
    count > 0
  }

  def notExists(db: MongoDatabase): Boolean = {
    !exists(db)
  }

  def notExists: Boolean = {
    !exists
  }
}

object TeamUserRoleQuery {

  // *** GET AN EMPTY QUERY OBJECT ***

  def apply(): TeamUserRoleQuery = {
    new TeamUserRoleQuery()
  }

  // *** FIND ROW(S) BY ID ***

  def findById(id: Id): Option[TeamUserRoleRow] = {
    // Postfix chain: `_id is id` yields the query with the _id criterion, then findOne runs it,
    // giving None when nothing matches.
    new TeamUserRoleQuery()._id is id findOne
  }

  def findById(id: Id, db: MongoDatabase): Option[TeamUserRoleRow] = {
    new TeamUserRoleQuery()._id is id findOne db
  }

  def idExists(id: Id): Boolean = {
    new TeamUserRoleQuery()._id is id exists
  }

  def idExists(id: Id, db: MongoDatabase): Boolean = {
    new TeamUserRoleQuery()._id is id exists db
  }

  def withId(id: Id): TeamUserRoleQuery = {
    new TeamUserRoleQuery()._id is id
  }

  /**
   * new ObjectId(id) throws IllegalArgumentException for a string that is not a valid ObjectId hex
   * form, so a bad id fails here rather than returning None.
   */
  def findById(id: String): Option[TeamUserRoleRow] = {
    findById(new ObjectId(id))
  }

  def findById(id: String, db: MongoDatabase): Option[TeamUserRoleRow] = {
    findById(new ObjectId(id), db)
  }

  def idExists(id: String): Boolean = {
    idExists(new ObjectId(id))
  }

  def idExists(id: String, db: MongoDatabase): Boolean = {
    idExists(new ObjectId(id), db)
  }

  def withId(id: String): TeamUserRoleQuery = {
    new TeamUserRoleQuery()._id is new ObjectId(id)
  }

}
