// ************************ QUERY ***************************
package galvevex.reader.team

import play.api.libs.functional.syntax._
import play.api.libs.json._
import play.api.mvc.{Request, RequestHeader, Result}
import com.iteration3.smile.kplay.action._

import com.iteration3.Smile

import com.iteration3.smile.common.ConstraintsChecker

import galvevex.GalveVexAuthorizationSpiCode

//////////////////////////////////////////////////////
// QUERY ACTION operation
//////////////////////////////////////////////////////

object ExportTeamDetailsView extends Action[ExportTeamDetailsViewTypes] {

  /**
   * These aliases point at the package's logic types so createPre can fetch both from the injector
   * by type.
   */
  type DomainLogicRef = galvevex.reader.team.DomainLogicRef
  type QueryLogicRef = galvevex.reader.team.QueryLogicRef

  val appId = "GalveVex"
  val fqName = "reader::GalveVex::Team.exportTeamDetails"
  /**
   * With authenticate false, an empty role list and no allowed or orConnector flags, the action
   * declares no sign-in or role requirement of its own; the authorization SPI below is the only
   * hook added here.
   */
  val authenticate = false
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = List()

  /**
   * The SPI is grabbed from the Smile injector on each call rather than held in a field.
   */
  override def actionAuthorizationSpi: Option[AuthorizationSpi] =
    Some(Smile.grab[GalveVexAuthorizationSpiCode])

  //////////////////////////////////////
  // Pre
  //////////////////////////////////////
  case class Pre(request:RequestHeader, override val input: Input,
                 domainLogicRef:DomainLogicRef,
                 queryLogicRef:QueryLogicRef)
    extends ActionPre[Input] {

    def messages = Map[String, String]()

    def constraints = Map[String, () => Boolean]()

    /**
     * Both maps are empty, so require has no constraint to fail; being lazy, the checker runs only
     * when require is first read.
     */
    lazy val require  = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  /**
   * Each request gets a fresh Pre carrying its header, the parsed input and both logic refs
   * fetched from the injector.
   */
  override def createPre(request: RequestHeader, input: Input): Pre = {
    val p = new Pre(request, input,
      Smile.grab[DomainLogicRef],
      Smile.grab[QueryLogicRef])
    p
  }

  /////////////////////////////////////
  // Input
  //////////////////////////////////////

  override def createInput(data:Map[String, Any]) = Input.fromJson(com.iteration3.smile.utils.MapUtil.toJson(data))

  ///////////////////////////////////////////////////////////
  // Input facade
  ///////////////////////////////////////////////////////////

  object Input  extends com.iteration3.smile.JsonReader[Input] with Serializable {

    /**
     * createInput lands here after turning the parameter map into a JsObject, so query and body
     * parameters both go through jsonReads.
     */
    def fromJson(json:JsObject) = {
      json.validate[Input]
    }

    /**
     * teamCode must be present and be a string. Otherwise fromJson returns a JsError rather than
     * throwing.
     */
    implicit val jsonReads: Reads[Input] = (JsPath \ "teamCode").read[String].map(Input(_))

    /**
     * The writer emits exactly the field the reader needs, so Input("claims") becomes
     * {"teamCode":"claims"} and reads back as the same Input.
     */
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input) = Json.obj(
        "teamCode" -> me.teamCode)
    }
  }

  case class Input(teamCode:String) extends ActionInput with Getable {
    val routerUrlFragment = "gompa-api/team/export-team-details"
    /**
     * The cast holds because jsonWrites always builds a Json.obj.
     */
    def toJson = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * The null test avoids calling toString on a missing teamCode; Input("claims") prints as
     * ExportTeamDetailsView.Input(teamCode=claims).
     */
    override def toString(): String =
      "ExportTeamDetailsView.Input(" +
        (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + ")"
  }

  //////////////////////////////////////////////////////////////



  ///////////////////////////////////
  // CONDITIONS
  //////////////////////////////////

  //Information about condition status codes
  val conditionStatusCodeList = List[(String, Int)]() ++
            List()

  /////////////////////////////////////////////////////////////////
  // Action
  /////////////////////////////////////////////////////////////////

  def pre(f: (Request[Pre]) => Result) = f

  /**
   * Adapts a handler written against the input into one the framework can call with a Pre request,
   * by mapping the request body to its input; pre, by contrast, hands the handler the whole Pre.
   */
  def apply( f: (Request[Input]) => Result):(Request[Pre]) => Result = { rp =>
    f(rp.map(p => p.input))
  }

}

/**
 * Binds the Input and Pre types that the Action type parameter refers to.
 */
trait ExportTeamDetailsViewTypes extends ActionTypes {
  type Input = ExportTeamDetailsView.Input
  type Pre = ExportTeamDetailsView.Pre
}
