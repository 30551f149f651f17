/*
 * Builds the action that reads an app's user-role list, keyed by an appId taken from request data.
 * createInput turns the incoming map into JSON and validates it into Input. createPre then bundles
 * the request header, that input and the grabbed domain and query logic references into Pre. apply
 * adapts a handler written against Request[Input] so it accepts Request[Pre], while pre passes a
 * Pre-level handler through unchanged.
 */
package galvevex
package reader.app

import _root_.com.iteration3.Smile.grab
import _root_.com.iteration3.smile.JsonReader
import _root_.com.iteration3.smile.kplay.action._
import _root_.com.iteration3.smile.common.ConstraintsChecker
import _root_.com.quamevex.gompa.data.AppUserRole
import _root_.play.api.libs.json.JsObject
import play.api.libs.json.Writes
import _root_.play.api.libs.json.Json
import play.api.libs.json.Json.toJsFieldJsValueWrapper
import play.api.mvc.Request

object GetUserRoleListForAppView extends Action[GetUserRoleListForAppViewTypes] {
	type DomainLogicRef = reader.app.DomainLogicRef
	type QueryLogicRef = reader.app.QueryLogicRef

	case class Input(appId: String) extends ActionInput with Getable { 
		// Class methods.
		def toJson: JsObject =
			// Uses the implicit jsonWrites from the companion, which always builds a Json.obj, so
			// the cast to JsObject holds.
			Json.toJson(this).asInstanceOf[JsObject]

		val routerUrlFragment =
			"gompa-api/app/get-user-role-list-for-app"

		/**
		 * The null check is needed because calling appId.toString on a null appId would throw.
		 */
		override def toString(): String =
			"GetUserRoleListForAppView.Input(" +
				(if (appId == null) "appId=null" else "appId=" + appId.toString) +
				")"
	}

	object Input extends JsonReader[Input] {
		implicit val jsonWrites: Writes[Input] = new Writes[Input] {
			def writes(me: Input) = Json.obj(
				"appId" -> me.appId
			)
		}

		// Json deserializing.
		def fromJson(json: JsObject) =
			// Returns a JsResult, so a missing or non-string appId gives a JsError rather than an
			// exception.
			json.validate(jsonReads)

		implicit val jsonReads = {
			import play.api.libs.json._
			import play.api.libs.json.Reads._
			import play.api.libs.functional.syntax._

			(__ \ "appId").read[String].map { appId => Input(appId) }
		}
	}

	def pre(f: Request[Pre] => List[AppUserRole]): Request[Pre] => List[AppUserRole] =
		f

	/**
	 * Maps each request's Pre body down to its input before calling f, so the handler sees only
	 * the validated Input.
	 */
	def apply(f: Request[Input] => List[AppUserRole]): Request[Pre] => List[AppUserRole] = 
		(rp: Request[Pre]) => f(rp.map(_.input))

	val appId = "GalveVex"
	val fqName = "reader::GalveVex::App.getUserRoleListForApp"
	val authenticate = false
	val roleList: List[String] = List()
	val allowed: Option[Boolean] = None
	val orConnector: Option[Boolean] = None
	val contextualList: List[String] = List()
	val conditionStatusCodeList = List[(String, Int)]() ++ List()

    override def actionAuthorizationSpi: Option[AuthorizationSpi] =
        Some(grab[GalveVexAuthorizationSpiCode])

	override def createInput(data: Map[String, Any]) =
		// For example, Map("appId" -> "a1") becomes JSON and is read by jsonReads into
		// Input("a1").
		Input.fromJson(_root_.com.iteration3.smile.utils.MapUtil.toJson(data))

	override def createPre(request: play.api.mvc.RequestHeader, input: Input) =
		Pre(
			request, 
			input, 
			grab[DomainLogicRef], 
			grab[QueryLogicRef]
		)

	case class Pre(
		request: play.api.mvc.RequestHeader, 
		input: Input,
		domainLogicRef: DomainLogicRef,
		queryLogicRef: QueryLogicRef
	) extends ActionPre[Input] { 
		// Pre implementation
		def messages: Map[String, String] =
			Map()

		def constraints: Map[String, () => Boolean] =
			Map()

		// Constraint validation.
		lazy val require =
			// Lazy, so constraints and messages are only evaluated on first access to require;
			// both maps are empty here.
			ConstraintsChecker.checkConstraints(constraints, messages)
	}
}

trait GetUserRoleListForAppViewTypes extends ActionTypes {
	type Input = GetUserRoleListForAppView.Input
	type Pre = GetUserRoleListForAppView.Pre
}
