/*
 * Defines an action that accepts teamCode and fqFlowName and turns them into a CreateTeamCommand
 * input, declaring authentication, the admin role and a grabbed GalveVex authorization SPI. Input
 * comes from a map or JSON through jsonReads and goes back out through jsonWrites. createPre pairs
 * it with the request and a grabbed DomainLogicRef, and apply strips that Pre back to Input for
 * the handler.
 */
package galvevex.writer.team

import play.api.mvc.{Request, RequestHeader, Result}
import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.utils.MapUtil
import com.quamevex.gompadomain.commandset.team.CreateTeamCommand
import play.api.libs.json.Json
import scala.concurrent.Future
import galvevex.GalveVexAuthorizationSpiCode

object CreateTeamAction extends Action[CreateTeamActionTypes] {

  type DomainLogicRef = galvevex.writer.team.DomainLogicRef

  val appId = "GalveVex"
  val fqName = "writer::GalveVex::Team.createTeam"
  val authenticate = true
  val roleList = List("admin")
  val allowed: Option[Boolean] = Some(true)
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = List()

  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])

  /**
   * The map becomes JSON and is validated, so a missing or non-string field gives a JsError rather
   * than an exception.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  case class Input(
    teamCode: String,
    fqFlowName: String
  ) extends ActionInput with SecuredPostable {

    val routerUrlFragment = "gompa-api/team/create-team"

    /**
     * Both fields pass through in order; the request header is not read.
     */
    def toCommandInput(request: RequestHeader) = new CreateTeamCommand.Input(
      teamCode
      , fqFlowName    )

    def toJson = Json.toJson(this)(Input.jsonWrites).asInstanceOf[play.api.libs.json.JsObject]

    /**
     * A null field prints as null, e.g. Input("A", null) gives
     * CreateTeamAction.Input(teamCode=A,fqFlowName=null).
     */
    override def toString() = "CreateTeamAction.Input(" +
      (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
      (if (fqFlowName == null) "fqFlowName=null" else "fqFlowName=" + fqFlowName.toString) + ")"
  }

  object Input extends JsonReader[Input] {
    import play.api.libs.json._
    import play.api.libs.json.Reads._
    import play.api.libs.functional.syntax._

    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input) = Json.obj(
        "teamCode" -> Json.toJson(me.teamCode)
        , "fqFlowName" -> Json.toJson(me.fqFlowName)
      )
    }

    def fromJson(json: play.api.libs.json.JsObject) = json.validate(jsonReads)

    /**
     * Both paths are required and feed Input.apply positionally, so their order must match the
     * case class fields.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "teamCode").read[String] and
      (JsPath \ "fqFlowName").read[String]
    ) (Input.apply _)
  }

  override def createPre(request: RequestHeader, input: Input) = new Pre(
    request = request
    , input = input
    , domainLogicRef = Smile.grab[DomainLogicRef]
  )

  case class Pre(
    request: RequestHeader
    , input: Input
    , domainLogicRef: DomainLogicRef
  ) extends ActionPre[Input] {
    def messages = Map[String, String]()
    def constraints = Map[String, () => Boolean]()

    /**
     * Lazy, so the constraints run only when require is first read; with both maps empty there is
     * nothing to check.
     */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  val conditionStatusCodeList = List[(String, Int)]()

  def pre(f: Request[Pre] => Future[Result]) = {
    f
  }

  def apply(f: Request[Input] => Future[Result]) = {
    // Maps the Pre request to its input so a handler written against Input can serve Pre requests.
    rp: Request[Pre] => f(rp.map { _.input })
  }
}

trait CreateTeamActionTypes extends ActionTypes {
  /**
   * These aliases bind the ActionTypes type members to the concrete classes above.
   */
  type Input = galvevex.writer.team.CreateTeamAction.Input
  type Pre = galvevex.writer.team.CreateTeamAction.Pre
}
