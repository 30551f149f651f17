/*
 * Builds filters over the user collection's fields and runs them through UserReader. The
 * companion's id helpers chain `_id.is(id)` into a lookup or existence check. Every terminal
 * method comes in two forms: one takes an explicit MongoDatabase, and the other gets the database
 * from GompaMongoGateway.getDb().
 */
package com.quamevex.gompamongo.user

import java.util.{Map => JMap}

import com.iteration3.smile._
import com.iteration3.smile.mongo.query._
import com.quamevex.gompamongo._

import com.mongodb.client.MongoDatabase
import org.bson.types.ObjectId

/**
 * By default the filter is a new empty insertion-ordered map, so a bare UserQuery() starts with no
 * conditions.
 */
class UserQuery(query: JMap[String, Object] =
                    new java.util.LinkedHashMap[String, Object](), ps: String = "")
  extends Query[UserCollectionTypes](query, ps) {

  val collectionName = "user"

  /**
   * Lazy, so each field accessor is built on first use and then reused by this query instance.
   */
  lazy val _id = fieldId("_id")

  lazy val userName = fieldString("userName")

  lazy val password = fieldString("password")

  lazy val title = fieldString("title")

  lazy val firstName = fieldString("firstName")

  lazy val lastName = fieldString("lastName")

  lazy val emailId = fieldString("emailId")

  lazy val mobile = fieldString("mobile")

  lazy val active = fieldBoolean("active")

  def findOne(db: MongoDatabase) =
    UserReader(db).findOne(this)

  def findOne =
    UserReader(GompaMongoGateway.getDb()).findOne(this)

  def find(db: MongoDatabase) =
    UserReader(db).find(this)

  def find =
    UserReader(GompaMongoGateway.getDb()).find(this)

  def lazyFind(db: MongoDatabase) =
    UserReader(db).lazyFind(this)

  def lazyFind =
    UserReader(GompaMongoGateway.getDb()).lazyFind(this)

  def count(db: MongoDatabase) =
    UserReader(db).count(this)

  def count =
    UserReader(GompaMongoGateway.getDb()).count(this)

  /**
   * True when count returns one or more; notExists negates this, so each call issues its own
   * count.
   */
  def exists(db: MongoDatabase) =
    count(db) > 0

  def exists =
    count > 0

  def notExists(db: MongoDatabase) =
    !exists(db)

  def notExists =
    !exists

}

object UserQuery {

  def apply() = new UserQuery()

  def findById(id: Id) = {
    new UserQuery()._id.is(id).findOne
  }

  def findById(id: Id, db: MongoDatabase) = {
    new UserQuery()._id.is(id).findOne(db)
  }

  def idExists(id: Id) = {
    new UserQuery()._id.is(id).exists
  }

  def idExists(id: Id, db: MongoDatabase) = {
    new UserQuery()._id.is(id).exists(db)
  }

  def withId(id: Id) = {
    new UserQuery()._id.is(id)
  }

  /**
   * ObjectId throws IllegalArgumentException for a string that is not a valid hex id, so a
   * malformed id fails before any query runs.
   */
  def findById(id: String): Option[UserRow] = {
    findById(new ObjectId(id))
  }

  def findById(id: String, db: MongoDatabase): Option[UserRow] = {
    findById(new ObjectId(id), db)
  }

  def idExists(id: String): Boolean = {
    idExists(new ObjectId(id))
  }

  def idExists(id: String, db: MongoDatabase): Boolean = {
    idExists(new ObjectId(id), db)
  }

  def withId(id: String): UserQuery = {
    withId(new ObjectId(id))
  }
}
