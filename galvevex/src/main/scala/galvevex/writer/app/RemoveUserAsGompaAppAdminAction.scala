/*
 * Defines an HTTP action that takes a user name and an app id and turns them into the input of
 * RemoveUserAsGompaAppAdminCommand. Incoming data becomes JSON, is validated into Input, and is
 * then wrapped with the request header and a DomainLogicRef into Pre. The handler passed to apply
 * works on Input, while the framework supplies Pre, so apply bridges the two. Access requires
 * authentication with the "admin" role list and the "appAdmin" contextual role, both resolved
 * through the authorization SPI and resolver class named here.
 */
package galvevex.writer.app

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.kplay.action.ActionInput
import com.iteration3.smile.kplay.action.ActionPre
import com.iteration3.smile.kplay.action.ActionTypes
import com.iteration3.smile.kplay.action.AuthorizationSpi
import com.iteration3.smile.kplay.action.ContextualRoleResolver
import com.iteration3.smile.kplay.action.SecuredPostable
import com.iteration3.smile.utils.MapUtil
import com.quamevex.gompadomain.commandset.app.RemoveUserAsGompaAppAdminCommand
import galvevex.GalveVexAuthorizationSpiCode
import play.api.libs.functional.syntax._
import play.api.libs.json.Json
import play.api.libs.json.JsObject
import play.api.libs.json.Reads
import play.api.libs.json.JsPath
import play.api.libs.json.Writes
import play.api.libs.json.JsResult
import play.api.mvc.Request
import play.api.mvc.RequestHeader
import play.api.mvc.Result
import scala.concurrent.Future

object RemoveUserAsGompaAppAdminAction extends Action[RemoveUserAsGompaAppAdminActionTypes] {

  type DomainLogicRef = galvevex.writer.app.DomainLogicRef

  //--- WebExpose  
  def pre(f: Request[Pre] => Future[Result]) = f
  /**
   * Only the body changes, from Pre to its input; the request header is kept.
   */
  def apply(f: Request[Input] => Future[Result]) = { rp: Request[Pre] => f(rp.map(_.input)) }

  //--- Description

  val appId = "GalveVex"
  val fqName = "writer::GalveVex::App.removeUserAsGompaAppAdmin"

  //--- Authorization

  val authenticate = true
  val roleList = List("admin")
  val allowed = Some(true)
  val orConnector = Some(true)
  val contextualList = List(("appAdmin"))

  /**
   * This is a def, so the SPI is looked up through Smile.grab on every call.
   */
  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])

  override def contextualRoleResolverClazz: Option[Class[_ <: ContextualRoleResolver[RemoveUserAsGompaAppAdminActionTypes]]] = Some(classOf[RemoveUserAsGompaAppAdminRoleResolver])

  //--- Constructors

  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))
  /**
   * The DomainLogicRef is looked up through Smile.grab each time a Pre is built.
   */
  override def createPre(request: RequestHeader, input: Input) = Pre(request, input, Smile.grab[DomainLogicRef])

  //--- Input
  case class Input(
    val userName: String,
    val appId: String) extends ActionInput with SecuredPostable {

    val routerUrlFragment = "gompa-api/app/remove-user-as-gompa-app-admin"
    /**
     * The request header is ignored; both fields are copied unchanged.
     */
    def toCommandInput(request: RequestHeader): RemoveUserAsGompaAppAdminCommand.Input = RemoveUserAsGompaAppAdminCommand.Input(userName, appId)

    def toJson = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    /**
     * Each null field is printed as "null", so toString never dereferences a null field.
     */
    override def toString(): String = "RemoveUserAsGompaAppAdminAction.Input(" +
      (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
      (if (appId == null) "appId=null" else "appId=" + appId.toString) + ")"
  }

  object Input extends JsonReader[Input] {

    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input) = Json.obj(
        "userName" -> Json.toJson(me.userName),
        "appId" -> Json.toJson(me.appId))
    }

    /**
     * For example, {"userName":"u","appId":"a"} gives JsSuccess(Input("u","a")).
     */
    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input](jsonReads)

    /**
     * The two reads are combined by position into Input.apply, so their order must match the
     * constructor's parameter order.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "userName").read[String] and
      (JsPath \ "appId").read[String])(Input.apply _)
  }

  //--- Pre
  case class Pre(
    val request: RequestHeader,
    val input: Input,
    domainLogicRef: DomainLogicRef) extends ActionPre[Input] {

    def messages: Map[String, String] = Map()

    def constraints: Map[String, () => Boolean] = Map()

    /**
     * Both maps are empty, so this checks no constraints; being lazy, it is computed once, on
     * first access.
     */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)

  }

  //--- Conditions to check
  val conditionStatusCodeList = List[(String, Int)]() ++ List()
}

/**
 * Binds the generic Input and Pre types to this action's concrete classes.
 */
trait RemoveUserAsGompaAppAdminActionTypes extends ActionTypes {
  type Input = RemoveUserAsGompaAppAdminAction.Input
  type Pre = RemoveUserAsGompaAppAdminAction.Pre
}
