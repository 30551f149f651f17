/*
 * Holds login credentials, a required appId and an optional redirectUrl as a JavaScript-visible
 * object. The companion is exported to JavaScript at top level under the name LoginRedirectForm,
 * so script code can call createNew, fromDynamic, from and schemaInfo directly. fromDynamic turns
 * a plain JS object into a form, from first runs a ToJs instance and then fromDynamic, and toJson
 * goes the other way. schemaInfo marks password as a password input and hides appId and
 * redirectUrl.
 */
package com.quamevex.loginapp.data

import com.iteration3.solbenor.ToJs

import scala.scalajs.js
import scala.scalajs.js.annotation.{ScalaJSDefined,RawJSType,ExposedJSMember,JSExportTopLevel}
import scala.scalajs.js.JSConverters._

@ScalaJSDefined
class LoginRedirectForm ( var userName: String = null , var password: String = null , var appId: String = null , var redirectUrl: js.UndefOr[String] = (None:Option[String]).orUndefined) extends js.Object {
    def asDynamic : js.Dynamic = asInstanceOf[js.Dynamic]

    // Only defined optional fields are written out
    def toJson:   js.Dynamic = { 
        val ret = js.Dynamic.literal()

        ret.updateDynamic("userName")(userName.asInstanceOf[js.Any])

        ret.updateDynamic("password")(password.asInstanceOf[js.Any])

        // appId is written with no defined check; createNew().toJson gives userName, password and
        // appId all null and no redirectUrl key.
        ret.updateDynamic("appId")(appId.asInstanceOf[js.Any])

        // A redirectUrl that is undefined leaves the key out entirely rather than writing null.
        if (redirectUrl.isDefined ){
            ret.updateDynamic("redirectUrl")( redirectUrl.get.asInstanceOf[js.Any] )
        }

        ret
    }

}

@ScalaJSDefined
@JSExportTopLevel("LoginRedirectForm")
object LoginRedirectForm extends js.Object {

    def createNew() = new LoginRedirectForm()

    /**
     * Missing or null userName, password or appId become null; a missing or null redirectUrl
     * becomes undefined.
     */
    def fromDynamic(json: js.Dynamic) = new LoginRedirectForm(
           if (!js.isUndefined(json.selectDynamic("userName")) && json.selectDynamic("userName")!=null)  json.selectDynamic("userName").asInstanceOf[String]  else null ,
           if (!js.isUndefined(json.selectDynamic("password")) && json.selectDynamic("password")!=null)  json.selectDynamic("password").asInstanceOf[String]  else null ,
           if (!js.isUndefined(json.selectDynamic("appId")) && json.selectDynamic("appId")!=null)  json.selectDynamic("appId").asInstanceOf[String]  else null ,
           if (!js.isUndefined(json.selectDynamic("redirectUrl")) && json.selectDynamic("redirectUrl")!=null)  json.selectDynamic("redirectUrl").asInstanceOf[js.UndefOr[String]]   else (None:Option[String]).orUndefined 
    )

    def from[T: ToJs](t:T)= fromDynamic( implicitly[ToJs[T]].toJs(t) )

    /**
     * The schema lists appId as required yet hides it along with redirectUrl through
     * "visible":false, so a form built from it collects only userName and password.
     */
    def schemaInfo() = { js.JSON.parse(s"""  {
 "title" : "LoginRedirectForm",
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
   
   , "extra": { "visible":false} 
        }
     ,
"redirectUrl": {
    "type": "String" 
   
   , "extra": { "visible":false} 
        }
     
 },
 "required": [   "userName" , "password" , "appId" ]
 }
      """
    ).asInstanceOf[js.Object] }

}
