/*
 * Describes a request handler for a multipart file upload that requires authentication and is
 * authorized through a GalveVexAuthorizationSpiCode taken from Smile. Request data arrives as a
 * map, is turned into JSON and read into an Input holding an optional file part. createPre bundles
 * the request header, that Input and a DomainLogicRef taken from Smile into a Pre. Handlers are
 * written against Pre or Input and return an Output with a count and a list of rejected strings.
 */
package galvevex.writer.user

import com.iteration3.Smile
import com.iteration3.smile.common._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.{JsonReader, Jsonable, tempFileReads, tempFileWrites}
import com.iteration3.smile.utils.MapUtil.toJson
import galvevex.GalveVexAuthorizationSpiCode
import play.api.libs.Files.TemporaryFile
import play.api.libs.json._
import play.api.mvc.MultipartFormData.FilePart
import play.api.mvc.{MultipartFormData, Request, RequestHeader}

// UploadUserFileAction

object UploadUserFileAction extends Action[UploadUserFileActionTypes] {
  type DomainLogicRef = galvevex.writer.user.DomainLogicRef
  val appId = "GalveVex"
  val fqName = "writer::GalveVex::User.uploadUserFile"

  /**
   * Being a def, this runs Smile.grab again on each call rather than caching the result.
   */
  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])

  val authenticate = true
  val roleList = List[String]()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList = List[String]()
  /**
   * readNullable makes a missing "fromFile" key give Input(None) rather than an error, while a
   * value that cannot be read as a file part gives a JsError.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(toJson(data))
  override def createPre(request: RequestHeader, input: Input): Pre =
    Pre(request, input, Smile.grab[DomainLogicRef])

  // Input Type
  case class Input(fromFile: Option[FilePart[TemporaryFile]] = None) extends ActionInput with Postable {
    val routerUrlFragment = "gompa-api/user/upload-user-file"
    /**
     * The cast holds because jsonWrites builds its result with Json.obj.
     */
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
    override def toString(): String =
      "UploadUserFileAction.Input(" + (if (fromFile == null) "fromFile=null" else "fromFile=" + fromFile.toString) + ")"
  }
  object Input extends JsonReader[Input]  {
    implicit val jsonWrites: Writes[Input] { def writes(me: Input): JsObject } = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "fromFile" -> Json.toJson(me.fromFile))
    }
    def fromJson(json: JsObject) = json.validate[Input]
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "fromFile").readNullable[FilePart[TemporaryFile]] map { fromFile => Input(fromFile) })
  }

  // Output Type
  case class Output(noOfUsersAdded: Int, rejectedList: List[String] = List()) extends Jsonable {
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
  }
  object Output {
    implicit val jsonWrites: Writes[Output] { def writes(me: Output): JsObject } = new Writes[Output] {
      def writes(me: Output): JsObject = Json.obj(
        "noOfUsersAdded" -> Json.toJson(me.noOfUsersAdded),
        "rejectedList" -> Json.toJson(me.rejectedList))
    }
  }

  // Pre Type
  case class Pre(request: RequestHeader, input: Input, domainLogicRef: DomainLogicRef)
    extends ActionPre[Input] {
    def messages = Map[String, String]()
    def constraints = Map[String, () => Boolean]()
    /**
     * Lazy, so the constraint check runs only on first access and is then reused.
     */
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)
  }



  val conditionStatusCodeList = List[(String, Int)]()

  /**
   * Returns the handler unchanged, so it receives the whole Pre.
   */
  def pre(f: (Request[MultipartFormData[TemporaryFile]], Pre) => Output) = f
  /**
   * Adapts an Input-based handler to the Pre-based shape by passing only pre.input.
   */
  def apply(f: (Request[MultipartFormData[TemporaryFile]], Input) => Output) =
    ((rm: Request[MultipartFormData[TemporaryFile]], pre: Pre) => f(rm, pre.input))

}

// User.uploadUserFile Action Types
trait UploadUserFileActionTypes extends ActionTypes {
  /**
   * These aliases bind the generic Action types to the nested case classes above.
   */
  type Input = UploadUserFileAction.Input
  type Pre = UploadUserFileAction.Pre
}
