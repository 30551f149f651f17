/*
 * Declares a one-time script whose input has no fields. The input writes to an empty JSON object,
 * is read from any JSON, and is handed to EncodePasswordsScriptCode to run.
 */
package com.quamevex.gompascript.script.onetime

import play.api.libs.json.Json
import com.iteration3.smile.JsonReader
import play.api.libs.json.Reads
import com.iteration3.smile.script.ScriptInput
import play.api.libs.json.Writes
import play.api.libs.json.JsObject
import com.iteration3.smile.script.Script

object EncodePasswordsScript {

  case class Input() extends ScriptInput {
    /**
     * The cast holds because jsonWrites always returns an empty JsObject.
     */
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] { def writes(me: Input) = Json.obj() }
    def fromJson(json: JsObject) = json.validate[Input]
    implicit val jsonReads: Reads[Input] = new Reads[Input] {
      import play.api.libs.json._;
      // Ignores the JSON entirely, so any value, even a non-object, reads as an empty Input.
      override def reads(json: JsValue): JsResult[Input] = JsSuccess(Input())
    }
  }

}

class EncodePasswordsScript extends Script {

  type Input = EncodePasswordsScript.Input

  def execute(input: Input) = EncodePasswordsScriptCode.execute(input)
  
}
