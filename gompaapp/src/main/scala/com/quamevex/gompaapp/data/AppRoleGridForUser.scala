/*
 * Represents one row of a grid of app roles with four string columns: appUserRoleId, appId, role
 * and remove. toJson copies every column into a new literal, and fromDynamic rebuilds a row from
 * one, mapping a missing or null key to null. The schema hides appUserRoleId, attaches a link
 * pattern to appId, and ties remove to an action identifier. It lists all four columns as
 * required.
 */
package com.quamevex.gompaapp.data

import com.iteration3.solbenor._

import scala.scalajs.js
import scala.scalajs.js.Dynamic
import scala.scalajs.js.annotation.ScalaJSDefined

@ScalaJSDefined
class AppRoleGridForUser(var appUserRoleId:String = null, var appId:String = null, var role:String = null, var remove:String = null) extends js.Object {
  def asDynamic = this.asInstanceOf[Dynamic]
  /**
   * Writes the fields in declaration order; the values are the same references the fields hold.
   */
  def toJson = {
    val ret = Dynamic.literal()
    ret.appUserRoleId = appUserRoleId
    ret.appId = appId
    ret.role = role
    ret.remove = remove
    ret
  }
}

@ScalaJSDefined
object AppRoleGridForUser extends js.Object {
  def createNew()={
    new AppRoleGridForUser()
  }

  def fromDynamic(json:Dynamic)=
  {
    // For example, {appId: "a", role: null} gives appId "a" and role null, while appUserRoleId and
    // remove are also null because their keys are missing.
    new AppRoleGridForUser(
      if(js.isUndefined(json.appUserRoleId) || json.appUserRoleId == null) null else json.appUserRoleId.asInstanceOf[String],
      if(js.isUndefined(json.appId) || json.appId == null) null else json.appId.asInstanceOf[String],
      if(js.isUndefined(json.role) || json.role == null) null else json.role.asInstanceOf[String],
      if(js.isUndefined(json.remove) || json.remove == null) null else json.remove.asInstanceOf[String]
    )
  }

  def from[T: ToJs](t:T)=fromDynamic(implicitly[ToJs[T]].toJs(t))

  def schemaInfo() ={
    // In appId's link pattern, the :appId segment is part of the schema text and is not filled in
    // here.
    js.JSON.parse(s"""  {
 "title" : "AppRoleGridForUser",
 "type": "object",
 "properties": {
   
"appUserRoleId": {
    "type": "String" 
   
   , "extra": {"visible" : false} 
        }
     ,
"appId": {
    "type": "String" 
   
   , "extra": {"link" : "/app/:appId"} 
        }
     ,
"role": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"remove": {
    "type": "String" 
   
   , "extra": { "actionId" : "removeAppUserRoleMap" , "actionClass" : "remove text-danger", "actionText" : " "} 
        }
     
 },
 "required": [   "appUserRoleId" , "appId" , "role" , "remove" ]
 }
      """).asInstanceOf[js.Object]
  }
}
