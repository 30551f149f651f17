/*
 * Holds a two-field password form as a plain JavaScript object with mutable String fields, and
 * converts it to and from dynamic JSON-like values. The companion builds instances empty, from a
 * dynamic value or from any type with a ToJs instance. It also supplies a parsed schema that
 * attaches input and validation hints to both fields.
 */
package com.quamevex.gompaapp.data

import com.iteration3.solbenor.ToJs

import scala.scalajs.js.annotation.{ExposedJSMember, RawJSType, ScalaJSDefined}
import scala.scalajs.js

@ScalaJSDefined
/**
  * @constructor  create a new ResetPasswordForm.
  * @param newPassword String field - node: data.ResetPasswordForm.newPassword
  * @param confirmPassword String field - node: data.ResetPasswordForm.confirmPassword
  */
class ResetPasswordForm(
  var newPassword: String = null,
  var confirmPassword: String = null
) extends js.Object {

  def asDynamic: js.Dynamic = this.asInstanceOf[js.Dynamic]

  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    // Null fields are still written as keys holding null, so the result always has both keys.
    ret.updateDynamic("newPassword")(newPassword)
    ret.updateDynamic("confirmPassword")(confirmPassword)
    ret
  }
}

object ResetPasswordForm {

  def createNew(): ResetPasswordForm = new ResetPasswordForm()

  /**
   * A key that is missing (undefined) or null becomes null, so a value holding only newPassword
   * gives that string and a null confirmPassword.
   */
  def fromDynamic(json: js.Dynamic): ResetPasswordForm = new ResetPasswordForm(
    newPassword = if (!js.isUndefined(json.selectDynamic("newPassword")) && json.selectDynamic("newPassword") != null) json.selectDynamic("newPassword").asInstanceOf[String] else null,
    confirmPassword = if (!js.isUndefined(json.selectDynamic("confirmPassword")) && json.selectDynamic("confirmPassword") != null) json.selectDynamic("confirmPassword").asInstanceOf[String] else null
  )

  def from[T: ToJs](t: T): ResetPasswordForm = fromDynamic(implicitly[ToJs[T]].toJs(t))

  def schemaInfo(): js.Object = {
    // Parsed anew on each call, so each caller gets its own fresh object to change.
    js.JSON.parse(
s"""  {
 "title" : "ResetPasswordForm",
 "type": "object",
 "properties": {
   
"newPassword": {
    "type": "String" 
   
   , "extra": { "type":"password", "title":"New Password", "placeholder":"enter password", "validate" : "min:6|max:25"} 
        }
     ,
"confirmPassword": {
    "type": "String" 
   
   , "extra": { "type":"password", "validate" : "confirmed:newPassword"} 
        }
     
 },
 "required": [   "newPassword" , "confirmPassword" ]
 }
      """
    ).asInstanceOf[js.Object]
  }

}
