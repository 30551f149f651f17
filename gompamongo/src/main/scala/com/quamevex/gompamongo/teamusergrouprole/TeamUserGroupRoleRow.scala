package com.quamevex.gompamongo.teamusergrouprole

import com.iteration3.smile.mongo.reader._
import com.iteration3.smile.AbsentValue
import com.iteration3.smile.Id
import org.bson.Document
import org.bson.types.ObjectId
import com.iteration3.smile.mongo.DocumentWrapper
import com.quamevex.gompamongo.GompaMongoGateway
import com.mongodb.client.MongoDatabase

/**
 * Fields left out default to null, and maxQSize defaults to AbsentValue.IntAbsentValue.
 */
case class TeamUserGroupRoleRow( _id: Id = null, userGroupName: String = null, role: String = null, teamCode: String = null, fqFlowName: String = null, maxQSize: Int = AbsentValue.IntAbsentValue) extends RowObject {

    def this(wrapper: DocumentWrapper) {
       this(wrapper.getId("_id"), wrapper.getString("userGroupName"), wrapper.getString("role"), wrapper.getString("teamCode"), wrapper.getString("fqFlowName"), wrapper.getInt("maxQSize"))
    }

    def this(document: Document) {
        this(new DocumentWrapper(document))
    }

    /**
     * Writes the same six keys that the wrapper constructor reads back.
     */
    def toDocument: Document = {
        val ret = new Document()
        val wrapper = new DocumentWrapper(ret)
        wrapper.putId("_id", _id)
        wrapper.putString("userGroupName", userGroupName)
        wrapper.putString("role", role)
        wrapper.putString("teamCode", teamCode)
        wrapper.putString("fqFlowName", fqFlowName)
        wrapper.putInt("maxQSize", maxQSize)
        ret
    }

    // lists every field as name=value, null fields as name=null
    override def toString(): String = {
        "TeamUserGroupRoleRow("+(if (_id != null) "_id="+_id.toString else "_id=null")+","+(if (userGroupName != null) "userGroupName="+userGroupName.toString else "userGroupName=null")+","+(if (role != null) "role="+role.toString else "role=null")+","+(if (teamCode != null) "teamCode="+teamCode.toString else "teamCode=null")+","+(if (fqFlowName != null) "fqFlowName="+fqFlowName.toString else "fqFlowName=null")+","+"maxQSize="+maxQSize.toString+")"
    }

}

object TeamUserGroupRoleRow

class TeamUserGroupRoleReader(db: MongoDatabase) extends MongoReader[TeamUserGroupRoleCollectionTypes](db, "team-user-group-role") {

}

object TeamUserGroupRoleReader {
  def apply(db: MongoDatabase = GompaMongoGateway.getDb()): TeamUserGroupRoleReader = {
    new TeamUserGroupRoleReader(db)
  }
}

class TeamUserGroupRoleWriter(db: MongoDatabase) extends MongoWriter[TeamUserGroupRoleCollectionTypes](db, "team-user-group-role") {

    def remove(): Unit = {
        remove(TeamUserGroupRoleQuery())
    }

    /**
     * new ObjectId throws IllegalArgumentException when id is not a valid 24-character hex string,
     * so nothing is removed in that case.
     */
    def removeById(id: String): Unit = {
        remove(TeamUserGroupRoleQuery()._id.is(new ObjectId(id)))
    }

    def removeById(id: Id): Unit = {
        remove(TeamUserGroupRoleQuery()._id.is(id))
    }

}

object TeamUserGroupRoleWriter {
    def apply(db: MongoDatabase = GompaMongoGateway.getDb()): TeamUserGroupRoleWriter = {
        new TeamUserGroupRoleWriter(db)
    }
}

// ****************** Collection Types Trait ******************

trait TeamUserGroupRoleCollectionTypes extends CollectionTypes {
    /**
     * These aliases fix the row, query and update types shared by the reader and the writer.
     */
    type Row = TeamUserGroupRoleRow
    type Query = TeamUserGroupRoleQuery
    type Update = TeamUserGroupRoleUpdate
}
