/*
 * Holds login credentials with an optional appId as a JavaScript-visible object. A companion
 * builds it from a plain JS object and gives a fixed JSON schema of its fields. Any value with a
 * ToJs instance goes through toJs and then fromDynamic to become a form.
 */
package com.quamevex.loginapp.data

import com.iteration3.solbenor.ToJs

import scala.scalajs.js
import scala.scalajs.js.annotation.{ScalaJSDefined,RawJSType,ExposedJSMember}
import scala.scalajs.js.JSConverters._

@ScalaJSDefined
class LoginForm ( var userName: String = null , var password: String = null , var appId: js.UndefOr[String] = (None:Option[String]).orUndefined) extends js.Object {
    def asDynamic : js.Dynamic = asInstanceOf[js.Dynamic]

    // Only defined optional fields are written out
    def toJson:   js.Dynamic = { 
        val ret = js.Dynamic.literal()

        // userName and password are written even when null; createNew().toJson gives {userName:
        // null, password: null}.
        ret.updateDynamic("userName")(userName.asInstanceOf[js.Any])

        ret.updateDynamic("password")(password.asInstanceOf[js.Any])

        if (appId.isDefined ){
            ret.updateDynamic("appId")( appId.get.asInstanceOf[js.Any] )
        }

        ret
    }

}

@ScalaJSDefined
object LoginForm extends js.Object {

    def createNew() = new LoginForm()

    /**
     * A missing or null userName or password becomes null, and a missing or null appId becomes
     * undefined, so toJson later drops that appId.
     */
    def fromDynamic(json: js.Dynamic) = new LoginForm(
           if (!js.isUndefined(json.selectDynamic("userName")) && json.selectDynamic("userName")!=null)  json.selectDynamic("userName").asInstanceOf[String]  else null ,
           if (!js.isUndefined(json.selectDynamic("password")) && json.selectDynamic("password")!=null)  json.selectDynamic("password").asInstanceOf[String]  else null ,
           if (!js.isUndefined(json.selectDynamic("appId")) && json.selectDynamic("appId")!=null)  json.selectDynamic("appId").asInstanceOf[js.UndefOr[String]]   else (None:Option[String]).orUndefined 
    )

    def from[T: ToJs](t:T)= fromDynamic( implicitly[ToJs[T]].toJs(t) )

    /**
     * The schema string is parsed anew on each call, so callers get a fresh object; only password
     * carries a non-empty "extra" and appId is not required.
     */
    def schemaInfo() = { js.JSON.parse(s"""  {
 "title" : "LoginForm",
 "type": "object",
 "properties": {
   
"userName": {
    "type": "String" 
   
   , "extra": {}
        }
     ,
"password": {
    "type": "String" 
   
   , "extra": { "type":"password"} 
        }
     ,
"appId": {
    "type": "String" 
   
   , "extra": {}
        }
     
 },
 "required": [   "userName" , "password" ]
 }
      """
    ).asInstanceOf[js.Object] }

}
