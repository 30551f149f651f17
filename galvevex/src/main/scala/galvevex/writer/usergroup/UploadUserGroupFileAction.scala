/*
 * Defines an authenticated upload action whose single optional input is a multipart file part,
 * with authorization handed to the GalveVex SPI. Incoming data arrives as a map, is turned into
 * JSON by MapUtil.toJson and validated into Input, then wrapped with the request and a grabbed
 * DomainLogicRef in a Pre. The handler built by apply or pre maps the request and Pre to an Output
 * giving how many user groups were added and which entries were rejected.
 */
package galvevex.writer.usergroup
import play.api.mvc.{MultipartFormData, Request, RequestHeader}
import play.api.libs.Files.TemporaryFile
import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.common._
import com.iteration3.smile.utils.MapUtil
import com.iteration3.smile.kplay.action._
import galvevex.GalveVexAuthorizationSpiCode
import play.api.libs.json.JsPath
import play.api.libs.json.Writes
import play.api.libs.json.Reads
import play.api.libs.json.Json
import play.api.libs.json.JsObject
import play.api.libs.json.JsResult

object UploadUserGroupFileAction extends Action[UploadUserGroupFileActionTypes] {
  type DomainLogicRef = galvevex.writer.usergroup.DomainLogicRef

  val appId = "GalveVex"

  val fqName = "writer::GalveVex::UserGroup.uploadUserGroupFile"

  val authenticate: Boolean = true

  val roleList: List[String] = List()

  val allowed: Option[Boolean] = None

  val orConnector: Option[Boolean] = None

  val contextualList: List[String] = List()

  /**
   * Because this is a def, Smile.grab is called again on each access rather than cached in a val.
   */
  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode]())

  /**
   * A map without a "fromFile" key validates to Input(None) rather than failing, because the
   * reader below uses readNullable.
   */
  override def createInput(data: Map[String, Any]): play.api.libs.json.JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

  case class Input(
    fromFile: Option[MultipartFormData.FilePart[TemporaryFile]] = None
  ) extends ActionInput with Postable {

    val routerUrlFragment = "gompa-api/usergroup/upload-user-group-file"

    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * The null check covers a fromFile passed as null explicitly, which the Option type alone does
     * not prevent.
     */
    override def toString(): String = "UploadUserGroupFileAction.Input(" +
      (if (fromFile == null) "fromFile=null" else "fromFile=" + fromFile.toString) + ")"

  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {def writes(me: Input) = Json.obj(
      "fromFile" -> Json.toJson(me.fromFile)
    )}
    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]
    /**
     * An absent or JSON-null "fromFile" becomes None, while a present value the FilePart reader
     * rejects turns the whole result into a JsError.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "fromFile").readNullable[MultipartFormData.FilePart[TemporaryFile]] map Input.apply _
    )
  }

  /**
   * With the default list, Output(3) serializes as noOfUserGroupsAdded 3 and an empty rejectedList
   * array.
   */
  case class Output(
    noOfUserGroupsAdded: Int,
    rejectedList: List[String] = List()
  ) extends Jsonable {

    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

  }

  object Output {
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {def writes(me: Output) = Json.obj(
      "noOfUserGroupsAdded" -> Json.toJson(me.noOfUserGroupsAdded),
      "rejectedList" -> Json.toJson(me.rejectedList)
    )}
  }

  /**
   * A DomainLogicRef is grabbed on every call, so each Pre holds its own reference.
   */
  override def createPre(request: RequestHeader, input: Input): Pre = Pre(request, input,
    domainLogicRef = Smile.grab[DomainLogicRef]())

  /**
   * Override message and constraints for checking pre-conditions and quick throwing of Bad
   * messages.
   */
  case class Pre(
    request: play.api.mvc.RequestHeader,
    input: Input,
    domainLogicRef: DomainLogicRef
  ) extends ActionPre[Input] {

    def messages: Map[String, String] = Map[String, String](
    )

    def constraints: scala.collection.immutable.Map[String,() => Boolean] = Map[String, () => Boolean](
    )

    /**
     * Being lazy, the check runs only when require is first read; with both maps empty there is
     * nothing to check.
     */
    lazy val require: Map[String, String] = {
      ConstraintsChecker.checkConstraints(constraints, messages)
    }
  }

  /**
   * The error conditions declared for this action, each with its status code.
   */
  val conditionStatusCodeList: List[(String,Int)] = List[(String, Int)](
  ) ++ List()

  /**
   * This function should be used, when the user doesn't want to process the input. Instead the pre data
   * is used for other purposes, like populating a website form.
   */
  def pre(f: (Request[MultipartFormData[TemporaryFile]],Pre) => Output):
      (Request[MultipartFormData[TemporaryFile]],Pre) => Output = f

  /**
   * Simpler form of applying the function that takes an action, for the cases where
   * the Pre data is not needed.
   */
  def apply(f: (Request[MultipartFormData[TemporaryFile]],Input) => Output):
      (Request[MultipartFormData[TemporaryFile]],Pre) => Output =
    (rm, pre) => f(rm, pre.input)

}

/**
 * Binds the Input and Pre type members to this object's classes, which is what lets
 * Action[UploadUserGroupFileActionTypes] type createPre and the handlers.
 */
trait UploadUserGroupFileActionTypes extends ActionTypes {
  type Input = UploadUserGroupFileAction.Input
  type Pre = UploadUserGroupFileAction.Pre
}
