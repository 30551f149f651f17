/*
 * Declares the endpoint that adds a sub-team to a team, with its access settings, its four-string
 * JSON input and how that input becomes an AddSubTeamCommand.Input. Raw request data is turned
 * into JSON by MapUtil and validated through Input.fromJson. createPre then pairs the parsed input
 * with the request and a DomainLogicRef taken from Smile.grab. apply turns a handler written
 * against Request[Input] into one over Request[Pre].
 */
package galvevex.writer.team

import com.quamevex.gompadomain.commandset.team.AddSubTeamCommand
import play.api.mvc.Result

import scala.concurrent.Future
import play.api.mvc.Request
import play.api.mvc.RequestHeader
import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import galvevex._
import play.api.libs.json._
import play.api.libs.json.Reads._
import play.api.libs.functional.syntax._

object AddSubTeamAction extends Action[AddSubTeamActionTypes] { actionObject =>
  type DomainLogicRef = galvevex.writer.team.DomainLogicRef

  val appId = "GalveVex"; val fqName = "writer::GalveVex::Team.addSubTeam"
  val authenticate = true
  val roleList = List("admin"); val allowed: Option[Boolean] = Some(true); val orConnector: Option[Boolean] = Some(true)
  val contextualList = List("teamAdmin")
  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])
  override def contextualRoleResolverClazz: Option[Class[_ <: ContextualRoleResolver[AddSubTeamActionTypes]]] = Some(classOf[AddSubTeamRoleResolver])

  case class Input(teamCode: String,
subTeamCode: String,
flowTaskName: String,
fqSubFlowName: String
  ) extends ActionInput with SecuredPostable {
    val routerUrlFragment = "gompa-api/team/add-sub-team"

/**
 * The request header is accepted but not read; the four fields go to the command in declaration
 * order.
 */
def toCommandInput(request: RequestHeader) = AddSubTeamCommand.Input(teamCode,
  subTeamCode,
  flowTaskName,
  fqSubFlowName)

    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    // Null fields print as name=null, so an input with a null field never has toString called on
    // that field.
    override def toString = s"AddSubTeamAction.Input(${
if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString},${
if (subTeamCode == null) "subTeamCode=null" else "subTeamCode=" + subTeamCode.toString},${
if (flowTaskName == null) "flowTaskName=null" else "flowTaskName=" + flowTaskName.toString},${
if (fqSubFlowName == null) "fqSubFlowName=null" else "fqSubFlowName=" + fqSubFlowName.toString})"
  }

  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  object Input extends JsonReader[Input] {
    /**
     * Uses the same keys jsonReads expects, so toJson output can be read back by fromJson.
     */
    implicit val jsonWrites: Writes[Input] = new Writes[Input] { def writes(me: Input): JsObject = Json.obj("teamCode" -> Json.toJson(me.teamCode),
"subTeamCode" -> Json.toJson(me.subTeamCode),
"flowTaskName" -> Json.toJson(me.flowTaskName),
"fqSubFlowName" -> Json.toJson(me.fqSubFlowName)
    )}

/**
 * Returns a JsResult, so a bad body gives a JsError value rather than an exception.
 */
def fromJson(json: JsObject) = json.validate[Input]

    // Each path uses read, not readNullable, so every key is required; for example, a body without
    // flowTaskName fails validation.
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "teamCode").read[String] and
(JsPath \ "subTeamCode").read[String] and
(JsPath \ "flowTaskName").read[String] and
(JsPath \ "fqSubFlowName").read[String]
    )(Input.apply _)
  }

  case class Pre(request: RequestHeader, input: Input, domainLogicRef: DomainLogicRef) extends ActionPre[Input] {
    def messages = Map[String, String]()
    def constraints: Map[String, () => Boolean] = Map()
    /**
     * Lazy, so the check runs only when require is first used; constraints and messages are both
     * empty here.
     */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  override def createPre(request: RequestHeader, input: Input) = Pre(request, input, Smile.grab[DomainLogicRef])

  // Empty, so no condition is given its own status code.
  val conditionStatusCodeList: List[(String, Int)] = List[(String, Int)]() ++ List()

  // Identity: a handler that needs the whole Pre receives it unchanged.
  def pre(f: Request[Pre] => Future[Result]): Request[Pre] => Future[Result] = f

  // Replaces the Pre body with its input, so the handler never sees the request or domainLogicRef
  // held in Pre.
  def apply(f: Request[Input] => Future[Result]): Request[Pre] => Future[Result] = rp => f(rp.map(prevRp => prevRp.input))
}

/**
 * Binds the Input and Pre type members to this action's own classes.
 */
trait AddSubTeamActionTypes extends ActionTypes {
  type Input = AddSubTeamAction.Input
  type Pre = AddSubTeamAction.Pre
}
