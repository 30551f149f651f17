/*
 * Defines an authenticated write action that removes a team-user-role mapping, identified by one
 * teamUserRoleId. A request's data map is turned into Input through the JSON Reads. createPre then
 * bundles the request, that Input and a DomainLogicRef fetched from Smile into Pre. apply adapts a
 * handler written against Request[Input] so it can run on Request[Pre], by mapping each Pre down
 * to its input. Input.toCommandInput copies the id into RemoveTeamUserRoleMapCommand.Input. The
 * trait at the end binds Input and Pre as the action's type members.
 */
package galvevex.writer.team

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import com.quamevex.gompadomain.commandset.team.RemoveTeamUserRoleMapCommand
import com.iteration3.smile.Id
import com.iteration3.smile.IdWrites
import com.iteration3.smile.IdReads
import galvevex.GalveVexAuthorizationSpiCode
import scala.concurrent.Future
import play.api.libs.json.{JsResult, _}
import play.api.mvc.{RequestHeader, Result, Request}

object RemoveTeamUserRoleMapAction extends Action[RemoveTeamUserRoleMapActionTypes] {

	type DomainLogicRef = galvevex.writer.team.DomainLogicRef

	// action meta
	val appId = "GalveVex"
	val fqName = "writer::GalveVex::Team.removeTeamUserRoleMap"

	// role based auth
	val authenticate: Boolean = true
	val roleList: List[String] = List("admin")
	val allowed: Option[Boolean] = Some(true)
	val orConnector: Option[Boolean] = Some(true)
	val contextualList: List[String] = List("teamAdmin")

	// code based auth
	override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])
	override def contextualRoleResolverClazz: Option[Class[_ <: ContextualRoleResolver[RemoveTeamUserRoleMapActionTypes]]] = Some(classOf[RemoveTeamUserRoleMapRoleResolver])

	// input
	override def createInput(data: Map[String, Any]): JsResult[Input] = {
		// Going through JSON means a missing or non-Id teamUserRoleId comes back as a JsError
		// instead of throwing.
		Input.fromJson(MapUtil.toJson(data))
	}

	// pre
	override def createPre(request:RequestHeader, input: Input): Pre = {
		// The DomainLogicRef is grabbed from Smile on every call, not held by the action object.
		Pre(request, input, Smile.grab[DomainLogicRef])
	}

	/**
	 * Both lists are empty, so this action maps no condition to a status code.
	 */
	val conditionStatusCodeList: List[(String, Int)] = List() ++ List()

    // passes the pre-based handler through unchanged
	def pre(f: Request[Pre] => Future[Result]) = {
		f
	}

	// wraps around execute to provide input
	def apply(f: Request[Input] => Future[Result]) = {
		(rp: Request[Pre]) => f(rp.map(pre => pre.input))
	}


	case class Input(
		teamUserRoleId: Id) 
		extends ActionInput with SecuredPostable {

		// urls
		val routerUrlFragment = "gompa-api/team/remove-team-user-role-map"

		// transforms into the command input
		def toCommandInput(request:RequestHeader): RemoveTeamUserRoleMapCommand.Input = {
			RemoveTeamUserRoleMapCommand.Input(
				teamUserRoleId = this.teamUserRoleId)
		}

		/**
		 * The cast holds because jsonWrites always builds a JsObject, giving {"teamUserRoleId":
		 * ...}.
		 */
		def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
		
		override def toString() = {
			"RemoveTeamUserRoleMapAction.Input(" + 
				(if (teamUserRoleId == null) "teamUserRoleId=null" else "teamUserRoleId=" + teamUserRoleId.toString()) + ")"
		}
	}

	// --
	// Input Json Serializer
	// --
	object Input extends JsonReader[Input] {

		implicit val jsonWrites = new Writes[Input] {
			def writes(me: Input): JsObject = Json.obj(
				"teamUserRoleId" -> Json.toJson(me.teamUserRoleId)
			)										
		}

		def fromJson(json: JsObject) = json.validate[Input]

		/**
		 * Only teamUserRoleId is read, so any other fields in the JSON are ignored.
		 */
		implicit val jsonReads: Reads[Input] = 
			(JsPath \ "teamUserRoleId").read[Id].map(Input(_))

	}

	// --
	// Pre
	// --
	case class Pre(request:RequestHeader, input: Input, domainLogicRef: DomainLogicRef) extends ActionPre[Input] {
		
		def messages: Map[String, String] =  Map(
		)
		
		def constraints: Map[String, () => Boolean] = Map(
		)
		
		/**
		 * Lazy, so the check runs on first access; with constraints and messages both empty there
		 * is nothing for it to evaluate.
		 */
		lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)
	}
}

/////////////////////////////////////////////////////////////////////
// Type aliases lining up the action's types
/////////////////////////////////////////////////////////////////////
trait RemoveTeamUserRoleMapActionTypes extends ActionTypes {
	type Input = RemoveTeamUserRoleMapAction.Input
	type Pre = RemoveTeamUserRoleMapAction.Pre
}
