/*
 * Holds a user group name and a role as a JavaScript-visible object that converts to and from
 * plain dynamic JSON. toJson writes both fields, nulls included, onto a new literal; fromDynamic
 * reads them back; and from encodes its input with a ToJs instance before calling fromDynamic.
 * schemaInfo gives a parsed schema marking both fields required single-selects with empty options.
 */
package com.quamevex.gompaapp.data

import scala.scalajs.js
import scala.scalajs.js.annotation.ScalaJSDefined
import com.iteration3.solbenor.ToJs

@ScalaJSDefined
class AddUserGroupRoleFormForApp(
var userGroupName:String=null,
var role:String=null            ) extends js.Object {

def asDynamic = this.asInstanceOf[js.Dynamic]

def toJson: js.Dynamic = {
val ret = js.Dynamic.literal()

ret.updateDynamic("userGroupName")(userGroupName)
ret.updateDynamic("role")(role)

ret
}

}

@ScalaJSDefined
object AddUserGroupRoleFormForApp extends js.Object {

/**
 * A key that is missing or null gives a null field, so absent and explicit null cannot be told
 * apart afterwards.
 */
def fromDynamic(json:js.Dynamic) = 
  new AddUserGroupRoleFormForApp( 
  
//userGroupName:String
if ( js.isUndefined(json.selectDynamic("userGroupName")) || null == json.selectDynamic("userGroupName") ) null else json.selectDynamic("userGroupName").asInstanceOf[String],
//role:String
if ( js.isUndefined(json.selectDynamic("role")) || null == json.selectDynamic("role") ) null else json.selectDynamic("role").asInstanceOf[String]
)
  
def createNew() = new AddUserGroupRoleFormForApp() 

def from[T: ToJs](t:T):AddUserGroupRoleFormForApp = 
  fromDynamic( implicitly[ToJs[T]].toJs(t) ) 

def schemaInfo() = js.JSON.parse(
  s"""  {
 "title" : "AddUserGroupRoleFormForApp",
 "type": "object",
 "properties": {
   
"userGroupName": {
    "type": "String" 
   
   , "extra": { "type" : "select-single", "options" : []} 
        }
     ,
"role": {
    "type": "String" 
   
   , "extra": { "type" : "select-single", "options" : []} 
        }
     
 },
 "required": [   "userGroupName" , "role" ]
 }
      """
).asInstanceOf[js.Object]

}
