/*
 * Defines an admin-only, authenticated endpoint that removes a team. Incoming data is validated
 * into an Input holding just a team id. createPre then pairs that Input with the request and a
 * domain-logic reference taken from Smile into a Pre. apply hands the wrapped handler a request
 * whose body is only the Input. The Input also converts into the RemoveTeamCommand input for the
 * command layer, and RemoveTeamActionTypes binds the action's Input and Pre types to the nested
 * classes.
 */
package galvevex.writer.team

import _root_.com.iteration3.Smile
import _root_.com.iteration3.smile.Id
import _root_.com.iteration3.smile.IdReads
import _root_.com.iteration3.smile.IdWrites
import _root_.com.iteration3.smile.JsonReader
import _root_.com.iteration3.smile.common.ConstraintsChecker
import _root_.com.iteration3.smile.kplay.action.Action
import _root_.com.iteration3.smile.kplay.action.ActionInput
import _root_.com.iteration3.smile.kplay.action.ActionPre
import _root_.com.iteration3.smile.kplay.action.ActionTypes
import _root_.com.iteration3.smile.kplay.action.AuthorizationSpi
import _root_.com.iteration3.smile.kplay.action.SecuredPostable
import _root_.com.iteration3.smile.utils.MapUtil
import _root_.com.quamevex.gompadomain.commandset.team.RemoveTeamCommand
import _root_.galvevex.GalveVexAuthorizationSpiCode
import _root_.play.api.libs.json.JsObject
import _root_.play.api.libs.json.JsPath
import _root_.play.api.libs.json.JsResult
import _root_.play.api.libs.json.Json
import _root_.play.api.libs.json.Reads
import _root_.play.api.libs.json.Writes
import _root_.play.api.mvc.Request
import _root_.play.api.mvc.RequestHeader
import _root_.play.api.mvc.Result
import _root_.scala.concurrent.Future

object RemoveTeamAction extends Action[RemoveTeamActionTypes] {
  val appId = "GalveVex"
  val fqName = "writer::GalveVex::Team.removeTeam"
  type DomainLogicRef = galvevex.writer.team.DomainLogicRef

  val authenticate = true
  val roleList = List("admin")
  val allowed: _root_.scala.Option[_root_.scala.Boolean] = Some(true)
  val orConnector: _root_.scala.Option[_root_.scala.Boolean] = None
  val contextualList: List[String] = List()

  override def actionAuthorizationSpi: _root_.scala.Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])

  /**
   * The untyped map becomes JSON through MapUtil and is checked by jsonReads, so a missing or
   * mistyped teamId yields a JsError rather than an exception.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

  case class Input(
      teamId: Id) extends ActionInput with SecuredPostable {

    val routerUrlFragment = "gompa-api/team/remove-team"

    /**
     * The request header is ignored; only teamId is copied into the command input.
     */
    def toCommandInput(request: RequestHeader) = RemoveTeamCommand.Input(
        teamId = teamId)

    /**
     * The cast holds because jsonWrites always builds a Json.obj.
     */
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * The null check lets an Input built with a null teamId print "teamId=null" instead of
     * throwing.
     */
    override def toString(): String =
      "RemoveTeamAction.Input(" + (if (teamId == null) "teamId=null" else "teamId=" + teamId.toString) + ")"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {def writes(me: Input) = Json.obj(
      "teamId" -> me.teamId
    )}

    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]
    /**
     * Reads needs a "teamId" field readable as Id; if it is absent, the JsError points at the
     * /teamId path.
     */
    implicit val jsonReads: Reads[Input] = for {
      teamId <- (JsPath \ "teamId").read[Id]
    } yield Input(teamId)
  }

  override def createPre(request: RequestHeader, input: Input): Pre = Pre(request, input, Smile.grab[DomainLogicRef])

  case class Pre(
      request: RequestHeader,
      input: Input,
      domainLogicRef: DomainLogicRef) extends ActionPre[Input] {

    def messages: Map[String, String] = Map(
    )

    def constraints: Map[String, () => Boolean] = Map(
    )

    /**
     * Lazy, so the check runs only when require is first read; with both maps empty, no constraint
     * can fail.
     */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  /**
   * Empty, so no condition is mapped to an HTTP status code.
   */
  val conditionStatusCodeList: List[(String, Int)] = Nil ++ List()

  /**
   * Returns f unchanged, so handlers built here receive the full Pre, including domainLogicRef.
   */
  def pre(f: Request[Pre] => Future[Result]): Request[Pre] => Future[Result] = f

  // Hands the wrapped function a request carrying only the input
  def apply(f: Request[Input] => Future[Result]): Request[Pre] => Future[Result] = {rp =>
    // rp.map keeps the request's headers and replaces only the body, so the handler cannot reach
    // domainLogicRef.
    f(rp.map(rpp => rpp.input))
  }

}

trait RemoveTeamActionTypes extends ActionTypes {
  type Input = RemoveTeamAction.Input
  type Pre = RemoveTeamAction.Pre
}
