package galvevex.writer.user

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action.{Action, ActionInput, ActionPre, ActionTypes, AuthorizationSpi, SecuredPostable}
import com.iteration3.smile.utils.MapUtil._
import com.quamevex.gompadomain.commandset.user.ActivateUserCommand
import galvevex.GalveVexAuthorizationSpiCode
import play.api.libs.json._
import play.api.mvc._

import scala.concurrent.Future

trait ActivateUserActionTypes extends ActionTypes {
  type Input = ActivateUserAction.Input
  type Pre = ActivateUserAction.Pre
}

object ActivateUserAction extends Action[ActivateUserActionTypes] {

  type DomainLogicRef = galvevex.writer.user.DomainLogicRef

  val appId = "GalveVex"

  val fqName = "writer::GalveVex::User.activateUser"

  val authenticate = true
  val roleList = List("admin", "userAdmin")
  val allowed: Option[Boolean] = Some(true)
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = Nil

  override def actionAuthorizationSpi: Option[AuthorizationSpi] =
    // Authorization goes through the GalveVex SPI rather than a default.
    Some(Smile.grab[GalveVexAuthorizationSpiCode])

  override def createInput(data: Map[String, Any]) =
    Input.fromJson(toJson(data))

  case class Input(userName: String) extends ActionInput with SecuredPostable {

    val routerUrlFragment = "gompa-api/user/activate-user"

    // Map the input to the domain command input
    def toCommandInput(request: RequestHeader) =
      // The request header is not used; only userName reaches the command.
      ActivateUserCommand.Input(
        userName = userName)

    /**
     * The cast holds because jsonWrites always builds a JsObject.
     */
    def toJson = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    /**
     * The null check keeps toString from throwing when userName is null.
     */
    override def toString(): String =
      "ActivateUserAction.Input(" +
        (if (userName == null) "userName=null" else "userName=" + userName.toString) + ")"

  }

  // A companion object for extraction/validation of input JSON
  object Input extends JsonReader[Input] {

    // Input JSON writer (serializer)
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input) = Json.obj(
          "userName" -> Json.toJson(me.userName))
    }

    /**
     * This relies on the implicit jsonReads declared below, whose explicit Reads type lets it be
     * found from here. A missing or non-string userName yields a JsError.
     */
    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]

    // Input JSON reader (deserializer)
    implicit val jsonReads: Reads[Input] = (
        (JsPath \ "userName").read[String].map(userName => Input.apply(userName)))

  }

  override def createPre(request: RequestHeader, input: Input) =
    Pre(request, input, Smile.grab[DomainLogicRef])

  // The Pre class defines the optional input value and generic constraints checker function.
  // The Input can be validated against any arbitray business logic constraints and injected
  // with any dependencies
  case class Pre(
      request: RequestHeader,
      input: Input,
      domainLogicRef: DomainLogicRef) extends ActionPre[Input] {

    // Custom messages for action specific conditions
    def messages: Map[String, String] = Map()

    // Constraints table defines business logic checks that must return either true or false.
    def constraints: Map[String, () => Boolean] = Map()

    // Perform the constraints checking
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)

  }

  /**
   * No condition is mapped to a status code.
   */
  val conditionStatusCodeList: List[(String, Int)] = Nil ++ Nil

  // Pre-authorization action function for specifying any additional input checks and dependecies
  def pre(f: Request[Pre] => Future[Result]) = f

  // The action function
  def apply(f: Request[Input] => Future[Result]) = { implicit rp: Request[Pre] =>
    // The handler gets only the Input, so it never sees the Pre's request or domainLogicRef.
    f(rp.map(_.input))
  }

}
