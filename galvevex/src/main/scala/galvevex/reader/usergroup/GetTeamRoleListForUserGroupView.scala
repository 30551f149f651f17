/*
 * Describes a read action that takes a user group name and produces a list of TeamUserGroupRole
 * values. The Input companion converts between JSON and Input, and createInput feeds a plain map
 * through that same reader. Each request gets a Pre that holds the header, the parsed input and
 * logic references fetched via Smile.grab. The pre and apply helpers adapt handler functions so
 * they run on a Request of Pre.
 */
package galvevex.reader.usergroup

import play.api.mvc.{Request, RequestHeader}
import play.api.libs.json._
import com.quamevex.gompa.data._
import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common._
import com.iteration3.smile.utils.MapUtil
import com.iteration3.smile.kplay.action._

object GetTeamRoleListForUserGroupView extends Action[GetTeamRoleListForUserGroupViewTypes] {

  val appId = "GalveVex"
  val fqName = "reader::GalveVex::UserGroup.getTeamRoleListForUserGroup"

  type DomainLogicRef = galvevex.reader.usergroup.DomainLogicRef
  type QueryLogicRef = galvevex.reader.usergroup.QueryLogicRef

  /**
   * A def, so the authorization hook is fetched through Smile.grab on every call rather than once.
   */
  override def actionAuthorizationSpi: Option[AuthorizationSpi] = {
    Some(Smile.grab[galvevex.GalveVexAuthorizationSpiCode]())
  }

  val authenticate = false
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = List()

  object Input extends JsonReader[Input] {
    implicit val jsonWrites = new Writes[Input] {
    def writes(me: Input): JsObject = Json.obj(
      "userGroupName" -> Json.toJson(me.userGroupName))
    }

    def fromJson(json: JsObject): JsResult[Input] = json.validate(jsonReads)

    /**
     * A missing or non-string userGroupName makes fromJson return a JsError instead of throwing.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "userGroupName").read[String]
      ).map(Input(_))
  }

  case class Input(userGroupName: String) extends ActionInput with Getable {
    val routerUrlFragment = "gompa-api/usergroup/get-team-role-list-for-user-group"
    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    /**
     * Tests for null first so that userGroupName.toString is never called on null.
     */
    override def toString(): String =
      "GetTeamRoleListForUserGroupView.Input(" +
        (if (userGroupName == null) "userGroupName=null" else "userGroupName=" + userGroupName.toString) + ")"
  }

  case class Pre(request: RequestHeader, input: Input, domainLogicRef: DomainLogicRef, queryLogicRef: QueryLogicRef) extends ActionPre[Input] {
    def messages: Map[String, String] = Map()

    /**
     * Both maps are empty, so require is given no checks to run.
     */
    def constraints: Map[String, () => Boolean] = Map()

    /** Result of checking `constraints` against `messages`, computed on first access. */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
  }
  /**
   * The logic references are grabbed fresh for each Pre built.
   */
  override def createPre(request: RequestHeader, input: Input): Pre = Pre(request, input, Smile.grab[DomainLogicRef](), Smile.grab[QueryLogicRef]())

  val conditionStatusCodeList: List[(String, Int)] = {
    List()
  }
  def pre(f: Request[Pre] => List[TeamUserGroupRole]): Request[Pre] => List[TeamUserGroupRole] = f

  /**
   * Turns a handler over Request of Input into one over Request of Pre by mapping each body to its
   * input field.
   */
  def apply(f: Request[Input] => List[TeamUserGroupRole]) = (rp: Request[Pre]) => f(rp.map(_.input))

  /**
   * Goes through the same Reads as fromJson, so bad map data also ends up as a JsError.
   */
  override def createInput(data: Map[String, Any]) = {
    val jsonObject = MapUtil.toJson(data)

    Input.fromJson(jsonObject)
  }

}

/**
 * Binds the ActionTypes members to this action's Input and Pre classes.
 */
trait GetTeamRoleListForUserGroupViewTypes extends ActionTypes {
  type Input = GetTeamRoleListForUserGroupView.Input
  type Pre = GetTeamRoleListForUserGroupView.Pre
}
