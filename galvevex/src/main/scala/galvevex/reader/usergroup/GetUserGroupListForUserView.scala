/*
 * Defines a read action that fetches a user's group list. An input map is turned into JSON and
 * validated into an Input holding one userName. createPre then wraps the request, that input and
 * two logic references obtained from Smile.grab into a Pre. apply lets a handler written against
 * Request[Input] run on Request[Pre], while pre passes Pre-level handlers through unchanged. The
 * action declares no authentication, roles, constraints or condition status codes, and it takes
 * its authorization hook from GalveVexAuthorizationSpiCode.
 */
package galvevex.reader.usergroup

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action.{ Action, ActionInput, ActionPre, AuthorizationSpi, Getable }
import com.iteration3.smile.utils.MapUtil
import com.quamevex.gompa.data.UserGroupForUser
import galvevex.GalveVexAuthorizationSpiCode
import play.api.libs.json.{ JsObject, JsPath, JsResult, Json, Reads, Writes }
import play.api.mvc.{ Request, RequestHeader }

object GetUserGroupListForUserView extends Action[GetUserGroupListForUserViewTypes] {

  type DomainLogicRef = galvevex.reader.usergroup.DomainLogicRef
  type QueryLogicRef = galvevex.reader.usergroup.QueryLogicRef

  val appId: String = "GalveVex"
  val fqName: String = "reader::GalveVex::UserGroup.getUserGroupListForUser"
  val authenticate: Boolean = false
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = List()

  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])

  /**
   * Validation fails with a JsError when the data has no userName or holds a non-string value
   * there.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = {
    Input.fromJson(MapUtil.toJson(data))
  }

  case class Input(
    userName: String) extends ActionInput with Getable {

    val routerUrlFragment: String = "gompa-api/usergroup/get-user-group-list-for-user"

    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * A null userName is printed as the literal userName=null, so toString is never called on
     * null.
     */
    override def toString(): String = {
      "GetUserGroupListForUserView.Input(" + 
        (if (userName == null) "userName=null" else "userName=" + userName.toString) +
      ")"
    }

  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "userName" -> Json.toJson(me.userName)      )
    }

    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]

    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "userName").read[String].map(userName => Input(userName))
    )

  }

  override def createPre(request: RequestHeader, input: Input): Pre = {
    Pre(request, input, 
      Smile.grab[DomainLogicRef],
      Smile.grab[QueryLogicRef]
    )
  }

  case class Pre(
    request: RequestHeader,
    input: Input,
    domainLogicRef: DomainLogicRef,
    queryLogicRef: QueryLogicRef
  ) extends ActionPre[Input] {

    def messages: Map[String, String] = Map(
    )

    def constraints: Map[String, () => Boolean] = Map(
    )

    /**
     * Lazy, so the checker runs only on first access; with both maps empty it has no constraint to
     * evaluate.
     */
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)

  }

  val conditionStatusCodeList: List[(String, Int)] = List(
  )

  def pre(f: Request[Pre] => List[UserGroupForUser]): Request[Pre] => List[UserGroupForUser] = f

  /**
   * The handler receives the same request with its body narrowed from Pre to the Input that Pre
   * holds.
   */
  def apply(f: Request[Input] => List[UserGroupForUser]): Request[Pre] => List[UserGroupForUser] = { (rp: Request[Pre]) => f(rp.map(_.input)) }
}
