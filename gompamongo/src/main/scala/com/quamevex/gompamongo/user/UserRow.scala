package com.quamevex.gompamongo.user

import com.quamevex.gompamongo.GompaMongoGateway
import com.mongodb.client._
import com.iteration3.smile._
import org.bson.types.ObjectId
import com.iteration3.smile.mongo.DocumentWrapper
import com.iteration3.smile.mongo.reader._

case class UserRow(
  _id: Id = null,
  userName: String = null,
  password: String = null,
  title: Option[String] = None,
  firstName: String = null,
  lastName: Option[String] = None,
  emailId: String = null,
  mobile: Option[String] = None,
  active: Option[Boolean] = None) extends RowObject {
  /**
   * Arguments follow the primary constructor's parameter order; required fields use the plain
   * getters and optional fields the Option getters.
   */
  def this( wrapper : com.iteration3.smile.mongo.DocumentWrapper ) = {
    this(
 		wrapper.getId("_id"),
 		wrapper.getString("userName"),
 		wrapper.getString("password"),
 		wrapper.getStringOption("title"),
 		wrapper.getString("firstName"),
 		wrapper.getStringOption("lastName"),
 		wrapper.getString("emailId"),
 		wrapper.getStringOption("mobile"),
 		wrapper.getBooleanOption("active")
	)
  } 
  /**
   * Wraps the raw document so both document forms share one mapping.
   */
  def this( document : org.bson.Document ) = this( new DocumentWrapper( document ) )
  
  def toDocument : org.bson.Document = {
  	val ret = new org.bson.Document()
  	// The wrapper writes into ret, so the fields put below end up in the returned document.
  	val wrapper = new DocumentWrapper(ret)
		    wrapper.putId("_id", _id)
		    wrapper.putString("userName", userName)
		    wrapper.putString("password", password)
		    wrapper.putStringOption("title", title)
		    wrapper.putString("firstName", firstName)
		    wrapper.putStringOption("lastName", lastName)
		    wrapper.putString("emailId", emailId)
		    wrapper.putStringOption("mobile", mobile)
		    wrapper.putBooleanOption("active", active)
    ret
  }
  
  /**
   * Prints the password as "****" so it never reaches logs; every other field is shown as stored.
   */
  override def toString() : String = {
  	"UserRow(" + 
  	{if( _id == null ) "_id=null" else "_id=" + _id.toString} + "," +
  	{if( userName == null ) "userName=null" else "userName=" + userName.toString} + "," +
  	{if( password == null ) "password=null" else "password=****"} + "," +
  	{if( title == null ) "title=null" else "title=" + title.toString} + "," +
  	{if( firstName == null ) "firstName=null" else "firstName=" + firstName.toString} + "," +
  	{if( lastName == null ) "lastName=null" else "lastName=" + lastName.toString} + "," +
  	{if( emailId == null ) "emailId=null" else "emailId=" + emailId.toString} + "," +
  	{if( mobile == null ) "mobile=null" else "mobile=" + mobile.toString} + "," +
  	"active=" + active.toString + ")"
  }
}

object UserRow {
}

/**
 * Binds the row, query and update types that the generic reader and writer work with.
 */
trait UserCollectionTypes extends CollectionTypes {
  type Row = UserRow
  type Query = UserQuery
  type Update = UserUpdate
}

class UserReader( db : MongoDatabase ) extends MongoReader[UserCollectionTypes]( db, "user") {
}

object UserReader {
  /**
   * The default argument is evaluated on each call, so each call asks the gateway for its
   * database.
   */
  def apply( db : MongoDatabase = GompaMongoGateway.getDb ) = new UserReader(db)
  
}

class UserWriter( db : MongoDatabase ) extends MongoWriter[UserCollectionTypes]( db, "user") {
  def remove(): Unit = remove(UserQuery())
  /**
   * Throws IllegalArgumentException from ObjectId when the string is not a valid hex object id.
   */
  def removeById(id: String): Unit = remove(UserQuery()._id.is(new ObjectId(id)))
  def removeById(id: Id): Unit = remove(UserQuery()._id.is(id))
}

object UserWriter {
  def apply( db : MongoDatabase = GompaMongoGateway.getDb ) = new UserWriter(db)
  
}
