/*
 * A JS-visible record pairing a task name with a fully qualified flow name. It is built empty by
 * createNew, from a plain JS value by fromDynamic, or from any type with a ToJs instance by from,
 * which goes through fromDynamic. toJson writes both fields into a new literal, and schemaInfo
 * lists both string fields as required.
 */
package com.quamevex.gompaapp.data

import scala.scalajs.js
import scala.scalajs.js.annotation.{ExposedJSMember, RawJSType, ScalaJSDefined}

@ScalaJSDefined
class FlowTask(var taskName: String = null.asInstanceOf[String], var fqFlowName: String = null.asInstanceOf[String]) extends js.Object {

  def asDynamic: js.Dynamic = {
    return this.asInstanceOf[js.Dynamic]
  }

  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("taskName")(taskName)
    ret.updateDynamic("fqFlowName")(fqFlowName)
    return ret
  }
}

object FlowTask {
  def createNew(): FlowTask = {
    return new FlowTask()
  }

  def fromDynamic(json: js.Dynamic): FlowTask = {
    // A field that is undefined or null in the input becomes null here, so a missing key and a
    // null key read the same.
    return new FlowTask(if (!js.isUndefined(json.taskName) && json.taskName != null) json.taskName.asInstanceOf[String] else null.asInstanceOf[String],
      if (!js.isUndefined(json.fqFlowName) && json.fqFlowName != null) json.fqFlowName.asInstanceOf[String] else null.asInstanceOf[String])
  }

  def from[T: com.iteration3.solbenor.ToJs](t: T): FlowTask = {
    return fromDynamic(implicitly[com.iteration3.solbenor.ToJs[T]].toJs(t))
  }

  def schemaInfo(): js.Object = {
    return js.JSON.parse(s"""  {
 "title" : "FlowTask",
 "type": "object",
 "properties": {
   
"taskName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"fqFlowName": {
    "type": "String" 
   
   , "extra": {}
        }
     
 },
 "required": [   "taskName" , "fqFlowName" ]
 }
      """).asInstanceOf[js.Object]
  }
}
