/*
 * Holds one grid row: a user name and a Boolean add flag. Unlike the form companions in this
 * package, this companion has no JavaScript export annotation. Data moves from the object through
 * toJson to a literal, and back through fromDynamic.
 */
package com.quamevex.gompaapp.data

import com.iteration3.solbenor._
import scala.annotation.meta.field
import scala.scalajs.js
import js.annotation._

@ScalaJSDefined
class FindUserAdminGridForApp(
  var userName: String = null,
  var add: Boolean = false) extends js.Object {
    def asDynamic = this.asInstanceOf[js.Dynamic]

;

    def toJson : js.Dynamic = {
      var ret = js.Dynamic.literal()
    ret.updateDynamic("userName")(userName)
    // add is always written, so the output never lacks the key.
    ret.updateDynamic("add")(add)
    ret
    }
 
}

object FindUserAdminGridForApp {
  
  def createNew() = new FindUserAdminGridForApp()
  
  def fromDynamic(json : js.Dynamic) : FindUserAdminGridForApp = {
    // A missing or null add becomes false; for example {} round-trips to {userName: null, add:
    // false}.
    new FindUserAdminGridForApp(
     if((js.isUndefined(json.selectDynamic("userName"))) || (json.selectDynamic("userName") == null)) null else {json.selectDynamic("userName").asInstanceOf[String]},
   if((js.isUndefined(json.selectDynamic("add"))) || (json.selectDynamic("add") == null)) false else {json.selectDynamic("add").asInstanceOf[Boolean]}
  
    )
  }
  
  def from[T : ToJs](t : T) = {
   fromDynamic(implicitly[ToJs[T]].toJs(t))
  }

  def schemaInfo() : js.Object= {
      // The link extra holds a route pattern with a :userName placeholder, and add carries an
      // actionId with button classes.
      js.JSON.parse(s"""  {
 "title" : "FindUserAdminGridForApp",
 "type": "object",
 "properties": {
   
"userName": {
    "type": "String" 
   
   , "extra": {"link" : "/user/:userName"} 
        }
     ,
"add": {
    "type": "Boolean" 
   
   , "extra": { "actionId" : "grantAdminAccess" , "actionClass" : "btn btn-xs btn-default"} 
        }
     
 },
 "required": [   "userName" , "add" ]
 }
      """).asInstanceOf[js.Object]
  }
}
