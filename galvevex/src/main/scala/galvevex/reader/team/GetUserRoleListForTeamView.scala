/*
 * Defines a read action that returns team user roles. A data map is turned into JSON and validated
 * into an Input holding teamCode. createPre then bundles the request, that input and two logic
 * references from Smile.grab into a Pre. Handlers map a Request of Pre to a List of TeamUserRole,
 * either directly or over the bare Input through apply.
 */
package galvevex.reader.team

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action.{Getable, Action, ActionInput, ActionPre}
import com.iteration3.smile.utils.MapUtil
import play.api.mvc.{Request, RequestHeader}
import com.quamevex.gompa.data._

object GetUserRoleListForTeamView extends Action[GetUserRoleListForTeamViewTypes] {
  type DomainLogicRef = galvevex.reader.team.DomainLogicRef
  type QueryLogicRef = galvevex.reader.team.QueryLogicRef

  override def actionAuthorizationSpi: Option[com.iteration3.smile.kplay.action.AuthorizationSpi] = Some(Smile.grab[galvevex.GalveVexAuthorizationSpiCode])

  val appId = "GalveVex"

  val fqName = "reader::GalveVex::Team.getUserRoleListForTeam"

  /**
   * The map is converted to JSON so that Input.fromJson is the only parsing path. A missing or
   * non-string teamCode gives a JsError rather than throwing.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  case class Input(teamCode: String) extends ActionInput with Getable {
    val routerUrlFragment = """gompa-api/team/get-user-role-list-for-team"""

    def toJson = play.api.libs.json.Json.toJson(this).asInstanceOf[play.api.libs.json.JsObject]

    override def toString(): String =
      "GetUserRoleListForTeamView.Input(" + (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + ")"
  }

  object Input extends JsonReader[Input] {
    import play.api.libs.json._

    implicit val jsonWrites: Writes[Input] = new Writes[Input] { def writes(me: Input) = Json.obj("teamCode" -> Json.toJson(me.teamCode)) }

    def fromJson(json: JsObject) = json.validate[Input](jsonReads)

    /**
     * Only the top-level teamCode string is read, and any other fields are ignored.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "teamCode").read[String] map { teamCode => Input(teamCode) }
    )
  }

  case class Pre(request: RequestHeader, input: Input, 
      domainLogicRef: DomainLogicRef, queryLogicRef: QueryLogicRef) extends ActionPre[Input] {
    def messages = Map.empty[String, String]

    def constraints = Map.empty[String, () => Boolean]

    /**
     * Because require is lazy, the check runs only when it is first read. Both maps are empty
     * here.
     */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  override def createPre(request: RequestHeader, input: Input) = new Pre(request, input, 
      domainLogicRef = Smile.grab[galvevex.reader.team.DomainLogicRef], queryLogicRef = Smile.grab[galvevex.reader.team.QueryLogicRef])

  val authenticate = false

  val roleList: List[String] = List()

  val allowed: Option[Boolean] = None

  val orConnector: Option[Boolean] = None

  val contextualList: List[String] = List()

  val conditionStatusCodeList: List[(String, Int)] = (
      List()
  ) ++ (
      List()
  )

  /**
   * Returns f unchanged. It only fixes the handler's type so the compiler checks it against a
   * Request of Pre.
   */
  def pre(f: Request[Pre] => List[TeamUserRole]) = f

  // Adapts a handler of the plain input to one of the prepared request
  def apply(f: Request[Input] => List[TeamUserRole]): Request[Pre] => List[TeamUserRole] = (rp: Request[Pre]) => f(rp.map(_.input))
}
