/*
 * Holds one row of a grid of team roles held by a user group, with five mutable fields that
 * default to null or 0; it has the same shape as the group-side grid but no remove column. Dynamic
 * objects become rows through fromDynamic, or through from after a ToJs conversion, and rows go
 * back out through toJson. schemaInfo hides the id and gives teamCode and userGroupName link
 * patterns whose placeholder matches the field name.
 */
package com.quamevex.gompaapp.data

import com.iteration3.solbenor.ToJs

import scala.scalajs.js
import scala.scalajs.js.annotation.{RawJSType, ScalaJSDefined, ExposedJSMember => e}

@ScalaJSDefined
class TeamRoleGridForUserInUserGroup (
  var teamUserGroupRoleId: String = null,
  var teamCode: String = null,
  var role: String = null,
  var maxQSize: Int = 0,
  var userGroupName: String = null
) extends js.Object {
  def asDynamic: js.Dynamic = this.asInstanceOf[js.Dynamic]
  /**
   * Copies the five fields into a fresh literal in declaration order, so the result is a plain
   * object without this class's prototype.
   */
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("teamUserGroupRoleId")(teamUserGroupRoleId)
    ret.updateDynamic("teamCode")(teamCode)
    ret.updateDynamic("role")(role)
    ret.updateDynamic("maxQSize")(maxQSize)
    ret.updateDynamic("userGroupName")(userGroupName)
    ret
  }
}

object TeamRoleGridForUserInUserGroup {

  def createNew(): TeamRoleGridForUserInUserGroup = new TeamRoleGridForUserInUserGroup

  /**
   * A missing or null maxQSize reads as 0, so after conversion a row with no value cannot be told
   * apart from one with an explicit 0.
   */
  def fromDynamic(json: js.Dynamic) = new TeamRoleGridForUserInUserGroup(
    teamUserGroupRoleId = if(js.isUndefined(json.selectDynamic("teamUserGroupRoleId")) || json.selectDynamic("teamUserGroupRoleId") == null) null else (json.selectDynamic("teamUserGroupRoleId").asInstanceOf[String]),
    teamCode = if(js.isUndefined(json.selectDynamic("teamCode")) || json.selectDynamic("teamCode") == null) null else (json.selectDynamic("teamCode").asInstanceOf[String]),
    role = if(js.isUndefined(json.selectDynamic("role")) || json.selectDynamic("role") == null) null else (json.selectDynamic("role").asInstanceOf[String]),
    maxQSize = if(js.isUndefined(json.selectDynamic("maxQSize")) || json.selectDynamic("maxQSize") == null) 0 else (json.selectDynamic("maxQSize").asInstanceOf[Int]),
    userGroupName = if(js.isUndefined(json.selectDynamic("userGroupName")) || json.selectDynamic("userGroupName") == null) null else (json.selectDynamic("userGroupName").asInstanceOf[String])
  )

  def from[T: ToJs](t: T): TeamRoleGridForUserInUserGroup = fromDynamic(implicitly[ToJs[T]].toJs(t))

  /**
   * Parses the text again on each call, so every caller gets its own object; the s interpolator
   * has no placeholders here, so ':teamCode' and ':userGroupName' pass through as written.
   */
  def schemaInfo(): js.Object = {
    js.JSON.parse(s"""  {
 "title" : "TeamRoleGridForUserInUserGroup",
 "type": "object",
 "properties": {
   
"teamUserGroupRoleId": {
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
"userGroupName": {
    "type": "String" 
   
   , "extra": {"link" : "/usergroup/:userGroupName"} 
        }
     
 },
 "required": [   "teamUserGroupRoleId" , "teamCode" , "role" , "maxQSize" , "userGroupName" ]
 }
      """).asInstanceOf[js.Object]
  }
}
