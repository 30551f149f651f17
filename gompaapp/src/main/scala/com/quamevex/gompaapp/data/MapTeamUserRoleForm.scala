/*
 * Holds a user name, role and queue size in a plain JavaScript object, with the same shape as the
 * group form but keyed by a single user name. fromDynamic or from reads it from untyped data,
 * toJson writes it back, and schemaInfo describes its fields.
 */
package com.quamevex.gompaapp.data

import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.ScalaJSDefined
import com.iteration3.solbenor._

@ScalaJSDefined
class MapTeamUserRoleForm(var userName: String = null, var role: String = null, var maxQSize: Int = 10) extends js.Object {

  /**
   * Returns this same object viewed as dynamic, so a field changed through either view is seen by
   * both.
   */
  def asDynamic: js.Dynamic = this.asInstanceOf[js.Dynamic]

  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("userName")(userName)
    ret.updateDynamic("role")(role)
    ret.updateDynamic("maxQSize")(maxQSize)
    ret
  }
}

@ScalaJSDefined
object MapTeamUserRoleForm extends js.Object {

  def createNew(): MapTeamUserRoleForm = {
    new MapTeamUserRoleForm()
  }

  def fromDynamic(json: js.Dynamic): MapTeamUserRoleForm = {
    // Missing or null keys take the defaults null and 10; for example, {userName: "u1"} gives role
    // null and maxQSize 10.
    new MapTeamUserRoleForm(
                    userName = if((!js.isUndefined(json.selectDynamic("userName"))) && (!(json.selectDynamic("userName") eq null))) json.selectDynamic("userName").asInstanceOf[String] else null,
                    role = if((!js.isUndefined(json.selectDynamic("role"))) && (!(json.selectDynamic("role") eq null))) json.selectDynamic("role").asInstanceOf[String] else null,
                    maxQSize = if((!js.isUndefined(json.selectDynamic("maxQSize"))) && (!(json.selectDynamic("maxQSize") eq null))) json.selectDynamic("maxQSize").asInstanceOf[Int] else 10    )
  }

  def from[T: ToJs](t: T): MapTeamUserRoleForm = {
    fromDynamic(implicitly[ToJs[T]].toJs(t))
  }

  def schemaInfo(): js.Object = {
    // The s interpolator finds no $ in this text, so it is parsed unchanged, including the literal
    // %QUERY inside the userName lookup path. Each call returns a newly parsed object.
    js.JSON.parse(s"""  {
 "title" : "MapTeamUserRoleForm",
 "type": "object",
 "properties": {
   
"userName": {
    "type": "String" 
   
   , "extra": {"type" : "select-remote", "url": "/gompa-api/user/find-user?userNameStr=%QUERY", "displayKey" : "userName"} 
        }
     ,
"role": {
    "type": "String" 
   
   , "extra": { "type" : "select-single", "options" : []} 
        }
     ,
"maxQSize": {
    "type": "Int" 
   
   , "extra": {}
        }
     
 },
 "required": [   "userName" , "role" , "maxQSize" ]
 }
      """).asInstanceOf[js.Object]
  }
}
