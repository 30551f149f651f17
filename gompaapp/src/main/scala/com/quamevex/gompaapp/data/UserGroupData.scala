/*
 * Carries a user group's id, name and description as a Scala.js object, with the same conversion
 * helpers as the other data classes here. toJson and fromDynamic map the three string fields to
 * and from a plain JavaScript object, and treat absent and null the same on input. schemaInfo
 * describes those fields with empty extra settings and marks all three as required.
 */
package com.quamevex.gompaapp.data

import com.iteration3.solbenor._

import scala.scalajs.js
import scala.scalajs.js.JSON


@js.annotation.ScalaJSDefined
class UserGroupData (
		var userGroupId:String = null, 
		var userGroupName:String = null, 
		var description:String = null) extends js.Object {

	/**
	 * This is a cast of this object, not a copy, so writes through the result change the fields.
	 */
	def asDynamic: js.Dynamic = this.asInstanceOf[js.Dynamic]
	
	def toJson: js.Dynamic = {
		val ret = js.Dynamic.literal()
		ret.updateDynamic("userGroupId")(js.Any.fromString(userGroupId))
		ret.updateDynamic("userGroupName")(js.Any.fromString(userGroupName))
		ret.updateDynamic("description")(js.Any.fromString(description))
		ret
	}
}

@js.annotation.ScalaJSDefined
object UserGroupData extends js.Object {
	
	def createNew(): UserGroupData = new UserGroupData()

	def fromDynamic(json: js.Dynamic) : UserGroupData = {
		new UserGroupData(
			userGroupId = if(!js.isUndefined(json.userGroupId) && json.userGroupId != null) json.userGroupId.asInstanceOf[String] else null
			,
			userGroupName = if(!js.isUndefined(json.userGroupName) && json.userGroupName != null) json.userGroupName.asInstanceOf[String] else null
			,
			description = if(!js.isUndefined(json.description) && json.description != null) json.description.asInstanceOf[String] else null
		)
	}

	// Converts t to JS through its ToJs instance, then reads the result
	def from[T: ToJs](t: T)  = fromDynamic(implicitly[ToJs[T]].toJs(t))

	/**
	 * The JSON text is parsed on each call, so each caller gets a fresh object it may change.
	 */
	def schemaInfo(): js.Object = {
	    JSON.parse(s"""  {
 "title" : "UserGroupData",
 "type": "object",
 "properties": {
   
"userGroupId": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"userGroupName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"description": {
    "type": "String" 
   
   , "extra": {}
        }
     
 },
 "required": [   "userGroupId" , "userGroupName" , "description" ]
 }
      """).asInstanceOf[js.Object]
	}
	
}
