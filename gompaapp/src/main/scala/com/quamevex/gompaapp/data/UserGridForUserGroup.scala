/*
 * Holds one row of user data, with a user name, an active flag and a remove value, and moves it
 * between Scala.js and plain JavaScript objects. toJson writes the three fields into a fresh
 * literal, and fromDynamic reads them back, using defaults for missing values. The from method
 * routes any value that has a ToJs instance through fromDynamic. schemaInfo returns a parsed JSON
 * description of the same three fields, each with its own extra settings.
 */
package com.quamevex.gompaapp.data

import com.iteration3.solbenor._

import scala.scalajs.js
import scala.scalajs.js.JSON


@js.annotation.ScalaJSDefined
class UserGridForUserGroup (
		var userName:String = null, 
		var isUserActiveInUserGroup:Boolean = false, 
		var remove:String = null) extends js.Object {

	def asDynamic: js.Dynamic = this.asInstanceOf[js.Dynamic]
	
	/**
	 * Every key is written even when its field is null, so a round trip through fromDynamic gives
	 * back the same values.
	 */
	def toJson: js.Dynamic = {
		val ret = js.Dynamic.literal()
		ret.updateDynamic("userName")(js.Any.fromString(userName))
		ret.updateDynamic("isUserActiveInUserGroup")(js.Any.fromBoolean(isUserActiveInUserGroup))
		ret.updateDynamic("remove")(js.Any.fromString(remove))
		ret
	}
}

@js.annotation.ScalaJSDefined
object UserGridForUserGroup extends js.Object {
	
	def createNew(): UserGridForUserGroup = new UserGridForUserGroup()

	/**
	 * An undefined or null property gives the constructor default, e.g. {userName: "a"} gives
	 * isUserActiveInUserGroup false and remove null; values that are present are cast, not
	 * converted.
	 */
	def fromDynamic(json: js.Dynamic) : UserGridForUserGroup = {
		new UserGridForUserGroup(
			userName = if(!js.isUndefined(json.userName) && json.userName != null) json.userName.asInstanceOf[String] else null
			,
			isUserActiveInUserGroup = if(!js.isUndefined(json.isUserActiveInUserGroup) && json.isUserActiveInUserGroup != null) json.isUserActiveInUserGroup.asInstanceOf[Boolean] else false
			,
			remove = if(!js.isUndefined(json.remove) && json.remove != null) json.remove.asInstanceOf[String] else null
		)
	}

	// Converts t to JS through its ToJs instance, then reads the result
	def from[T: ToJs](t: T)  = fromDynamic(implicitly[ToJs[T]].toJs(t))

	def schemaInfo(): js.Object = {
	    JSON.parse(s"""  {
 "title" : "UserGridForUserGroup",
 "type": "object",
 "properties": {
   
"userName": {
    "type": "String" 
   
   , "extra": {"link" : "/user/:userName"} 
        }
     ,
"isUserActiveInUserGroup": {
    "type": "Boolean" 
   
   , "extra": { "actionId" : "toggleActive" , "formatter" : "GompaUtil.toggleActive"} 
        }
     ,
"remove": {
    "type": "String" 
   
   , "extra": { "actionId" : "removeUserFromGroup" , "actionClass" : "remove text-danger", "actionText" : " "} 
        }
     
 },
 "required": [   "userName" , "isUserActiveInUserGroup" , "remove" ]
 }
      """).asInstanceOf[js.Object]
	}
	
}
