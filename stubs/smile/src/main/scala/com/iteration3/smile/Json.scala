package com.iteration3.smile

import play.api.libs.json.{JsObject, JsResult}

// Stand-ins for the framework's JSON traits, as the data types and actions use them.

/** Marker of a data type made of named properties. */
trait PropertyCollection

trait Jsonable {
  def toJson: JsObject
}

trait JsonReader[T] {
  def fromJson(json: JsObject): JsResult[T]
}
