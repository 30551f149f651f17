/*
 * Converts values recursively: null and None give JsNull, unknown types their toString text.
 */
package com.iteration3.smile.utils

import scala.language.implicitConversions
import com.iteration3.smile.Id
import play.api.libs.json._

/** Stand-in for the framework's MapUtil: a map of an action's input data as JSON. */
object MapUtil {

  implicit def toJson(data: Map[String, Any]): JsObject = JsObject(data.mapValues(value).toSeq)

  private def value(v: Any): JsValue = v match {
    case null | None => JsNull
    case Some(x) => value(x)
    case j: JsValue => j
    case s: String => JsString(s)
    case b: Boolean => JsBoolean(b)
    case i: Int => JsNumber(i)
    case l: Long => JsNumber(l)
    case d: Double => JsNumber(d)
    case n: BigDecimal => JsNumber(n)
    case id: Id => JsString(id.toHexString)
    case m: Map[_, _] => toJson(m.map { case (k, x) => k.toString -> x })
    case s: Iterable[_] => JsArray(s.map(value).toSeq)
    case other => JsString(other.toString)
  }
}
