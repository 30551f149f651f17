/*
 * Defines the action that removes a user from a user group, declaring that it needs authentication
 * and the admin or userGroupAdmin role. Raw request data arrives as a map, is turned into JSON and
 * validated into Input, which can then become a RemoveUserFromUserGroupCommand.Input or be written
 * back to JSON. createPre bundles the request, the input and a DomainLogicRef taken from
 * Smile.grab into Pre. apply lets a handler written against Input run on a Request[Pre].
 */
package galvevex.writer.usergroup

import scala.concurrent.Future
import play.api.libs.json.JsObject
import play.api.libs.json.JsPath
import play.api.libs.json.JsResult
import play.api.libs.json.Json
import play.api.libs.json.Reads
import play.api.libs.json.Writes
import play.api.libs.json.Reads._
import play.api.libs.functional.syntax._
import play.api.mvc._
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.kplay.action.Action
import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.quamevex.gompadomain.commandset.usergroup._
import galvevex._

/**
 * Removes a user from a user group. Can be executed only by admin or userGroupAdmin roles.
 */

object RemoveUserFromUserGroupAction extends Action[RemoveUserFromUserGroupActionTypes] {

  type DomainLogicRef = galvevex.writer.usergroup.DomainLogicRef

  val appId = "GalveVex"
  val fqName = "writer::GalveVex::UserGroup.removeUserFromUserGroup"
  val authenticate = true
  val roleList = List[String]("admin", "userGroupAdmin")
  val allowed: Option[Boolean] = Some[Boolean](true)
  val orConnector = None.asInstanceOf[Option[Boolean]]
  val contextualList = List[String]()

  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])

  /**
   * The map is converted to JSON and read through jsonReads, so a missing or non-string userName
   * or userGroupName produces a JsError instead of an exception.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(com.iteration3.smile.utils.MapUtil.toJson(data))

  case class Input(
    val userName: String,
    val userGroupName: String) extends ActionInput with SecuredPostable {

    val routerUrlFragment = "gompa-api/usergroup/remove-user-from-user-group"

    def toCommandInput(request: RequestHeader) = {
      new RemoveUserFromUserGroupCommand.Input(
        userName = userName,
        userGroupName = userGroupName)
    }
    def toJson: JsObject = {
      // The cast holds because jsonWrites always builds its result with Json.obj.
      Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    }

    /**
     * Null fields print as "null" because calling toString on them would throw a
     * NullPointerException.
     */
    override def toString(): String =
      "RemoveUserFromUserGroupAction.Input(" +
        (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
        (if (userGroupName == null) "userGroupName=null" else "userGroupName=" + userGroupName.toString) + ")"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input): JsObject = {
        Json.obj(
          "userName" -> Json.toJson(me.userName),
          "userGroupName" -> Json.toJson(me.userGroupName))
      }
    }

    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input](Input.jsonReads)

    /**
     * Both paths are required; for example, {"userName":"a","userGroupName":"g"} yields
     * Input("a","g").
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "userName").read[String] and
      (JsPath \ "userGroupName").read[String])(Input.apply _)
  }

  override def createPre(request: RequestHeader, input: Input): Pre =
    Pre(request, input, Smile.grab[DomainLogicRef])

  case class Pre(
    request: RequestHeader,
    input: Input, domainLogicRef: DomainLogicRef) extends ActionPre[Input] {
    def messages: Map[String, String] = Map()

    def constraints: Map[String, () => Boolean] = Map()

    /**
     * Being lazy, the constraint check runs on the first read of require, not when Pre is
     * constructed.
     */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  val conditionStatusCodeList = List[Tuple2[String, Int]]() ++ List()

  def pre(f: Request[Pre] => Future[Result]): Request[Pre] => Future[Result] =
    f

  /**
   * rp.map swaps the Pre body for its input and keeps the request headers, so the handler sees
   * only the validated Input.
   */
  def apply(f: Request[Input] => Future[Result]): Request[Pre] => Future[Result] =
    rp => f(rp.map(_.input))
}

trait RemoveUserFromUserGroupActionTypes extends ActionTypes {
  type Input = RemoveUserFromUserGroupAction.Input
  type Pre = RemoveUserFromUserGroupAction.Pre
}
