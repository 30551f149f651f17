/*
 * Holds one four-column grid row (group-role id, app id, role, user group name) as a plain JS
 * object of string fields. The companion fills rows from untyped JSON or a ToJs value and exposes
 * a parsed column schema, while toJson writes a row back out.
 */
package com.quamevex.gompaapp.data

import scala.scalajs._
import scala.scalajs.js.annotation._
import com.iteration3.solbenor._

object AppRoleGridForUserInUserGroup {
  def createNew() = new AppRoleGridForUserInUserGroup()

  /**
   * Arguments follow this class's constructor order, where userGroupName comes last; a field that
   * is undefined or null in the input becomes a null String.
   */
  def fromDynamic(json:js.Dynamic) = new AppRoleGridForUserInUserGroup(if(js.isUndefined(json.appUserGroupRoleId) || json.appUserGroupRoleId == null) null.asInstanceOf[String] else json.appUserGroupRoleId.asInstanceOf[String], if(js.isUndefined(json.appId) || json.appId == null) null.asInstanceOf[String] else json.appId.asInstanceOf[String], if(js.isUndefined(json.role) || json.role == null) null.asInstanceOf[String] else json.role.asInstanceOf[String], if(js.isUndefined(json.userGroupName) || json.userGroupName == null) null.asInstanceOf[String] else json.userGroupName.asInstanceOf[String])

  def from[T: ToJs](t:T) = fromDynamic(implicitly[ToJs[T]].toJs(t))

  /**
   * The appId and userGroupName columns carry link patterns whose :appId and :userGroupName
   * placeholders match field names of this row, while the id column is marked not visible.
   */
  def schemaInfo() = { js.JSON.parse(s"""  {
 "title" : "AppRoleGridForUserInUserGroup",
 "type": "object",
 "properties": {
   
"appUserGroupRoleId": {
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
"userGroupName": {
    "type": "String" 
   
   , "extra": {"link" : "/usergroup/:userGroupName"} 
        }
     
 },
 "required": [   "appUserGroupRoleId" , "appId" , "role" , "userGroupName" ]
 }
      """).asInstanceOf[js.Object]}
}
@ScalaJSDefined
class AppRoleGridForUserInUserGroup (
  var appUserGroupRoleId:java.lang.String = null,
  var appId:java.lang.String = null,
  var role:java.lang.String = null,
  var userGroupName:java.lang.String = null
) extends js.Object {
  def asDynamic:js.Dynamic = {
    this.asInstanceOf[js.Dynamic]
  }

  /**
   * Writes all four keys into a fresh literal, nulls included, so fromDynamic followed by toJson
   * turns a missing input field into an explicit null.
   */
  def toJson:js.Dynamic = {
    var ret = js.Dynamic.literal()
    ret.updateDynamic("appUserGroupRoleId")(js.Any.fromString(appUserGroupRoleId))
    ret.updateDynamic("appId")(js.Any.fromString(appId))
    ret.updateDynamic("role")(js.Any.fromString(role))
    ret.updateDynamic("userGroupName")(js.Any.fromString(userGroupName))
    ret
  }

}
