//noinspection ScalaStyle //comment: to disable all form of scalastyle
// format: OFF
//@formatter:off
package galvevex.reader.user

import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.utils.MapUtil
import galvevex.GalveVexAuthorizationSpiCode

import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.kplay.action._
import play.api.libs.json._
import play.api.mvc.{Request, RequestHeader}
import play.api.http.{Status => S}

/**
 * Describes one read endpoint: request data is parsed into Input, then wrapped in Pre together
 * with the request and two looked-up logic references, and Pre's named constraint is paired with
 * an HTTP status in conditionStatusCodeList.
 */
object GetUserGroupListForUserView extends Action[GetUserGroupListForUserViewTypes] {
  val appId = "GalveVex"
  val fqName = "reader::GalveVex::User.getUserGroupListForUser"
  type DomainLogicRef = galvevex.reader.user.DomainLogicRef
  type QueryLogicRef = galvevex.reader.user.QueryLogicRef
  /**
   * No authentication is required and no roles are listed here, so any further authorization comes
   * from actionAuthorizationSpi.
   */
  val authenticate: Boolean = false
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = List()
  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode]) // For additional authorization

  /**
   * The map is turned into JSON and validated, so a missing or non-string userName yields a
   * JsError instead of throwing.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))
  case class Input (
  userName: String) extends ActionInput with Getable
  {
    val routerUrlFragment = "gompa-api/user/get-user-group-list-for-user"
    def toJson = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    override def toString(): String =
      "GetUserGroupListForUserView.Input(" + (if (userName == null) "userName=null" else "userName=" + userName.toString) + ")"
  }

  object Input extends JsonReader[Input] {

    //Convert to json
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input) = Json.obj(
        "userName" -> Json.toJson(me.userName))
    }

    def fromJson(json: JsObject) = json.validate[Input]

    /**
     * Reads only the one field and ignores extra keys, e.g. {"userName":"ann","x":1} gives
     * Input("ann").
     */
    implicit val jsonReads: Reads[Input] = {
      (JsPath \ "userName").read[String] map
      ((userName) =>
        Input(userName))
    }
  }

  override def createPre(request: RequestHeader, input: Input) =
    Pre(request,input,
      Smile.grab[DomainLogicRef],
      Smile.grab[QueryLogicRef])
  case class Pre (
    request: RequestHeader,
    input: Input,
    domainLogicRef: DomainLogicRef,
    queryLogicRef: QueryLogicRef
  ) extends ActionPre[Input] {

    import domainLogicRef._
    import input._

    /**
     * Lazy, so the userRef lookup runs at most once per Pre, on first access.
     */
    lazy val userNameMustExists = userRef.userNameExists(userName)

    /**
     * Keys match the constraint map so a failing name can be paired with its text, e.g. "bob does
     * not exists.".
     */
    def messages = Map(
  "userNameMustExists" -> s"$userName does not exists."
  )

    def constraints: Map[String, () => Boolean] = Map(
  "userNameMustExists" -> (() => userNameMustExists)
  )

    /**
     * Lazy, so no constraint is evaluated until require is first read.
     */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)

  }

  /**
   * Uses the same key as the constraint map, so a failed userNameMustExists is paired with status
   * 412.
   */
  val conditionStatusCodeList = List[(String, Int)](
    ("userNameMustExists", S.PRECONDITION_FAILED)) ::: Nil

  /**
   * Returns the handler unchanged, giving it the full Pre with its logic references.
   */
  def pre(f: (Request[Pre]) => List[String]) = f
  /**
   * Adapts a handler written against Input by mapping each request body from Pre to its input
   * field.
   */
  def apply(f: (Request[Input]) => List[String]): Request[Pre] => List[String] = {
    (rp: Request[Pre]) => f(rp.map(_.input))
  }

}

trait GetUserGroupListForUserViewTypes extends ActionTypes {
  type Input = galvevex.reader.user.GetUserGroupListForUserView.Input
  type Pre = galvevex.reader.user.GetUserGroupListForUserView.Pre
}
