/*
 * Defines the authenticated action that adds a user as a team admin, with an admin role, a
 * teamAdmin contextual role, an authorization SPI and a role resolver class. Request data arrives
 * as a map, becomes JSON and is validated into Input. That Input is then wrapped with the request
 * and a domain logic reference into Pre. Input also converts to the command input and back to
 * JSON.
 */
package galvevex.writer.team

import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils._
import galvevex.GalveVexAuthorizationSpiCode
import com.quamevex.gompadomain.commandset.team.AddUserAsTeamAdminCommand
import play.api.libs.functional.syntax._
import play.api.libs.json._
import play.api.mvc.{Request, RequestHeader, Result}

import scala.concurrent.Future
import com.iteration3.smile.common.ConstraintsChecker

object AddUserAsTeamAdminAction extends Action[AddUserAsTeamAdminActionTypes] {
	type DomainLogicRef = galvevex.writer.team.DomainLogicRef

	val appId = "GalveVex"

	val fqName = "writer::GalveVex::Team.addUserAsTeamAdmin"

	val authenticate = true

	val roleList = List ("admin")

	val allowed: Option[Boolean] = Some(true)

	val orConnector: Option[Boolean] = Some(true)

	val contextualList = List ("teamAdmin")

	override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])

	override def contextualRoleResolverClazz: Option[Class[_ <: ContextualRoleResolver[AddUserAsTeamAdminActionTypes]]] = Some(classOf[AddUserAsTeamAdminRoleResolver])

	case class Input(teamCode: String, userName: String) extends ActionInput with SecuredPostable {
		val routerUrlFragment = "gompa-api/team/add-user-as-team-admin"

		def toCommandInput(request: RequestHeader) = new AddUserAsTeamAdminCommand.Input(teamCode = teamCode, userName = userName)

		def toJson: JsObject = {
			Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
		}

		/**
		 * Writes "null" for a missing field instead of calling toString on it.
		 */
		override def toString(): String =
			"AddUserAsTeamAdminAction.Input(" +
				(if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
				(if (userName == null) "userName=null" else "userName=" + userName.toString) + ")"
	}

	case class Pre(request: RequestHeader, input: Input, domainLogicRef: DomainLogicRef) extends ActionPre[Input] {
		def messages = Map[String, String]()

		def constraints = Map[String, () => Boolean](
		)

		/**
		 * Lazy, so constraints run only when require is first read; both maps are empty here.
		 */
		lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
	}

	object Input extends JsonReader[Input] {
		implicit val jsonWrites = new Writes[Input] {
			def writes(me: Input) = Json.obj(
				"teamCode" -> Json.toJson(me.teamCode),
				"userName" -> Json.toJson(me.userName)
			)
		}
		def fromJson(json:JsObject) = json.validate[Input](jsonReads)
		/**
		 * Both fields must be present JSON strings, or validation returns a JsError.
		 */
		implicit val jsonReads: Reads[Input] = (
			(JsPath \ "teamCode").read[String] and
			(JsPath \ "userName").read[String]
		)(Input.apply _)
	}

	/**
	 * For example, Map("teamCode" -> "T1", "userName" -> "bob") becomes JSON and yields
	 * JsSuccess(Input("T1", "bob")).
	 */
	override def createInput(data: Map[String, Any]): JsResult[Input] = {
		Input.fromJson(MapUtil.toJson(data))
	}

	/**
	 * The domain logic reference is fetched from Smile.grab each time a Pre is built.
	 */
	override def createPre(request: RequestHeader, input: Input): Pre = {
		Pre(request, input, Smile.grab[DomainLogicRef])
	}

	val conditionStatusCodeList = List[(String, Int)](
	) ++ List[(String, Int)](
	)

	def pre(f: Request[Pre]=>Future[Result]) = f

	// Adapts a handler of Input requests to one of Pre requests
	def apply(f: Request[Input] => Future[Result]) = {
		(rp:Request[Pre]) => {
			// rp.map keeps the request headers and swaps the Pre body for its input.
			f(rp.map(pre => pre.input))
		}
	}
}
