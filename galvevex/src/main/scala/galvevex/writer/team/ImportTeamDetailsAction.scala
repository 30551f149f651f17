/*
 * Defines the import-team-details action: its fixed metadata, a JSON-convertible Input and Output,
 * and a Pre that bundles the request header, the parsed input and a DomainLogicRef obtained with
 * grab. Incoming fields arrive as a map, are turned into JSON and validated by jsonReads to
 * produce Input; createPre then wraps that Input in a Pre. Both the constraints and messages maps
 * are empty here. apply adapts a handler written against the raw multipart request and Input into
 * the request-and-Pre form the action expects.
 */
package galvevex.writer.team

import com.iteration3.Smile.grab
import com.iteration3.smile._
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import galvevex.GalveVexAuthorizationSpiCode
import play.api.libs.Files.TemporaryFile
import play.api.libs.json._
import play.api.mvc.MultipartFormData.FilePart
import play.api.mvc.{MultipartFormData, Request, RequestHeader}

trait ImportTeamDetailsActionTypes extends ActionTypes {
  type Input = ImportTeamDetailsAction.Input
  type Pre = ImportTeamDetailsAction.Pre
}

object ImportTeamDetailsAction extends Action[ImportTeamDetailsActionTypes] {

  type DomainLogicRef = galvevex.writer.team.DomainLogicRef

  // action meta data

  val appId = "GalveVex"

  val fqName: String = "writer::GalveVex::Team.importTeamDetails"

  val authenticate = true

  val roleList: List[String] = List()

  val allowed : Option[Boolean] = None

  val orConnector : Option[Boolean] = None

  val contextualList : List[String] = List()

  /**
   * Authorization is delegated to the GalveVexAuthorizationSpiCode instance fetched with grab
   * instead of the default.
   */
  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(grab[GalveVexAuthorizationSpiCode])

  /**
   * Converting the map to JSON first lets the same jsonReads validation apply, so a missing
   * teamCode yields a JsError result rather than an exception.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  case class Input(teamCode: String, fromFile: Option[FilePart[TemporaryFile]]=None) extends ActionInput with Postable {

    val routerUrlFragment: String = "gompa-api/team/import-team-details"

    def toJson: JsObject = {
      Json.toJson(this).asInstanceOf[JsObject]
    }

    override def toString(): String =
      "ImportTeamDetailsAction.Input(" + "teamCode=" + teamCode + "," + "fromFile=" + fromFile + ")"
  }

  object Input extends JsonReader[Input] {

    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "teamCode" -> Json.toJson(me.teamCode),
        "fromFile" -> Json.toJson(me.fromFile)
      )
    }

    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]

    import play.api.libs.functional.syntax._
    import play.api.libs.json.Reads._
    import play.api.libs.json._

    /**
     * teamCode is required, while fromFile uses readNullable, so an absent or null fromFile
     * becomes None.
     */
    implicit val jsonReads: Reads[Input] = (
        (JsPath \ "teamCode").read[String] and
        (JsPath \ "fromFile").readNullable[FilePart[TemporaryFile]]
      ) (Input.apply _)
  }

  case class Output(rejectedList: List[String] = List()) extends Jsonable {
    def toJson: JsObject = {
      Json.toJson(this).asInstanceOf[JsObject]
    }
  }

  object Output {
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes(me: Output): JsObject = Json.obj(
        "rejectedList" -> Json.toJson(me.rejectedList)
      )
    }
  }

  override def createPre(request: RequestHeader, input: Input) =
    Pre(
      request,
      input,
      grab[DomainLogicRef])

  case class Pre(
    request: RequestHeader,
    override val input: Input,
    domainLogicRef: DomainLogicRef) extends ActionPre[Input] {

    def messages: Map[String,String] = {
      Map()
    }

    def constraints: Map[String,()=>Boolean] = {
      Map()
    }

    /**
     * Being lazy, the check runs once, on first access, and the result is then reused.
     */
    lazy val require: Map[String, String] = {
      ConstraintsChecker.checkConstraints(constraints, messages)
    }
  }

  val conditionStatusCodeList: List[(String, Int)] = List() ++
  List()

  /**
   * Returns f unchanged, for handlers that already take a Pre.
   */
  def pre(f: (Request[MultipartFormData[TemporaryFile]], Pre) => Output) = f

  def apply(f: (Request[MultipartFormData[TemporaryFile]], Input) => Output): (Request[MultipartFormData[TemporaryFile]], Pre) => Output = {

    (rm, pre) => {
      // Only pre.input is forwarded; the request header and domainLogicRef held in Pre never reach
      // f.
      f(rm, pre.input)
    }
  }
}
