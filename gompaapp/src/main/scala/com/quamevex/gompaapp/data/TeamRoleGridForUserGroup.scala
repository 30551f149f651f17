/*
 * Holds one row of a grid that pairs a user group with a team role, as a Scala.js-defined
 * JavaScript object whose six mutable fields default to null or 0. Rows come in through
 * fromDynamic, either directly or through from, which first turns any value with a ToJs instance
 * into a dynamic object. Rows go out through toJson or asDynamic. schemaInfo describes the same
 * six properties and puts display hints under "extra", such as the hidden id and the remove
 * action.
 */
package com.quamevex.gompaapp.data

import com.iteration3.solbenor.ToJs

import scala.scalajs.js
import scala.scalajs.js.annotation.{RawJSType, ScalaJSDefined, ExposedJSMember => e}

@ScalaJSDefined
class TeamRoleGridForUserGroup (
  var teamUserGroupRoleId: String = null,
  var userGroupName: String = null,
  var teamCode: String = null,
  var role: String = null,
  var maxQSize: Int = 0,
  var remove: String = null
) extends js.Object {
  /**
   * Returns this same object typed as js.Dynamic without copying it, so writes made through the
   * result change the row.
   */
  def asDynamic: js.Dynamic = this.asInstanceOf[js.Dynamic]
  /**
   * Builds a new plain object that holds only the six fields, keyed by their Scala names; a null
   * field is stored as null rather than left out.
   */
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("teamUserGroupRoleId")(teamUserGroupRoleId)
    ret.updateDynamic("userGroupName")(userGroupName)
    ret.updateDynamic("teamCode")(teamCode)
    ret.updateDynamic("role")(role)
    ret.updateDynamic("maxQSize")(maxQSize)
    ret.updateDynamic("remove")(remove)
    ret
  }
}

object TeamRoleGridForUserGroup {

  def createNew(): TeamRoleGridForUserGroup = new TeamRoleGridForUserGroup

  /**
   * Turns an undefined or null key into the constructor default, so {teamCode: "T1"} gives
   * teamCode "T1", maxQSize 0 and every other field null.
   */
  def fromDynamic(json: js.Dynamic) = new TeamRoleGridForUserGroup(
    teamUserGroupRoleId = if(js.isUndefined(json.selectDynamic("teamUserGroupRoleId")) || json.selectDynamic("teamUserGroupRoleId") == null) null else (json.selectDynamic("teamUserGroupRoleId").asInstanceOf[String]),
    userGroupName = if(js.isUndefined(json.selectDynamic("userGroupName")) || json.selectDynamic("userGroupName") == null) null else (json.selectDynamic("userGroupName").asInstanceOf[String]),
    teamCode = if(js.isUndefined(json.selectDynamic("teamCode")) || json.selectDynamic("teamCode") == null) null else (json.selectDynamic("teamCode").asInstanceOf[String]),
    role = if(js.isUndefined(json.selectDynamic("role")) || json.selectDynamic("role") == null) null else (json.selectDynamic("role").asInstanceOf[String]),
    maxQSize = if(js.isUndefined(json.selectDynamic("maxQSize")) || json.selectDynamic("maxQSize") == null) 0 else (json.selectDynamic("maxQSize").asInstanceOf[Int]),
    remove = if(js.isUndefined(json.selectDynamic("remove")) || json.selectDynamic("remove") == null) null else (json.selectDynamic("remove").asInstanceOf[String])
  )

  def from[T: ToJs](t: T): TeamRoleGridForUserGroup = fromDynamic(implicitly[ToJs[T]].toJs(t))

  def schemaInfo(): js.Object = {
    js.JSON.parse(s"""  {
 "title" : "TeamRoleGridForUserGroup",
 "type": "object",
 "properties": {
   
"teamUserGroupRoleId": {
    "type": "String" 
   
   , "extra": {"visible" : false} 
        }
     ,
"userGroupName": {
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
   
   , "extra": { "actionId" : "removeTeamUserGroupRoleMap" , "actionClass" : "remove text-danger" , "actionText" : " "} 
        }
     
 },
 "required": [   "teamUserGroupRoleId" , "userGroupName" , "teamCode" , "role" , "maxQSize" , "remove" ]
 }
      """).asInstanceOf[js.Object]
  }
}
