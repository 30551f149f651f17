package com.iteration3.smile.kplay.action

import scala.concurrent.ExecutionContext.Implicits.global
import scala.concurrent.Future
import scala.util.Try
import com.iteration3.smile.domain.command.CommandConditionFailed
import play.api.libs.Files.TemporaryFile
import play.api.libs.json._
import play.api.mvc.{Action => PlayAction, _}
import play.api.mvc.Results._

/**
 * Stand-in for the framework's web action: it turns an action's description (who may call it,
 * how its input is read, its pre-conditions) into a Play action that runs a handler. The order:
 * the input from the query string (GET) or the JSON, form or multipart body (400 when invalid);
 * a session user when `authenticate` (401); the allow or deny roles through the
 * AuthorizationSpi and the contextual resolver, joined by `orConnector` (403); the Pre's failed
 * constraints (the status from `conditionStatusCodeList`, else 400); then the handler. A handler
 * whose command is refused answers 400 with the messages; any other failure 500.
 */
trait Action[T <: ActionTypes] {

  def appId: String
  def fqName: String
  def authenticate: Boolean
  def roleList: List[String]
  def allowed: Option[Boolean]
  def orConnector: Option[Boolean]
  def contextualList: List[String]
  def conditionStatusCodeList: List[(String, Int)]

  def actionAuthorizationSpi: Option[AuthorizationSpi] = None
  def contextualRoleResolverClazz: Option[Class[_ <: ContextualRoleResolver[T]]] = None

  def createInput(data: Map[String, Any]): JsResult[T#Input]
  def createPre(request: RequestHeader, input: T#Input): T#Pre

  def requestToResult(f: Request[T#Pre] => Result): PlayAction[AnyContent] =
    asyncRequestToResult(request => Future(f(request)))

  def asyncRequestToResult(f: Request[T#Pre] => Future[Result]): PlayAction[AnyContent] = PlayAction.async { request =>
    run(request, inputData(request))(pre => f(request.map(_ => pre)))
  }

  /** The input is read from the form's fields; the handler takes the uploaded files itself. */
  def requestMPFDToResult(f: (Request[MultipartFormData[TemporaryFile]], T#Pre) => Result): PlayAction[AnyContent] =
    PlayAction.async { request =>
      request.body.asMultipartFormData match {
        case Some(form) => run(request, form.dataParts.mapValues(_.head))(pre => Future(f(request.map(_ => form), pre)))
        case None => Future.successful(BadRequest(errors(400, List("a multipart/form-data body is expected"))))
      }
    }

  private def errors(status: Int, messages: Iterable[String]): JsValue =
    Json.toJson(messages.map(m => Json.obj("code" -> status, "message" -> m)))

  /** Query and form values come as text; a key the parse-array header names (|a|b|) is a list. */
  private def inputData(request: Request[AnyContent]): Map[String, Any] = {
    val arrays = request.headers.get("parse-array").toList.flatMap(_.split('|')).filter(_.nonEmpty).toSet
    def fields(values: Map[String, Seq[String]]): Map[String, Any] =
      values.map { case (key, all) => key -> (if (arrays(key)) all.toList else all.head) }
    request.body.asJson.collect { case o: JsObject => o.value.toMap }
      .orElse(request.body.asFormUrlEncoded.map(fields))
      .getOrElse(fields(request.queryString))
  }

  /** Text where the input wants a number or a boolean is read as one. */
  private def readInput(data: Map[String, Any]): JsResult[T#Input] = createInput(data) match {
    case JsError(failed) =>
      val keys = failed.flatMap(_._1.path.headOption).collect { case KeyPathNode(key) => key }.toSet
      val retyped = data.map {
        case (key, "true" | "false") if keys(key) => key -> (data(key) == "true")
        case (key, text: String) if keys(key) && Try(BigDecimal(text)).isSuccess => key -> JsNumber(BigDecimal(text))
        case other => other
      }
      if (retyped == data) JsError(failed) else createInput(retyped)
    case read => read
  }

  private def authorized(request: RequestHeader, input: T#Input): Boolean = {
    val hasRoles = actionAuthorizationSpi.isDefined && allowed.isDefined
    val hasContext = contextualRoleResolverClazz.isDefined && contextualList.nonEmpty
    def byRoles = actionAuthorizationSpi.get.checkAuthorization(appId, request, fqName, allowed.get, roleList)
    def byContext = contextualRoleResolverClazz.get.getDeclaredConstructor().newInstance().resolve(request, input, contextualList)
    (hasRoles, hasContext) match {
      case (true, true) if orConnector.contains(true) => byRoles || byContext
      case (true, true) => byRoles && byContext
      case (true, false) => byRoles
      case (false, true) => byContext
      case _ => true
    }
  }

  private def run(request: Request[_], data: Map[String, Any])(handle: T#Pre => Future[Result]): Future[Result] =
    Future(readInput(data)).flatMap {
      case JsError(failed) =>
        Future.successful(BadRequest(errors(400, failed.map { case (path, e) => path + ": " + e.flatMap(_.messages).mkString(", ") })))
      case JsSuccess(input, _) =>
        if (authenticate && request.session.get("userName").isEmpty) Future.successful(Unauthorized)
        else if (!authorized(request, input)) Future.successful(Forbidden)
        else {
          val pre = createPre(request, input)
          if (pre.require.nonEmpty) {
            val status = conditionStatusCodeList.collectFirst { case (key, code) if pre.require.contains(key) => code }.getOrElse(400)
            Future.successful(Status(status)(errors(status, pre.require.values)))
          } else handle(pre)
        }
    }.recover {
      case refused: CommandConditionFailed => BadRequest(errors(400, refused.messages.values))
      case failure => InternalServerError(errors(500, List(String.valueOf(failure.getMessage))))
    }
}
