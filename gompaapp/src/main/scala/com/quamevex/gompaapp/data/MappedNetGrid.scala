/*
 * Represents a record with a net name, a verify flag and a remove value as a plain JavaScript
 * object. fromDynamic or from converts it from untyped data, and toJson converts it back.
 * schemaInfo attaches action ids, CSS classes and button text to verify and remove, so those two
 * fields carry actions alongside their values.
 */
package com.quamevex.gompaapp.data

import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.ScalaJSDefined
import com.iteration3.solbenor._

@ScalaJSDefined
class MappedNetGrid(var netName: String = null, var verify: Boolean = false, var remove: String = null) extends js.Object {

  def asDynamic: js.Dynamic = this.asInstanceOf[js.Dynamic]

  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("netName")(netName)
    // verify is written as a JavaScript boolean, while netName and remove are written as strings
    // or null.
    ret.updateDynamic("verify")(verify)
    ret.updateDynamic("remove")(remove)
    ret
  }
}

@ScalaJSDefined
object MappedNetGrid extends js.Object {

  def createNew(): MappedNetGrid = {
    new MappedNetGrid()
  }

  def fromDynamic(json: js.Dynamic): MappedNetGrid = {
    // A verify key that is absent or null reads as false, so {netName: "n1", verify: null} gives
    // verify false and remove null.
    new MappedNetGrid(
                    netName = if((!js.isUndefined(json.selectDynamic("netName"))) && (!(json.selectDynamic("netName") eq null))) json.selectDynamic("netName").asInstanceOf[String] else null,
                    verify = if((!js.isUndefined(json.selectDynamic("verify"))) && (!(json.selectDynamic("verify") eq null))) json.selectDynamic("verify").asInstanceOf[Boolean] else false,
                    remove = if((!js.isUndefined(json.selectDynamic("remove"))) && (!(json.selectDynamic("remove") eq null))) json.selectDynamic("remove").asInstanceOf[String] else null    )
  }

  def from[T: ToJs](t: T): MappedNetGrid = {
    fromDynamic(implicitly[ToJs[T]].toJs(t))
  }

  def schemaInfo(): js.Object = {
    js.JSON.parse(s"""  {
 "title" : "MappedNetGrid",
 "type": "object",
 "properties": {
   
"netName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"verify": {
    "type": "Boolean" 
   
   , "extra": { "actionId" : "verifyMapping", "actionClass" : "btn btn-xs btn-default", "actionText" : "Verify" } 
        }
     ,
"remove": {
    "type": "String" 
   
   , "extra": { "actionId" : "removeTeamNet" , "actionClass" : "remove text-danger", "actionText" : " "} 
        }
     
 },
 "required": [   "netName" , "verify" , "remove" ]
 }
      """).asInstanceOf[js.Object]
  }
}
