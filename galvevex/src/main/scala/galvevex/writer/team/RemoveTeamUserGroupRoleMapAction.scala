/*
 * Defines a secured write action that removes a team user-group-role mapping. A JSON body with a
 * single teamUserGroupRoleId is read into Input. Input is then wrapped with the request and a
 * domain logic reference into Pre, and finally passed on to the caller's handler as Input alone.
 * Access is described by the admin role list and the teamAdmin contextual role, which
 * RemoveTeamUserGroupRoleMapRoleResolver resolves through the GalveVex authorization SPI. Input
 * also builds the matching command input for the same removal.
 */
package galvevex.writer.team

import galvevex.GalveVexAuthorizationSpiCode

import scala.concurrent.Future

import com.iteration3.Smile
import com.iteration3.smile.Id
import com.iteration3.smile.IdReads
import com.iteration3.smile.IdWrites
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.kplay.action.ActionInput
import com.iteration3.smile.kplay.action.ActionPre
import com.iteration3.smile.kplay.action.ActionTypes
import com.iteration3.smile.kplay.action.AuthorizationSpi
import com.iteration3.smile.kplay.action.ContextualRoleResolver
import com.iteration3.smile.kplay.action.SecuredPostable
import com.iteration3.smile.utils.MapUtil

import play.api.libs.json.JsObject
import play.api.libs.json.JsPath
import play.api.libs.json.Json
import play.api.libs.json.Reads
import play.api.libs.json.Writes
import play.api.mvc.Request
import play.api.mvc.RequestHeader

object RemoveTeamUserGroupRoleMapAction extends Action[RemoveTeamUserGroupRoleMapActionTypes] {

  type DomainLogicRef = galvevex.writer.team.DomainLogicRef

  val appId = "GalveVex"
  val fqName = "writer::GalveVex::Team.removeTeamUserGroupRoleMap"
  val authenticate = true

  val roleList: List[String] = List("admin")
  val allowed: Option[Boolean] = Some(true)
  val orConnector: Option[Boolean] = Some(true)

  val contextualList: List[String] = List("teamAdmin")

/** Authorization SPI */
  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])
/** Security - Role resolver */
  override def contextualRoleResolverClazz: Option[Class[_ <: ContextualRoleResolver[RemoveTeamUserGroupRoleMapActionTypes]]] = Some(classOf[RemoveTeamUserGroupRoleMapRoleResolver])

  /**
   * The generic map is turned into JSON so that the same Reads used for request bodies checks it;
   * a missing or non-Id teamUserGroupRoleId gives a JsError rather than throwing.
   */
  override def createInput(data : Map[String,Any]) = Input.fromJson(MapUtil.toJson(data))

  case class Input(
    teamUserGroupRoleId: Id
  ) extends ActionInput with SecuredPostable {
      val routerUrlFragment = "gompa-api/team/remove-team-user-group-role-map"

      def toCommandInput(request: RequestHeader) = {
        com.quamevex.gompadomain.commandset.team.RemoveTeamUserGroupRoleMapCommand.Input(
            teamUserGroupRoleId
          )
      }

      def toJson = Json.toJson(this).asInstanceOf[JsObject]

      /**
       * The null check keeps toString from calling a method on a null Id when Input is built
       * directly rather than from JSON.
       */
      override def toString = s"""RemoveTeamUserGroupRoleMapAction.Input(teamUserGroupRoleId=${if (teamUserGroupRoleId==null) "null" else teamUserGroupRoleId.toString})"""
  
  }

  /** Json Formatter for Input  */
  object Input extends JsonReader[Input] {

    /**
     * The writer uses the same key as jsonReads, so toJson output reads back through fromJson.
     */
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input): JsObject = {
        Json.obj(
          "teamUserGroupRoleId" -> Json.toJson(me.teamUserGroupRoleId)
        )
      }
    }

    def fromJson(json: JsObject) = json.validate[Input]

    implicit val jsonReads: Reads[Input] = {
      (JsPath \ "teamUserGroupRoleId").read[Id].map(Input.apply _)
    }

  }

  override def createPre(request:RequestHeader, input:Input) = Pre(request, input, Smile.grab[DomainLogicRef])

  case class Pre(
    request: RequestHeader,
    input: Input,
    domainLogicRef: DomainLogicRef
  ) extends ActionPre[Input] {

    def messages: Map[String, String] = Map(
    )

    def constraints: Map[String, () => Boolean] = Map(
    )

    /**
     * Lazy, so the checks run only when require is first read; with both maps empty there is
     * nothing to reject.
     */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  /**
   * Both lists are empty, so no condition maps to its own status code.
   */
  val conditionStatusCodeList: List[(String, Int)] = List() ++ List()

  /**
   * The handler is passed through unchanged.
   */
  def pre(f: Request[RemoveTeamUserGroupRoleMapActionTypes#Pre] => Future[play.api.mvc.Result]) = {
    f
  }

  /**
   * Adapts an Input handler to a Pre request by mapping the body to pre.input, which drops request
   * and domainLogicRef.
   */
  def apply(f: Request[RemoveTeamUserGroupRoleMapActionTypes#Input] => Future[play.api.mvc.Result]) = {
    { rp: Request[RemoveTeamUserGroupRoleMapActionTypes#Pre] =>
      f(rp.map(pre => pre.input))
    }
  }

}

/**
 * Binds the abstract type members so that the action and its role resolver share this action's
 * Input and Pre.
 */
trait RemoveTeamUserGroupRoleMapActionTypes extends ActionTypes {
  type Input = RemoveTeamUserGroupRoleMapAction.Input
  type Pre = RemoveTeamUserGroupRoleMapAction.Pre
}
