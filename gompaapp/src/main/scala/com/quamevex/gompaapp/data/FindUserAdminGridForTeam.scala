/*
 * Holds one row of the team admin grid: a user name and a Boolean add flag. Its companion is not
 * exported to JavaScript. toJson and fromDynamic convert between this object and plain dynamic
 * literals.
 */
package com.quamevex.gompaapp.data

import com.iteration3.solbenor._
import scala.annotation.meta.field
import scala.scalajs.js
import js.annotation._

@ScalaJSDefined
class FindUserAdminGridForTeam(
  var userName: String = null,
  var add: Boolean = false) extends js.Object {
    def asDynamic = this.asInstanceOf[js.Dynamic]

;

    def toJson : js.Dynamic = {
      var ret = js.Dynamic.literal()
    ret.updateDynamic("userName")(userName)
    // The flag is written even when false, so a default row gives {userName: null, add: false}.
    ret.updateDynamic("add")(add)
    ret
    }
 
}

object FindUserAdminGridForTeam {
  
  def createNew() = new FindUserAdminGridForTeam()
  
  def fromDynamic(json : js.Dynamic) : FindUserAdminGridForTeam = {
    // A missing or null userName becomes null and a missing or null add becomes false.
    new FindUserAdminGridForTeam(
     if((js.isUndefined(json.selectDynamic("userName"))) || (json.selectDynamic("userName") == null)) null else {json.selectDynamic("userName").asInstanceOf[String]},
   if((js.isUndefined(json.selectDynamic("add"))) || (json.selectDynamic("add") == null)) false else {json.selectDynamic("add").asInstanceOf[Boolean]}
  
    )
  }
  
  def from[T : ToJs](t : T) = {
   fromDynamic(implicitly[ToJs[T]].toJs(t))
  }

  def schemaInfo() : js.Object= {
      // Unlike the app grid schema, add here also carries an actionText label for the action.
      js.JSON.parse(s"""  {
 "title" : "FindUserAdminGridForTeam",
 "type": "object",
 "properties": {
   
"userName": {
    "type": "String" 
   
   , "extra": {"link" : "/user/:userName"} 
        }
     ,
"add": {
    "type": "Boolean" 
   
   , "extra": { "actionId" : "grantAdminAccess" , "actionClass" : "btn btn-xs btn-default", "actionText" : " Add as Team Admin"} 
        }
     
 },
 "required": [   "userName" , "add" ]
 }
      """).asInstanceOf[js.Object]
  }
}
