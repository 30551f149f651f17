/*
 * Describes an authenticated action that uploads a file to add users to user groups, as typed
 * Input, Pre and Output models with their JSON conversions. Raw request data becomes an Input
 * through createInput, and createPre wraps that Input with the request header and a DomainLogicRef
 * obtained from Smile. Handlers written against Input are adapted by apply to the Pre-based
 * signature. The result reports how many user-to-group mappings were made and which entries were
 * rejected.
 */
package galvevex.writer.usergroup

import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action.{Action, ActionInput, ActionPre, ActionTypes, AuthorizationSpi, Postable}
import com.iteration3.smile.utils.MapUtil
import galvevex.GalveVexAuthorizationSpiCode
import play.api.libs.Files
import play.api.libs.json.{JsObject, JsPath, JsResult, Json, Reads, Writes}
import play.api.mvc.MultipartFormData

object UploadAddUserToUserGroupFileAction extends Action[UploadAddUserToUserGroupFileActionTypes] {

  type DomainLogicRef = galvevex.writer.usergroup.DomainLogicRef

  /**
   * UploadAddUserToUserGroupFile
   */
  val appId: String = "GalveVex"
  val fqName: String = "writer::GalveVex::UserGroup.uploadAddUserToUserGroupFile"

  /**
   * Returns the handler unchanged, so a handler that already takes Pre needs no adapting.
   */
  def pre(f: (play.api.mvc.Request[MultipartFormData[Files.TemporaryFile]], Pre) => Output): ((play.api.mvc.Request[MultipartFormData[Files.TemporaryFile]], Pre) => Output) = f

  /**
   * The handler only sees pre.input; the request header and domain logic held in Pre are not
   * passed on.
   */
  def apply(f: (play.api.mvc.Request[MultipartFormData[Files.TemporaryFile]], Input) => Output): ((play.api.mvc.Request[MultipartFormData[Files.TemporaryFile]], Pre) => Output) = (rm: play.api.mvc.Request[MultipartFormData[Files.TemporaryFile]], pre: Pre) => f(rm, pre.input)

  /**
   * Authentication is required, while no roles, contextual checks or condition status codes are
   * configured for this action.
   */
  val authenticate: Boolean = true
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = List()

  val conditionStatusCodeList: List[(String, Int)] = List() ++
    List()

  /**
   * Being a def, this calls Smile.grab again on every access rather than caching the authorization
   * component.
   */
  override def actionAuthorizationSpi: Option[AuthorizationSpi] = {
    Some(Smile.grab[GalveVexAuthorizationSpiCode])
  }

  /**
   * Input
   */
  case class Input(
    fromFile: Option[MultipartFormData.FilePart[Files.TemporaryFile]] = None
  ) extends ActionInput with Postable {
    val routerUrlFragment: String = "gompa-api/usergroup/upload-add-user-to-user-group-file"

    def toJson: JsObject = {
      Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    }

    override def toString: String =
      // The null check covers an Input built with a null fromFile; with no file it prints
      // "UploadAddUserToUserGroupFileAction.Input(fromFile=None)".
      s"UploadAddUserToUserGroupFileAction.Input(" + (if (this.fromFile == null) "fromFile=null" else s"fromFile=${this.fromFile}") + ")"
  }

  /**
   * The untyped map is first turned into JSON by MapUtil and then validated through
   * Input.jsonReads.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

  object Input extends JsonReader[Input] {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "fromFile" -> Json.toJson(me.fromFile)(Writes.OptionWrites(tempFileWrites))
      )
    }

    def fromJson(json: JsObject): JsResult[Input] = {
        json.validate[Input]
    }

    implicit val jsonReads: Reads[Input] = for {
      // readNullable makes a missing or null "fromFile" yield Input(None) rather than a validation
      // error.
      fromFile <- (JsPath \ "fromFile").readNullable[MultipartFormData.FilePart[Files.TemporaryFile]](tempFileReads)
    } yield Input(fromFile)
  }

  /**
   * Output
   */
  case class Output(
    noOfUserUserGroupsMapped: Int,
    rejectedList: List[String] = List()
  ) extends Jsonable {
    def toJson: JsObject = {
      Json.toJson(this)(Output.jsonWrites).asInstanceOf[JsObject]
    }
  }

  object Output {
    implicit val jsonWrites = new Writes[Output] {
      def writes(me: Output): JsObject = Json.obj(
        "noOfUserUserGroupsMapped" -> Json.toJson(me.noOfUserUserGroupsMapped),
        "rejectedList" -> Json.toJson(me.rejectedList)
      )
    }
  }

  /**
   * Pre
   */
  case class Pre(
    request: play.api.mvc.RequestHeader,
    input: Input,
    domainLogicRef: DomainLogicRef
  ) extends ActionPre[Input] {
    def messages: Map[String, String] = {
      Map()
    }

    def constraints: Map[String, () => Boolean] = {
      Map()
    }

    /**
     * Both maps are empty, so require is always an empty map; lazy defers the check until first
     * access.
     */
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(this.constraints, this.messages)
  }

  override def createPre(request: play.api.mvc.RequestHeader, input: Input): Pre = {
    // A fresh Pre is built for each input, with the DomainLogicRef fetched from Smile at that
    // moment.
    Pre(request, input, Smile.grab[DomainLogicRef])
  }
}

/**
 * Type aliases for the action's Input and Pre.
 */
trait UploadAddUserToUserGroupFileActionTypes extends ActionTypes {
  type Input = galvevex.writer.usergroup.UploadAddUserToUserGroupFileAction.Input
  type Pre = galvevex.writer.usergroup.UploadAddUserToUserGroupFileAction.Pre
}
