/*
 * Maps documents of the "team-sub-team-map" MongoDB collection to and from an immutable row class,
 * and binds reader and writer classes to that collection. Rows are read through DocumentWrapper
 * getters and written back with the matching putters under the same five keys.
 * TeamSubTeamMapCollectionTypes supplies the row, query and update types to the generic
 * MongoReader and MongoWriter. The companion apply methods default to the database from
 * GompaMongoGateway.
 */
package com.quamevex.gompamongo.teamsubteammap

import com.quamevex.gompamongo.GompaMongoGateway
import com.iteration3.smile.mongo.reader._
import com.iteration3.smile.mongo.DocumentWrapper
import com.mongodb.client.MongoDatabase
import org.bson.Document
import org.bson.types.ObjectId
import scala.collection.JavaConversions._
import com.iteration3.util.Conversions._
import com.iteration3.smile.Id

/**
 * Every field defaults to null, so a partial row can be built by name, e.g.
 * TeamSubTeamMapRow(teamCode = "A").
 */
case class TeamSubTeamMapRow(_id: Id = null, teamCode: String = null, subTeamCode: String = null, flowTaskName: String = null, fqSubFlowName: String = null) extends RowObject
{
	def this(wrapper: DocumentWrapper) = this(
		_id = wrapper.getId("_id"),
		teamCode = wrapper.getString("teamCode"),
		subTeamCode = wrapper.getString("subTeamCode"),
		flowTaskName = wrapper.getString("flowTaskName"),
		fqSubFlowName = wrapper.getString("fqSubFlowName"))

	def this(document: Document) = this(new DocumentWrapper(document))

	/**
	 * Writes the same keys the wrapper constructor reads, so a row round-trips through a Document.
	 */
	def toDocument: Document = {
		val ret = new Document
		val wrapper = new DocumentWrapper(ret)
		wrapper.putId("_id", _id)
		wrapper.putString("teamCode", teamCode)
		wrapper.putString("subTeamCode", subTeamCode)
		wrapper.putString("flowTaskName", flowTaskName)
		wrapper.putString("fqSubFlowName", fqSubFlowName)
		ret
	}

	/**
	 * The null checks keep toString from throwing on unset fields; a row with no fields set prints
	 * each as name=null.
	 */
	override def toString = "TeamSubTeamMapRow(" +
		(if (_id == null) "_id=null" else ("_id=" + _id.toString)) + "," + 
		(if (teamCode == null) "teamCode=null" else ("teamCode=" + teamCode.toString)) + "," + 
		(if (subTeamCode == null) "subTeamCode=null" else ("subTeamCode=" + subTeamCode.toString)) + "," + 
		(if (flowTaskName == null) "flowTaskName=null" else ("flowTaskName=" + flowTaskName.toString)) + "," + 
		(if (fqSubFlowName == null) "fqSubFlowName=null" else ("fqSubFlowName=" + fqSubFlowName.toString)) + 
		")"
}

object TeamSubTeamMapRow
{
}

class TeamSubTeamMapReader(db: MongoDatabase) extends MongoReader[TeamSubTeamMapCollectionTypes](db, "team-sub-team-map")
{
}

object TeamSubTeamMapReader
{
	def apply(db: MongoDatabase = GompaMongoGateway.getDb) = new TeamSubTeamMapReader(db)
}

class TeamSubTeamMapWriter(db: MongoDatabase) extends MongoWriter[TeamSubTeamMapCollectionTypes](db, "team-sub-team-map")
{
	def remove() {
		// Passes a query with no conditions added.
		remove(TeamSubTeamMapQuery())
	}
	
	/**
	 * new ObjectId throws IllegalArgumentException unless id is a valid 24-character hex string.
	 */
	def removeById(id: String) {
		remove(TeamSubTeamMapQuery()._id is new ObjectId(id))
	}

	def removeById(id: Id) {
		remove(TeamSubTeamMapQuery()._id is id)
	}
}

object TeamSubTeamMapWriter
{
	def apply(db: MongoDatabase = GompaMongoGateway.getDb) = new TeamSubTeamMapWriter(db)
}

trait TeamSubTeamMapCollectionTypes extends CollectionTypes
{
		type Row = TeamSubTeamMapRow
		type Query = TeamSubTeamMapQuery
		type Update = TeamSubTeamMapUpdate
}
