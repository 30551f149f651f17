/*
 * Defines a secured write action that takes a user name and a user group name and turns them into
 * the input of a deactivation command. Raw request data goes through createInput, which converts
 * it to JSON and parses it into Input. createPre then wraps the request, the parsed input and a
 * DomainLogicRef fetched via Smile.grab into a Pre. apply lets a handler written against Input run
 * on a request carrying Pre. The trait at the end binds the action's Input and Pre types to these
 * classes.
 */
package galvevex.writer.usergroup

import play.api.libs.json._
import play.api.libs.functional.syntax._
import play.api.mvc.Request
import play.api.mvc.RequestHeader
import play.api.mvc.Result

import scala.concurrent.Future

import galvevex.GalveVexAuthorizationSpiCode

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common._

import com.iteration3.smile.kplay.action.ActionInput
import com.iteration3.smile.kplay.action.ActionPre
import com.iteration3.smile.kplay.action.SecuredPostable
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.kplay.action.ActionTypes
import com.iteration3.smile.kplay.action.AuthorizationSpi
import com.iteration3.smile.utils.MapUtil

import com.quamevex.gompadomain.commandset.usergroup.DeactivateUserInUserGroupCommand

object DeactivateUserInUserGroupAction extends Action[DeactivateUserInUserGroupActionTypes] {

  type DomainLogicRef = galvevex.writer.usergroup.DomainLogicRef

  val appId = "GalveVex"
  val fqName = "writer::GalveVex::UserGroup.deactivateUserInUserGroup"
  val authenticate = true
  val roleList = "admin"::"userGroupAdmin"::Nil
  val allowed: Option[Boolean] = Some(true)
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = Nil

  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])

  /**
   * A missing or non-string field produces a JsError instead of throwing.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] =
    Input.fromJson(MapUtil.toJson(data))

  case class Input(
    userName: String,
    userGroupName: String
  )
    extends ActionInput
    with SecuredPostable
  {
    val routerUrlFragment: String = "gompa-api/usergroup/deactivate-user-in-user-group"
    def toCommandInput(request: RequestHeader) =
      DeactivateUserInUserGroupCommand.Input(
        userName = userName,
        userGroupName = userGroupName
      )

    /**
     * The cast holds because jsonWrites builds its value with Json.obj, which returns a JsObject.
     */
    def toJson = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    /**
     * Checks each field for null so that a partly built Input can still be printed; for example,
     * Input(null, "ops") prints
     * "DeactivateUserInUserGroupAction.Input(userName=null,userGroupName=ops)".
     */
    override def toString(): String =
      "DeactivateUserInUserGroupAction.Input(" +
        (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
        (if (userGroupName == null) "userGroupName=null" else "userGroupName=" + userGroupName.toString) + ")"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input) = Json.obj(
        "userName" -> me.userName,
        "userGroupName" -> me.userGroupName
      )
    }

    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]

    /**
     * Both fields are required strings, so {"userName":"a"} fails with an error on the
     * userGroupName path.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "userName").read[String] and
      (JsPath \ "userGroupName").read[String]
    )(Input.apply _)
  }

 override def createPre(request: RequestHeader, input: Input): Pre = {
    Pre(request, input, Smile.grab[DomainLogicRef])
  }

  case class Pre(request: RequestHeader,input: Input,domainLogicRef: DomainLogicRef)
    extends ActionPre[Input] {

    def messages: Map[String, String] =
      Map()

    def constraints: Map[String, () => Boolean] =
      Map()

    /**
     * Lazy, so the check runs only on first access; with the constraint and message maps both
     * empty, it has nothing to check.
     */
    lazy val require: Map[String, String] =
      ConstraintsChecker.checkConstraints(
        constraints = constraints,
        messages = messages
      )
  }

  val conditionStatusCodeList: List[(String, Int)] = List()

  // Returns the handler unchanged; no extra step runs before it.
  def pre(f: Request[Pre] => Future[Result]): Request[Pre] => Future[Result] = f

  // Hands the handler a request carrying only the input of the prepared request
  def apply(f: Request[Input] => Future[Result]): Request[Pre] => Future[Result] = {
    rp: Request[Pre] => f(rp.map(pre => pre.input))
  }

}

trait DeactivateUserInUserGroupActionTypes extends ActionTypes {
  type Input = DeactivateUserInUserGroupAction.Input
  type Pre = DeactivateUserInUserGroupAction.Pre
}
