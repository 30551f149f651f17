// Stand-in for the framework's ErrorResponse types, written from their callers: the handlers
// match them by type and with extractors of the arities below.
package com.iteration3.solbenor

import org.scalajs.dom.XMLHttpRequest
import scala.scalajs.js
import scala.util.Try

sealed trait ErrorResponse

/** One message of a JSON error list sent by the server; the handlers read `.message`. */
case class ErrorMessage(message: String)

case class ClientErrors(list: List[ErrorMessage]) extends ErrorResponse
case class ClientExceptions(list: List[ErrorMessage]) extends ErrorResponse
case class ServerError(reason: String) extends ErrorResponse
/** The request got no answer: `message` is the event that ended it ("timeout" or "error"). */
case class ServerTimeout(message: String) extends ErrorResponse

/**
 * Forbidden, Unauthorized and OtherResponse are matched with two patterns in some handlers and one
 * in others; a one-pattern match binds the pair, which only case classes refuse.
 */
class Forbidden(val path: String, val output: String) extends ErrorResponse
object Forbidden { def unapply(e: Forbidden): Option[(String, String)] = Some((e.path, e.output)) }
class Unauthorized(val path: String, val output: String) extends ErrorResponse
object Unauthorized { def unapply(e: Unauthorized): Option[(String, String)] = Some((e.path, e.output)) }
class OtherResponse(val statusCode: Int, val reason: String) extends ErrorResponse
object OtherResponse { def unapply(e: OtherResponse): Option[(Int, String)] = Some((e.statusCode, e.reason)) }

object ErrorResponse {
  /** The error a finished request with a status outside 2xx stands for. */
  def apply(path: String, xhr: XMLHttpRequest): ErrorResponse = {
    val text = xhr.responseText
    // The server sends failed constraints as a JSON list of objects carrying `message`.
    lazy val messages = Try(js.JSON.parse(text)).toOption.filter(js.Array.isArray(_))
      .map(_.asInstanceOf[js.Array[js.Dynamic]].toList.map(m => ErrorMessage(m.message.asInstanceOf[js.UndefOr[String]].getOrElse(js.JSON.stringify(m)))))
    xhr.status match {
      case 400 => ClientErrors(messages.getOrElse(List(ErrorMessage(text))))
      case 401 => new Unauthorized(path, text)
      case 403 => new Forbidden(path, text)
      case s if s < 500 && messages.isDefined => ClientExceptions(messages.get)
      case s if s >= 500 => ServerError(if (text.isEmpty) xhr.statusText else text)
      case s => new OtherResponse(s, text)
    }
  }
}
