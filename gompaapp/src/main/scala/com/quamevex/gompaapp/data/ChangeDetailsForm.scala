/*
 * Holds a person's editable details as a JS object: firstName and emailId are plain strings, while
 * title, lastName and mobile are optional js.UndefOr values. fromDynamic and from fill it from
 * JSON, schemaInfo describes the fields with their options and validation hints, and toJson writes
 * it back, leaving out optional fields that are undefined.
 */
package com.quamevex.gompaapp.data

import scala.scalajs._
import scala.scalajs.js.annotation._
import scala.scalajs.js.JSConverters._
import com.iteration3.solbenor._
import com.quamevex.gompaapp.enums.Title

object ChangeDetailsForm {
  def createNew() = new ChangeDetailsForm()

  def fromDynamic(json:js.Dynamic) = new ChangeDetailsForm(if(js.isUndefined(json.title) || json.title == null) None.orUndefined.asInstanceOf[js.UndefOr[Title]] else Some(Title.withId(json.title.asInstanceOf[String])).orUndefined, if(js.isUndefined(json.firstName) || json.firstName == null) null.asInstanceOf[String] else json.firstName.asInstanceOf[String], if(js.isUndefined(json.lastName) || json.lastName == null) None.orUndefined.asInstanceOf[js.UndefOr[String]] else json.lastName.asInstanceOf[js.UndefOr[String]], if(js.isUndefined(json.emailId) || json.emailId == null) null.asInstanceOf[String] else json.emailId.asInstanceOf[String], if(js.isUndefined(json.mobile) || json.mobile == null) None.orUndefined.asInstanceOf[js.UndefOr[String]] else json.mobile.asInstanceOf[js.UndefOr[String]])

  def from[T: ToJs](t:T) = fromDynamic(implicitly[ToJs[T]].toJs(t))

  /**
   * Required lists only firstName and emailId, matching the two fields that are not UndefOr; the
   * validate entries are hints carried in the schema, not checks made here.
   */
  def schemaInfo() = { js.JSON.parse(s"""  {
 "title" : "ChangeDetailsForm",
 "type": "object",
 "properties": {
   
"title": {
    "type": "Enum" 
   , "options" :[  {"id" : "Mr", "value" : "Mr"} , {"id" : "Mrs", "value" : "Mrs"} , {"id" : "Ms", "value" : "Ms"}  ] 
   , "extra": {}
        }
     ,
"firstName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"lastName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"emailId": {
    "type": "String" 
   
   , "extra": { "validate" : "email"} 
        }
     ,
"mobile": {
    "type": "String" 
   
   , "extra": { "validate":"digits:10"} 
        }
     
 },
 "required": [   "firstName" , "emailId" ]
 }
      """).asInstanceOf[js.Object]}
}
@ScalaJSDefined
class ChangeDetailsForm (
  var title:js.UndefOr[Title] = None.orUndefined,
  var firstName:java.lang.String = null,
  var lastName:js.UndefOr[java.lang.String] = None.orUndefined,
  var emailId:java.lang.String = null,
  var mobile:js.UndefOr[java.lang.String] = None.orUndefined
) extends js.Object {
  /**
   * Returns this same instance typed as js.Dynamic, with no copy, so writes through the result
   * change the form.
   */
  def asDynamic:js.Dynamic = {
    this.asInstanceOf[js.Dynamic]
  }

  /**
   * Optional keys are written only when defined, so the fromDynamic example above serialises to
   * just firstName and emailId; title goes out as its id, the same string fromDynamic expects
   * back.
   */
  def toJson:js.Dynamic = {
    var ret = js.Dynamic.literal()
    if (title.isDefined) {
    ret.updateDynamic("title")(js.Any.fromString(title.get.id))
    }
    ret.updateDynamic("firstName")(js.Any.fromString(firstName))
    if (lastName.isDefined) {
    ret.updateDynamic("lastName")(js.Any.fromString(lastName.get))
    }
    ret.updateDynamic("emailId")(js.Any.fromString(emailId))
    if (mobile.isDefined) {
    ret.updateDynamic("mobile")(js.Any.fromString(mobile.get))
    }
    ret
  }

}
