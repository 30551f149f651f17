/*
 * Defines an unauthenticated read action that lists the users in a user group, looked up by group
 * name. Raw request data becomes an Input through JSON validation. createPre then builds a Pre
 * that holds the request, the input and the two logic references taken from Smile. Pre checks
 * lazily that the group name exists, and a failed check maps to HTTP 412 through
 * conditionStatusCodeList.
 */
package galvevex.reader.usergroup

import galvevex._
import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action.{Action, ActionInput, ActionPre, AuthorizationSpi, Getable}
import com.iteration3.smile.utils.MapUtil
import com.quamevex.gompa.data.UserForUserGroup

import play.api.http.Status
import play.api.libs.json._
import play.api.mvc.{Request, RequestHeader}

object GetUserListForUserGroupView extends Action[GetUserListForUserGroupViewTypes] {
  val appId = "GalveVex"
  type DomainLogicRef = galvevex.reader.usergroup.DomainLogicRef
  type QueryLogicRef = galvevex.reader.usergroup.QueryLogicRef
  val fqName = "reader::GalveVex::UserGroup.getUserListForUserGroup"
          
  val authenticate = false
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = List()

  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])

  /**
   * The map is turned into JSON and checked by Input.jsonReads, so a missing or non-string
   * userGroupName gives a JsError instead of throwing.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

  case class Input(userGroupName: String) extends ActionInput with Getable {
    val routerUrlFragment = "gompa-api/usergroup/get-user-list-for-user-group"
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * Tests for null before calling toString, so a null name prints as "userGroupName=null".
     */
    override def toString(): String =
      "GetUserListForUserGroupView.Input(" +
        (if (userGroupName == null) "userGroupName=null" else "userGroupName=" + userGroupName.toString) +
        ")"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj("userGroupName" -> Json.toJson(me.userGroupName))
    }

    def fromJson(json: JsObject): JsResult[Input] = json.validate(jsonReads)

    implicit val jsonReads: Reads[Input] =
      (JsPath \ "userGroupName").read[String].map(userGroupName => Input(userGroupName))
  }

  override def createPre(request: RequestHeader, input: Input): Pre =
    Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])

  case class Pre(request: RequestHeader, input: Input, domainLogicRef: DomainLogicRef, queryLogicRef: QueryLogicRef) extends ActionPre[Input] {
    /**
     * Lazy, so the existence lookup runs only when the constraint is checked, and at most once for
     * each Pre.
     */
    lazy val userGroupExists: Boolean = domainLogicRef.userGroupRef.userGroupNameExists(input.userGroupName)
    def messages: Map[String, String] = Map(
      "userGroupExists" -> s"User Group '${input.userGroupName}' does not exists")
    def constraints: Map[String, () => Boolean] = Map(
      "userGroupExists" -> { () => userGroupExists })

    /**
     * The key "userGroupExists" ties together the constraint, its message and the status code in
     * conditionStatusCodeList.
     */
    lazy val `require`: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  val conditionStatusCodeList: List[(String, Int)] = List(
    "userGroupExists" -> Status.PRECONDITION_FAILED) ++ Nil

  def pre(f: Request[Pre] => List[UserForUserGroup]): Request[Pre] => List[UserForUserGroup] = {
    f
  }

  /**
   * rp.map(_.input) turns the Request[Pre] into a Request[Input], so f gets only the group name
   * and not the logic references.
   */
  def apply(f: Request[Input] => List[UserForUserGroup]): Request[Pre] => List[UserForUserGroup] = { rp =>
    f(rp.map(_.input))
  }
}
