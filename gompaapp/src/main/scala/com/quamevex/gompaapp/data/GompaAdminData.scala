/*
 * A JS-visible record of a user name plus two string lists of app and team admins, converted to
 * and from plain JS values. fromDynamic reads each key, from passes a ToJs conversion into
 * fromDynamic, and toJson writes the three fields into a fresh literal. schemaInfo marks only
 * userName as required, which matches the lists falling back to empty arrays.
 */
package com.quamevex.gompaapp.data

import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.{ExposedJSMember, RawJSType, ScalaJSDefined}

@ScalaJSDefined
class GompaAdminData(var userName: String = null.asInstanceOf[String], var appAdminList: js.Array[String] = (js.Array[String]()).asInstanceOf[js.Array[String]], var teamAdminList: js.Array[String] = (js.Array[String]()).asInstanceOf[js.Array[String]]) extends js.Object {

  def asDynamic: js.Dynamic = {
    return this.asInstanceOf[js.Dynamic]
  }

  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("userName")(userName)
    ret.updateDynamic("appAdminList")(appAdminList.toJSArray)
    ret.updateDynamic("teamAdminList")(teamAdminList.toJSArray)
    return ret
  }
}

object GompaAdminData {
  def createNew(): GompaAdminData = {
    return new GompaAdminData()
  }

  def fromDynamic(json: js.Dynamic): GompaAdminData = {
    // Missing or null lists become new empty arrays rather than null, so callers can iterate them
    // without checks. A present list is cast, not copied, so the record shares that array with the
    // input value.
    return new GompaAdminData(if (!js.isUndefined(json.userName) && json.userName != null) json.userName.asInstanceOf[String] else null.asInstanceOf[String],
      if (!js.isUndefined(json.appAdminList) && json.appAdminList != null) json.appAdminList.asInstanceOf[js.Array[String]] else (js.Array[String]()).asInstanceOf[js.Array[String]],
      if (!js.isUndefined(json.teamAdminList) && json.teamAdminList != null) json.teamAdminList.asInstanceOf[js.Array[String]] else (js.Array[String]()).asInstanceOf[js.Array[String]])
  }

  def from[T: com.iteration3.solbenor.ToJs](t: T): GompaAdminData = {
    return fromDynamic(implicitly[com.iteration3.solbenor.ToJs[T]].toJs(t))
  }

  def schemaInfo(): js.Object = {
    return js.JSON.parse(s"""  {
 "title" : "GompaAdminData",
 "type": "object",
 "properties": {
   
"userName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"appAdminList": {
    "type": "Array_String" 
   
   , "extra": {}
        }
     ,
"teamAdminList": {
    "type": "Array_String" 
   
   , "extra": {}
        }
     
 },
 "required": [   "userName" ]
 }
      """).asInstanceOf[js.Object]
  }
}
