/*
 * Maps rows of the gompa-app-admin-role collection to and from BSON documents, and binds a reader
 * and writer to that collection name. The CollectionTypes trait ties Row, Query and Update
 * together, so the generic reader and writer are typed to this collection.
 */
package com.quamevex.gompamongo.gompaappadminrole

import com.iteration3.smile._
import com.iteration3.smile.mongo.reader._
import com.iteration3.smile.mongo._
import com.quamevex.gompamongo.GompaMongoGateway
import org.bson.Document
import org.bson.types.ObjectId
import com.mongodb.client.MongoDatabase

case class GompaAppAdminRoleRow(
	_id: Id = null,
	userName: String = null,
	appId: String = null	) extends RowObject {
	/**
	 * Reads each field by its key through DocumentWrapper; the Document constructor below also
	 * comes through here.
	 */
	def this(wrapper: DocumentWrapper) {
		this(
			wrapper.getId("_id"),
			wrapper.getString("userName"),
			wrapper.getString("appId")
		)
	}

	def this(document: Document) {
		this(new DocumentWrapper(document))
	}

	/**
	 * Fills a new Document with the same keys the wrapper constructor reads.
	 */
	def toDocument = {
		val ret = new Document()

		val wrapper = new DocumentWrapper(ret)
		wrapper.putId("_id", _id)
		wrapper.putString("userName", userName)
		wrapper.putString("appId", appId)

		ret
	}

	/**
	 * Writes null fields as name=null instead of calling toString on them.
	 */
	override def toString() = {
		"GompaAppAdminRoleRow(" +  (if (_id == null) "_id=null" else s"_id=${_id.toString}") +  "," +  (if (userName == null) "userName=null" else s"userName=${userName.toString}") +  "," +  (if (appId == null) "appId=null" else s"appId=${appId.toString}") + ")"
	}
}

object GompaAppAdminRoleRow {
}

class GompaAppAdminRoleReader(db: MongoDatabase) extends MongoReader[GompaAppAdminRoleCollectionTypes](db, "gompa-app-admin-role")

object GompaAppAdminRoleReader {
	/**
	 * The default db is evaluated on each call that omits it.
	 */
	def apply(db: MongoDatabase = GompaMongoGateway.getDb) = new GompaAppAdminRoleReader(db)
}

class GompaAppAdminRoleWriter(db: MongoDatabase) extends MongoWriter[GompaAppAdminRoleCollectionTypes](db, "gompa-app-admin-role") {
	def remove(): Unit = remove(GompaAppAdminRoleQuery())
	/**
	 * new ObjectId throws IllegalArgumentException when id is not a valid ObjectId hex string, and
	 * then nothing is removed.
	 */
	def removeById(id: String): Unit = remove(GompaAppAdminRoleQuery()._id.is(new ObjectId(id)))
	def removeById(id: Id): Unit = remove(GompaAppAdminRoleQuery()._id.is(id))
}

object GompaAppAdminRoleWriter {
	def apply(db: MongoDatabase = GompaMongoGateway.getDb) = new GompaAppAdminRoleWriter(db)
}

trait GompaAppAdminRoleCollectionTypes extends CollectionTypes {
	type Row = GompaAppAdminRoleRow
	type Query = GompaAppAdminRoleQuery
	type Update = GompaAppAdminRoleUpdate
}
