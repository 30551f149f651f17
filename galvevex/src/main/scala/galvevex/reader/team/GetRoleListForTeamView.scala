/*
 * Describes the read action that returns the role list for a team, keyed by a single teamCode
 * string. Incoming data is turned into JSON and validated into Input. createPre then bundles the
 * request and input with two logic references fetched through Smile.grab. Pre declares no
 * constraints, and authentication is off with no role list. apply adapts a handler written against
 * Input so it runs on a Request[Pre].
 */
package galvevex.reader.team
import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action.{Action, ActionInput, ActionPre, ActionTypes, AuthorizationSpi, Getable}
import com.iteration3.smile.utils.MapUtil
import galvevex.GalveVexAuthorizationSpiCode
import play.api.libs.json.{JsPath, JsResult, Json, Reads, Writes, JsObject}
import play.api.mvc.{Request, RequestHeader}

object GetRoleListForTeamView extends Action[GetRoleListForTeamViewTypes] {

  type DomainLogicRef = galvevex.reader.team.DomainLogicRef
  type QueryLogicRef = galvevex.reader.team.QueryLogicRef

  val appId = "GalveVex"
  val fqName = "reader::GalveVex::Team.getRoleListForTeam"
  val authenticate = false
  val roleList = List[String]()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList = List[String]()

  /**
   * The authorization hook is always present, fetched from Smile rather than left as None.
   */
  override def actionAuthorizationSpi: Option[AuthorizationSpi] =
    Some(Smile.grab[GalveVexAuthorizationSpiCode])

  /**
   * The map goes through JSON and jsonReads, so a missing or non-string teamCode gives a JsError,
   * not an exception.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] =
    Input.fromJson(MapUtil.toJson(data))

  case class Input(
                    teamCode: String) extends ActionInput with Getable {
      val routerUrlFragment = "gompa-api/team/get-role-list-for-team"
      def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

      // Null-safe rendering of the field values
      override def toString(): String =
        "GetRoleListForTeamView.Input(" +
          (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) +
          ")"
  }

  object Input extends JsonReader[Input] {
    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]
    
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input) = Json.obj(
          "teamCode" -> Json.toJson(me.teamCode))
     }

    
    /**
     * With one field there is no combinator to join, so the single path reader is mapped straight
     * into Input.apply.
     */
    implicit val jsonReads: Reads[Input] = (
          (JsPath \ "teamCode").read[String] 
      ).map(Input.apply _)
  }

  override def createPre(request: RequestHeader, input: Input): Pre =
    Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])

  case class Pre(
      request: RequestHeader, 
      input: Input,
      domainLogicRef: DomainLogicRef, 
      queryLogicRef: QueryLogicRef) extends ActionPre[Input] {         
   
    def messages = Map[String, String]()

    /**
     * Empty, so require has no constraint to evaluate for this action.
     */
    def constraints = Map[String, () => Boolean](
    )

    lazy val require: Map[String, String] = { 
        ConstraintsChecker.checkConstraints(constraints, messages)
    }                
  }
    
  val conditionStatusCodeList = List[(String, Int)]() ++ List()

  def pre(f: Request[Pre] => List[String]): Request[Pre] => List[String] = f

  /**
   * Maps the request body from Pre to its input; for example, a handler reading teamCode sees the
   * same value Pre carried.
   */
  def apply(f: Request[Input] => List[String]): Request[Pre] => List[String] = (rp: Request[Pre]) => f(rp.map(_.input))
  
}

/**
 * Binds the action's Input and Pre to the concrete classes defined above.
 */
trait GetRoleListForTeamViewTypes extends ActionTypes {
  type Input = GetRoleListForTeamView.Input
  type Pre = GetRoleListForTeamView.Pre
}
