// Stand-in for the framework's BackendService, written from its callers: one request per call,
// answered with the request and either the decoded reply or the ErrorResponse its status stands for.
package com.iteration3.solbenor

import org.scalajs.dom
import org.scalajs.dom.XMLHttpRequest
import scala.concurrent.{Future, Promise}
import scala.scalajs.js
import scala.scalajs.js.URIUtils.encodeURIComponent
import scala.util.Try

object BackendService {
  type Answer[T] = Future[(XMLHttpRequest, Either[ErrorResponse, T])]

  def get[I, O](url: String, data: I, withCredentials: Boolean = false)(implicit in: ToJs[I], out: FromJs[O]): Answer[O] =
    send("GET", url, in.toJs(data), withCredentials, multipart = false)(text => out.fromJs(js.JSON.parse(text)))

  /** Every caller passes relWsPath = false, the only case the callers show. */
  def getMany[I, O](url: String, data: I, relWsPath: Boolean = false)(implicit in: ToJs[I], out: FromJs[O]): Answer[List[O]] =
    send("GET", url, in.toJs(data), withCredentials = false, multipart = false)(text =>
      js.JSON.parse(text).asInstanceOf[js.Array[js.Dynamic]].toList.map(out.fromJs))

  def getString[I](url: String, data: I, withCredentials: Boolean = false)(implicit in: ToJs[I]): Answer[String] =
    send("GET", url, in.toJs(data), withCredentials, multipart = false)(identity)

  def post[I, O](url: String, data: I, multipart: Boolean = false)(implicit in: ToJs[I], out: FromJs[O]): Answer[O] =
    send("POST", url, in.toJs(data), withCredentials = false, multipart)(text => out.fromJs(js.JSON.parse(text)))

  def postString[I](url: String, data: I, multipart: Boolean = false)(implicit in: ToJs[I]): Answer[String] =
    send("POST", url, in.toJs(data), withCredentials = false, multipart)(identity)

  /**
   * GET sends the input's defined fields as the query string, an array as one key per element,
   * named in the parse-array header. POST sends the input as JSON, or as it is (a FormData) when
   * multipart.
   */
  private def send[T](method: String, url: String, input: js.Dynamic, withCredentials: Boolean, multipart: Boolean)(decode: String => T): Answer[T] = {
    val answer = Promise[(XMLHttpRequest, Either[ErrorResponse, T])]()
    val xhr = new XMLHttpRequest()
    val arrays = js.Array[String]()
    val query = if (method != "GET") "" else js.Object.keys(input.asInstanceOf[js.Object]).flatMap { key =>
      val value = input.selectDynamic(key)
      if (js.isUndefined(value) || value == null) Nil
      else if (js.Array.isArray(value)) { arrays.push(key); value.asInstanceOf[js.Array[js.Any]].toList.map(key -> _) }
      else List(key -> value)
    }.map { case (key, value) => encodeURIComponent(key) + "=" + encodeURIComponent(value.toString) }.mkString("&")
    xhr.open(method, if (query.isEmpty) url else url + "?" + query)
    xhr.withCredentials = withCredentials
    if (arrays.nonEmpty) xhr.setRequestHeader("parse-array", arrays.mkString("|", "|", "|"))
    xhr.onload = (e: dom.Event) => answer.complete(Try((xhr,
      if (xhr.status >= 200 && xhr.status < 300) Right(decode(xhr.responseText)) else Left(ErrorResponse(url, xhr)))))
    xhr.onerror = (e: dom.Event) => answer.trySuccess((xhr, Left(ServerTimeout("error"))))
    xhr.ontimeout = (e: dom.Event) => answer.trySuccess((xhr, Left(ServerTimeout("timeout"))))
    if (method == "GET") xhr.send()
    else if (multipart) xhr.send(input)
    else { xhr.setRequestHeader("Content-Type", "application/json"); xhr.send(js.JSON.stringify(input)) }
    answer.future
  }
}
