/*
 * Holds a userName and a remove column as a plain JavaScript object shaped as a grid row, with
 * companion methods that convert to and from dynamic records and expose a schema. In that schema
 * the userName column carries a link pattern with a userName placeholder, and the remove column
 * carries a removeAdminAccess action.
 */
package com.quamevex.gompaapp.data

import com.iteration3.solbenor.ToJs

import scala.scalajs.js.annotation.{ExposedJSMember, RawJSType, ScalaJSDefined}
import scala.scalajs.js

@ScalaJSDefined
/**
  * @constructor  create a new TeamAdminUserGrid.
  * @param userName String field - node: data.TeamAdminUserGrid.userName
  * @param remove String field - node: data.TeamAdminUserGrid.remove
  */
class TeamAdminUserGrid(
  var userName: String = null,
  var remove: String = null
) extends js.Object {

  def asDynamic: js.Dynamic = this.asInstanceOf[js.Dynamic]

  /**
   * Both keys are always written, null values included.
   */
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("userName")(userName)
    ret.updateDynamic("remove")(remove)
    ret
  }
}

/**
  * factory and conversion methods for TeamAdminUserGrid.
  */
object TeamAdminUserGrid {

  def createNew(): TeamAdminUserGrid = new TeamAdminUserGrid()

  /**
   * Missing or null keys become null, so a record with only userName yields a row whose remove is
   * null.
   */
  def fromDynamic(json: js.Dynamic): TeamAdminUserGrid = new TeamAdminUserGrid(
    userName = if (!js.isUndefined(json.selectDynamic("userName")) && json.selectDynamic("userName") != null) json.selectDynamic("userName").asInstanceOf[String] else null,
    remove = if (!js.isUndefined(json.selectDynamic("remove")) && json.selectDynamic("remove") != null) json.selectDynamic("remove").asInstanceOf[String] else null
  )

  def from[T: ToJs](t: T): TeamAdminUserGrid = fromDynamic(implicitly[ToJs[T]].toJs(t))

  def schemaInfo(): js.Object = {
    js.JSON.parse(
s"""  {
 "title" : "TeamAdminUserGrid",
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
      """
    ).asInstanceOf[js.Object]
  }

}
