/*
 * Holds one team-role row for a user as a mutable JS object: an id, team code, role, an integer
 * maxQSize and a remove field. fromDynamic reads each property, treating undefined or null as null
 * for strings and 0 for maxQSize; from reaches it through a ToJs conversion. toJson copies all
 * five fields back into a literal, and schemaInfo returns a parsed description whose extra hints
 * attach to each field.
 */
package com.quamevex.gompaapp.data


import scala.scalajs.js
import js.annotation.ScalaJSDefined
import com.iteration3.solbenor.ToJs

@ScalaJSDefined
class TeamRoleGridForUser ( 
	 var teamUserRoleId : String = null ,
	 var teamCode : String = null ,
	 var role : String = null ,
	 var maxQSize : Int = 0 ,
	 var remove : String = null
	) extends js.Object { 
       def asDynamic: js.Dynamic = this.asInstanceOf[js.Dynamic]
       def toJson:js.Dynamic = {val ret =   js.Dynamic.literal()
	ret.updateDynamic("teamUserRoleId")(teamUserRoleId)
	ret.updateDynamic("teamCode")(teamCode)
	ret.updateDynamic("role")(role)
	// maxQSize is always written as a number, so a default record gives 0 here rather than a
	// missing property.
	ret.updateDynamic("maxQSize")(maxQSize)
	ret.updateDynamic("remove")(remove)
	ret
}
	}

object TeamRoleGridForUser {
   def createNew(): TeamRoleGridForUser = new TeamRoleGridForUser()
   // Missing or null fields fall back to the constructor defaults
   def fromDynamic(json: js.Dynamic): TeamRoleGridForUser = new TeamRoleGridForUser(
	 if (js.isUndefined(json.selectDynamic("teamUserRoleId")) || json.selectDynamic("teamUserRoleId") == null ) null else json.selectDynamic("teamUserRoleId").asInstanceOf[String]
	, if (js.isUndefined(json.selectDynamic("teamCode")) || json.selectDynamic("teamCode") == null ) null else json.selectDynamic("teamCode").asInstanceOf[String]
	, if (js.isUndefined(json.selectDynamic("role")) || json.selectDynamic("role") == null ) null else json.selectDynamic("role").asInstanceOf[String]
	, if (js.isUndefined(json.selectDynamic("maxQSize")) || json.selectDynamic("maxQSize") == null ) 0 else json.selectDynamic("maxQSize").asInstanceOf[Int]
	, if (js.isUndefined(json.selectDynamic("remove")) || json.selectDynamic("remove") == null ) null else json.selectDynamic("remove").asInstanceOf[String]
)
   def from[T: ToJs](t:T):TeamRoleGridForUser = {
    fromDynamic(implicitly[ToJs[T]].toJs(t))
}
	def schemaInfo(): js.Object = {
  // All five fields are listed as required; teamUserRoleId is marked not visible, teamCode carries
  // a link pattern, and remove carries an action id, CSS classes and action text in its extra
  // hints.
  val jsonStr = s"""  {
 "title" : "TeamRoleGridForUser",
 "type": "object",
 "properties": {
   
"teamUserRoleId": {
    "type": "String" 
   
   , "extra": {"visible" : false} 
        }
     ,
"teamCode": {
    "type": "String" 
   
   , "extra": {"link" : "/team/:teamCode"} 
        }
     ,
"role": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"maxQSize": {
    "type": "Int" 
   
   , "extra": {}
        }
     ,
"remove": {
    "type": "String" 
   
   , "extra": { "actionId" : "removeTeamUserRoleMap" , "actionClass" : "remove text-danger", "actionText" : " "} 
        }
     
 },
 "required": [   "teamUserRoleId" , "teamCode" , "role" , "maxQSize" , "remove" ]
 }
      """
   js.JSON.parse(jsonStr).asInstanceOf[js.Object]
}

}
