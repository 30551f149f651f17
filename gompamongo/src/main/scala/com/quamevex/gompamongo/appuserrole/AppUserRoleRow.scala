/*
 * Maps one document of the "app-user-role" collection to a case class and back. It also binds the
 * reader, writer and collection types together. DocumentWrapper reads and writes the four fields
 * by key. The no-argument factories fall back to GompaMongoGateway.getDb.
 * AppUserRoleCollectionTypes ties the Row, Query and Update types, so the generic MongoReader and
 * MongoWriter work with AppUserRoleRow and AppUserRoleQuery.
 */
package com.quamevex.gompamongo.appuserrole

import com.iteration3.smile.Id
import com.iteration3.smile.mongo.reader.{CollectionTypes, MongoReader, MongoWriter, RowObject}
import com.iteration3.smile.mongo.DocumentWrapper
import com.quamevex.gompamongo.GompaMongoGateway
import com.mongodb.client.MongoDatabase
import org.bson.Document

/**
 * Every field defaults to null, so AppUserRoleRow() is a row with nothing set.
 */
case class AppUserRoleRow(
    _id: Id = null,
    userName: String = null,
    role: String = null,
    appId: String = null
) extends RowObject {
    def this(wrapper: DocumentWrapper) = this(
        wrapper.getId("_id"),
        wrapper.getString("userName"),
        wrapper.getString("role"),
        wrapper.getString("appId")
    )
    
    def this(document: Document) = this(new DocumentWrapper(document))
    
    def toDocument: Document = {
        val ret = new Document()
        val wrapper = new DocumentWrapper(ret)
        wrapper.putId("_id", _id)
        wrapper.putString("userName", userName)
        wrapper.putString("role", role)
        wrapper.putString("appId", appId)
        ret
    }
    
    /**
     * For example, AppUserRoleRow(role = "admin") prints as
     * AppUserRoleRow(_id=null,userName=null,role=admin,appId=null).
     */
    override def toString(): String = 
        "AppUserRoleRow(" +
        (if (_id != null) "_id=" + _id.toString else "_id=null") + "," +
        (if (userName != null) "userName=" + userName.toString else "userName=null") + "," +
        (if (role != null) "role=" + role.toString else "role=null") + "," +
        (if (appId != null) "appId=" + appId.toString else "appId=null") +
        ")"
}

object AppUserRoleRow {
    
}

class AppUserRoleReader(db: MongoDatabase) extends MongoReader[AppUserRoleCollectionTypes](db, "app-user-role")
object AppUserRoleReader {
    /**
     * The default argument is evaluated on each call, so getDb is asked again every time.
     */
    def apply(db: MongoDatabase = GompaMongoGateway.getDb) = new AppUserRoleReader(db)

}

class AppUserRoleWriter(db: MongoDatabase) extends MongoWriter[AppUserRoleCollectionTypes](db, "app-user-role") {
    /**
     * Passes a fresh query that has no conditions.
     */
    def remove(): Unit = remove(AppUserRoleQuery())
    /**
     * The string goes through the ObjectId constructor, so an invalid id throws before remove
     * runs.
     */
    def removeById(id: String): Unit = remove(AppUserRoleQuery()._id.is(new org.bson.types.ObjectId(id)))
            def removeById(id: Id): Unit = remove(AppUserRoleQuery()._id.is(id))
        }
object AppUserRoleWriter {
    def apply(db: MongoDatabase = GompaMongoGateway.getDb) = new AppUserRoleWriter(db)

}

trait AppUserRoleCollectionTypes extends CollectionTypes {
    type Row = AppUserRoleRow
    type Query = AppUserRoleQuery
    type Update = AppUserRoleUpdate
}
