/*
 * Holds one five-column grid row (group-role id, group name, app id, role, remove action) as a
 * plain JS object of string fields. The companion builds rows from untyped JSON or from any ToJs
 * value and exposes a parsed column schema; toJson writes a row back out.
 */
package com.quamevex.gompaapp.data

import scala.scalajs._
import scala.scalajs.js.annotation._
import com.iteration3.solbenor._

object AppRoleGridForUserGroup {
  def createNew() = new AppRoleGridForUserGroup()

  /**
   * Reads the fields positionally in constructor order, turning undefined and null alike into a
   * null String, so {appId:"a1"} yields a row whose other four fields are null.
   */
  def fromDynamic(json:js.Dynamic) = new AppRoleGridForUserGroup(if(js.isUndefined(json.appUserGroupRoleId) || json.appUserGroupRoleId == null) null.asInstanceOf[String] else json.appUserGroupRoleId.asInstanceOf[String], if(js.isUndefined(json.userGroupName) || json.userGroupName == null) null.asInstanceOf[String] else json.userGroupName.asInstanceOf[String], if(js.isUndefined(json.appId) || json.appId == null) null.asInstanceOf[String] else json.appId.asInstanceOf[String], if(js.isUndefined(json.role) || json.role == null) null.asInstanceOf[String] else json.role.asInstanceOf[String], if(js.isUndefined(json.remove) || json.remove == null) null.asInstanceOf[String] else json.remove.asInstanceOf[String])

  /**
   * Converts t through its ToJs instance, then reads the result exactly as fromDynamic does.
   */
  def from[T: ToJs](t:T) = fromDynamic(implicitly[ToJs[T]].toJs(t))

  /**
   * The interpolated string substitutes nothing; the parsed object marks all five keys required
   * and attaches per-column hints (hidden ids, a link pattern for appId, an action for remove)
   * that this code itself never reads.
   */
  def schemaInfo() = { js.JSON.parse(s"""  {
 "title" : "AppRoleGridForUserGroup",
 "type": "object",
 "properties": {
   
"appUserGroupRoleId": {
    "type": "String" 
   
   , "extra": {"visible" : false} 
        }
     ,
"userGroupName": {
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
   
   , "extra": { "actionId" : "removeAppUserGroupRoleMap" , "actionClass" : "remove text-danger" , "actionText" : " "} 
        }
     
 },
 "required": [   "appUserGroupRoleId" , "userGroupName" , "appId" , "role" , "remove" ]
 }
      """).asInstanceOf[js.Object]}
}
@ScalaJSDefined
class AppRoleGridForUserGroup (
  var appUserGroupRoleId:java.lang.String = null,
  var userGroupName:java.lang.String = null,
  var appId:java.lang.String = null,
  var role:java.lang.String = null,
  var remove:java.lang.String = null
) extends js.Object {
  def asDynamic:js.Dynamic = {
    this.asInstanceOf[js.Dynamic]
  }

  /**
   * Builds a new literal rather than returning this; a null field is still written with its key,
   * so the output always has all five keys.
   */
  def toJson:js.Dynamic = {
    var ret = js.Dynamic.literal()
    ret.updateDynamic("appUserGroupRoleId")(js.Any.fromString(appUserGroupRoleId))
    ret.updateDynamic("userGroupName")(js.Any.fromString(userGroupName))
    ret.updateDynamic("appId")(js.Any.fromString(appId))
    ret.updateDynamic("role")(js.Any.fromString(role))
    ret.updateDynamic("remove")(js.Any.fromString(remove))
    ret
  }

}
