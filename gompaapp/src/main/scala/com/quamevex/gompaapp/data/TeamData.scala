/*
 * Defines a mutable JavaScript-object record for a team, with a companion that fills it from
 * dynamic JS data and describes its fields. Data comes in through fromDynamic, either directly or
 * via from, which first turns any value with a ToJs instance into a js.Dynamic; toJson builds a
 * plain literal back out of the fields.
 */
package com.quamevex.gompaapp.data


import scala.scalajs.js
import js.annotation.ScalaJSDefined
import js.JSConverters._
import com.iteration3.solbenor.ToJs

@ScalaJSDefined
class TeamData ( 
	 var teamId : String = null ,
	 var teamCode : String = null ,
	 var fqFlowName : String = null ,
	 var netNameList : js.Array[String] = js.Array[String]()
	) extends js.Object { 
       def asDynamic: js.Dynamic = this.asInstanceOf[js.Dynamic]
       /**
        * Every field is written even when null, so a record from createNew gives three null
        * properties and an empty netNameList.
        */
       def toJson:js.Dynamic = {val ret =   js.Dynamic.literal()
	ret.updateDynamic("teamId")(teamId)
	ret.updateDynamic("teamCode")(teamCode)
	ret.updateDynamic("fqFlowName")(fqFlowName)
	ret.updateDynamic("netNameList")(netNameList.toJSArray)
	ret
}
	}

object TeamData {
   def createNew(): TeamData = new TeamData()
   // Missing or null fields fall back to the constructor defaults
   def fromDynamic(json: js.Dynamic): TeamData = new TeamData(
	 if (js.isUndefined(json.selectDynamic("teamId")) || json.selectDynamic("teamId") == null ) null else json.selectDynamic("teamId").asInstanceOf[String]
	, if (js.isUndefined(json.selectDynamic("teamCode")) || json.selectDynamic("teamCode") == null ) null else json.selectDynamic("teamCode").asInstanceOf[String]
	, if (js.isUndefined(json.selectDynamic("fqFlowName")) || json.selectDynamic("fqFlowName") == null ) null else json.selectDynamic("fqFlowName").asInstanceOf[String]
	, if (js.isUndefined(json.selectDynamic("netNameList")) || json.selectDynamic("netNameList") == null ) js.Array[String]() else json.selectDynamic("netNameList").asInstanceOf[js.Array[String]]
)
   def from[T: ToJs](t:T):TeamData = {
    fromDynamic(implicitly[ToJs[T]].toJs(t))
}
	def schemaInfo(): js.Object = {
  val jsonStr = s"""  {
 "title" : "TeamData",
 "type": "object",
 "properties": {
   
"teamId": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"teamCode": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"fqFlowName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"netNameList": {
    "type": "Array_String" 
   
   , "extra": {}
        }
     
 },
 "required": [   "teamId" , "teamCode" , "fqFlowName" ]
 }
      """
   // The string has nothing interpolated, and it is parsed again on each call, so each caller gets
   // its own object.
   js.JSON.parse(jsonStr).asInstanceOf[js.Object]
}

}
