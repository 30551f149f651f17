/*
 * Holds a record tying a user name, a role and an app id to an Id, with a Play JSON codec that
 * writes the four fields as a flat object and reads them back under the same keys. toJson and
 * fromJson both go through the companion's implicit Writes and Reads, so the key names in the two
 * must stay in step.
 */
package com.quamevex.gompa.data

import com.iteration3.smile._

import play.api.libs.json._
import play.api.libs.functional.syntax._

case class AppUserRole (val appUserRoleId:Id,
                        val userName:String,
                        val role:String,
                        val appId:String
                   ) extends PropertyCollection with Jsonable {
    /**
     * The cast holds because jsonWrites builds its result with Json.obj.
     */
    def toJson:JsObject = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * A null field prints as "name=null" instead of throwing.
     */
    override def toString():String = {
        val sb = new StringBuilder()
        sb.append("AppUserRole(")
        if (appUserRoleId == null) sb.append("appUserRoleId=null") else sb.append("appUserRoleId=").append(appUserRoleId.toString())
        sb.append(",")
        if (userName == null) sb.append("userName=null") else sb.append("userName=").append(userName.toString())
        sb.append(",")
        if (role == null) sb.append("role=null") else sb.append("role=").append(role.toString())
        sb.append(",")
        if (appId == null) sb.append("appId=null") else sb.append("appId=").append(appId.toString())
        sb.append(")")
        sb.toString()
    }
}

object AppUserRole extends JsonReader[AppUserRole] {
    implicit val jsonWrites: Writes[AppUserRole] = new Writes[AppUserRole]{
def writes (me:AppUserRole):JsObject = Json.obj(
    "appUserRoleId" -> Json.toJson(me.appUserRoleId),  "userName" -> me.userName,  "role" -> me.role,  "appId" -> me.appId)
    }

    // The result is a JsError if any of the four keys is missing or has the wrong type.
    def fromJson(json:JsObject):JsResult[AppUserRole] = json.validate[AppUserRole]
    // The four reads are combined in field order and passed to apply, so their order must match
    // the constructor's parameters.
    implicit val jsonReads:Reads[AppUserRole] = (
        (JsPath \ "appUserRoleId").read[Id] and 
        (JsPath \ "userName").read[String] and 
        (JsPath \ "role").read[String] and 
        (JsPath \ "appId").read[String]
    )(AppUserRole.apply _)
}
