/*
 * Defines the reader action that gets a team's admin list, keyed by a team code. A request map is
 * turned into JSON and validated into Input. createPre then bundles the request header, that Input
 * and the domain and query logic references grabbed from Smile into Pre. Handlers written against
 * Request[Input] are lifted by apply into functions of Request[Pre] that return the user list.
 */
package galvevex.reader.team

import play.api.mvc._
import play.api.libs.json._

import galvevex.GalveVexAuthorizationSpiCode

import com.quamevex.gompa.data._
import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.utils.MapUtil
import com.iteration3.smile.common.ConstraintsChecker

trait GetAdminListForTeamViewTypes extends ActionTypes {
  type Input = GetAdminListForTeamView.Input
  type Pre = GetAdminListForTeamView.Pre
}

object GetAdminListForTeamView extends Action[GetAdminListForTeamViewTypes] {
  type DomainLogicRef = galvevex.reader.team.DomainLogicRef
  type QueryLogicRef = galvevex.reader.team.QueryLogicRef

  val appId = "GalveVex"
  val fqName = "reader::GalveVex::Team.getAdminListForTeam"
  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])
  val authenticate = false
  val roleList = List[String]()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList = List[String]()

  /**
   * Validation returns a JsResult, so a map without a string teamCode gives a JsError rather than
   * throwing.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  case class Input(teamCode: String) extends ActionInput with Getable {
    import Input._
    val routerUrlFragment = "gompa-api/team/get-admin-list-for-team"
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * Tests for null first so that toString itself cannot throw on an Input built with a null
     * teamCode.
     */
    override def toString() = "GetAdminListForTeamView.Input(" +
      (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + ")"
  }

  object Input extends JsonReader[Input] {
    import play.api.libs.json._
    import play.api.libs.functional.syntax._

    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input) = Json.obj(
        "teamCode" -> Json.toJson(me.teamCode)
      )
    }

    def fromJson(json: JsObject) = json.validate[Input]
    /**
     * Reads only the teamCode field: {"teamCode":"T1"} yields Input("T1"), and any other fields
     * are ignored.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "teamCode").read[String] map { teamCode => Input(teamCode) }
    )
  }

  override def createPre(request: RequestHeader, input: Input) = Pre(request, input,
    Smile.grab[DomainLogicRef],
    Smile.grab[QueryLogicRef]
  )

  case class Pre(request: RequestHeader, input: Input,
    domainLogicRef: galvevex.reader.team.GetAdminListForTeamView.DomainLogicRef,
    queryLogicRef: galvevex.reader.team.GetAdminListForTeamView.QueryLogicRef
  ) extends ActionPre[Input] {

    def messages = Map[String, String](
    )

    /**
     * Both this map and messages are empty, so require has no constraint to check.
     */
    def constraints = Map[String, () => Boolean](
    )

    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
  }
  
  val conditionStatusCodeList = List[(String, Int)](
  ) ++ List[(String, Int)](
  )

  def pre(f: Request[Pre] => List[User]) = f

  /**
   * Maps the Pre request down to its Input, so the wrapped handler sees only the team code and
   * never the logic references.
   */
  def apply(f: Request[Input] => List[User]) = { implicit rp: Request[Pre] =>
    f(rp.map(_.input))
  }
}
