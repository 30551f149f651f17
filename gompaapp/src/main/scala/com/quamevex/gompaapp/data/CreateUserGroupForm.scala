/*
 * Holds a user group's name and description in a JavaScript object with mutable fields. toJson
 * copies the fields into a plain literal, and fromDynamic builds a form back from a dynamic
 * object. The companion is exported to JavaScript as CreateUserGroupForm, with all of its methods
 * callable from script.
 */
package com.quamevex.gompaapp.data

import com.iteration3.solbenor._
import scala.annotation.meta.field
import scala.scalajs.js
import js.annotation._

@ScalaJSDefined
class CreateUserGroupForm(
  var userGroupName: String = null,
  var description: String = null) extends js.Object {
    def asDynamic = this.asInstanceOf[js.Dynamic]

;

    def toJson : js.Dynamic = {
      var ret = js.Dynamic.literal()
    // Null fields are still written as keys whose value is null.
    ret.updateDynamic("userGroupName")(userGroupName)
    ret.updateDynamic("description")(description)
    ret
    }
 
}

@JSExportTopLevel("CreateUserGroupForm")
@JSExportAll
object CreateUserGroupForm {
  
  def createNew() = new CreateUserGroupForm()
  
  def fromDynamic(json : js.Dynamic) : CreateUserGroupForm = {
    // Absent and null keys both map to null, so {} yields a form equal to createNew().
    new CreateUserGroupForm(
     if((js.isUndefined(json.selectDynamic("userGroupName"))) || (json.selectDynamic("userGroupName") == null)) null else {json.selectDynamic("userGroupName").asInstanceOf[String]},
   if((js.isUndefined(json.selectDynamic("description"))) || (json.selectDynamic("description") == null)) null else {json.selectDynamic("description").asInstanceOf[String]}
  
    )
  }
  
  def from[T : ToJs](t : T) = {
   fromDynamic(implicitly[ToJs[T]].toJs(t))
  }

  def schemaInfo() : js.Object= {
      // Each call parses the text again and returns a new object; description has an empty extra
      // block but is still required.
      js.JSON.parse(s"""  {
 "title" : "CreateUserGroupForm",
 "type": "object",
 "properties": {
   
"userGroupName": {
    "type": "String" 
   
   , "extra": { "validate" : "lowercase|alpha_dash|min:3|max:25"} 
        }
     ,
"description": {
    "type": "String" 
   
   , "extra": {}
        }
     
 },
 "required": [   "userGroupName" , "description" ]
 }
      """).asInstanceOf[js.Object]
  }
}
