/*
 * Defines the HTTP action for changing the maximum queue size of a team user role, including its
 * authorization settings, input parsing and handoff to the matching command. A raw parameter map
 * goes through createInput, which turns it into JSON and validates it as Input. createPre then
 * wraps the request and input together with the domain logic reference fetched by grab.
 * Input.toCommandInput copies the fields into the command input. Handlers written against Input
 * are adapted with apply.
 */
package galvevex.writer.team

import com.iteration3.Smile._
import com.iteration3.smile._
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import com.iteration3.smile.Id
import com.quamevex.gompadomain.commandset

import galvevex.GalveVexAuthorizationSpiCode
import scala.concurrent.Future
import play.api.libs.json._
import play.api.libs.functional.syntax._
import play.api.mvc.{Request, RequestHeader, Result}

object UpdateMaxQSizeForTeamUserRoleAction extends Action[UpdateMaxQSizeForTeamUserRoleActionTypes] {
	type DomainLogicRef = galvevex.writer.team.DomainLogicRef

	val appId = "GalveVex"
	val fqName = "writer::GalveVex::Team.updateMaxQSizeForTeamUserRole"
	val authenticate = true
	val roleList = List("admin")
	val allowed: Option[Boolean] = Some(true)
	val orConnector: Option[Boolean] = Some(true)
	val contextualList = List("teamAdmin")

	override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(grab[GalveVexAuthorizationSpiCode])
	override def contextualRoleResolverClazz: Option[Class[_ <: ContextualRoleResolver[UpdateMaxQSizeForTeamUserRoleActionTypes]]] = Some(classOf[UpdateMaxQSizeForTeamUserRoleRoleResolver])
	
	case class Input(
		teamCode: String,
		teamUserRoleId: Id,
		maxQSize: Int = 0
	) extends ActionInput 
		with SecuredPostable {
	
		/**
		 * Copies all three fields one to one; the request header is not used.
		 */
		def toCommandInput(request: RequestHeader) = 
			commandset.team.UpdateMaxQSizeForTeamUserRoleCommand.Input(
				teamCode = teamCode,
				teamUserRoleId = teamUserRoleId,
				maxQSize = maxQSize
			) 
	
		def toJson = Json.toJson(this).asInstanceOf[JsObject]
	
		val routerUrlFragment = "gompa-api/team/update-max-q-size-for-team-user-role"

		/**
		 * Null checks let a partly filled input print without throwing, e.g. teamCode null and
		 * maxQSize 5 gives "teamCode=null,…,maxQSize=5)".
		 */
		override def toString(): String =
			"UpdateMaxQSizeForTeamUserRoleAction.Input(" +
				(if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
				(if (teamUserRoleId == null) "teamUserRoleId=null" else "teamUserRoleId=" + teamUserRoleId.toString) + "," +
				"maxQSize=" + maxQSize.toString + ")"
	}
	
	case class Pre(
		request: RequestHeader,
		input: Input,
		domainLogicRef: DomainLogicRef
	) extends ActionPre[Input] {
		
		def messages: Map[String, String] = Map()

		/**
		 * Both maps are empty, so no constraints or messages are passed to the checker; because
		 * require is lazy, the check runs on first access.
		 */
		def constraints: Map[String, () => Boolean] = Map()
		
		lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
	
	}
	
	object Input extends JsonReader[Input] {
		implicit val jsonWrites: Writes[Input] = new Writes[Input] {
			def writes(me: Input) = Json.obj(
				"teamCode" -> me.teamCode,
				"teamUserRoleId" -> me.teamUserRoleId,
				"maxQSize" -> me.maxQSize
			)
		}
	
		// a missing maxQSize falls back to 0
		implicit val jsonReads: Reads[Input] = (
				(JsPath \ "teamCode").read[String] and
				(JsPath \ "teamUserRoleId").read[Id] and
				(JsPath \ "maxQSize").readNullable[Int].map(_.getOrElse(0)) 
			) (Input.apply _)
	
		def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]
	}
	
	
	/**
	 * A map missing teamCode or teamUserRoleId, or holding a value of the wrong type, yields a
	 * JsError rather than an exception.
	 */
	override def createInput(data: Map[String, Any]) = 
		Input.fromJson(MapUtil.toJson(data))
	
	override def createPre(request: RequestHeader, input: Input) = Pre(request, input, grab[DomainLogicRef])
	
	val conditionStatusCodeList: List[(String, Int)] = Nil ++ Nil
	
	def pre(f: Request[Pre] => Future[Result]): Request[Pre] => Future[Result] = f
	/**
	 * The request body is mapped from Pre to its input, so the handler never sees the request
	 * header or domain logic reference; pre passes handlers through unchanged.
	 */
	def apply(f: Request[Input] => Future[Result]): Request[Pre] => Future[Result] = rp => f(rp.map { pre => pre.input })
}
	
trait UpdateMaxQSizeForTeamUserRoleActionTypes extends ActionTypes {
	type Input = UpdateMaxQSizeForTeamUserRoleAction.Input
	type Pre = UpdateMaxQSizeForTeamUserRoleAction.Pre
}
