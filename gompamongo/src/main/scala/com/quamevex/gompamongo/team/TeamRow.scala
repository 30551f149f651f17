package com.quamevex.gompamongo.team

import com.iteration3.smile.Id
import com.iteration3.smile.mongo.DocumentWrapper
import com.iteration3.smile.mongo.reader.CollectionTypes
import com.iteration3.smile.mongo.reader.MongoReader
import com.iteration3.smile.mongo.reader.MongoWriter
import com.iteration3.smile.mongo.reader.RowObject
import com.quamevex.gompamongo.GompaMongoGateway
import com.mongodb.client.MongoDatabase
import org.bson.Document
import org.bson.types.ObjectId

/**
 * Every field has a default (null, or an empty list for netNameList), so TeamRow() builds an empty
 * row.
 */
case class TeamRow(
    val _id: Id = null,
    val teamCode: String = null,
    val fqFlowName: String = null,
    val netNameList: List[String] = List()
) extends RowObject {
  def this(wrapper: DocumentWrapper) {
    this(
        _id = wrapper.getId("_id"),
        teamCode = wrapper.getString("teamCode"),
        fqFlowName = wrapper.getString("fqFlowName"),
        netNameList = wrapper.getStringList("netNameList")
    )
  }

  def this(document: Document) {
    this(new DocumentWrapper(document))
  }

  /**
   * The fields are written through a wrapper, but the method returns the underlying Document it
   * fills.
   */
  def toDocument: Document = {
    val ret = new Document()
    val wrapper = new DocumentWrapper(ret)

    wrapper.putId("_id", _id)
    wrapper.putString("teamCode", teamCode)
    wrapper.putString("fqFlowName", fqFlowName)
    wrapper.putStringList("netNameList", netNameList)
    ret
  }

  /**
   * Each field is checked for null before toString is called on it, so rows with missing fields
   * can still be printed.
   */
  override def toString(): String = {
    "TeamRow(" +
    {if (_id == null) "_id=null" else ("_id=" + _id.toString())} + "," +
    {if (teamCode == null) "teamCode=null" else ("teamCode=" + teamCode.toString())} + "," +
    {if (fqFlowName == null) "fqFlowName=null" else ("fqFlowName=" + fqFlowName.toString())} + "," +
    {if (netNameList == null) "netNameList=null" else ("netNameList=" + netNameList.toString())} + ")"
  }
}

object TeamRow

object TeamReader { def apply(db: MongoDatabase = GompaMongoGateway.getDb()) = new TeamReader(db) }

class TeamReader(db: MongoDatabase) extends MongoReader[TeamCollectionTypes](db, "team")

class TeamWriter(db: MongoDatabase) extends MongoWriter[TeamCollectionTypes](db, "team") {
  def remove(): Unit = remove(TeamQuery())
  /**
   * new ObjectId throws IllegalArgumentException if id is not a valid ObjectId hex string.
   */
  def removeById(id: String): Unit = remove(TeamQuery()._id.is(new ObjectId(id)))
  def removeById(id: Id): Unit = remove(TeamQuery()._id.is(id))
}

trait TeamCollectionTypes extends CollectionTypes {
  type Row = TeamRow
  type Query = TeamQuery
  type Update = TeamUpdate
}

/**
 * When no database is given, the one from GompaMongoGateway.getDb() is used.
 */
object TeamWriter { def apply(db: MongoDatabase = GompaMongoGateway.getDb()) = new TeamWriter(db) }
