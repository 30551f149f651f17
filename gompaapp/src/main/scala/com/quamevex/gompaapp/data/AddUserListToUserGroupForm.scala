/*
 * Holds a single userNameList string and moves it between this class and plain JavaScript objects.
 * The companion builds forms in three ways: empty, from a Dynamic, or from any value with a ToJs
 * instance, which first becomes a Dynamic and then goes through fromDynamic. schemaInfo returns a
 * JSON schema that marks the field as required.
 */
package com.quamevex.gompaapp.data

import com.iteration3.solbenor._

import scala.scalajs.js
import scala.scalajs.js.Dynamic
import scala.scalajs.js.annotation.ScalaJSDefined

@ScalaJSDefined
class AddUserListToUserGroupForm(var userNameList:String = null) extends js.Object {
  def asDynamic = this.asInstanceOf[Dynamic]
  /**
   * Builds a new literal on each call, so later edits to the returned object leave this form's
   * field unchanged.
   */
  def toJson = {
    val ret = Dynamic.literal()
    ret.userNameList = userNameList
    ret
  }
}

@ScalaJSDefined
object AddUserListToUserGroupForm extends js.Object {
  def createNew()={
    new AddUserListToUserGroupForm()
  }

  def fromDynamic(json:Dynamic)=
  {
    // An absent key and an explicit null both give a null field; any other value is cast to
    // String.
    new AddUserListToUserGroupForm(
      if(js.isUndefined(json.userNameList) || json.userNameList == null) null else json.userNameList.asInstanceOf[String]
    )
  }

  def from[T: ToJs](t:T)=fromDynamic(implicitly[ToJs[T]].toJs(t))

  def schemaInfo() ={
    js.JSON.parse(s"""  {
 "title" : "AddUserListToUserGroupForm",
 "type": "object",
 "properties": {
   
"userNameList": {
    "type": "String" 
   
   , "extra": {"type" : "select-remote-multiple", "url": "/gompa-api/user/find-user?userNameStr=%QUERY", "displayKey" : "userName"} 
        }
     
 },
 "required": [   "userNameList" ]
 }
      """).asInstanceOf[js.Object]
  }
}
