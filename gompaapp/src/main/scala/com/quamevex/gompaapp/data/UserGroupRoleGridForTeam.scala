/*
 * Defines a Scala.js row for a grid that pairs a user group with a role in a team, and carries a
 * whole-number maxQSize per row. The companion object builds an empty row, reads a row from a raw
 * JS object through fromDynamic, or converts any value that has a ToJs instance. toJson writes the
 * row out under the same keys. Missing or null string fields become null, while a missing or null
 * maxQSize becomes 0. schemaInfo describes the grid's columns.
 */
package com.quamevex.gompaapp.data

import com.iteration3.solbenor.ToJs

import scala.scalajs.js
import scala.scalajs.js.annotation._

/**
 * String fields default to null and maxQSize to 0, so createNew returns a row with every field
 * unset.
 */
@ScalaJSDefined
class UserGroupRoleGridForTeam(
  var teamUserGroupRoleId: String = null,
  var teamCode: String = null,
  var userGroupName: String = null,
  var role: String = null,
  var maxQSize: Int = 0,
  var remove: String = null
  ) extends js.Object {

  def asDynamic = this.asInstanceOf[js.Dynamic]

  /**
   * maxQSize is always written as a number, so a row that was never set gives 0 here, not null.
   */
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("teamUserGroupRoleId")(teamUserGroupRoleId)
    ret.updateDynamic("teamCode")(teamCode)
    ret.updateDynamic("userGroupName")(userGroupName)
    ret.updateDynamic("role")(role)
    ret.updateDynamic("maxQSize")(maxQSize)
    ret.updateDynamic("remove")(remove)
    ret
  }

}

@ScalaJSDefined
object UserGroupRoleGridForTeam extends js.Object {

  def createNew() = {
    new UserGroupRoleGridForTeam()
  }

  /**
   * Each field is read only when it is neither undefined nor null, otherwise it falls back to its
   * default; for example, {"maxQSize": 5} gives maxQSize = 5 and null for the five string fields,
   * while {"maxQSize": null} gives 0.
   */
  def fromDynamic(json: js.Dynamic) = {
    new UserGroupRoleGridForTeam(
      if (!js.isUndefined(json.teamUserGroupRoleId) && json.teamUserGroupRoleId != null) json.teamUserGroupRoleId.asInstanceOf[String]
      else null,
      if (!js.isUndefined(json.teamCode) && json.teamCode != null) json.teamCode.asInstanceOf[String]
      else null,
      if (!js.isUndefined(json.userGroupName) && json.userGroupName != null) json.userGroupName.asInstanceOf[String]
      else null,
      if (!js.isUndefined(json.role) && json.role != null) json.role.asInstanceOf[String]
      else null,
      if (!js.isUndefined(json.maxQSize) && json.maxQSize != null) json.maxQSize.asInstanceOf[Int]
      else 0,
      if (!js.isUndefined(json.remove) && json.remove != null) json.remove.asInstanceOf[String]
      else null)
  }

  /**
   * Converts t with its ToJs instance and then reads the result as in fromDynamic, so any field
   * the conversion leaves out takes its default: null, or 0 for maxQSize.
   */
  def from[T: ToJs](t: T) = {
    fromDynamic(implicitly[ToJs[T]].toJs(t))
  }

  /**
   * The JSON is parsed again on every call, so callers get separate objects. Both id columns are
   * marked not visible, and remove holds an action rather than data, yet every field is listed as
   * required. The remove column names removeTeamUserGroupRoleMap, the team grid's own remove
   * action.
   */
  def schemaInfo(): js.Object = {
    // Unlike the app grid, the userGroupName link here also sets a column title, and maxQSize is
    // declared with type "Int".
    js.JSON.parse(
      s"""  {
 "title" : "UserGroupRoleGridForTeam",
 "type": "object",
 "properties": {
   
"teamUserGroupRoleId": {
    "type": "String" 
   
   , "extra": {"visible" : false} 
        }
     ,
"teamCode": {
    "type": "String" 
   
   , "extra": {"visible" : false} 
        }
     ,
"userGroupName": {
    "type": "String" 
   
   , "extra": {"link" : "/usergroup/:userGroupName", "title" : "UserGroup"} 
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
   
   , "extra": { "actionId" : "removeTeamUserGroupRoleMap" , "actionClass" : "remove text-danger", "actionText":" "} 
        }
     
 },
 "required": [   "teamUserGroupRoleId" , "teamCode" , "userGroupName" , "role" , "maxQSize" , "remove" ]
 }
      """).asInstanceOf[js.Object]
  }

}
