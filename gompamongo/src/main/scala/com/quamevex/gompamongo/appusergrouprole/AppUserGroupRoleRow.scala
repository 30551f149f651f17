package com.quamevex.gompamongo.appusergrouprole

import com.iteration3.smile.Id 
import com.iteration3.smile.mongo._
import com.iteration3.smile.mongo.reader._
import com.mongodb.client.MongoDatabase
import org.bson.types.ObjectId
import org.bson.Document

import com.quamevex.gompamongo.GompaMongoGateway

/**
 * Every field defaults to null, so a row can be built with only the fields a caller needs.
 */
case class AppUserGroupRoleRow(
    _id: Id = null,
    userGroupName: String = null,
    role: String = null,
    appId: String = null
    ) extends RowObject {


        def this(wrapper: DocumentWrapper) = {
            this (
                wrapper.getId("_id"),
                wrapper.getString("userGroupName"),
                wrapper.getString("role"),
                wrapper.getString("appId")
            )
        }

        /**
         * Wraps the raw Document and hands it to the wrapper constructor, so all key reading stays
         * in one place.
         */
        def this(document: Document) {
            this(new DocumentWrapper(document))
        }

        def toDocument: Document = {
            val ret = new Document()
            // The wrapper writes into ret, which is why ret itself is returned, not the wrapper.
            val wrapper = new DocumentWrapper(ret)
            
            wrapper.putId("_id", _id)
            wrapper.putString("userGroupName", userGroupName)
            wrapper.putString("role", role)
            wrapper.putString("appId", appId)
            
            ret
        }

    	/**
    	 * Null fields are printed as "name=null" rather than dereferenced, e.g. a default row
    	 * gives "AppUserGroupRoleRow(_id=null,userGroupName=null,role=null,appId=null)".
    	 */
    	override def toString(): String = {
    		"AppUserGroupRoleRow(" +
            ( if (_id == null) {
                "_id=null"
            } else {
                "_id=" + _id.toString
            } ) + "," +
            ( if (userGroupName == null) {
                "userGroupName=null"
            } else {
                "userGroupName=" + userGroupName.toString
            } ) + "," +
            ( if (role == null) {
                "role=null"
            } else {
                "role=" + role.toString
            } ) + "," +
            ( if (appId == null) {
                "appId=null"
            } else {
                "appId=" + appId.toString
            } ) +
            ")"
    	}
    }

object AppUserGroupRoleRow

class AppUserGroupRoleReader(db: MongoDatabase) 
    extends MongoReader[AppUserGroupRoleCollectionTypes](db, "app-user-group-role")

object AppUserGroupRoleReader {
    /**
     * The default argument is evaluated on each call that omits db.
     */
    def apply(db: MongoDatabase = GompaMongoGateway.getDb()) =
        new AppUserGroupRoleReader(db)
}

class AppUserGroupRoleWriter(db: MongoDatabase) 
    extends MongoWriter[AppUserGroupRoleCollectionTypes](db, "app-user-group-role") {

    /**
     * Passes a freshly built query with no conditions added.
     */
    def remove(): Unit = remove(AppUserGroupRoleQuery())

    /**
     * new ObjectId throws IllegalArgumentException when id is not a valid ObjectId hex string, so
     * nothing is removed then.
     */
    def removeById(id: String) {
        remove(AppUserGroupRoleQuery()._id.is(new ObjectId(id)))
    }

    def removeById(id: Id) {
        remove(AppUserGroupRoleQuery()._id.is(id))
    }
}

object AppUserGroupRoleWriter {
    def apply(db: MongoDatabase = GompaMongoGateway.getDb()) =
        new AppUserGroupRoleWriter(db)
}



/**
 * Supplies the Row, Query and Update types that MongoReader and MongoWriter are parameterized
 * with.
 */
trait AppUserGroupRoleCollectionTypes extends CollectionTypes {
    type Row = AppUserGroupRoleRow 
    type Query = AppUserGroupRoleQuery
    type Update = AppUserGroupRoleUpdate
}
