/*
 * Holds one group row as seen for a single user, with a group name, an active flag and a remove
 * value, and converts it to and from plain JavaScript objects. It mirrors UserGridForUserGroup,
 * with userGroupName in place of userName. It has the same flag and remove fields, the same action
 * settings in schemaInfo, and the same null handling in toJson and fromDynamic. The schema lists
 * all three fields as required.
 */
package com.quamevex.gompaapp.data

import com.iteration3.solbenor._

import scala.scalajs.js
import scala.scalajs.js.JSON


@js.annotation.ScalaJSDefined
class UserGroupGridForUser (
		var userGroupName:String = null, 
		var isUserActiveInUserGroup:Boolean = false, 
		var remove:String = null) extends js.Object {

	def asDynamic: js.Dynamic = this.asInstanceOf[js.Dynamic]
	
	def toJson: js.Dynamic = {
		val ret = js.Dynamic.literal()
		ret.updateDynamic("userGroupName")(js.Any.fromString(userGroupName))
		// fromBoolean always writes true or false, because the field is a Scala Boolean and cannot
		// hold null.
		ret.updateDynamic("isUserActiveInUserGroup")(js.Any.fromBoolean(isUserActiveInUserGroup))
		ret.updateDynamic("remove")(js.Any.fromString(remove))
		ret
	}
}

@js.annotation.ScalaJSDefined
object UserGroupGridForUser extends js.Object {
	
	def createNew(): UserGroupGridForUser = new UserGroupGridForUser()

	/**
	 * An absent or null isUserActiveInUserGroup reads as false, e.g. {userGroupName: "g"} gives
	 * false and a null remove.
	 */
	def fromDynamic(json: js.Dynamic) : UserGroupGridForUser = {
		new UserGroupGridForUser(
			userGroupName = if(!js.isUndefined(json.userGroupName) && json.userGroupName != null) json.userGroupName.asInstanceOf[String] else null
			,
			isUserActiveInUserGroup = if(!js.isUndefined(json.isUserActiveInUserGroup) && json.isUserActiveInUserGroup != null) json.isUserActiveInUserGroup.asInstanceOf[Boolean] else false
			,
			remove = if(!js.isUndefined(json.remove) && json.remove != null) json.remove.asInstanceOf[String] else null
		)
	}

	// Converts t to JS through its ToJs instance, then reads the result
	def from[T: ToJs](t: T)  = fromDynamic(implicitly[ToJs[T]].toJs(t))

	/**
	 * The text is parsed again on each call, so each caller gets its own object.
	 */
	def schemaInfo(): js.Object = {
	    JSON.parse(s"""  {
 "title" : "UserGroupGridForUser",
 "type": "object",
 "properties": {
   
"userGroupName": {
    "type": "String" 
   
   , "extra": {"link" : "/usergroup/:userGroupName"} 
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
 "required": [   "userGroupName" , "isUserActiveInUserGroup" , "remove" ]
 }
      """).asInstanceOf[js.Object]
	}
	
}
