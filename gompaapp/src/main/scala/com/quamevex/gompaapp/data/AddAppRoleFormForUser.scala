/*
 * Holds an app id and a role as a JavaScript-visible object that converts to and from plain
 * dynamic JSON. toJson copies both fields onto a new literal, fromDynamic reads them back, and
 * from encodes its input with a ToJs instance before calling fromDynamic. schemaInfo gives a
 * parsed schema marking both fields required single-selects with empty options.
 */
package com.quamevex.gompaapp.data

import scala.scalajs.js
import scala.scalajs.js.annotation.ScalaJSDefined
import com.iteration3.solbenor.ToJs

@ScalaJSDefined
class AddAppRoleFormForUser(
var appId:String=null,
var role:String=null            ) extends js.Object {

def asDynamic = this.asInstanceOf[js.Dynamic]

def toJson: js.Dynamic = {
val ret = js.Dynamic.literal()

// Null fields are written as null rather than skipped, so the result always has both keys.
ret.updateDynamic("appId")(appId)
ret.updateDynamic("role")(role)

ret
}

}

@ScalaJSDefined
object AddAppRoleFormForUser extends js.Object {

/**
 * A key that is missing or null gives a null field.
 */
def fromDynamic(json:js.Dynamic) = 
  new AddAppRoleFormForUser( 
  
//appId:String
if ( js.isUndefined(json.selectDynamic("appId")) || null == json.selectDynamic("appId") ) null else json.selectDynamic("appId").asInstanceOf[String],
//role:String
if ( js.isUndefined(json.selectDynamic("role")) || null == json.selectDynamic("role") ) null else json.selectDynamic("role").asInstanceOf[String]
)
  
def createNew() = new AddAppRoleFormForUser() 

def from[T: ToJs](t:T):AddAppRoleFormForUser = 
  fromDynamic( implicitly[ToJs[T]].toJs(t) ) 

def schemaInfo() = js.JSON.parse(
  s"""  {
 "title" : "AddAppRoleFormForUser",
 "type": "object",
 "properties": {
   
"appId": {
    "type": "String" 
   
   , "extra": {"type" : "select-single", "options" : []} 
        }
     ,
"role": {
    "type": "String" 
   
   , "extra": {"type" : "select-single", "options" : []} 
        }
     
 },
 "required": [   "appId" , "role" ]
 }
      """
).asInstanceOf[js.Object]

}
