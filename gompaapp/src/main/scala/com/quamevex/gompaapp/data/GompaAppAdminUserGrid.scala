/*
 * A JS-visible grid row holding a user name and a remove column, converted to and from plain JS
 * values like the other records in this package. schemaInfo carries per-column hints under extra:
 * a link template built from userName, and an action id and CSS classes for the remove column.
 */
package com.quamevex.gompaapp.data

import scala.scalajs.js
import scala.scalajs.js.annotation.{ExposedJSMember, RawJSType, ScalaJSDefined}

@ScalaJSDefined
class GompaAppAdminUserGrid(var userName: String = null.asInstanceOf[String], var remove: String = null.asInstanceOf[String]) extends js.Object {

  def asDynamic: js.Dynamic = {
    return this.asInstanceOf[js.Dynamic]
  }

  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("userName")(userName)
    ret.updateDynamic("remove")(remove)
    return ret
  }
}

object GompaAppAdminUserGrid {
  def createNew(): GompaAppAdminUserGrid = {
    return new GompaAppAdminUserGrid()
  }

  def fromDynamic(json: js.Dynamic): GompaAppAdminUserGrid = {
    // As with the other fields, undefined or null input leaves the field null.
    return new GompaAppAdminUserGrid(if (!js.isUndefined(json.userName) && json.userName != null) json.userName.asInstanceOf[String] else null.asInstanceOf[String],
      if (!js.isUndefined(json.remove) && json.remove != null) json.remove.asInstanceOf[String] else null.asInstanceOf[String])
  }

  def from[T: com.iteration3.solbenor.ToJs](t: T): GompaAppAdminUserGrid = {
    return fromDynamic(implicitly[com.iteration3.solbenor.ToJs[T]].toJs(t))
  }

  def schemaInfo(): js.Object = {
    // JSON.parse runs on every call, so each caller gets its own schema object and can change it
    // without affecting other callers.
    return js.JSON.parse(s"""  {
 "title" : "GompaAppAdminUserGrid",
 "type": "object",
 "properties": {
   
"userName": {
    "type": "String" 
   
   , "extra": {"link" : "/user/:userName"} 
        }
     ,
"remove": {
    "type": "String" 
   
   , "extra": { "actionId" : "removeAdminAccess" , "actionClass" : "remove text-danger", "actionText" : " " } 
        }
     
 },
 "required": [   "userName" , "remove" ]
 }
      """).asInstanceOf[js.Object]
  }
}
