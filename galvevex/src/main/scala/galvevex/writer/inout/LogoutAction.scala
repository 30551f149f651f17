/*
 * Defines the logout endpoint's action, whose input has no fields and whose authorization data
 * requires no authentication, roles or contextual checks, with checks delegated to the GalveVex
 * authorization SPI grabbed from Smile. Incoming map data becomes an Input through createInput,
 * createPre bundles it with the request and a grabbed DomainLogicRef, and the apply method unwraps
 * that Pre back to its Input for the handler.
 */
package galvevex.writer.inout

import play.api.mvc._
import play.api.libs.json._
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.Smile
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.kplay.action.Action
import galvevex.GalveVexAuthorizationSpiCode
import com.iteration3.smile.utils.MapUtil
trait LogoutActionTypes extends ActionTypes{
type Input = galvevex.writer.inout.LogoutAction.Input
type Pre = galvevex.writer.inout.LogoutAction.Pre
}

// auxiliary code for LogoutAction
object LogoutAction
extends Action[LogoutActionTypes] {
	type DomainLogicRef = galvevex.writer.inout.DomainLogicRef
	
	// raw authorization data
	val appId: String = "GalveVex"
	val fqName: String = "writer::GalveVex::InOut.logout"
	val authenticate: Boolean = false
	val roleList: List[String] = Nil
	val allowed: Option[Boolean] = None
	val orConnector: Option[Boolean] = None
	val contextualList: List[String] = Nil
	
	override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some( Smile.grab[GalveVexAuthorizationSpiCode] )	
	
	/**
	 * The map is converted to JSON and then validated, but since jsonReads ignores the JSON, any
	 * map yields a JsSuccess holding an empty Input.
	 */
	override def createInput(data:Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))
	
	// user input
	object Input extends JsonReader[Input]{
		
		def fromJson(json:JsObject) = json.validate[Input]
		implicit val jsonWrites: Writes[Input] = new Writes[Input] { def writes(me:Input) = Json.obj(
			) }
		/**
		 * Never inspects json and always succeeds, so extra fields are dropped rather than
		 * rejected.
		 */
		implicit val jsonReads: Reads[Input] = new Reads[Input] { def reads(json: JsValue):JsResult[Input] = JsSuccess(new Input
			) }
	}
	case class Input(
		) extends ActionInput with Getable {
		val routerUrlFragment = "gompa-api/inout/logout" 
		def toJson:JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
		override def toString() = "LogoutAction.Input(" + ")"
	}
	
	// prefetched data
	override def createPre(request: RequestHeader, input: Input) = Pre(request, input, Smile.grab[DomainLogicRef])
	case class Pre(
			request: RequestHeader,
			input: Input,
			domainLogicRef: DomainLogicRef
			) extends ActionPre[Input] {
		def messages = Map[String, String](
			)
		def constraints = Map[String, () => Boolean](
			)
		/**
		 * Both maps are empty, so the checker gets no constraints, and being lazy it runs only
		 * when require is first read.
		 */
		lazy val `require`: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)
	}
	
	/**
	 * Empty, so no condition name is mapped to an HTTP status code.
	 */
	val conditionStatusCodeList: List[(String, Int)] = Nil ++
		Nil
	
	/**
	 * Identity: the handler receives each Pre request unchanged.
	 */
	def pre( f: Request[Pre] => Result): Request[Pre] => Result = f
	
	// what kind of user request handlers do we have?
	def apply( f: Request[Input] => Result) = (rp: Request[Pre]) => f(rp.map(pre => pre.input))
	
}
