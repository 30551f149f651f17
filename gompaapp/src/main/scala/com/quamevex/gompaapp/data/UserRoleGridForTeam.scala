/*
 * Models one row of a team's user-role grid as a mutable JavaScript object and converts it to and
 * from plain dynamic JSON. fromDynamic reads the six fields from a js.Dynamic, from routes any
 * type that has a ToJs instance through it, toJson writes the same fields back out, and schemaInfo
 * supplies a JSON schema with display hints for the grid.
 */
package com.quamevex.gompaapp.data

import scala.scalajs.js
import scala.scalajs.js.annotation._
import com.iteration3.solbenor._

@ScalaJSDefined
class UserRoleGridForTeam (
    var teamUserRoleId: String = null,
    
    var teamCode: String = null,
    
    var userName: String = null,
    
    var role: String = null,
    
    var maxQSize: Int = 0,
    
    var remove: String = null
) extends js.Object {

  /**
   * Reinterprets this object as js.Dynamic without copying, so callers can read or set fields by
   * name.
   */
  def asDynamic = this.asInstanceOf[js.Dynamic]

  /**
   * Builds a new literal rather than returning this, so the result holds only these six keys. Null
   * strings are written as null and maxQSize as its number.
   */
  def toJson : js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("teamUserRoleId")(teamUserRoleId)
    ret.updateDynamic("teamCode")(teamCode)
    ret.updateDynamic("userName")(userName)
    ret.updateDynamic("role")(role)
    ret.updateDynamic("maxQSize")(maxQSize)
    ret.updateDynamic("remove")(remove)
    ret
  }
  
  
  
}

object UserRoleGridForTeam {

  /**
   * Gives every string field null and maxQSize 0, the same as the constructor defaults.
   */
  def createNew() = new UserRoleGridForTeam(null,null,null,null,0,null)

  def fromDynamic(json: js.Dynamic) = {

    // A field that is undefined or null falls back to null, or to 0 for maxQSize. For example,
    // {userName: "a"} gives a row with userName "a" and maxQSize 0. Present values are cast, not
    // checked.
    new UserRoleGridForTeam(
      if (!js.isUndefined(json.teamUserRoleId) && json.teamUserRoleId != null) json.teamUserRoleId.asInstanceOf[String] else null,
      if (!js.isUndefined(json.teamCode) && json.teamCode != null) json.teamCode.asInstanceOf[String] else null,
      if (!js.isUndefined(json.userName) && json.userName != null) json.userName.asInstanceOf[String] else null,
      if (!js.isUndefined(json.role) && json.role != null) json.role.asInstanceOf[String] else null,
      if (!js.isUndefined(json.maxQSize) && json.maxQSize != null) json.maxQSize.asInstanceOf[Int] else 0,
      if (!js.isUndefined(json.remove) && json.remove != null) json.remove.asInstanceOf[String] else null
    )
  }

  /**
   * Serialises t with its implicit ToJs instance and reads the result back through fromDynamic, so
   * fields missing from that output take the defaults.
   */
  def from[T : ToJs](t: T) = {
    val toJs = implicitly[ToJs[T]]
    fromDynamic(toJs.toJs(t))
  }

  /**
   * Parses the schema text on every call, so each caller gets its own object. The extra blocks
   * hide teamUserRoleId and teamCode, link userName through :userName, and render remove as the
   * removeTeamUserRoleMap action.
   */
  def schemaInfo() : js.Object = js.JSON.parse(s"""  {
 "title" : "UserRoleGridForTeam",
 "type": "object",
 "properties": {
   
"teamUserRoleId": {
    "type": "String" 
   
   , "extra": {"visible" : false} 
        }
     ,
"teamCode": {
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
"maxQSize": {
    "type": "Int" 
   
   , "extra": {}
        }
     ,
"remove": {
    "type": "String" 
   
   , "extra": { "actionId" : "removeTeamUserRoleMap" , "actionClass" : "remove text-danger", "actionText" : " "} 
        }
     
 },
 "required": [   "teamUserRoleId" , "teamCode" , "userName" , "role" , "maxQSize" , "remove" ]
 }
      """).asInstanceOf[js.Object]

}
