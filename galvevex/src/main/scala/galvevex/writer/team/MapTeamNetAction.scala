/*
 * Defines the mapTeamNet action, which takes two required string fields, teamCode and netName, and
 * turns them into a MapTeamNetCommand.Input. Raw request data goes through createInput into a
 * validated Input. createPre then wraps the request, the Input and a DomainLogicRef fetched from
 * Smile into a Pre. apply lets a handler that only needs the Input run against a request carrying
 * Pre. Authentication is on, and authorization uses the GalveVex SPI plus MapTeamNetRoleResolver
 * for the contextual teamAdmin role.
 */
package galvevex.writer.team

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import com.quamevex.gompadomain.commandset.team.MapTeamNetCommand
import galvevex.GalveVexAuthorizationSpiCode
import play.api.libs.functional.syntax._
import play.api.libs.json.Reads._
import play.api.libs.json._
import play.api.mvc.{Request, RequestHeader, Result}

import scala.concurrent.Future

object MapTeamNetAction extends Action[MapTeamNetActionTypes] {

  type DomainLogicRef = galvevex.writer.team.DomainLogicRef

  val appId = "GalveVex"
  val fqName = "writer::GalveVex::Team.mapTeamNet"

  val authenticate = true
  val roleList = List("admin")
  val allowed: Option[Boolean] = Some(true)
  val orConnector: Option[Boolean] = Some(true)
  val contextualList = List("teamAdmin")

  override def actionAuthorizationSpi: Option[AuthorizationSpi] =
    Some(Smile.grab[GalveVexAuthorizationSpiCode])

  override def contextualRoleResolverClazz: Option[Class[_ <: ContextualRoleResolver[MapTeamNetActionTypes]]] =
    Some(classOf[MapTeamNetRoleResolver])

  /**
   * The untyped map is first rendered to JSON by MapUtil, so a missing or non-string field ends up
   * as a JsError from jsonReads, not an exception.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = {
    Input.fromJson(MapUtil.toJson(data))
  }
  
  case class Input(
    teamCode: String,
    netName: String
  ) extends ActionInput with SecuredPostable {

    val routerUrlFragment = "gompa-api/team/map-team-net"
    def toCommandInput(request: RequestHeader) = MapTeamNetCommand.Input(
      teamCode = teamCode,
      netName = netName
    )

    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * Each field is checked for null first, because calling toString on a null field would throw.
     */
    override def toString = "MapTeamNetAction.Input(" +
       (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
       (if (netName == null) "netName=null" else "netName=" + netName.toString) + ")"

  }

  object Input extends JsonReader[Input] {

    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "teamCode" -> Json.toJson(me.teamCode),
        "netName" -> Json.toJson(me.netName)
      )
    }

    def fromJson(json: JsObject): JsResult[Input] = {
      json.validate[Input]
    }

    /**
     * Field reads are combined in constructor order and passed to Input.apply, so reordering them
     * would mismatch the parameters.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "teamCode").read[String] and
      (JsPath \ "netName").read[String]
    )(Input.apply _)

  }

  case class Pre(
    request: RequestHeader,
    input: Input,
    domainLogicRef: DomainLogicRef
  ) extends ActionPre[Input]  {

    def messages: Map[String, String] = Map()

    def constraints: Map[String, () => Boolean] = Map()

    /**
     * Because require is lazy, the checker runs only on first access; here both the constraint and
     * message maps are empty.
     */
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)

  }

  override def createPre(request: RequestHeader, input: Input): Pre = {
    Pre(request, input, Smile.grab[DomainLogicRef])
  }

  /**
   * Both lists are empty, so no condition has its own status code.
   */
  val conditionStatusCodeList: List[(String, Int)] = List(
  ) ++ List(
  )
  
  def pre(f: Request[Pre] => Future[Result]): Request[Pre] => Future[Result] = f

  /**
   * Calling map on the request keeps its headers and replaces the Pre body with its Input.
   */
  def apply(f: Request[Input] => Future[Result]): Request[Pre] => Future[Result] = { implicit rp =>
    f(rp.map(_.input))
  }
  
}

trait MapTeamNetActionTypes extends ActionTypes {
  type Input = MapTeamNetAction.Input
  type Pre = MapTeamNetAction.Pre
}
