/*
 * Carries a user name, password and confirmation, email id, optional title, first name, optional
 * last name and optional mobile as a JavaScript-visible object that converts to and from plain
 * dynamic JSON. toJson writes the plain string fields every time and adds the three optional ones
 * only when defined. fromDynamic reverses that mapping, and from encodes its input with a ToJs
 * instance before calling fromDynamic. schemaInfo gives a parsed schema whose per-field validation
 * strings and options a form can use.
 */
package com.quamevex.gompaapp.data

import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import com.quamevex.gompaapp.enums.Title
import scala.scalajs.js.annotation.{ScalaJSDefined, JSExportTopLevel}
import com.iteration3.solbenor.ToJs

@ScalaJSDefined
class AddUserForm(
var userName:String=null,
var password:String=null,
var confirmPassword:String=null,
var emailId:String=null,
var title:js.UndefOr[Title]=None.orUndefined,
var firstName:String=null,
var lastName:js.UndefOr[String]=None.orUndefined,
var mobile:js.UndefOr[String]=None.orUndefined            ) extends js.Object {

def asDynamic = this.asInstanceOf[js.Dynamic]

def toJson: js.Dynamic = {
val ret = js.Dynamic.literal()

ret.updateDynamic("userName")(userName)
ret.updateDynamic("password")(password)
ret.updateDynamic("confirmPassword")(confirmPassword)
ret.updateDynamic("emailId")(emailId)
// Only the Title's id goes into the JSON; fromDynamic turns that string back into a Title through
// Title.withId.
if( title.isDefined ){
ret.updateDynamic("title")(title.get.id)
}
ret.updateDynamic("firstName")(firstName)
// Undefined optional fields are left out entirely rather than written as null, so a round trip
// through fromDynamic yields undefined again.
if( lastName.isDefined ){
ret.updateDynamic("lastName")(lastName.get)
}
if( mobile.isDefined ){
ret.updateDynamic("mobile")(mobile.get)
}

ret
}

}

@ScalaJSDefined
@JSExportTopLevel("AddUserForm")
object AddUserForm extends js.Object {

/**
 * Missing or null keys become null for the plain strings but undefined for title, lastName and
 * mobile, keeping each field's type; a present title is rebuilt with Title.withId.
 */
def fromDynamic(json:js.Dynamic) = 
  new AddUserForm( 
  
//userName:String
if ( js.isUndefined(json.selectDynamic("userName")) || null == json.selectDynamic("userName") ) null else json.selectDynamic("userName").asInstanceOf[String],
//password:String
if ( js.isUndefined(json.selectDynamic("password")) || null == json.selectDynamic("password") ) null else json.selectDynamic("password").asInstanceOf[String],
//confirmPassword:String
if ( js.isUndefined(json.selectDynamic("confirmPassword")) || null == json.selectDynamic("confirmPassword") ) null else json.selectDynamic("confirmPassword").asInstanceOf[String],
//emailId:String
if ( js.isUndefined(json.selectDynamic("emailId")) || null == json.selectDynamic("emailId") ) null else json.selectDynamic("emailId").asInstanceOf[String],
//title:Title
if ( js.isUndefined(json.selectDynamic("title")) || null == json.selectDynamic("title") ) None.orUndefined else Some(com.quamevex.gompaapp.enums.Title.withId( json.selectDynamic("title").asInstanceOf[String] )).orUndefined,
//firstName:String
if ( js.isUndefined(json.selectDynamic("firstName")) || null == json.selectDynamic("firstName") ) null else json.selectDynamic("firstName").asInstanceOf[String],
//lastName:String
if ( js.isUndefined(json.selectDynamic("lastName")) || null == json.selectDynamic("lastName") ) None.orUndefined else json.selectDynamic("lastName").asInstanceOf[js.UndefOr[String]],
//mobile:String
if ( js.isUndefined(json.selectDynamic("mobile")) || null == json.selectDynamic("mobile") ) None.orUndefined else json.selectDynamic("mobile").asInstanceOf[js.UndefOr[String]]
)
  
/**
 * Every field starts as null or undefined, from the constructor defaults.
 */
def createNew() = new AddUserForm() 

def from[T: ToJs](t:T):AddUserForm = 
  fromDynamic( implicitly[ToJs[T]].toJs(t) ) 

/**
 * The required list names five fields, leaving title, lastName and mobile optional, the same three
 * that toJson may omit; the confirmPassword rule points at password by name.
 */
def schemaInfo() = js.JSON.parse(
  s"""  {
 "title" : "AddUserForm",
 "type": "object",
 "properties": {
   
"userName": {
    "type": "String" 
   
   , "extra": { "validate" : "lowercase|alpha_dash_dot|min:3|max:25"} 
        }
     ,
"password": {
    "type": "String" 
   
   , "extra": { "type":"password", "validate" : "min:6|max:25"} 
        }
     ,
"confirmPassword": {
    "type": "String" 
   
   , "extra": { "type":"password", "validate" : "confirmed:password"} 
        }
     ,
"emailId": {
    "type": "String" 
   
   , "extra": { "validate" : "email"} 
        }
     ,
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
"mobile": {
    "type": "String" 
   
   , "extra": { "validate":"digits:10"} 
        }
     
 },
 "required": [   "userName" , "password" , "confirmPassword" , "emailId" , "firstName" ]
 }
      """
).asInstanceOf[js.Object]

}
