/*
 * Declares the user reader that returns a list of user group names and takes no parameters. It
 * fixes the action's name, requires sign-in, and leaves role checks to the authorization SPI.
 * Input is empty and Pre carries the request with both injected logic refs, built in that order by
 * createInput and createPre; apply gives the handler only the Input request.
 */
package galvevex.reader.user

import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.JsonReader
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import galvevex.GalveVexAuthorizationSpiCode
import play.api.libs.json._
import play.api.mvc.{Request, RequestHeader}

trait GetMyUserGroupListViewTypes extends ActionTypes {
	type Input = GetMyUserGroupListView.Input
	type Pre = GetMyUserGroupListView.Pre
}

object GetMyUserGroupListView extends Action[GetMyUserGroupListViewTypes] {
	type DomainLogicRef = galvevex.reader.user.DomainLogicRef
	type QueryLogicRef = galvevex.reader.user.QueryLogicRef

	val appId = "GalveVex"
	val fqName= "reader::GalveVex::User.getMyUserGroupList"
	// The groups are those of the signed-in user, so a session is needed.
	val authenticate = true
	val roleList = List[String]()
	val allowed: Option[Boolean] = None
	val orConnector: Option[Boolean] = None
	val contextualList = List[String]()
	val conditionStatusCodeList = List[(String, Int)]()
	override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])

	override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))
	override def createPre(request: RequestHeader, input: Input) = Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])

	/**
	 * Input has no fields, so every request parses to the same Input().
	 */
	case class Input() extends ActionInput with Getable {
		val routerUrlFragment = "gompa-api/user/get-my-user-group-list"
		def toJson = Json.toJson(this).asInstanceOf[JsObject]
		override def toString(): String = "GetMyUserGroupListView.Input()"
	}

	object Input extends JsonReader[Input] {
		/**
		 * Writing an empty Input always produces the empty object.
		 */
		implicit val jsonWrites: Writes[Input] = new Writes[Input] { def writes(me: Input) = Json.obj() }

		def fromJson(json: JsObject) = json.validate[Input]

		/**
		 * The reader never looks at its JSON and always succeeds, so extra parameters are silently
		 * ignored.
		 */
		implicit val jsonReads: Reads[Input] = new Reads[Input] {
			override def reads(json: JsValue): JsResult[Input] = JsSuccess(Input())
		}
	}

	case class Pre(request: RequestHeader, input: Input, domainLogicRef: DomainLogicRef, queryLogicRef: QueryLogicRef) extends ActionPre[Input] {
		def messages = Map[String, String]()

		def constraints = Map[String, () => Boolean]()

		/**
		 * With empty constraint and message maps, require has nothing to check.
		 */
		lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
	}

	def pre(f: Request[Pre] => List[String]): (Request[Pre]) => List[String] = f
	/**
	 * The handler sees the request with its body replaced by the Input; its list of names is
	 * returned unchanged.
	 */
	def apply(f: Request[Input] => List[String]): (Request[Pre]) => List[String] = (rp: Request[Pre]) => f(rp.map(_.input))
}
