/*
 * Links a userGroupName to a userName as a form. The class keeps both values and can copy them
 * into a Dynamic literal. The companion rebuilds the form from Dynamic or ToJs input and provides
 * a JSON schema in which userName is flagged not visible and userGroupName starts with an empty
 * options list.
 */
package com.quamevex.gompaapp.data

import com.iteration3.solbenor._

import scala.scalajs.js
import scala.scalajs.js.Dynamic
import scala.scalajs.js.annotation.ScalaJSDefined

@ScalaJSDefined
class AddUserToUserGroupForm(var userGroupName:String = null, var userName:String = null) extends js.Object {
  def asDynamic = this.asInstanceOf[Dynamic]
  def toJson = {
    val ret = Dynamic.literal()
    ret.userGroupName = userGroupName
    ret.userName = userName
    ret
  }
}

@ScalaJSDefined
object AddUserToUserGroupForm extends js.Object {
  def createNew()={
    new AddUserToUserGroupForm()
  }

  def fromDynamic(json:Dynamic)=
  {
    // For example, {userGroupName: "g"} gives userGroupName "g" and, because the other key is
    // missing, userName null.
    new AddUserToUserGroupForm(
      if(js.isUndefined(json.userGroupName) || json.userGroupName == null) null else json.userGroupName.asInstanceOf[String],
      if(js.isUndefined(json.userName) || json.userName == null) null else json.userName.asInstanceOf[String]
    )
  }

  def from[T: ToJs](t:T)=fromDynamic(implicitly[ToJs[T]].toJs(t))

  def schemaInfo() ={
    // The text contains no dollar sign, so the s interpolator leaves it unchanged; adding one
    // would start interpolation inside the JSON.
    js.JSON.parse(s"""  {
 "title" : "AddUserToUserGroupForm",
 "type": "object",
 "properties": {
   
"userGroupName": {
    "type": "String" 
   
   , "extra": {"title":"UserGroup", "placeholder" : "Choose a UserGroup", "options" : []} 
        }
     ,
"userName": {
    "type": "String" 
   
   , "extra": {"visible" : false} 
        }
     
 },
 "required": [   "userGroupName" , "userName" ]
 }
      """).asInstanceOf[js.Object]
  }
}
