/*
 * Carries a user group name, role and queue size as a plain JavaScript object. fromDynamic reads
 * these from untyped data, either directly or through from after a ToJs conversion. toJson writes
 * the fields back out, and schemaInfo describes the same three fields, all marked required, as a
 * schema-like object.
 */
package com.quamevex.gompaapp.data

import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.ScalaJSDefined
import com.iteration3.solbenor._

@ScalaJSDefined
class MapTeamUserGroupRoleForm(var userGroupName: String = null, var role: String = null, var maxQSize: Int = 10) extends js.Object {

  def asDynamic: js.Dynamic = this.asInstanceOf[js.Dynamic]

  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    // Null fields are written as null rather than left out, so the result always has all three
    // keys.
    ret.updateDynamic("userGroupName")(userGroupName)
    ret.updateDynamic("role")(role)
    ret.updateDynamic("maxQSize")(maxQSize)
    ret
  }
}

@ScalaJSDefined
object MapTeamUserGroupRoleForm extends js.Object {

  def createNew(): MapTeamUserGroupRoleForm = {
    new MapTeamUserGroupRoleForm()
  }

  def fromDynamic(json: js.Dynamic): MapTeamUserGroupRoleForm = {
    // A key that is missing or null falls back to the constructor default, and any other value is
    // cast as it is. For example, {role: "admin", maxQSize: 0} yields userGroupName null, role
    // "admin" and maxQSize 0, because 0 is neither undefined nor null.
    new MapTeamUserGroupRoleForm(
                    userGroupName = if((!js.isUndefined(json.selectDynamic("userGroupName"))) && (!(json.selectDynamic("userGroupName") eq null))) json.selectDynamic("userGroupName").asInstanceOf[String] else null,
                    role = if((!js.isUndefined(json.selectDynamic("role"))) && (!(json.selectDynamic("role") eq null))) json.selectDynamic("role").asInstanceOf[String] else null,
                    maxQSize = if((!js.isUndefined(json.selectDynamic("maxQSize"))) && (!(json.selectDynamic("maxQSize") eq null))) json.selectDynamic("maxQSize").asInstanceOf[Int] else 10    )
  }

  def from[T: ToJs](t: T): MapTeamUserGroupRoleForm = {
    fromDynamic(implicitly[ToJs[T]].toJs(t))
  }

  def schemaInfo(): js.Object = {
    js.JSON.parse(s"""  {
 "title" : "MapTeamUserGroupRoleForm",
 "type": "object",
 "properties": {
   
"userGroupName": {
    "type": "String" 
   
   , "extra": {"options": []} 
        }
     ,
"role": {
    "type": "String" 
   
   , "extra": {"options": []} 
        }
     ,
"maxQSize": {
    "type": "Int" 
   
   , "extra": {}
        }
     
 },
 "required": [   "userGroupName" , "role" , "maxQSize" ]
 }
      """).asInstanceOf[js.Object]
  }
}
