/*
 * Wraps a single net name and converts it to and from a JSON object whose only key is netName,
 * using Play JSON Writes and Reads. Reading fails when netName is missing or is not a string.
 */
package com.quamevex.gompa.data

import com.iteration3.smile._

import play.api.libs.json._

object MappedNet extends JsonReader[MappedNet] {
	import play.api.libs.functional.syntax._

	implicit val jsonWrites = new Writes[MappedNet] {
		def writes(me:MappedNet):JsObject = Json.obj(
			"netName" -> me.netName
			)
	}

	def fromJson(json:JsObject):JsResult[MappedNet] = json.validate[MappedNet]

	/**
	 * With one field, the single path read is mapped straight into the constructor rather than
	 * combined with and.
	 */
	implicit val jsonReads:Reads[MappedNet] = (
        (JsPath \ "netName").read[String] map { MappedNet(_)} 
    )
}

case class MappedNet(
	netName:String
) extends PropertyCollection with Jsonable {	
	def toJson:JsObject = Json.toJson(this).asInstanceOf[JsObject]

	override def toString():String = "MappedNet(" +
		(if (netName == null) "netName=null" else "netName=" + netName.toString) + ")"
}
