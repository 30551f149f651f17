/*
 * Defines a user record that JavaScript can see, where the required text fields default to null
 * and title, lastName and mobile are js.UndefOr so they can be absent. A record is made empty with
 * createNew, decoded from a loose JS object with fromDynamic, or built by from, which first turns
 * any value with a ToJs instance into js.Dynamic and then decodes it. toJson goes the other way
 * into a fresh object literal. schemaInfo describes the same nine fields and marks six of them as
 * required.
 */
package com.quamevex.gompaapp.data

import scala.scalajs.js
import js.annotation._
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.Dynamic.{ literal => json }
import com.iteration3.solbenor._

@ScalaJSDefined
class UserData (
    var userId: String = null,
    var userName: String = null,
    var fullName: String = null,
    var emailId: String = null,
    var title: js.UndefOr[java.lang.String] = None.orUndefined,
    var firstName: String = null,
    var lastName: js.UndefOr[java.lang.String] = None.orUndefined,
    var mobile: js.UndefOr[java.lang.String] = None.orUndefined,
    var active: Boolean = false    
) extends js.Object {

    /**
     * Reinterprets this same object as js.Dynamic, with no copy, so changes made through the
     * result land on this record.
     */
    def asDynamic = this.asInstanceOf[js.Dynamic]
    
    /**
     * Writes into a new literal instead of returning this. Optional fields that are undefined are
     * skipped, so their key is absent. For example, an undefined title and lastName "Lee" give an
     * object with a lastName key and no title key. The required text fields are written even when
     * null.
     */
    def toJson: js.Dynamic = {
        val ret = json()
        ret.updateDynamic("userId")(userId)
        ret.updateDynamic("userName")(userName)
        ret.updateDynamic("fullName")(fullName)
        ret.updateDynamic("emailId")(emailId)
        if (title.isDefined) ret.updateDynamic("title")(title.get)
        ret.updateDynamic("firstName")(firstName)
        if (lastName.isDefined) ret.updateDynamic("lastName")(lastName.get)
        if (mobile.isDefined) ret.updateDynamic("mobile")(mobile.get)
        ret.updateDynamic("active")(active)
        ret
    }
}

object UserData {

    def createNew(): UserData = new UserData
    
    /**
     * For every field, a missing key and an explicit null are handled alike. Required strings
     * become null, optional ones become undefined and active becomes false, so partial input still
     * yields a complete record.
     */
    def fromDynamic(json: js.Dynamic): UserData = new UserData (
        userId = if (js.isUndefined(json.selectDynamic("userId")) || json.selectDynamic("userId") == null) null else json.selectDynamic("userId").asInstanceOf[java.lang.String],
        userName = if (js.isUndefined(json.selectDynamic("userName")) || json.selectDynamic("userName") == null) null else json.selectDynamic("userName").asInstanceOf[java.lang.String],
        fullName = if (js.isUndefined(json.selectDynamic("fullName")) || json.selectDynamic("fullName") == null) null else json.selectDynamic("fullName").asInstanceOf[java.lang.String],
        emailId = if (js.isUndefined(json.selectDynamic("emailId")) || json.selectDynamic("emailId") == null) null else json.selectDynamic("emailId").asInstanceOf[java.lang.String],
        title = if (js.isUndefined(json.selectDynamic("title")) || json.selectDynamic("title") == null) None.orUndefined else json.selectDynamic("title").asInstanceOf[js.UndefOr[java.lang.String]],
        firstName = if (js.isUndefined(json.selectDynamic("firstName")) || json.selectDynamic("firstName") == null) null else json.selectDynamic("firstName").asInstanceOf[java.lang.String],
        lastName = if (js.isUndefined(json.selectDynamic("lastName")) || json.selectDynamic("lastName") == null) None.orUndefined else json.selectDynamic("lastName").asInstanceOf[js.UndefOr[java.lang.String]],
        mobile = if (js.isUndefined(json.selectDynamic("mobile")) || json.selectDynamic("mobile") == null) None.orUndefined else json.selectDynamic("mobile").asInstanceOf[js.UndefOr[java.lang.String]],
        active = if (js.isUndefined(json.selectDynamic("active")) || json.selectDynamic("active") == null) false else json.selectDynamic("active").asInstanceOf[Boolean]
    )
    
    /**
     * Decodes in two steps: the ToJs instance turns t into js.Dynamic, then fromDynamic applies
     * the same null and missing-key rules as for raw JSON.
     */
    def from[T: ToJs](t: T): UserData = {
        fromDynamic(implicitly[ToJs[T]].toJs(t))
    }
    
    /**
     * The required list leaves out title, lastName and mobile, which matches the three UndefOr
     * fields. Every "extra" entry here is empty.
     */
    def schemaInfo(): js.Object = {
        val info = """  {
 "title" : "UserData",
 "type": "object",
 "properties": {
   
"userId": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"userName": {
    "type": "String" 
   
   , "extra": {}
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
   
   , "extra": {}
        }
     ,
"firstName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"lastName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"mobile": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"active": {
    "type": "Boolean" 
   
   , "extra": {}
        }
     
 },
 "required": [   "userId" , "userName" , "fullName" , "emailId" , "firstName" , "active" ]
 }
      """
      // Parses the text on each call, so each caller gets its own object and may change it without
      // affecting later calls.
      js.JSON.parse(info).asInstanceOf[js.Object]
    }
}
