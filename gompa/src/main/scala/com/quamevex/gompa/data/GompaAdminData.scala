/*
 * Holds a user name with two lists of names, appAdminList and teamAdminList, and converts it to
 * and from JSON through Play JSON. Writing always emits all three keys. Reading requires userName
 * but accepts a missing or null list key. toJson goes through the implicit Writes below.
 */
package com.quamevex.gompa.data

import com.iteration3.smile._

import play.api.libs.json._

object GompaAdminData extends JsonReader[GompaAdminData] {
	import play.api.libs.functional.syntax._

	implicit val jsonWrites = new Writes[GompaAdminData] {
		def writes(me:GompaAdminData):JsObject = Json.obj(
			"userName" -> me.userName,
			"appAdminList" -> me.appAdminList,
			"teamAdminList" -> me.teamAdminList
			)
	}

	def fromJson(json:JsObject):JsResult[GompaAdminData] = json.validate[GompaAdminData]

	/**
	 * A missing or null list key reads as an empty list, so {"userName":"a"} yields
	 * GompaAdminData("a", List(), List()).
	 */
	implicit val jsonReads:Reads[GompaAdminData] = (
        (JsPath \ "userName").read[String] and
        (JsPath \ "appAdminList").readNullable[List[String]].map{ _.getOrElse(List()) } and
        (JsPath \ "teamAdminList").readNullable[List[String]].map{ _.getOrElse(List()) }
    )(GompaAdminData.apply _)
}

case class GompaAdminData(userName:String, appAdminList:List[String] = List(), teamAdminList:List[String] = List()) extends PropertyCollection with Jsonable {	
	def toJson:JsObject = Json.toJson(this).asInstanceOf[JsObject]

	/**
	 * The null checks let toString print a field a caller set to null instead of throwing.
	 */
	override def toString():String = "GompaAdminData(" +
		(if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
		(if (appAdminList == null) "appAdminList=null" else "appAdminList=" + appAdminList.toString) + "," +
		(if (teamAdminList == null) "teamAdminList=null" else "teamAdminList=" + teamAdminList.toString) + ")"
}
