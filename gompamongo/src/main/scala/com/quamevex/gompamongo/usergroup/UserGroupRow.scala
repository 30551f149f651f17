package com.quamevex.gompamongo.usergroup

import org.bson.Document

import com.iteration3.smile.Id
import com.iteration3.smile.mongo.DocumentWrapper
import com.iteration3.smile.mongo.reader.CollectionTypes
import com.iteration3.smile.mongo.reader.MongoReader
import com.iteration3.smile.mongo.reader.MongoWriter
import com.iteration3.smile.mongo.reader.RowObject
import com.quamevex.gompamongo.GompaMongoGateway
import com.mongodb.client.MongoDatabase

/**
 * Every field defaults to null, so toString checks each one before calling toString on it.
 */
case class UserGroupRow(
  _id: Id = null,
  userGroupName: String = null,
  description: String = null) extends RowObject with Serializable {
  def this(wrapper: DocumentWrapper) { this(wrapper.getId("_id"), wrapper.getString("userGroupName"), wrapper.getString("description")) }
  def this(document: Document) { this(new DocumentWrapper(document)) }
  def toDocument: Document = { val ret = new Document(); val wrapper = new DocumentWrapper(ret); wrapper.putId("_id", this._id); wrapper.putString("userGroupName", userGroupName); wrapper.putString("description", description); ret }

  override def toString(): String = "UserGroupRow(" + (if (_id == null) "_id=null" else "_id=" + _id.toString) + "," + (if (userGroupName == null) "userGroupName=null" else "userGroupName=" + userGroupName.toString) + "," + (if (description == null) "description=null" else "description=" + description.toString) + ")"

}

object UserGroupRow

class UserGroupReader(db: MongoDatabase) extends MongoReader[UserGroupCollectionTypes](db, "user-group") {

}
object UserGroupReader {
  /**
   * Falls back to GompaMongoGateway.getDb() when no database is passed.
   */
  def apply(db: MongoDatabase = GompaMongoGateway.getDb()): UserGroupReader = new UserGroupReader(db)
}

class UserGroupWriter(db: MongoDatabase) extends MongoWriter[UserGroupCollectionTypes](db, "user-group") {
  /**
   * Passes a fresh UserGroupQuery, with no field condition added, to the inherited remove.
   */
  def remove(): Unit = { remove(UserGroupQuery()) }

  def removeById(id: String): Unit = { remove(UserGroupQuery()._id.is(new org.bson.types.ObjectId(id))) }
  def removeById(id: Id): Unit = { remove(UserGroupQuery()._id.is(id)) }

}
object UserGroupWriter {
  def apply(db: MongoDatabase = GompaMongoGateway.getDb()): UserGroupWriter = new UserGroupWriter(db)
}

/**
 * These are the type members that MongoReader and MongoWriter are parameterised by.
 */
trait UserGroupCollectionTypes extends CollectionTypes { type Row = UserGroupRow; type Query = UserGroupQuery; type Update = UserGroupUpdate }
