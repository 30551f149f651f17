/*
 * Defines a read action that takes a team code and has handlers typed to return a list of
 * TeamUserGroupRole. Raw map or JSON data is validated into Input by the companion's Reads.
 * createPre then bundles the request, the input and two logic refs looked up with Smile.grab into
 * Pre, whose constraint and message maps are empty. apply adapts a handler over Request[Input] so
 * it can run on Request[Pre].
 */
package galvevex.reader.team

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import galvevex.GalveVexAuthorizationSpiCode
import play.api.libs.json._
import play.api.mvc.{Request, RequestHeader}

trait GetUserGroupRoleListForTeamViewTypes extends ActionTypes {
  type Input = GetUserGroupRoleListForTeamView.Input
  type Pre = GetUserGroupRoleListForTeamView.Pre
}

object GetUserGroupRoleListForTeamView extends Action[GetUserGroupRoleListForTeamViewTypes] {

  type DomainLogicRef = galvevex.reader.team.DomainLogicRef
  type QueryLogicRef = galvevex.reader.team.QueryLogicRef

  val appId = "GalveVex"
  val fqName = "reader::GalveVex::Team.getUserGroupRoleListForTeam"
  val authenticate = false
  val roleList = List[String]()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList = List[String]()

  /**
   * This is a def, so the authorization SPI is looked up through Smile.grab again on each call.
   */
  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])

  /**
   * The map is turned into JSON first so that one Reads validates both sources, and a missing
   * teamCode yields a JsError.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

  case class Input(
    teamCode: String
  ) extends ActionInput with Getable {
    val routerUrlFragment = "gompa-api/team/get-user-group-role-list-for-team"

    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    // Prefixed with the enclosing action name, tolerating a null team code
    override def toString(): String = "GetUserGroupRoleListForTeamView.Input(" +
      (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + ")"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = {
        Json.obj(
          "teamCode" -> Json.toJson(me.teamCode)
        )
      }
    }

    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]

    /**
     * Requires "teamCode" as a string, so {"teamCode":"T1"} gives Input("T1"), while {} or
     * {"teamCode":5} fails at path /teamCode.
     */
    implicit val jsonReads: Reads[Input] = {
      (__ \ "teamCode").read[String].map { teamCode => Input(
        teamCode
      )}
    }
  }

  override def createPre(request: RequestHeader, input: Input): Pre = Pre(request, input,
    Smile.grab[DomainLogicRef],
    Smile.grab[QueryLogicRef])

  case class Pre(request: RequestHeader, input: Input,
    domainLogicRef: DomainLogicRef,
    queryLogicRef: QueryLogicRef) extends ActionPre[Input] {
    def messages: Map[String, String] = {
      Map()
    }
    def constraints: Map[String, () => Boolean] = {
      Map()
    }
    /**
     * Lazy, so the constraints are checked only on first access, and with empty maps nothing can
     * fail.
     */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  val conditionStatusCodeList = List[(String, Int)]()

  def pre(f: (Request[Pre]) => List[com.quamevex.gompa.data.TeamUserGroupRole]) = f

  /**
   * Maps the Request[Pre] to its input, so f sees the original teamCode without the logic refs.
   */
  def apply(f: (Request[Input]) => List[com.quamevex.gompa.data.TeamUserGroupRole]) = (rp: Request[Pre]) => f(rp.map { pre => pre.input })
}
