/*
 * Holds a userName and role pair for an app, which can be converted to and from plain JavaScript
 * objects. toJson writes both fields out, fromDynamic reads them back in constructor order, from
 * goes through an implicit ToJs conversion into fromDynamic, and schemaInfo describes the two
 * fields as required strings.
 */
package com.quamevex.gompaapp.data

import com.iteration3.solbenor._

import scala.scalajs.js
import scala.scalajs.js.Dynamic
import scala.scalajs.js.annotation.ScalaJSDefined

@ScalaJSDefined
class AddUserRoleFormForApp(var userName:String = null, var role:String = null) extends js.Object {
  def asDynamic = this.asInstanceOf[Dynamic]
  def toJson = {
    val ret = Dynamic.literal()
    ret.userName = userName
    ret.role = role
    ret
  }
}

@ScalaJSDefined
object AddUserRoleFormForApp extends js.Object {
  def createNew()={
    new AddUserRoleFormForApp()
  }

  def fromDynamic(json:Dynamic)=
  {
    // The arguments are positional, so they must follow the constructor order of userName and then
    // role; other keys in json are ignored.
    new AddUserRoleFormForApp(
      if(js.isUndefined(json.userName) || json.userName == null) null else json.userName.asInstanceOf[String],
      if(js.isUndefined(json.role) || json.role == null) null else json.role.asInstanceOf[String]
    )
  }

  /**
   * Converts t with its implicit ToJs and then reads it exactly as fromDynamic does, so missing
   * keys also become null here.
   */
  def from[T: ToJs](t:T)=fromDynamic(implicitly[ToJs[T]].toJs(t))

  def schemaInfo() ={
    // Parses the text again on each call, so every caller gets its own object that it can change
    // freely.
    js.JSON.parse(s"""  {
 "title" : "AddUserRoleFormForApp",
 "type": "object",
 "properties": {
   
"userName": {
    "type": "String" 
   
   , "extra": {"type" : "select-remote", "url": "/gompa-api/user/find-user?userNameStr=%QUERY", "displayKey" : "userName"} 
        }
     ,
"role": {
    "type": "String" 
   
   , "extra": { "type" : "select-single"} 
        }
     
 },
 "required": [   "userName" , "role" ]
 }
      """).asInstanceOf[js.Object]
  }
}
