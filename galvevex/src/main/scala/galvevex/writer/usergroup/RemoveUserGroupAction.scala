/*
 * Defines the endpoint action that removes a user group, with authentication, an authorization SPI
 * and the roles admin and userGroupAdmin. Incoming data is turned into an Input that holds only
 * userGroupId, then wrapped with the request and a DomainLogicRef in Pre. Pre declares no
 * constraints and no messages. apply lets a handler written against Input run on requests that
 * carry Pre.
 */
package galvevex.writer.usergroup

import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.utils.MapUtil
import play.api.libs.json._
import play.api.mvc._
import scala.concurrent.ExecutionContext.Implicits.global
import scala.concurrent.Future
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.kplay.action.Action
import galvevex.GalveVexAuthorizationSpiCode

object RemoveUserGroupAction extends Action[RemoveUserGroupActionTypes] {
  type DomainLogicRef = galvevex.writer.usergroup.DomainLogicRef
  override def actionAuthorizationSpi: Option[AuthorizationSpi] =
    Some(Smile.grab[GalveVexAuthorizationSpiCode])

  /**
   * The map goes to JSON and through jsonReads, so a missing or malformed userGroupId gives a
   * JsError, not an exception.
   */
  override def createInput(data: Map[String, Any]) = {
    Input.fromJson(MapUtil.toJson(data))
  }
  override def createPre(request: RequestHeader, input: Input) =
    Pre(request, input, Smile.grab[DomainLogicRef])

  val appId = "GalveVex"
  val fqName = "writer::GalveVex::UserGroup.removeUserGroup"
  val authenticate = true
  val roleList = List("admin", "userGroupAdmin")
  val allowed: Option[Boolean] = Some(true)
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = List()
  case class Input(userGroupId: Id)
    extends ActionInput with com.iteration3.smile.kplay.action.SecuredPostable {
    val routerUrlFragment = "gompa-api/usergroup/remove-user-group"

    /**
     * The id is passed unchanged into the domain command's Input, and the request is not read.
     */
    def toCommandInput(request: RequestHeader) = {
      com.quamevex.gompadomain.commandset.usergroup.RemoveUserGroupCommand
        .Input(
          userGroupId = userGroupId)
    }

    def toJson = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * Checks for null first, so printing a null id does not throw.
     */
    override def toString(): String =
      "RemoveUserGroupAction.Input(" +
        (if (userGroupId == null) "userGroupId=null"
         else "userGroupId=" + userGroupId.toString) + ")"
  }
  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] { def writes(me: Input): JsObject } = new Writes[Input] {
      def writes(me: Input): JsObject =
        Json
          .obj("userGroupId" -> Json.toJson(me.userGroupId))
    }
    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]
    /**
     * Only the userGroupId key is read, and any other keys in the object are ignored.
     */
    implicit val jsonReads: Reads[Input] = {
      (__ \ "userGroupId").read[Id].map(apply _)
    }
  }

  case class Pre(
    request: RequestHeader,
    input: Input,
    domainLogicRef: DomainLogicRef
  ) extends ActionPre[Input] {
    def messages: Map[String, String] = Map()

    /**
     * Being lazy, the constraint check runs once, on first access.
     */
    lazy val require =
      ConstraintsChecker.checkConstraints(constraints, messages)

    def constraints: Map[String, () => Boolean] = Map()
  }
  val conditionStatusCodeList = List[(String, Int)]()

  /**
   * Returns the handler unchanged and adds no pre-step.
   */
  def pre(f: Request[Pre] => Future[Result]): Request[Pre] => Future[Result] =
    f
  def apply(
    f: Request[Input] => Future[Result]
  ): Request[Pre] => Future[Result] = { rp =>
    // Request.map replaces only the body, so the handler keeps the original headers but sees Input
    // instead of Pre.
    f(rp.map(_.input))
  }

}

trait RemoveUserGroupActionTypes extends ActionTypes {
  type Input = RemoveUserGroupAction.Input
  type Pre = RemoveUserGroupAction.Pre
}
