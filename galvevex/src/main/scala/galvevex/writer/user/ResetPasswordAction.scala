/*
 * Defines a secured POST action that resets a user's password from a JSON body holding a user name
 * and a new password. Incoming data is validated into an Input, which is later turned into a
 * ResetPasswordCommand input. Authentication is on, the role list is admin and userAdmin, and
 * authorization goes through a grabbed SPI. createPre wraps the request, the input and a domain
 * logic reference into a Pre whose constraint and message maps are empty. apply adapts a handler
 * taking Request[Input] so it can run on a Request[Pre].
 */
package galvevex.writer.user

import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action
import com.iteration3.smile.kplay.action.{ActionInput, AuthorizationSpi}
import com.iteration3.smile.utils.MapUtil
import com.quamevex.gompadomain.commandset.user.ResetPasswordCommand
import play.api.libs.functional.syntax._
import play.api.libs.json._
import play.api.mvc.{Action => PlayAction, _}

import scala.concurrent.Future

trait ResetPasswordActionTypes extends action.ActionTypes {
  type Input = ResetPasswordAction.Input
  type Pre = ResetPasswordAction.Pre
}

object ResetPasswordAction extends action.Action[ResetPasswordActionTypes] {
  type DomainLogicRef = galvevex.writer.user.DomainLogicRef

  val appId = "GalveVex"
  val fqName = "writer::GalveVex::User.resetPassword"
  val authenticate = true
  val roleList = List("admin","userAdmin")
  val allowed: Option[Boolean] = Some(true)
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = List()

  override def actionAuthorizationSpi : Option[AuthorizationSpi] = Some(Smile.grab[galvevex.GalveVexAuthorizationSpiCode])
  /**
   * The map is turned into JSON and validated, so a missing or non-string field gives a JsError
   * rather than an exception.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  case class Input(
    userName: String,
    newPassword: String
  )  extends ActionInput with action.SecuredPostable {
    val routerUrlFragment = "gompa-api/user/reset-password"

    def toCommandInput(request: RequestHeader) = ResetPasswordCommand.Input(userName, newPassword)

    def toJson : JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    /**
     * The password is masked so that printing the input never shows it, and a null field prints as
     * null instead of throwing.
     */
    override def toString(): String =
      "ResetPasswordAction.Input(" +
        (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
        (if (newPassword == null) "newPassword=null" else "newPassword=****") + ")"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input) : JsObject = Json.obj(
        "userName" -> Json.toJson(me.userName),
        "newPassword" -> Json.toJson(me.newPassword)
      )
    }

    def fromJson(json: JsObject) = json.validate[Input](jsonReads)

    /**
     * Both fields are required strings, read in the order of the constructor for Input.apply.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "userName").read[String] and
      (JsPath \ "newPassword").read[String]
    )(Input.apply _)
  }

  override def createPre(request : RequestHeader, input : Input) = Pre(request, input, Smile.grab[DomainLogicRef])

  case class Pre(
    request: RequestHeader,
    input: Input,
    domainLogicRef: DomainLogicRef
  ) extends action.ActionPre[Input] {
    def messages: Map[String, String] = Map()

    def constraints: Map[String,() => Boolean] = Map()

    /**
     * Being lazy, this check runs only when require is first read.
     */
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  /**
   * Both lists are empty, so no condition maps to a status code.
   */
  val conditionStatusCodeList: List[(String, Int)] =  List() ++  List()

  def pre(f: Request[Pre] => Future[Result]): Request[Pre] => Future[Result] = { f }

  /**
   * The body of the Pre request is replaced by its Input, and the request headers are kept.
   */
  def apply(f: Request[Input] => Future[Result]) = { rp : Request[Pre] => f(rp.map(_.input)) }
}
