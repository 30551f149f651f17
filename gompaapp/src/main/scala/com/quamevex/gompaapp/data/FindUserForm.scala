/*
 * Holds an optional user-name search string as js.UndefOr, so an unset field is undefined rather
 * than null. The companion is exported to JavaScript as FindUserForm.
 */
package com.quamevex.gompaapp.data

import com.iteration3.solbenor._
import scala.annotation.meta.field
import scala.scalajs.js
import js.annotation._
import js.JSConverters._

@ScalaJSDefined
class FindUserForm(
  var userNameStr: js.UndefOr[String] = None.orUndefined) extends js.Object {
    def asDynamic = this.asInstanceOf[js.Dynamic]

;

    def toJson : js.Dynamic = {
      var ret = js.Dynamic.literal()
      // The key is left out when the field is undefined, so createNew().toJson is {}.
      if(userNameStr.isDefined) ret.updateDynamic("userNameStr")(userNameStr.get)
    ret
    }
 
}

@JSExportTopLevel("FindUserForm")
@JSExportAll
object FindUserForm {
  
  def createNew() = new FindUserForm()
  
  def fromDynamic(json : js.Dynamic) : FindUserForm = {
    // A null value is also turned into undefined, so {userNameStr: null} round-trips to {}.
    new FindUserForm(
     if((js.isUndefined(json.selectDynamic("userNameStr"))) || (json.selectDynamic("userNameStr") == null)) None.orUndefined else {json.selectDynamic("userNameStr").asInstanceOf[js.UndefOr[String]]}
  
    )
  }
  
  def from[T : ToJs](t : T) = {
   fromDynamic(implicitly[ToJs[T]].toJs(t))
  }

  def schemaInfo() : js.Object= {
      // The required list is empty because the only field is optional.
      js.JSON.parse(s"""  {
 "title" : "FindUserForm",
 "type": "object",
 "properties": {
   
"userNameStr": {
    "type": "String" 
   
   , "extra": { "title":"User Name", "placeholder":"search by User Name"} 
        }
     
 },
 "required": [  ]
 }
      """).asInstanceOf[js.Object]
  }
}
