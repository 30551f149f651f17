/*
 * Declares a read action that takes no parameters and returns a list of Team values. createInput
 * turns the raw data map into JSON and parses it into an empty Input, whose reader accepts any
 * JSON. createPre then bundles the request, that input and the domain and query logic references
 * obtained via Smile.grab. Handlers are supplied through pre, which receives the whole Pre, or
 * apply, which sees only the Input.
 */
package galvevex.reader.team

import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.JsonReader
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import galvevex.GalveVexAuthorizationSpiCode
import com.quamevex.gompa.data._
import play.api.libs.json._
import play.api.mvc._
import com.iteration3.smile.kplay.action.Action

trait GetAllTeamListViewTypes extends ActionTypes {
	type Input = GetAllTeamListView.Input
	type Pre = GetAllTeamListView.Pre
}

object GetAllTeamListView extends Action[GetAllTeamListViewTypes] {
	type DomainLogicRef = galvevex.reader.team.DomainLogicRef
	type QueryLogicRef = galvevex.reader.team.QueryLogicRef
	
	val appId = "GalveVex"
	val fqName= "reader::GalveVex::Team.getAllTeamList"
	/**
	 * authenticate is false and the role, contextual and status-code lists are empty, so the
	 * action lists no roles or conditions of its own beside the authorization SPI below.
	 */
	val authenticate = false
	val roleList = List[String]()
	val allowed: Option[Boolean] = None
	val orConnector: Option[Boolean] = None
	val contextualList = List[String]()
	val conditionStatusCodeList = List[(String, Int)]() ++ List[(String, Int)]()
	override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])
	
	override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))
	override def createPre(request: RequestHeader, input: GetAllTeamListView.Input) = Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])
	
	case class Input() extends ActionInput with Getable {
		val routerUrlFragment = "gompa-api/team/get-all-team-list"
		def toJson = Json.toJson(this).asInstanceOf[JsObject]
		override def toString(): String = "GetAllTeamListView.Input()"
	}
	
	object Input extends JsonReader[Input] {
		implicit val jsonWrites: Writes[Input] = new Writes[Input] { def writes(me: Input) = Json.obj(
		)}
		
		def fromJson(json: JsObject) = json.validate[Input]
	
		implicit val jsonReads: Reads[Input] = new Reads[Input] {
			override def reads(json: JsValue): JsResult[Input] = {
				// The JSON is ignored because Input has no fields, so fromJson never yields a
				// JsError.
				JsSuccess(Input())
			}
		}
	}
	
	case class Pre(request: RequestHeader, input: Input, domainLogicRef: DomainLogicRef, queryLogicRef: QueryLogicRef) extends ActionPre[Input] {
		def messages = Map[String, String]()
	
		def constraints = Map[String, () => Boolean](
		)
	
		/**
		 * With no constraints or messages this checks an empty map, and being lazy it runs only
		 * when first read.
		 */
		lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
	}
	
	
	def pre(f: Request[Pre] => List[Team]): (Request[Pre]) => List[Team] = f
	/**
	 * Maps the Pre request body to its input field before calling f, so f keeps the same request
	 * headers but gets only the Input as body.
	 */
	def apply(f: Request[Input] => List[Team]): (Request[Pre]) => List[Team] = (rp: Request[Pre]) => f(rp.map(_.input))
}
