/*
 * A JS-visible form record mapping a team code to a net name, with the same createNew,
 * fromDynamic, from and toJson conversions as the sibling records. Its schema marks teamCode as
 * not visible and gives netName an empty options list under extra, and it lists both fields as
 * required.
 */
package com.quamevex.gompaapp.data

import scala.scalajs.js
import scala.scalajs.js.annotation.{ExposedJSMember, RawJSType, ScalaJSDefined}

@ScalaJSDefined
class MapTeamNetForm(var teamCode: String = null.asInstanceOf[String], var netName: String = null.asInstanceOf[String]) extends js.Object {

  def asDynamic: js.Dynamic = {
    return this.asInstanceOf[js.Dynamic]
  }

  /**
   * Builds a new literal rather than returning this, so the result holds only the two declared
   * fields and later edits to it leave the form unchanged.
   */
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("teamCode")(teamCode)
    ret.updateDynamic("netName")(netName)
    return ret
  }
}

object MapTeamNetForm {
  def createNew(): MapTeamNetForm = {
    return new MapTeamNetForm()
  }

  def fromDynamic(json: js.Dynamic): MapTeamNetForm = {
    return new MapTeamNetForm(if (!js.isUndefined(json.teamCode) && json.teamCode != null) json.teamCode.asInstanceOf[String] else null.asInstanceOf[String],
      if (!js.isUndefined(json.netName) && json.netName != null) json.netName.asInstanceOf[String] else null.asInstanceOf[String])
  }

  def from[T: com.iteration3.solbenor.ToJs](t: T): MapTeamNetForm = {
    return fromDynamic(implicitly[com.iteration3.solbenor.ToJs[T]].toJs(t))
  }

  def schemaInfo(): js.Object = {
    return js.JSON.parse(s"""  {
 "title" : "MapTeamNetForm",
 "type": "object",
 "properties": {
   
"teamCode": {
    "type": "String" 
   
   , "extra": {"visible" : false} 
        }
     ,
"netName": {
    "type": "String" 
   
   , "extra": {"options": []} 
        }
     
 },
 "required": [   "teamCode" , "netName" ]
 }
      """).asInstanceOf[js.Object]
  }
}
