/*
 * Holds the same nine user fields as UserData, but every optional field is a plain nullable String
 * instead of js.UndefOr, so a missing value is stored and sent as null. Creation, decoding through
 * fromDynamic or from, and encoding through toJson follow the same pattern as UserData. schemaInfo
 * adds display hints in each field's "extra" entry, and nothing in this code reads them.
 */
package com.quamevex.gompaapp.data

import scala.scalajs.js
import js.annotation._
import scala.scalajs.js.Dynamic.{ literal => json }
import com.iteration3.solbenor._

@ScalaJSDefined
class UserGrid (
    var userId: String = null,
    var userName: String = null,
    var fullName: String = null,
    var emailId: String = null,
    var title: java.lang.String = null,
    var firstName: java.lang.String = null,
    var lastName: java.lang.String = null,
    var mobile: java.lang.String = null,
    var active: Boolean = false    
) extends js.Object {

    /**
     * Casts without copying, so the dynamic view and this record share the same state.
     */
    def asDynamic = this.asInstanceOf[js.Dynamic]
    
    /**
     * Always writes all nine keys and puts null where a value is missing. A title missing in
     * UserData therefore appears here as "title": null and not as an absent key.
     */
    def toJson: js.Dynamic = {
        val ret = json()
        ret.updateDynamic("userId")(userId)
        ret.updateDynamic("userName")(userName)
        ret.updateDynamic("fullName")(fullName)
        ret.updateDynamic("emailId")(emailId)
        ret.updateDynamic("title")(title)
        ret.updateDynamic("firstName")(firstName)
        ret.updateDynamic("lastName")(lastName)
        ret.updateDynamic("mobile")(mobile)
        ret.updateDynamic("active")(active)
        ret
    }
}

object UserGrid {

    def createNew(): UserGrid = new UserGrid
    
    /**
     * Every string field that is missing or null becomes null, and a missing or null active
     * becomes false. No key is required here, even though the schema lists them all.
     */
    def fromDynamic(json: js.Dynamic): UserGrid = new UserGrid (
        userId = if (js.isUndefined(json.selectDynamic("userId")) || json.selectDynamic("userId") == null) null else json.selectDynamic("userId").asInstanceOf[java.lang.String],
        userName = if (js.isUndefined(json.selectDynamic("userName")) || json.selectDynamic("userName") == null) null else json.selectDynamic("userName").asInstanceOf[java.lang.String],
        fullName = if (js.isUndefined(json.selectDynamic("fullName")) || json.selectDynamic("fullName") == null) null else json.selectDynamic("fullName").asInstanceOf[java.lang.String],
        emailId = if (js.isUndefined(json.selectDynamic("emailId")) || json.selectDynamic("emailId") == null) null else json.selectDynamic("emailId").asInstanceOf[java.lang.String],
        title = if (js.isUndefined(json.selectDynamic("title")) || json.selectDynamic("title") == null) null else json.selectDynamic("title").asInstanceOf[java.lang.String],
        firstName = if (js.isUndefined(json.selectDynamic("firstName")) || json.selectDynamic("firstName") == null) null else json.selectDynamic("firstName").asInstanceOf[java.lang.String],
        lastName = if (js.isUndefined(json.selectDynamic("lastName")) || json.selectDynamic("lastName") == null) null else json.selectDynamic("lastName").asInstanceOf[java.lang.String],
        mobile = if (js.isUndefined(json.selectDynamic("mobile")) || json.selectDynamic("mobile") == null) null else json.selectDynamic("mobile").asInstanceOf[java.lang.String],
        active = if (js.isUndefined(json.selectDynamic("active")) || json.selectDynamic("active") == null) false else json.selectDynamic("active").asInstanceOf[Boolean]
    )
    
    /**
     * Converts through ToJs to js.Dynamic and then reuses fromDynamic, so its null handling is the
     * same.
     */
    def from[T: ToJs](t: T): UserGrid = {
        fromDynamic(implicitly[ToJs[T]].toJs(t))
    }
    
    /**
     * The extra entries mark userId, title, firstName and lastName as not visible. They also give
     * userName a link template that contains a :userName segment, and name a formatter for active.
     * The required list covers all nine fields.
     */
    def schemaInfo(): js.Object = {
        val info = """  {
 "title" : "UserGrid",
 "type": "object",
 "properties": {
   
"userId": {
    "type": "String" 
   
   , "extra": {"visible" : false} 
        }
     ,
"userName": {
    "type": "String" 
   
   , "extra": {"link" : "/user/:userName"} 
        }
     ,
"fullName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"emailId": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"title": {
    "type": "String" 
   
   , "extra": {"visible" : false} 
        }
     ,
"firstName": {
    "type": "String" 
   
   , "extra": {"visible" : false} 
        }
     ,
"lastName": {
    "type": "String" 
   
   , "extra": {"visible" : false} 
        }
     ,
"mobile": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"active": {
    "type": "Boolean" 
   
   , "extra": { "formatter" : "GompaUtil.toggleActiveText"} 
        }
     
 },
 "required": [   "userId" , "userName" , "fullName" , "emailId" , "title" , "firstName" , "lastName" , "mobile" , "active" ]
 }
      """
      // A new object is parsed for every call, so edits by one caller never reach another.
      js.JSON.parse(info).asInstanceOf[js.Object]
    }
}
