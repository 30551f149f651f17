/*
 * Builds filters over the "team" collection and runs them through TeamReader, against either a
 * given MongoDatabase or the one from GompaMongoGateway.getDb(). Each field accessor starts a
 * condition on one document key, and the companion object chains _id.is onto a fresh query so id
 * lookups take one call. Every operation has a db-taking form and a parameterless form, which
 * differ only in where the database comes from.
 */
package com.quamevex.gompamongo.team

import com.mongodb.client.MongoDatabase
import org.bson.types.ObjectId
import com.iteration3.smile.Id
import com.quamevex.gompamongo.GompaMongoGateway
import com.iteration3.smile.mongo.query._

class TeamQuery(query: java.util.Map[String, Object] = new java.util.LinkedHashMap[String, Object](), ps: String = "") extends Query[TeamCollectionTypes](query, ps) {
	val collectionName = "team"

  // The fields are lazy, so a key's accessor is built only when a filter first uses it.
  lazy val _id = fieldId("_id")
  lazy val teamCode = fieldString("teamCode")
  lazy val fqFlowName = fieldString("fqFlowName")
  lazy val netNameList = listField[String]("netNameList")

	override def findOne(db: MongoDatabase): Option[TeamRow] = TeamReader(db).findOne(this)
	override def findOne: Option[TeamRow] = TeamReader(GompaMongoGateway.getDb()).findOne(this)

	override def find(db: MongoDatabase): List[TeamRow] = TeamReader(db).find(this)
	override def find: List[TeamRow] = TeamReader(GompaMongoGateway.getDb()).find(this)

	override def lazyFind(db: MongoDatabase): Iterator[TeamRow] = TeamReader(db).lazyFind(this)
	override def lazyFind: Iterator[TeamRow] = TeamReader(GompaMongoGateway.getDb()).lazyFind(this)

	override def count(db: MongoDatabase): Long = TeamReader(db).count(this)
	override def count: Long = TeamReader(GompaMongoGateway.getDb()).count(this)

	/**
	 * A count of 0 gives false, and any count of 1 or more gives true; notExists just negates
	 * this.
	 */
	override def exists(db: MongoDatabase): Boolean= this.count(db) > 0
	override def exists: Boolean = this.count > 0

	override def notExists(db: MongoDatabase): Boolean = !this.exists(db)
	override def notExists: Boolean = !this.exists
}

object TeamQuery {
	def apply() = new TeamQuery()

	// ID features
	def findById(id: Id, db: MongoDatabase): Option[TeamRow] = new TeamQuery()._id.is(id).findOne(db)
	/**
	 * Each call starts from a new TeamQuery, so no condition carries over from one lookup to the
	 * next.
	 */
	def findById(id: Id): Option[TeamRow] = new TeamQuery()._id.is(id).findOne
	def idExists(id: Id, db: MongoDatabase): Boolean = new TeamQuery()._id.is(id).exists(db)
	def idExists(id: Id): Boolean = new TeamQuery()._id.is(id).exists
	def withId(id: Id): TeamQuery = new TeamQuery()._id.is(id)

	// String (convenience) versions
	def findById(id: String, db: MongoDatabase): Option[TeamRow] = findById(new ObjectId(id), db)
	/**
	 * new ObjectId throws IllegalArgumentException for a string that is not a valid 24-character
	 * hex id, before any database work happens.
	 */
	def findById(id: String): Option[TeamRow] = findById(new ObjectId(id))
	def idExists(id: String, db: MongoDatabase): Boolean = idExists(new ObjectId(id), db)
	def idExists(id: String): Boolean = idExists(new ObjectId(id))
	def withId(id: String): TeamQuery = new TeamQuery()._id.is(new ObjectId(id))
}
