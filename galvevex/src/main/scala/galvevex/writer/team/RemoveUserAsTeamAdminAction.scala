/*
 * Defines a secured POST action that removes a user's team-admin status: who may call it, how
 * request data becomes a typed Input, and how that Input maps onto RemoveUserAsTeamAdminCommand.
 * createInput renders raw data as JSON and validates it, then createPre bundles the request, the
 * Input and a DomainLogicRef fetched from Smile into a Pre. Handlers are written over
 * Request[Input] and adapted by apply to run on Request[Pre].
 */
package galvevex.writer.team

import scala.concurrent.Future

import play.api.libs.json._
import play.api.libs.json.util._
import play.api.libs.json.Reads._
import play.api.libs.functional.syntax._
import play.api.mvc.RequestHeader
import play.api.mvc.Request
import play.api.mvc.Result

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.utils.MapUtil
import com.iteration3.smile.common.ConstraintsChecker.checkConstraints
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.kplay.action.ActionInput
import com.iteration3.smile.kplay.action.ActionPre
import com.iteration3.smile.kplay.action.AuthorizationSpi
import com.iteration3.smile.kplay.action.ContextualRoleResolver
import com.iteration3.smile.kplay.action.SecuredPostable
import com.quamevex.gompadomain.commandset.team.RemoveUserAsTeamAdminCommand

import galvevex.GalveVexAuthorizationSpiCode

object RemoveUserAsTeamAdminAction extends Action[RemoveUserAsTeamAdminActionTypes] {

  type DomainLogicRef = galvevex.writer.team.DomainLogicRef

  val appId = "GalveVex"
  val fqName = "writer::GalveVex::Team.removeUserAsTeamAdmin"

  // Security settings
  val authenticate: Boolean = true
  /**
   * The static role admin is paired with the contextual role teamAdmin, which is resolved by the
   * resolver class returned below.
   */
  val roleList: List[String] = List("admin")
  val allowed: Option[Boolean] = Some(true)
  val orConnector: Option[Boolean] = Some(true)
  val contextualList: List[String] = List("teamAdmin")

  val conditionStatusCodeList: List[(String, Int)] = List() ++
    List()

  // auth
  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode]) 
  override def contextualRoleResolverClazz: Option[Class[_ <: ContextualRoleResolver[RemoveUserAsTeamAdminActionTypes]]] = Some(classOf[RemoveUserAsTeamAdminRoleResolver])


  // Input factory

  override def createInput(data: Map[String, Any]): JsResult[Input] = {
    // A missing or non-string teamCode or userName yields a JsError rather than an exception.
    Input.fromJson(MapUtil.toJson(data))
  } 

  override def createPre(request: RequestHeader, input: Input): Pre = {
    // Smile.grab runs on every call, so each Pre gets whatever instance Smile holds at that
    // moment.
    Pre(request, input, Smile.grab[DomainLogicRef]) 
  }

  // Input definition

  case class Input(

      teamCode: String

    , userName: String

  ) extends ActionInput with SecuredPostable {

    val routerUrlFragment = "gompa-api/team/remove-user-as-team-admin" 

    /**
     * The request is not used; both fields are copied one to one.
     */
    def toCommandInput(request: RequestHeader) = {
      RemoveUserAsTeamAdminCommand.Input(

          teamCode = teamCode

        , userName = userName

      )
    }

    def toJson: JsObject = {
      // The cast holds because jsonWrites always builds a Json.obj.
      Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    }

    /**
     * The null checks keep toString from throwing when an Input is built directly, since jsonReads
     * never produces null fields.
     */
    override def toString(): String =
      "RemoveUserAsTeamAdminAction.Input(" +
        (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
        (if (userName == null) "userName=null" else "userName=" + userName.toString) + ")"
  } // Input

  object Input extends JsonReader[Input] {

    implicit val jsonWrites = new Writes[Input] {

      def writes(me: Input): JsObject = Json.obj(

          "teamCode" -> Json.toJson(me.teamCode)

        , "userName" -> Json.toJson(me.userName)

      )
    }

    def fromJson(json: JsObject): JsResult[Input] = {
      json.validate[Input]
    }

    /**
     * For example, {"teamCode":"T1","userName":"bob"} gives Input("T1","bob"), and extra keys are
     * ignored.
     */
    implicit val jsonReads: Reads[Input] = (

        (JsPath \ "teamCode").read[String] and

        (JsPath \ "userName").read[String]

    )(Input.apply _)

  }

  // Pre definition

  case class Pre(

    request: RequestHeader
    , input: Input
    , domainLogicRef: DomainLogicRef

  ) extends ActionPre[Input] {

    def messages = Map[String, String](
    )

    /**
     * Both maps are empty, so require has no constraint to check for this action.
     */
    def constraints = Map[String, ()=>Boolean] ( 
    )

    // Constraint checking
    lazy val require = checkConstraints(constraints, messages)

  } // Pre

  // Enforce type pre : Request[Pre] => Future[Result]
  def pre(f: Request[Pre] => Future[Result]): Request[Pre] => Future[Result] = f

  // Enforce type pre : Request[Input] => Future[Result]
  def apply(f: Request[Input] => Future[Result]): Request[Pre] => Future[Result] = {
    // Request.map keeps the headers but swaps the Pre body for its Input, so f never sees the
    // DomainLogicRef.
    implicit rp: Request[Pre] => f(rp.map(pre => pre.input))
  }

}
