/*
 * Maps documents of the user-group-user collection to immutable rows and back, and supplies the
 * reader and writer bound to that collection. A row is built from a Document through
 * DocumentWrapper getters and turned back with the matching put calls, under the same field names.
 * The reader and writer companions default to the gateway's database, which the query's
 * parameterless methods rely on.
 */
package com.quamevex.gompamongo.usergroupuser

import org.bson.Document
import org.bson.types.ObjectId

import com.iteration3.smile.Id
import com.iteration3.smile.mongo.DocumentWrapper
import com.iteration3.smile.mongo.reader.MongoReader
import com.iteration3.smile.mongo.reader.MongoWriter
import com.iteration3.smile.mongo.reader.RowObject
import com.quamevex.gompamongo.GompaMongoGateway
import com.mongodb.client.MongoDatabase

/**
 * Fields default to null, and active defaults to None, so rows can be built with only some fields
 * set.
 */
case class UserGroupUserRow(
  _id:Id = null,
  userGroupName:String = null,
  userName:String = null,
  active:Option[Boolean] = None
) extends RowObject{
	def this(wrapper:DocumentWrapper) = 
			this(
			_id = wrapper.getId("_id"),
			userGroupName = wrapper.getString("userGroupName"),
			userName = wrapper.getString("userName"),
			active = wrapper.getBooleanOption("active")
	)
	def this(document:Document) = this(new DocumentWrapper(document))
	def toDocument:Document = {
		val ret = new Document
		val wrapper = new DocumentWrapper(ret)
		wrapper.putId("_id", this._id)
		wrapper.putString("userGroupName", this.userGroupName)
		wrapper.putString("userName", this.userName)
		wrapper.putBooleanOption("active", this.active)
 		ret
	}

	/**
	 * Null fields print as name=null instead of throwing, and active prints as Some(true),
	 * Some(false) or None.
	 */
	override def toString():String = {
		val ret = "UserGroupUserRow(" +
			(if (_id == null) "_id=null" else "_id=" + _id.toString) + "," +
			(if (userGroupName == null) "userGroupName=null" else "userGroupName=" + userGroupName.toString) + "," +
			(if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
			"active=" + active.toString +
		")"
		ret
	}

}

class UserGroupUserReader(db : MongoDatabase) extends MongoReader[UserGroupUserCollectionTypes](db, "user-group-user")

object UserGroupUserReader{
	def apply(db : MongoDatabase = GompaMongoGateway.getDb) : UserGroupUserReader = {
		new UserGroupUserReader(db)
	}
}

class UserGroupUserWriter(db : MongoDatabase) extends MongoWriter[UserGroupUserCollectionTypes](db, "user-group-user"){

  /**
   * Passes a query with no conditions, which as a Mongo filter matches every document in the
   * collection.
   */
  def remove() {
    this.remove(UserGroupUserQuery())
  }

  /**
   * The string is parsed as an ObjectId, so an invalid hex string throws before any removal runs.
   */
  def removeById(id:String) {
    this.remove(UserGroupUserQuery()._id is new ObjectId(id))
  }

  def removeById(id:Id) {
    this.remove(UserGroupUserQuery()._id is id)
  }
}

object UserGroupUserWriter{
	def apply(db : MongoDatabase = GompaMongoGateway.getDb) : UserGroupUserWriter = {
		new UserGroupUserWriter(db)
	}
}
