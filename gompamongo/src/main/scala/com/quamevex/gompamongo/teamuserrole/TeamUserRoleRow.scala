/*
 * Maps documents of the "team-user-role" MongoDB collection to TeamUserRoleRow values and back,
 * reading and writing each field by name through a DocumentWrapper. TeamUserRoleReader and
 * TeamUserRoleWriter bind the generic MongoReader and MongoWriter to that collection.
 * TeamUserRoleCollectionTypes tells them which row, query and update types to use. Both factories
 * use GompaMongoGateway.getDb when no database is passed.
 */
package com.quamevex.gompamongo.teamuserrole

import org.bson.types.ObjectId
import com.mongodb.client.MongoDatabase
import org.bson.Document

import com.iteration3.smile._
import com.iteration3.smile.mongo._
import com.iteration3.smile.mongo.reader._
import com.quamevex.gompamongo.GompaMongoGateway

/**
 * Every field has a default, so a row can be built with only some values; maxQSize uses
 * AbsentValue.IntAbsentValue instead of null because an Int cannot hold null.
 */
case class TeamUserRoleRow (
  val _id : Id = null,
  val userName : String = null,
  val role : String = null,
  val teamCode : String = null,
  val fqFlowName : String = null,
  val maxQSize : Int = AbsentValue.IntAbsentValue
) extends RowObject { 

  def this (wrapper: DocumentWrapper) = { 
    this ( 
      _id = wrapper.getId("_id"),
      userName = wrapper.getString("userName"),
      role = wrapper.getString("role"),
      teamCode = wrapper.getString("teamCode"),
      fqFlowName = wrapper.getString("fqFlowName"),
      maxQSize = wrapper.getInt("maxQSize")
    )
  } 

  def this (document: Document) = this(new DocumentWrapper(document)) 

  def toDocument : Document = { 
    val ret = new Document() 
    val wrapper = new DocumentWrapper(ret) 

    wrapper.putId("_id", _id) 
    wrapper.putString("userName", userName) 
    wrapper.putString("role", role) 
    wrapper.putString("teamCode", teamCode) 
    wrapper.putString("fqFlowName", fqFlowName) 
    wrapper.putInt("maxQSize", maxQSize) 

    ret 
  } 

  override def toString () : String = "TeamUserRoleRow(" + 
    (if (_id == null) "_id=null" else "_id=" + _id.toString)  + "," +
    (if (userName == null) "userName=null" else "userName=" + userName.toString)  + "," +
    (if (role == null) "role=null" else "role=" + role.toString)  + "," +
    (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString)  + "," +
    (if (fqFlowName == null) "fqFlowName=null" else "fqFlowName=" + fqFlowName.toString)  + "," +
    "maxQSize=" + maxQSize.toString + 
  ")"

}

class TeamUserRoleReader (db: MongoDatabase) extends MongoReader[TeamUserRoleCollectionTypes](db, "team-user-role") { 
} 

object TeamUserRoleReader { 
  def apply ( db : MongoDatabase = GompaMongoGateway.getDb) : TeamUserRoleReader = { 
    new TeamUserRoleReader(db) 
  } 
} 

class TeamUserRoleWriter (db: MongoDatabase) extends MongoWriter[TeamUserRoleCollectionTypes](db, "team-user-role") { 

  /**
   * Removes with a fresh TeamUserRoleQuery to which no condition has been added.
   */
  def remove () : Unit = remove (TeamUserRoleQuery ())

  /**
   * The ObjectId constructor throws IllegalArgumentException if id is not a 24-character hex
   * string, before any removal is attempted.
   */
  def removeById (id: String) : Unit = remove (TeamUserRoleQuery()._id.is(new ObjectId(id)))

  def removeById (id: Id) : Unit = remove (TeamUserRoleQuery()._id.is(id))
} 

object TeamUserRoleWriter { 
  def apply ( db : MongoDatabase = GompaMongoGateway.getDb) : TeamUserRoleWriter = { 
    new TeamUserRoleWriter(db) 
  } 
} 

trait TeamUserRoleCollectionTypes extends CollectionTypes { 
  type Row = TeamUserRoleRow 
  type Query = TeamUserRoleQuery
  type Update = TeamUserRoleUpdate
}
