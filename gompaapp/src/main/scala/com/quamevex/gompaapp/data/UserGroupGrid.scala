/*
 * Holds one user group row with an id, a name and a description, the same fields as UserGroupData,
 * and converts it to and from plain JavaScript objects. fromDynamic and toJson reverse each other
 * for string or null fields. schemaInfo differs from UserGroupData only in its extra settings:
 * userGroupId is marked not visible, and userGroupName has a link pattern.
 */
package com.quamevex.gompaapp.data

import com.iteration3.solbenor._

import scala.scalajs.js
import scala.scalajs.js.JSON


@js.annotation.ScalaJSDefined
class UserGroupGrid (
		var userGroupId:String = null, 
		var userGroupName:String = null, 
		var description:String = null) extends js.Object {

	def asDynamic: js.Dynamic = this.asInstanceOf[js.Dynamic]
	
	def toJson: js.Dynamic = {
		val ret = js.Dynamic.literal()
		// Null fields are written as null rather than left out, so the result always has all three
		// keys.
		ret.updateDynamic("userGroupId")(js.Any.fromString(userGroupId))
		ret.updateDynamic("userGroupName")(js.Any.fromString(userGroupName))
		ret.updateDynamic("description")(js.Any.fromString(description))
		ret
	}
}

@js.annotation.ScalaJSDefined
object UserGroupGrid extends js.Object {
	
	def createNew(): UserGroupGrid = new UserGroupGrid()

	def fromDynamic(json: js.Dynamic) : UserGroupGrid = {
		// A missing or null property falls back to null; a value that is not a string is cast as
		// it is, not converted.
		new UserGroupGrid(
			userGroupId = if(!js.isUndefined(json.userGroupId) && json.userGroupId != null) json.userGroupId.asInstanceOf[String] else null
			,
			userGroupName = if(!js.isUndefined(json.userGroupName) && json.userGroupName != null) json.userGroupName.asInstanceOf[String] else null
			,
			description = if(!js.isUndefined(json.description) && json.description != null) json.description.asInstanceOf[String] else null
		)
	}

	// Converts t to JS through its ToJs instance, then reads the result
	def from[T: ToJs](t: T)  = fromDynamic(implicitly[ToJs[T]].toJs(t))

	def schemaInfo(): js.Object = {
	    JSON.parse(s"""  {
 "title" : "UserGroupGrid",
 "type": "object",
 "properties": {
   
"userGroupId": {
    "type": "String" 
   
   , "extra": {"visible" : false} 
        }
     ,
"userGroupName": {
    "type": "String" 
   
   , "extra": {"link" : "/usergroup/:userGroupName"} 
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
