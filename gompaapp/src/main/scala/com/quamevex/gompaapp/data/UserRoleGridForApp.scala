/*
 * Defines a Scala.js row for a grid that pairs a single user, not a group, with a role in an app.
 * The companion object builds an empty row, reads a row from a raw JS object, or converts any
 * value that has a ToJs instance. toJson writes the row out under the same keys, and any missing
 * or null field read back becomes null. schemaInfo hides the two id columns, links the user name
 * to a user page, and makes remove an action.
 */
package com.quamevex.gompaapp.data

import com.iteration3.solbenor.ToJs

import scala.scalajs.js
import scala.scalajs.js.annotation._

/**
 * All fields default to null, and that is what createNew returns.
 */
@ScalaJSDefined
class UserRoleGridForApp(
  var appUserRoleId: String = null,
  var appId: String = null,
  var userName: String = null,
  var role: String = null,
  var remove: String = null
  ) extends js.Object {

  def asDynamic = this.asInstanceOf[js.Dynamic]

  /**
   * Keys match the names that fromDynamic reads, so a row survives the trip out and back.
   */
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("appUserRoleId")(appUserRoleId)
    ret.updateDynamic("appId")(appId)
    ret.updateDynamic("userName")(userName)
    ret.updateDynamic("role")(role)
    ret.updateDynamic("remove")(remove)
    ret
  }

}

@ScalaJSDefined
object UserRoleGridForApp extends js.Object {

  def createNew() = {
    new UserRoleGridForApp()
  }

  /**
   * A field that is undefined or null in json becomes null; any other value is cast to String.
   */
  def fromDynamic(json: js.Dynamic) = {
    new UserRoleGridForApp(
      if (!js.isUndefined(json.appUserRoleId) && json.appUserRoleId != null) json.appUserRoleId.asInstanceOf[String]
      else null,
      if (!js.isUndefined(json.appId) && json.appId != null) json.appId.asInstanceOf[String]
      else null,
      if (!js.isUndefined(json.userName) && json.userName != null) json.userName.asInstanceOf[String]
      else null,
      if (!js.isUndefined(json.role) && json.role != null) json.role.asInstanceOf[String]
      else null,
      if (!js.isUndefined(json.remove) && json.remove != null) json.remove.asInstanceOf[String]
      else null)
  }

  /**
   * Runs the ToJs conversion first, then reads the result through fromDynamic.
   */
  def from[T: ToJs](t: T) = {
    fromDynamic(implicitly[ToJs[T]].toJs(t))
  }

  /**
   * Builds a new object on every call; the userName column links through /user/:userName, and
   * remove triggers removeAppUserRoleMap.
   */
  def schemaInfo(): js.Object = {
    js.JSON.parse(
      s"""  {
 "title" : "UserRoleGridForApp",
 "type": "object",
 "properties": {
   
"appUserRoleId": {
    "type": "String" 
   
   , "extra": {"visible" : false} 
        }
     ,
"appId": {
    "type": "String" 
   
   , "extra": {"visible" : false} 
        }
     ,
"userName": {
    "type": "String" 
   
   , "extra": {"link" : "/user/:userName"} 
        }
     ,
"role": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"remove": {
    "type": "String" 
   
   , "extra": { "actionId" : "removeAppUserRoleMap" , "actionClass" : "remove text-danger", "actionText" : " " } 
        }
     
 },
 "required": [   "appUserRoleId" , "appId" , "userName" , "role" , "remove" ]
 }
      """).asInstanceOf[js.Object]
  }

}
