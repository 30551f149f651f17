/*
 * Declares a read action that takes a team code and yields a list of task-name and flow-name
 * pairs, together with its JSON codecs and its precondition wiring. Request data is turned into
 * JSON and validated into Input. createPre then bundles the request, the input and two grabbed
 * logic references into Pre. Handlers are attached through pre, which takes the full Pre request,
 * or apply, which sees only the Input.
 */
package galvevex.reader.team

import play.api.mvc.{RequestHeader, Request}
import com.iteration3.Smile.grab
import com.iteration3.smile._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.common.ConstraintsChecker
import play.api.libs.json._
import play.api.libs.functional.syntax._
import com.iteration3.smile.utils.MapUtil

object GetFlowTaskListForTeamView extends Action[GetFlowTaskListForTeamViewTypes] {
  type DomainLogicRef = galvevex.reader.team.DomainLogicRef
  type QueryLogicRef = galvevex.reader.team.QueryLogicRef

  val appId = "GalveVex"
  val fqName = "reader::GalveVex::Team.getFlowTaskListForTeam"

  /**
   * Authentication is off here, yet an authorization SPI is still supplied below.
   */
  val authenticate: Boolean = false

  override def actionAuthorizationSpi: Option[AuthorizationSpi] =
    Some(grab[galvevex.GalveVexAuthorizationSpiCode])

  val roleList: List[String] = List()

  val allowed: Option[Boolean] = None

  val orConnector: Option[Boolean] = None

  val contextualList: List[String] = List()

  /**
   * Validation yields a JsError when the JSON lacks a string teamCode.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] =
    Input.fromJson(MapUtil.toJson(data))

  override def createPre(request: RequestHeader, input: Input): Pre =
    Pre(request, input, grab[DomainLogicRef], grab[QueryLogicRef])

  case class Input(teamCode: String) extends ActionInput with Getable
  {
    val routerUrlFragment = "gompa-api/team/get-flow-task-list-for-team"

    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * A null teamCode is checked first, so printing it never calls toString on null.
     */
    override def toString(): String =
      "GetFlowTaskListForTeamView.Input(" +
      (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) +
      ")"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "teamCode" -> Json.toJson(me.teamCode)
      )
    }

    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]

    /**
     * Only the teamCode path is read, and any other keys in the object are ignored.
     */
    implicit val jsonReads: Reads[Input] =
      (JsPath \ "teamCode").read[String] map
      { teamCode => Input(teamCode) }
  }

  case class Output(taskName: String,fqFlowName: String) extends Jsonable
  {
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
  }

  object Output {
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes(me: Output): JsObject = Json.obj(
        "taskName" -> Json.toJson(me.taskName),
        "fqFlowName" -> Json.toJson(me.fqFlowName)
      )
    }
  }

  case class Pre(request: RequestHeader, input: Input,domainLogicRef: DomainLogicRef,queryLogicRef: QueryLogicRef)
    extends ActionPre[Input] {
    def messages: Map[String, String] = Map()

    def constraints: Map[String, () => Boolean] = Map()

    /**
     * Being lazy, the constraint check runs only on first access; with both maps empty it has
     * nothing to test.
     */
    lazy val require: Map[String, String] =
      ConstraintsChecker.checkConstraints(constraints, messages)
  }

  /**
   * Concatenating two empty lists still gives an empty list, so no condition maps to a status
   * code.
   */
  val conditionStatusCodeList: List[(String, Int)] = List() ++ List[(String,Int)]()

  def pre(f: Request[Pre] => List[Output]): Request[Pre] => List[Output] = f

  /**
   * A handler written against Request[Input] is adapted by mapping the request body from Pre to
   * its input field.
   */
  def apply(f: Request[Input] => List[Output]): Request[Pre] => List[Output] =
    (rp: Request[Pre]) => f(rp.map(_.input))
}

trait GetFlowTaskListForTeamViewTypes extends ActionTypes {
  type Input = GetFlowTaskListForTeamView.Input
  type Pre = GetFlowTaskListForTeamView.Pre
}
