/*
 * Defines a Scala.js row for a grid that pairs a user group with a role in an app, plus a
 * companion object that builds rows and describes the grid. A row leaves as a plain object through
 * toJson and comes back through fromDynamic, which turns any missing or null field into null. The
 * companion can also build an empty row, or convert any value that has a ToJs instance. schemaInfo
 * tells the grid to hide both id columns, to link the group name, and to treat remove as an
 * action.
 */
package com.quamevex.gompaapp.data

import com.iteration3.solbenor.ToJs

import scala.scalajs.js
import scala.scalajs.js.annotation._

/**
 * Every field defaults to null, so createNew returns a row with nothing set.
 */
@ScalaJSDefined
class UserGroupRoleGridForApp(
  var appUserGroupRoleId: String = null,
  var appId: String = null,
  var userGroupName: String = null,
  var role: String = null,
  var remove: String = null
  ) extends js.Object {

  def asDynamic = this.asInstanceOf[js.Dynamic]

  /**
   * Uses the same keys that fromDynamic reads, so fromDynamic(row.toJson) gives back a row with
   * the same values, null fields included.
   */
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("appUserGroupRoleId")(appUserGroupRoleId)
    ret.updateDynamic("appId")(appId)
    ret.updateDynamic("userGroupName")(userGroupName)
    ret.updateDynamic("role")(role)
    ret.updateDynamic("remove")(remove)
    ret
  }

}

@ScalaJSDefined
object UserGroupRoleGridForApp extends js.Object {

  def createNew() = {
    new UserGroupRoleGridForApp()
  }

  /**
   * Each field is cast only when it is neither undefined nor null, so {"role": null} and {} both
   * give role = null.
   */
  def fromDynamic(json: js.Dynamic) = {
    new UserGroupRoleGridForApp(
      if (!js.isUndefined(json.appUserGroupRoleId) && json.appUserGroupRoleId != null) json.appUserGroupRoleId.asInstanceOf[String]
      else null,
      if (!js.isUndefined(json.appId) && json.appId != null) json.appId.asInstanceOf[String]
      else null,
      if (!js.isUndefined(json.userGroupName) && json.userGroupName != null) json.userGroupName.asInstanceOf[String]
      else null,
      if (!js.isUndefined(json.role) && json.role != null) json.role.asInstanceOf[String]
      else null,
      if (!js.isUndefined(json.remove) && json.remove != null) json.remove.asInstanceOf[String]
      else null)
  }

  /**
   * Fields that the converted object lacks come out null, through fromDynamic.
   */
  def from[T: ToJs](t: T) = {
    fromDynamic(implicitly[ToJs[T]].toJs(t))
  }

  /**
   * Parsed again on each call; the remove column's actionId is removeAppUserGroupRoleMap.
   */
  def schemaInfo(): js.Object = {
    js.JSON.parse(
      s"""  {
 "title" : "UserGroupRoleGridForApp",
 "type": "object",
 "properties": {
   
"appUserGroupRoleId": {
    "type": "String" 
   
   , "extra": {"visible" : false} 
        }
     ,
"appId": {
    "type": "String" 
   
   , "extra": {"visible" : false} 
        }
     ,
"userGroupName": {
    "type": "String" 
   
   , "extra": {"link" : "/usergroup/:userGroupName"} 
        }
     ,
"role": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"remove": {
    "type": "String" 
   
   , "extra": { "actionId" : "removeAppUserGroupRoleMap" , "actionClass" : "remove text-danger", "actionText" : " " } 
        }
     
 },
 "required": [   "appUserGroupRoleId" , "appId" , "userGroupName" , "role" , "remove" ]
 }
      """).asInstanceOf[js.Object]
  }

}
