/*
 * Maps a gompa-team-admin-role document to and from a case class whose three fields default to
 * null. It also supplies the reader, the writer and the type bundle that tie this row to
 * GompaTeamAdminRoleQuery and GompaTeamAdminRoleUpdate. The reader and writer companions use
 * GompaMongoGateway.getDb when no database is given.
 */
package com.quamevex.gompamongo.gompateamadminrole

import com.quamevex.gompamongo.GompaMongoGateway
import com.mongodb.client.MongoDatabase
import org.bson.Document
import com.iteration3.smile.Id
import com.iteration3.smile.mongo.reader.CollectionTypes
import com.iteration3.smile.mongo.reader.RowObject
import com.iteration3.smile.mongo.DocumentWrapper
import com.iteration3.smile.mongo.reader.MongoReader
import com.iteration3.smile.mongo.reader.MongoWriter
import org.bson.types.ObjectId

case class GompaTeamAdminRoleRow (
_id: Id = null
, teamCode: String = null
, userName: String = null
)extends RowObject  {
  def this(wrapper: DocumentWrapper) = {
    this(
      wrapper.getId("_id")
    , wrapper.getString("teamCode")
    , wrapper.getString("userName")
    )
  }
  
  def this(document: Document) = this(new DocumentWrapper(document))
  
  /**
   * Writes the same three keys that the DocumentWrapper constructor reads.
   */
  def toDocument: Document = {
    val ret = new Document()
    val wrapper = new DocumentWrapper(ret)
  
    wrapper.putId("_id", _id)
    wrapper.putString("teamCode", teamCode)
    wrapper.putString("userName", userName)
    ret
  }
  
  /**
   * Prints a null field as name=null instead of calling toString on it.
   */
  override def toString() = {
    "GompaTeamAdminRoleRow(" + 
      (if(_id== null)"_id=null" else "_id=" + _id.toString) + "," +
      (if(teamCode== null)"teamCode=null" else "teamCode=" + teamCode.toString) + "," +
      (if(userName== null)"userName=null" else "userName=" + userName.toString) +
    ")"
  }
}

class GompaTeamAdminRoleReader(db: MongoDatabase) extends MongoReader[GompaTeamAdminRoleCollectionTypes](db, "gompa-team-admin-role")

object GompaTeamAdminRoleReader {
  def apply(db: MongoDatabase = GompaMongoGateway.getDb): GompaTeamAdminRoleReader = new GompaTeamAdminRoleReader(db)
}

class GompaTeamAdminRoleWriter(db: MongoDatabase) extends MongoWriter[GompaTeamAdminRoleCollectionTypes](db, "gompa-team-admin-role") {
  /**
   * Passes a query with no conditions added, which in MongoDB matches every document in the
   * collection.
   */
  def remove(): Unit = {
    remove(GompaTeamAdminRoleQuery())
  }
  /**
   * An invalid hex string throws from new ObjectId before remove is reached.
   */
  def removeById(id: String): Unit = {
    remove(GompaTeamAdminRoleQuery()._id is new ObjectId(id))
  }
  def removeById(id: Id): Unit = {
    remove(GompaTeamAdminRoleQuery()._id is id)
  }
}


object GompaTeamAdminRoleWriter {
  def apply(db: MongoDatabase = GompaMongoGateway.getDb): GompaTeamAdminRoleWriter = new GompaTeamAdminRoleWriter(db)
}

/**
 * This is the type parameter shared by the query, reader and writer, binding their row, query and
 * update types.
 */
trait GompaTeamAdminRoleCollectionTypes extends CollectionTypes {
  type Row = GompaTeamAdminRoleRow
  type Query = GompaTeamAdminRoleQuery
  type Update = GompaTeamAdminRoleUpdate
}
