/*
 * Defines the read action that serves a user group's role list, identified by userGroupName. A
 * request map is turned into JSON and validated into an Input. createPre then pairs that Input
 * with the request and the logic references grabbed from Smile. The Pre exposes one named
 * constraint, userGroupExists, which is checked lazily through ConstraintsChecker. A failure of
 * that constraint maps to HTTP 412, and apply adapts handlers written against Input so they accept
 * the Pre request.
 */
package galvevex.reader.usergroup

import com.iteration3.smile.kplay.action.ActionInput
import com.iteration3.smile.kplay.action.Action
import scala.collection.immutable.Nil
import play.api.libs.json.JsObject
import com.iteration3.smile.kplay.action.ActionPre
import play.api.libs.json.JsResult
import play.api.libs.json.JsPath
import play.api.libs.json.Reads
import play.api.libs.json.Writes
import play.api.mvc.RequestHeader
import com.iteration3.smile.utils.MapUtil
import play.api.libs.json.Json
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.Smile
import com.iteration3.smile.kplay.action.Getable
import com.iteration3.smile.kplay.action.AuthorizationSpi
import com.iteration3.smile.kplay.action.ActionTypes
import com.iteration3.smile.JsonReader

object GetRoleListForUserGroupView extends Action[GetRoleListForUserGroupViewTypes] {
  val appId = "GalveVex"
  val fqName = "reader::GalveVex::UserGroup.getRoleListForUserGroup"
  val authenticate = false
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = List()
  /**
   * A def, so Smile.grab is called again on every access rather than cached.
   */
  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[galvevex.GalveVexAuthorizationSpiCode])
  /**
   * A missing or non-string userGroupName produces a JsError instead of an Input.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

  case class Input(
    val userGroupName: String) extends ActionInput with Getable {

    val routerUrlFragment = "gompa-api/usergroup/get-role-list-for-user-group"

    def toJson: JsObject =
      Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    override def toString(): String =
      "GetRoleListForUserGroupView.Input(" +
        (if (userGroupName == null) "userGroupName=null" else "userGroupName=" + userGroupName.toString) +
        ")"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "userGroupName" -> Json.toJson(me.userGroupName))
    }

    def fromJson(json: JsObject): JsResult[Input] =
      json.validate[Input]
    /**
     * Reads only the userGroupName path and ignores other keys, so
     * {"userGroupName":"admins","x":1} becomes Input("admins").
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "userGroupName").read[String].map(Input.apply _))
  }

  type DomainLogicRef = galvevex.reader.usergroup.DomainLogicRef
  type QueryLogicRef = galvevex.reader.usergroup.QueryLogicRef

  override def createPre(request: play.api.mvc.RequestHeader, input: Input): Pre =
    Pre(
      request, input,
      Smile.grab[DomainLogicRef],
      Smile.grab[QueryLogicRef])

  case class Pre(
      request: RequestHeader,
      input: Input,
      domainLogicRef: DomainLogicRef,
      queryLogicRef: QueryLogicRef) extends ActionPre[Input] {
    /**
     * Lazy, so the name lookup runs at most once per Pre, and only when the constraint is first
     * evaluated.
     */
    lazy val userGroupExists = domainLogicRef.userGroupRef.userGroupNameExists(input.userGroupName)

    def messages = Map(
      "userGroupExists" -> s"User Group '${input.userGroupName}' does not exists")

    /**
     * Uses the same key as messages and conditionStatusCodeList, which ties a failed check to its
     * text and its status.
     */
    def constraints = Map[String, () => Boolean](
      "userGroupExists" -> (() => userGroupExists))

    /**
     * Lazy, so the checker runs once, on the first access to require.
     */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  val conditionStatusCodeList = List(
    "userGroupExists" -> play.api.http.Status.PRECONDITION_FAILED) ++ Nil

  def pre(f: play.api.mvc.Request[Pre] => List[String]) = f

  /**
   * Maps the Request[Pre] to its input field before calling f, so the request keeps everything
   * except the Pre body.
   */
  def apply(f: play.api.mvc.Request[Input] => List[String]) = (rp: play.api.mvc.Request[Pre]) => f(rp.map(_.input))
}

/**
 * Binds the abstract Input and Pre types of ActionTypes to the concrete classes in the object
 * above.
 */
trait GetRoleListForUserGroupViewTypes extends ActionTypes {
  type Input = GetRoleListForUserGroupView.Input
  type Pre = GetRoleListForUserGroupView.Pre
}
