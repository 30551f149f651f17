package com.iteration3.smile.kplay.action

import com.google.inject.ImplementedBy
import play.api.libs.json.JsObject
import play.api.mvc.RequestHeader

// Stand-ins for the framework's web action types, written from their callers.

trait ActionTypes {
  type Input <: ActionInput
  type Pre <: ActionPre[Input]
}

trait ActionInput {
  def toJson: JsObject
  def routerUrlFragment: String
}

/** An input read from the query string of a GET. */
trait Getable

/** An input read from the body of a POST. */
trait Postable

/** An input read from the body of a POST that needs a signed-in user. */
trait SecuredPostable

trait ActionPre[I] {
  def request: RequestHeader
  def input: I
  /** Failed constraint name -> message; empty when every constraint holds. */
  def require: Map[String, String]
}

/** Decides whether the signed-in user's roles allow (or, for a deny list, do not forbid) an action. */
trait AuthorizationSpi {
  def checkAuthorization(appId: String, requestHeader: RequestHeader, fqActionName: String, allowed: Boolean, givenRoleList: List[String]): Boolean
}

/** Decides an action from the request and its input, for the named contextual roles. */
trait ContextualRoleResolver[T <: ActionTypes] {
  def resolve(requestHeader: RequestHeader, input: T#Input, contextualList: List[String]): Boolean
}

/** Who is signed in. */
@ImplementedBy(classOf[SessionAuthSpi])
trait AuthSpi {
  def getAuthenticatedUser(requestHeader: RequestHeader): Option[String]
}

/** The signed-in user is the one the session names. */
class SessionAuthSpi extends AuthSpi {
  def getAuthenticatedUser(requestHeader: RequestHeader): Option[String] = requestHeader.session.get("userName")
}

// Imported by an action; nothing of them is called.
object BasicConstraint
object ListConstraint
object MapConstraint
object MapListConstraint
object ListMapConstraint
