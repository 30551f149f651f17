package galvevex.writer.usergroup

import com.iteration3.smile.kplay.action._
import com.iteration3.Smile
import com.iteration3.Smile.grab
import com.iteration3.smile.Jsonable
import play.api.libs.json.JsPath
import play.api.libs.json.Reads
import play.api.libs.json.Writes
import play.api.libs.functional.syntax._
import com.iteration3.smile.Id
import com.iteration3.smile.IdWrites
import com.iteration3.smile.common.ConstraintsChecker
import play.api.libs.json.JsResult
import com.iteration3.smile.JsonReader
import com.quamevex.gompadomain.commandset.usergroup
import galvevex.GalveVexAuthorizationSpiCode
import scala.concurrent.Future
import play.api.mvc.Request
import play.api.libs.json.JsObject
import play.api.mvc.RequestHeader
import com.iteration3.smile.utils.MapUtil

object CreateUserGroupAction extends Action[CreateUserGroupActionTypes] {
  type DomainLogicRef = galvevex.writer.usergroup.DomainLogicRef
  /**
   * DO NOT EDIT
   */
  val appId: String = "GalveVex"

  /**
   * DO NOT EDIT
   */
  val fqName: String = "writer::GalveVex::UserGroup.createUserGroup"

  /**
   * DO NOT EDIT
   */
  val authenticate: Boolean = true

  /**
   * DO NOT EDIT
   */
  val roleList: List[String] = List(
    "admin",
    "userGroupAdmin")

  /**
   * DO NOT EDIT
   */
  val allowed: Option[Boolean] = Some(true)

  /**
   * DO NOT EDIT
   */
  val orConnector: Option[Boolean] = None

  /**
   * DO NOT EDIT
   */
  val contextualList: List[String] = List()

  /** DO NOT EDIT */
  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])

  /** DO NOT EDIT */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

  case class Input(val userGroupName: String, val description: String) extends ActionInput with SecuredPostable {
    /**
     * DO NOT EDIT
     */
    val routerUrlFragment: String = "gompa-api/usergroup/create-user-group"

    def toCommandInput(request: RequestHeader): usergroup.CreateUserGroupCommand.Input = {
      usergroup.CreateUserGroupCommand.Input(
        userGroupName,
        description)
    }

    /**
     * DO NOT EDIT
     */
    def toJson: JsObject = {
      play.api.libs.json.Json.toJson(this).asInstanceOf[JsObject]
    }

    override def toString(): String =
      "CreateUserGroupAction.Input(" +
        (if (userGroupName == null) "userGroupName=null" else "userGroupName=" + userGroupName.toString) + "," +
        (if (description == null) "description=null" else "description=" + description.toString) + ")"
  }

  /**
   * DO NOT EDIT
   */
  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = play.api.libs.json.Json.obj(
        "userGroupName" -> play.api.libs.json.Json.toJson(me.userGroupName),
        "description" -> play.api.libs.json.Json.toJson(me.description))
    }

    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]

    /**
     * DO NOT EDIT
     */
    implicit val jsonReads: Reads[Input] = {
      (
        (JsPath \ "userGroupName").read[String] and
        (JsPath \ "description").read[String])(Input.apply _)
    }
  }

  case class Output(val userGroupId: Id) extends Jsonable {
    /**
     * DO NOT EDIT
     */
    def toJson: JsObject = {
      play.api.libs.json.Json.toJson(this).asInstanceOf[JsObject]
    }
  }

  /**
   * DO NOT EDIT
   */
  object Output {
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes(me: Output): JsObject = play.api.libs.json.Json.obj(
        "userGroupId" -> play.api.libs.json.Json.toJson(me.userGroupId))
    }
  }

  /** DO NOT EDIT */
  override def createPre(request: RequestHeader, input: Input): Pre = {
    Pre(request, input, grab[DomainLogicRef])
  }

  /**
   *  Error condition keys of Pre with the http status code for each condition.
   */
  val conditionStatusCodeList: List[(String, Int)] = List()

  /** DO NOT EDIT */
  def pre(f: Request[CreateUserGroupAction.Pre] => Future[CreateUserGroupAction.Output]) = {
    f
  }

  /** DO NOT EDIT */
  def apply(f: Request[CreateUserGroupAction.Input] => Future[CreateUserGroupAction.Output]) = {
    rp: Request[Pre] => f(rp.map(x => x.input))
  }

  /**
   *  Validation before executing this method.
   */
  case class Pre(request: RequestHeader, input: Input, domainLogicRef: DomainLogicRef) extends ActionPre[Input] {
    /**
     * DO NOT EDIT
     */
    def messages: Map[String, String] = Map()

    /**
     * DO NOT EDIT
     */
    def constraints: Map[String, () => Boolean] = {
      Map()
    }

    /**
     *  DO NOT REMOVE
     */
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)
  }

}
trait CreateUserGroupActionTypes extends ActionTypes {
  type Input = CreateUserGroupAction.Input
  type Pre = CreateUserGroupAction.Pre
}
