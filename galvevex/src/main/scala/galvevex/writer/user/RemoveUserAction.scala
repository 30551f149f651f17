/*
 * Defines a secured action that removes a user by name. Raw request data is turned into JSON and
 * validated into an Input holding only userName, and that Input maps directly onto
 * RemoveUserCommand.Input. createPre wraps the request, the Input and a domain logic reference
 * into a Pre. apply lets a handler written against Input run on Pre requests. Authentication is
 * required, and the GalveVex authorization SPI is given the roles admin and userAdmin.
 */
package galvevex.writer.user
import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action.{Action, ActionInput, ActionPre, ActionTypes, AuthorizationSpi, SecuredPostable}
import com.iteration3.smile.utils.MapUtil
import com.quamevex.gompadomain.commandset.user.RemoveUserCommand
import galvevex.GalveVexAuthorizationSpiCode
import play.api.libs.json._
import play.api.mvc.{Request, RequestHeader, Result}
import scala.concurrent.Future

trait RemoveUserActionTypes extends ActionTypes {
  type Input = RemoveUserAction.Input
  type Pre = RemoveUserAction.Pre
}

/*
**   ACTION  !!!
*/
object RemoveUserAction extends Action[RemoveUserActionTypes] {
  type DomainLogicRef = galvevex.writer.user.DomainLogicRef
  val appId = "GalveVex"
  val fqName = "writer::GalveVex::User.removeUser"
  val authenticate = true
  val roleList = List("admin", "userAdmin")
  val allowed: Option[Boolean] = Some(true)
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = Nil
  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])

  override def createInput(data:Map[String, Any]): JsResult[Input] = {
    // The map is converted to JSON and then read by jsonReads, so a missing or non-string userName
    // gives a JsError instead of an exception.
    Input.fromJson(MapUtil.toJson(data))
  }

  /*
  ** Input
  */
  case class Input(
    userName: String
  ) extends ActionInput with SecuredPostable {
    // This creates a route like: /gompa-api/user/remove-user
    val routerUrlFragment = "gompa-api/user/remove-user"

    def toCommandInput(request:RequestHeader) = RemoveUserCommand.Input(
      userName = this.userName
    )

    /**
     * The cast holds because jsonWrites always builds a Json.obj.
     */
    def toJson:JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    override def toString(): String =
      "RemoveUserAction.Input(" + (if (userName == null) "userName=null" else "userName=" + userName.toString) + ")"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me:Input):JsObject = Json.obj(
        "userName" -> Json.toJson(me.userName)
      )
    }

    def fromJson(json:JsObject): JsResult[Input] = json.validate[Input]

    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "userName").read[String] map Input.apply _
    )
  }

  /**
   * The domain logic reference is fetched through Smile.grab on every call.
   */
  override def createPre(request:RequestHeader, input:Input): Pre = Pre(request, input, Smile.grab[DomainLogicRef])

  /* ** PRE *** */
  case class Pre(
    request:RequestHeader,
    input:Input,
    domainLogicRef: DomainLogicRef
  ) extends ActionPre[Input]  {
    def messages = Map[String, String]()
    /**
     * Both maps are empty, so the checker is given no named constraints.
     */
    def constraints = Map[String, () => Boolean]()

    // Check the constraints. This should be accessed by the Action.
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  // This allows associating condition names with statusCodes.
  val conditionStatusCodeList: List[(String, Int)] = Nil ++ Nil

  // Hook for the Pre-based handler; it is returned unchanged.
  def pre(f:Request[Pre] => Future[Result]):Request[Pre] => Future[Result] = {
    f
  }

  // This turns around and calls the Action with Input
  def apply(f:Request[Input] => Future[Result]):Request[Pre] => Future[Result] = { rq =>
    // Only the body changes, from Pre to its Input; the request header data stays the same.
    f(rq.map(_.input))
  }
}
