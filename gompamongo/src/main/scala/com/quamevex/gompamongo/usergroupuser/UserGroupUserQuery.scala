/*
 * Builds filters over the user-group-user collection and runs them. Field handles such as _id
 * build a condition with is, which yields a query again. Each terminal method then hands the query
 * to a UserGroupUserReader, either on a given database or on the gateway's default one. The
 * companion offers shortcuts that filter on _id, taking either an Id or a hex string that is
 * parsed into an ObjectId.
 */
package com.quamevex.gompamongo.usergroupuser

import org.bson.types.ObjectId

import com.iteration3.smile.Id
import com.iteration3.smile.mongo.query.Query
import com.mongodb.client.MongoDatabase

class UserGroupUserQuery(query:java.util.Map[String, Object] = new java.util.LinkedHashMap[String, Object](), ps:String = "") extends Query[UserGroupUserCollectionTypes](query, ps){

	val collectionName = "user-group-user"

	/**
	 * Lazy, so each field handle is created only when it is first used.
	 */
	lazy val _id = fieldId("_id")
	lazy val userGroupName = fieldString("userGroupName")
	lazy val userName = fieldString("userName")
	lazy val active = fieldBoolean("active")

	def findOne(db:MongoDatabase):Option[UserGroupUserRow] = UserGroupUserReader(db).findOne(this)
	def findOne:Option[UserGroupUserRow] = UserGroupUserReader().findOne(this)
	def find(db:MongoDatabase):List[UserGroupUserRow] = UserGroupUserReader(db).find(this)
	def find:List[UserGroupUserRow] = UserGroupUserReader().find(this)
	def lazyFind(db:MongoDatabase):Iterator[UserGroupUserRow] = UserGroupUserReader(db).lazyFind(this)
	def lazyFind:Iterator[UserGroupUserRow] = UserGroupUserReader().lazyFind(this)
	def count(db:MongoDatabase):Long = UserGroupUserReader(db).count(this)
	def count:Long = UserGroupUserReader().count(this)
	/**
	 * Existence is derived from count, so each call runs a count on the collection.
	 */
	def exists(db:MongoDatabase):Boolean = count(db) > 0
	def exists:Boolean = count > 0
	def notExists(db:MongoDatabase):Boolean = !exists(db)
	def notExists:Boolean = !exists
}

object UserGroupUserQuery{
	def apply():UserGroupUserQuery = {
		new UserGroupUserQuery
	}
	def findById(id:Id):Option[UserGroupUserRow] = {
		// Postfix syntax parses as (query._id is id).findOne, so findOne runs on the filtered
		// query.
		new UserGroupUserQuery()._id is id findOne
	}
	def findById(id:Id, db:MongoDatabase):Option[UserGroupUserRow] = {
		new UserGroupUserQuery()._id is id findOne(db)
	}
	def idExists(id:Id):Boolean = {
		new UserGroupUserQuery()._id is id exists
	}
	def idExists(id:Id, db:MongoDatabase):Boolean = {
		new UserGroupUserQuery()._id is id exists(db)
	}
	def withId(id:Id):UserGroupUserQuery = {
		new UserGroupUserQuery()._id is id
	}

	/**
	 * new ObjectId throws IllegalArgumentException when the string is not a valid 24-character hex
	 * id.
	 */
	def findById(id:String):Option[UserGroupUserRow] = {
		findById(new ObjectId(id))
	}
	def findById(id:String, db:MongoDatabase):Option[UserGroupUserRow] = {
		findById(new ObjectId(id), db)
	}
	def idExists(id:String):Boolean = {
		idExists(new ObjectId(id))
	}
	def idExists(id:String, db:MongoDatabase):Boolean = {
		idExists(new ObjectId(id), db)
	}
	def withId(id:String):UserGroupUserQuery = {
		new UserGroupUserQuery()._id is new ObjectId(id)
	}

}
