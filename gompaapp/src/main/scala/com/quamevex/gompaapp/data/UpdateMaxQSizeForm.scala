/*
 * Pairs an id with a maxQSize as a Scala.js-defined object, with the id defaulting to null and the
 * size to 0. It converts to and from dynamic JavaScript objects in the same way as the grid row
 * types, and its schema hides the id.
 */
package com.quamevex.gompaapp.data

import com.iteration3.solbenor.ToJs

import scala.scalajs.js
import scala.scalajs.js.annotation.{RawJSType, ScalaJSDefined, ExposedJSMember => e}

@ScalaJSDefined
class UpdateMaxQSizeForm (
  var id: String = null,
  var maxQSize: Int = 0
) extends js.Object {
  def asDynamic: js.Dynamic = this.asInstanceOf[js.Dynamic]
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("id")(id)
    ret.updateDynamic("maxQSize")(maxQSize)
    ret
  }
}

object UpdateMaxQSizeForm {

  def createNew(): UpdateMaxQSizeForm = new UpdateMaxQSizeForm

  /**
   * An absent or null maxQSize becomes 0, so {id: "a"} yields id "a" and maxQSize 0.
   */
  def fromDynamic(json: js.Dynamic) = new UpdateMaxQSizeForm(
    id = if(js.isUndefined(json.selectDynamic("id")) || json.selectDynamic("id") == null) null else (json.selectDynamic("id").asInstanceOf[String]),
    maxQSize = if(js.isUndefined(json.selectDynamic("maxQSize")) || json.selectDynamic("maxQSize") == null) 0 else (json.selectDynamic("maxQSize").asInstanceOf[Int])
  )

  def from[T: ToJs](t: T): UpdateMaxQSizeForm = fromDynamic(implicitly[ToJs[T]].toJs(t))

  def schemaInfo(): js.Object = {
    js.JSON.parse(s"""  {
 "title" : "UpdateMaxQSizeForm",
 "type": "object",
 "properties": {
   
"id": {
    "type": "String" 
   
   , "extra": {"visible" : false} 
        }
     ,
"maxQSize": {
    "type": "Int" 
   
   , "extra": {}
        }
     
 },
 "required": [   "id" , "maxQSize" ]
 }
      """).asInstanceOf[js.Object]
  }
}
