// Stand-in for the framework's JSON conversion type classes and their String and Boolean
// instances, written from their callers.
package com.iteration3

import scala.scalajs.js

package object solbenor {
  implicit val fromJsString: FromJs[String] = new FromJs[String] { def fromJs(json: js.Dynamic): String = json.asInstanceOf[String] }
  implicit val fromJsBoolean: FromJs[Boolean] = new FromJs[Boolean] { def fromJs(json: js.Dynamic): Boolean = json.asInstanceOf[Boolean] }
}

package solbenor {
  /** Writes a value as the JavaScript object that is sent (a FormData for the multipart inputs). */
  trait ToJs[T] { def toJs(t: T): js.Dynamic }

  /** Reads a value back from parsed JSON. */
  trait FromJs[T] { def fromJs(json: js.Dynamic): T }
}
