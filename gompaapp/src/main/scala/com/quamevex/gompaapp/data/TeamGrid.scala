/*
 * Holds one team row as a mutable JS object with the id, code and flow-name fields of TeamData but
 * no net name list. fromDynamic turns undefined or null properties into null, from converts
 * through a ToJs instance first, toJson copies the three fields out, and schemaInfo returns a
 * parsed description with per-field hints.
 */
package com.quamevex.gompaapp.data


import scala.scalajs.js
import js.annotation.ScalaJSDefined
import com.iteration3.solbenor.ToJs

@ScalaJSDefined
class TeamGrid ( 
	 var teamId : String = null ,
	 var teamCode : String = null ,
	 var fqFlowName : String = null
	) extends js.Object { 
       def asDynamic: js.Dynamic = this.asInstanceOf[js.Dynamic]
       def toJson:js.Dynamic = {val ret =   js.Dynamic.literal()
	ret.updateDynamic("teamId")(teamId)
	ret.updateDynamic("teamCode")(teamCode)
	ret.updateDynamic("fqFlowName")(fqFlowName)
	// Null fields are kept as null properties rather than left out.
	ret
}
	}

object TeamGrid {
   def createNew(): TeamGrid = new TeamGrid()
   // Missing or null fields fall back to the constructor defaults
   def fromDynamic(json: js.Dynamic): TeamGrid = new TeamGrid(
	 if (js.isUndefined(json.selectDynamic("teamId")) || json.selectDynamic("teamId") == null ) null else json.selectDynamic("teamId").asInstanceOf[String]
	, if (js.isUndefined(json.selectDynamic("teamCode")) || json.selectDynamic("teamCode") == null ) null else json.selectDynamic("teamCode").asInstanceOf[String]
	, if (js.isUndefined(json.selectDynamic("fqFlowName")) || json.selectDynamic("fqFlowName") == null ) null else json.selectDynamic("fqFlowName").asInstanceOf[String]
)
   def from[T: ToJs](t:T):TeamGrid = {
    fromDynamic(implicitly[ToJs[T]].toJs(t))
}
	def schemaInfo(): js.Object = {
  // In the extra hints teamId has visible set to false and teamCode a link pattern containing a
  // :teamCode placeholder, while fqFlowName has none; all three fields are listed as required.
  val jsonStr = s"""  {
 "title" : "TeamGrid",
 "type": "object",
 "properties": {
   
"teamId": {
    "type": "String" 
   
   , "extra": {"visible" : false} 
        }
     ,
"teamCode": {
    "type": "String" 
   
   , "extra": {"link" : "/team/:teamCode"} 
        }
     ,
"fqFlowName": {
    "type": "String" 
   
   , "extra": {}
        }
     
 },
 "required": [   "teamId" , "teamCode" , "fqFlowName" ]
 }
      """
   js.JSON.parse(jsonStr).asInstanceOf[js.Object]
}

}
