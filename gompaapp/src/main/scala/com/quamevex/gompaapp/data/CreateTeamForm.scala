/*
 * Holds the two fields of a team-creation form in a JavaScript object whose vars are read and
 * written directly. toJson copies them into a plain literal, and fromDynamic rebuilds a form from
 * any dynamic object. The companion is exported to JavaScript as CreateTeamForm, so script code
 * can call all of its methods.
 */
package com.quamevex.gompaapp.data

import com.iteration3.solbenor._
import scala.annotation.meta.field
import scala.scalajs.js
import js.annotation._

@ScalaJSDefined
class CreateTeamForm(
  var fqFlowName: String = null,
  var teamCode: String = null) extends js.Object {
    def asDynamic = this.asInstanceOf[js.Dynamic]

;

    def toJson : js.Dynamic = {
      // Both keys are written even when null, so a default form gives {fqFlowName: null, teamCode:
      // null}.
      var ret = js.Dynamic.literal()
    ret.updateDynamic("fqFlowName")(fqFlowName)
    ret.updateDynamic("teamCode")(teamCode)
    ret
    }
 
}

@JSExportTopLevel("CreateTeamForm")
@JSExportAll
object CreateTeamForm {
  
  def createNew() = new CreateTeamForm()
  
  def fromDynamic(json : js.Dynamic) : CreateTeamForm = {
    // A missing or null key becomes null, so toJson output round-trips unchanged.
    new CreateTeamForm(
     if((js.isUndefined(json.selectDynamic("fqFlowName"))) || (json.selectDynamic("fqFlowName") == null)) null else {json.selectDynamic("fqFlowName").asInstanceOf[String]},
   if((js.isUndefined(json.selectDynamic("teamCode"))) || (json.selectDynamic("teamCode") == null)) null else {json.selectDynamic("teamCode").asInstanceOf[String]}
  
    )
  }
  
  def from[T : ToJs](t : T) = {
   fromDynamic(implicitly[ToJs[T]].toJs(t))
  }

  def schemaInfo() : js.Object= {
      // Both fields are listed as required, and each has its own extra block.
      js.JSON.parse(s"""  {
 "title" : "CreateTeamForm",
 "type": "object",
 "properties": {
   
"fqFlowName": {
    "type": "String" 
   
   , "extra": {"title":"Flow Name", "type" : "select-single"} 
        }
     ,
"teamCode": {
    "type": "String" 
   
   , "extra": { "validate" : "lowercase|alpha_dash|min:3|max:25"} 
        }
     
 },
 "required": [   "fqFlowName" , "teamCode" ]
 }
      """).asInstanceOf[js.Object]
  }
}
