/*
 * Defines a secured POST action that asks for a user name and a role to be mapped within an app,
 * with its JSON input and output, precondition wrapper and authorization settings. createInput
 * turns a raw field map into Input through JSON, and createPre wraps the request and that Input
 * together with a DomainLogicRef fetched from Smile. apply adapts a handler written against Input
 * so it can run on a request whose body is Pre. Input also builds the MapAppUserRoleCommand input
 * from its own fields.
 */
package galvevex.writer.app

import play.api.libs.json._
import play.api.libs.functional.syntax._
import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.common._
import com.iteration3.smile.kplay.action._
import com.quamevex.gompadomain.commandset.app.MapAppUserRoleCommand
import scala.concurrent.{ Future }

object MapAppUserRoleAction extends Action[MapAppUserRoleActionTypes] {

	//================================================================================

	val appId = "GalveVex"
	val fqName = "writer::GalveVex::App.mapAppUserRole"

	//================================================================================

	case class Input (
		userName:String,role:String,appId:String) 
			extends ActionInput with SecuredPostable {

		val routerUrlFragment = "gompa-api/app/map-app-user-role"
		/**
		 * Inside Input, appId is the constructor field, not the outer "GalveVex" constant, so the
		 * command gets the caller's app id. The request header is not used.
		 */
		def toCommandInput(request:play.api.mvc.RequestHeader) = MapAppUserRoleCommand.Input(userName = userName,role = role,appId = appId)				
		/**
		 * Uses the companion's jsonWrites; the cast holds because writes always builds a Json.obj.
		 */
		def toJson:JsObject = Json.toJson(this).asInstanceOf[JsObject]
		/**
		 * A null field prints as "name=null" instead of throwing, e.g. Input("bob", null, "x")
		 * gives "MapAppUserRoleAction.Input(userName=bob,role=null,appId=x)".
		 */
		override def toString() = {
			"MapAppUserRoleAction.Input(" +  
			{if (userName == null) "userName=null" else "userName=" + userName.toString()} + "," +
			{if (role == null) "role=null" else "role=" + role.toString()} + "," +
			{if (appId == null) "appId=null" else "appId=" + appId.toString()} +
			")"}
	}
	object Input extends com.iteration3.smile.JsonReader[Input] {
		implicit val jsonWrites: Writes[Input] = new Writes[Input] {
			def writes(me:Input) = Json.obj(
							"userName" -> Json.toJson(me.userName),
							"role" -> Json.toJson(me.role),
							"appId" -> Json.toJson(me.appId)					
				)
		}	
		/**
		 * Validates through jsonReads, so all three keys must be present as strings; otherwise the
		 * result is a JsError, not an exception.
		 */
		def fromJson(json:JsObject):JsResult[Input] = json.validate[Input]
		implicit val jsonReads: Reads[Input] = (
			(JsPath \ "userName").read[String] and 
			(JsPath \ "role").read[String] and 
			(JsPath \ "appId").read[String]
		)(Input.apply _)	
	}
	//================================================================================
	
	case class Output (
		userRoleId:Id
	) extends Jsonable {
		def toJson:JsObject = Json.toJson(this).asInstanceOf[JsObject]
	}
	object Output {
		implicit val jsonWrites: Writes[Output] = new Writes[Output] {
				def writes(me:Output) = Json.obj(
								"userRoleId" -> Json.toJson(me.userRoleId)						
					)
		}	
	}	
	//================================================================================

	type DomainLogicRef = galvevex.writer.app.DomainLogicRef

	case class Pre(
			val request:play.api.mvc.RequestHeader,			
			val input:Input,
			domainLogicRef:DomainLogicRef
		) extends ActionPre[Input] {

		/**
		 * Lazy, so the check runs only when require is first read; here both the constraint and
		 * message maps are empty.
		 */
		lazy val require = ConstraintsChecker.checkConstraints(constraints,messages)
		def messages:Map[String,String] = Map[String,String]()
		def constraints:Map[String,Function0[Boolean]] = Map[String,Function0[Boolean]]()

	}

	//================================================================================

	val authenticate = true
	/**
	 * Authorization settings: role "admin", contextual role "appAdmin", plus the allowed and
	 * orConnector flags, both Some(true).
	 */
	val roleList = List[String]("admin")
	val allowed:Option[Boolean] = Some(true)
	val orConnector:Option[Boolean] = Some(true)
	val contextualList = List[String]("appAdmin")

	/**
	 * No condition-to-status-code pairs are defined.
	 */
	val conditionStatusCodeList:List[(String,Int)] = List[(String,Int)]()

	//================================================================================

	override def actionAuthorizationSpi:Option[AuthorizationSpi] = Some(Smile.grab[galvevex.GalveVexAuthorizationSpiCode])
	/**
	 * The typed local widens the inferred Some[Class[MapAppUserRoleRoleResolver]] to the bounded
	 * Option type the override declares.
	 */
	override def contextualRoleResolverClazz = {
		val some:Option[Class[_ <: ContextualRoleResolver[MapAppUserRoleActionTypes]]] = Some(classOf[MapAppUserRoleRoleResolver])
		some
	}

	//================================================================================

	def pre(f:play.api.mvc.Request[Pre] => Future[Output]) = f		
	def apply(f:play.api.mvc.Request[Input] => Future[Output]) = {
		(rp:play.api.mvc.Request[Pre]) => {
			// map swaps the body from Pre to its Input and keeps the rest of the request.
			val ri = rp.map(pre => pre.input)
			f(ri)
		}
	}
	
	//================================================================================

	override def createInput(data:Map[String,Any]) = Input.fromJson(com.iteration3.smile.utils.MapUtil.toJson(data)) 
	/**
	 * Smile.grab supplies the DomainLogicRef anew on each call.
	 */
	override def createPre(request:play.api.mvc.RequestHeader,input:Input) = {				
		new Pre(
			request = request,
			input = input,
			domainLogicRef = Smile.grab[DomainLogicRef])
	}
}

/**
 * Binds the shared Input and Pre type names to this action's own classes.
 */
trait MapAppUserRoleActionTypes extends ActionTypes {
		type Input = galvevex.writer.app.MapAppUserRoleAction.Input
		type Pre = galvevex.writer.app.MapAppUserRoleAction.Pre
}
