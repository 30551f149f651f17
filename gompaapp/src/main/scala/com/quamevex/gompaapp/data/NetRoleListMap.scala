/*
 * Pairs a net name with a list of role names in a plain JavaScript object. fromDynamic or from
 * reads it from untyped data, and toJson writes it out. schemaInfo marks only netName as required.
 */
package com.quamevex.gompaapp.data

import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.ScalaJSDefined
import com.iteration3.solbenor._

@ScalaJSDefined
class NetRoleListMap(var netName: String = null, var roleList: js.Array[String] = js.Array[String]()) extends js.Object {

  def asDynamic: js.Dynamic = this.asInstanceOf[js.Dynamic]

  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("netName")(netName)
    // copied into a fresh JS array
    ret.updateDynamic("roleList")(roleList.toJSArray)
    ret
  }
}

@ScalaJSDefined
object NetRoleListMap extends js.Object {

  def createNew(): NetRoleListMap = {
    new NetRoleListMap()
  }

  def fromDynamic(json: js.Dynamic): NetRoleListMap = {
    new NetRoleListMap(
                    netName = if((!js.isUndefined(json.selectDynamic("netName"))) && (!(json.selectDynamic("netName") eq null))) json.selectDynamic("netName").asInstanceOf[String] else null,
                    roleList = if((!js.isUndefined(json.selectDynamic("roleList"))) && (!(json.selectDynamic("roleList") eq null))) json.selectDynamic("roleList").asInstanceOf[js.Array[String]] else js.Array[String]()    )
  }

  def from[T: ToJs](t: T): NetRoleListMap = {
    fromDynamic(implicitly[ToJs[T]].toJs(t))
  }

  def schemaInfo(): js.Object = {
    js.JSON.parse(s"""  {
 "title" : "NetRoleListMap",
 "type": "object",
 "properties": {
   
"netName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"roleList": {
    "type": "Array_String" 
   
   , "extra": {}
        }
     
 },
 "required": [   "netName" ]
 }
      """).asInstanceOf[js.Object]
  }
}
