/*
 * Holds six mutable String fields as a plain JavaScript object shaped as a grid row: its schema
 * hides two columns and turns the remove column into an action cell. The companion converts
 * between instances and dynamic records keyed by the field names, reading absent or null keys as
 * null. It can also build an instance from any type with a ToJs instance.
 */
package com.quamevex.gompaapp.data

import com.iteration3.solbenor.ToJs

import scala.scalajs.js.annotation.{ExposedJSMember, RawJSType, ScalaJSDefined}
import scala.scalajs.js

/**
 * Because it is ScalaJSDefined and extends js.Object, instances are real JavaScript objects, so
 * the var fields can be read and written as plain properties from JavaScript.
 */
@ScalaJSDefined
/**
  * @constructor  create a new SubTeamGrid.
  * @param id String field - node: data.SubTeamGrid.id
  * @param teamCode String field - node: data.SubTeamGrid.teamCode
  * @param flowTaskName String field - node: data.SubTeamGrid.flowTaskName
  * @param fqSubFlowName String field - node: data.SubTeamGrid.fqSubFlowName
  * @param subTeamCode String field - node: data.SubTeamGrid.subTeamCode
  * @param remove String field - node: data.SubTeamGrid.remove
  */
class SubTeamGrid(
  var id: String = null,
  var teamCode: String = null,
  var flowTaskName: String = null,
  var fqSubFlowName: String = null,
  var subTeamCode: String = null,
  var remove: String = null
) extends js.Object {

  /**
   * Only a type cast: it returns this same object, so writes through the result change the
   * instance.
   */
  def asDynamic: js.Dynamic = this.asInstanceOf[js.Dynamic]

  /**
   * Writes all six keys in declaration order into a new literal, nulls included.
   */
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("id")(id)
    ret.updateDynamic("teamCode")(teamCode)
    ret.updateDynamic("flowTaskName")(flowTaskName)
    ret.updateDynamic("fqSubFlowName")(fqSubFlowName)
    ret.updateDynamic("subTeamCode")(subTeamCode)
    ret.updateDynamic("remove")(remove)
    ret
  }
}

/**
  * factory and conversion methods for SubTeamGrid.
  */
object SubTeamGrid {

  def createNew(): SubTeamGrid = new SubTeamGrid()

  /**
   * For a record such as {id: "7", remove: null}, this yields id "7" and null for the other five
   * fields, remove included.
   */
  def fromDynamic(json: js.Dynamic): SubTeamGrid = new SubTeamGrid(
    id = if (!js.isUndefined(json.selectDynamic("id")) && json.selectDynamic("id") != null) json.selectDynamic("id").asInstanceOf[String] else null,
    teamCode = if (!js.isUndefined(json.selectDynamic("teamCode")) && json.selectDynamic("teamCode") != null) json.selectDynamic("teamCode").asInstanceOf[String] else null,
    flowTaskName = if (!js.isUndefined(json.selectDynamic("flowTaskName")) && json.selectDynamic("flowTaskName") != null) json.selectDynamic("flowTaskName").asInstanceOf[String] else null,
    fqSubFlowName = if (!js.isUndefined(json.selectDynamic("fqSubFlowName")) && json.selectDynamic("fqSubFlowName") != null) json.selectDynamic("fqSubFlowName").asInstanceOf[String] else null,
    subTeamCode = if (!js.isUndefined(json.selectDynamic("subTeamCode")) && json.selectDynamic("subTeamCode") != null) json.selectDynamic("subTeamCode").asInstanceOf[String] else null,
    remove = if (!js.isUndefined(json.selectDynamic("remove")) && json.selectDynamic("remove") != null) json.selectDynamic("remove").asInstanceOf[String] else null
  )

  def from[T: ToJs](t: T): SubTeamGrid = fromDynamic(implicitly[ToJs[T]].toJs(t))

  // The remove column names removeSubTeam, the action that removes a sub-team row.
  def schemaInfo(): js.Object = {
    // id and teamCode carry visible false while still being listed as required. The remove entry
    // holds an action id, action classes and a single-space action text in place of plain display
    // hints.
    js.JSON.parse(
s"""  {
 "title" : "SubTeamGrid",
 "type": "object",
 "properties": {
   
"id": {
    "type": "String" 
   
   , "extra": {"visible" : false} 
        }
     ,
"teamCode": {
    "type": "String" 
   
   , "extra": {"visible" : false} 
        }
     ,
"flowTaskName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"fqSubFlowName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"subTeamCode": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"remove": {
    "type": "String" 
   
   , "extra": { "actionId" : "removeSubTeam" , "actionClass" : "remove text-danger" , "actionText" : " "} 
        }
     
 },
 "required": [   "id" , "teamCode" , "flowTaskName" , "fqSubFlowName" , "subTeamCode" , "remove" ]
 }
      """
    ).asInstanceOf[js.Object]
  }

}
