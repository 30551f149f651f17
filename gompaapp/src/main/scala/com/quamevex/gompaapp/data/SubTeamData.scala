/*
 * Carries three String values, teamCode, subTeamCode and fqSubFlowName, as a plain JavaScript
 * object with mutable fields that default to null. toJson and fromDynamic convert between it and a
 * dynamic record keyed by those same names. from runs a value through a ToJs instance first, and
 * schemaInfo gives a parsed schema that marks all three fields as required.
 */
package com.quamevex.gompaapp.data

import com.iteration3.solbenor.ToJs

import scala.scalajs.js.annotation.{ExposedJSMember, RawJSType, ScalaJSDefined}
import scala.scalajs.js

@ScalaJSDefined
/**
  * @constructor  create a new SubTeamData.
  * @param teamCode String field - node: data.SubTeamData.teamCode
  * @param subTeamCode String field - node: data.SubTeamData.subTeamCode
  * @param fqSubFlowName String field - node: data.SubTeamData.fqSubFlowName
  */
class SubTeamData(
  var teamCode: String = null,
  var subTeamCode: String = null,
  var fqSubFlowName: String = null
) extends js.Object {

  def asDynamic: js.Dynamic = this.asInstanceOf[js.Dynamic]

  /**
   * Builds a new literal rather than returning this, so later reassignments of the fields do not
   * touch the returned value.
   */
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("teamCode")(teamCode)
    ret.updateDynamic("subTeamCode")(subTeamCode)
    ret.updateDynamic("fqSubFlowName")(fqSubFlowName)
    ret
  }
}

/**
  * factory and conversion methods for SubTeamData.
  */
object SubTeamData {

  def createNew(): SubTeamData = new SubTeamData()

  /**
   * Each field is read on its own, and absent or null keys fall back to null, the same default
   * createNew uses, so a partial value such as one holding only teamCode still constructs.
   */
  def fromDynamic(json: js.Dynamic): SubTeamData = new SubTeamData(
    teamCode = if (!js.isUndefined(json.selectDynamic("teamCode")) && json.selectDynamic("teamCode") != null) json.selectDynamic("teamCode").asInstanceOf[String] else null,
    subTeamCode = if (!js.isUndefined(json.selectDynamic("subTeamCode")) && json.selectDynamic("subTeamCode") != null) json.selectDynamic("subTeamCode").asInstanceOf[String] else null,
    fqSubFlowName = if (!js.isUndefined(json.selectDynamic("fqSubFlowName")) && json.selectDynamic("fqSubFlowName") != null) json.selectDynamic("fqSubFlowName").asInstanceOf[String] else null
  )

  /**
   * Needs an implicit ToJs[T] in scope, and the converted value then takes the same
   * null-defaulting path as fromDynamic.
   */
  def from[T: ToJs](t: T): SubTeamData = fromDynamic(implicitly[ToJs[T]].toJs(t))

  def schemaInfo(): js.Object = {
    // Every property has an empty extra block, unlike the grid and form schemas, so no display or
    // validation hints are attached.
    js.JSON.parse(
s"""  {
 "title" : "SubTeamData",
 "type": "object",
 "properties": {
   
"teamCode": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"subTeamCode": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"fqSubFlowName": {
    "type": "String" 
   
   , "extra": {}
        }
     
 },
 "required": [   "teamCode" , "subTeamCode" , "fqSubFlowName" ]
 }
      """
    ).asInstanceOf[js.Object]
  }

}
