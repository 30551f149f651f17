//______________________________________________________
// Gompa API functional architecture in Scala & Play
//------------------------------------------------------
// Package: galvevex.reader.usergroup
//______________________________________________________

package galvevex
package reader.usergroup

import scala.concurrent._
import ExecutionContext.Implicits.global
import play.api.libs.json._
import play.api.libs.functional.syntax._
import play.api.mvc.{Request, RequestHeader}
import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.common._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil

/**
 * Defines the action behind the usergroup is-user-in-user-group route. A raw parameter map is
 * turned into JSON and validated into an Input that holds userName and userGroupName. createPre
 * then pairs that Input with the request header and two logic references fetched through
 * Smile.grab. Pre declares no constraints and conditionStatusCodeList is empty, so no precondition
 * messages or status mappings are defined here. The apply wrapper lets a handler written against
 * Request[Input] run on Request[Pre] by mapping each request to its input.
 */
object IsUserInUserGroupView extends Action[IsUserInUserGroupViewTypes] {

  type DomainLogicRef = galvevex.reader.usergroup.DomainLogicRef

   type QueryLogicRef = galvevex.reader.usergroup.QueryLogicRef

  val appId = "GalveVex"

  val fqName = "reader::GalveVex::UserGroup.isUserInUserGroup"

  val authenticate = false

  val roleList = List[String]()

  val allowed: Option[Boolean] = None

  val orConnector: Option[Boolean] = None

  val contextualList = List[String]()

  /**
   * Being a def, this resolves the authorization hook through Smile.grab again on every call
   * rather than caching it.
   */
  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])

  /**
   * Validation happens in Input.jsonReads, so a missing or non-string field comes back as a
   * JsError instead of throwing.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  case class Input(

    userName: String,

    userGroupName: String) extends ActionInput with Getable {

    val routerUrlFragment = "gompa-api/usergroup/is-user-in-user-group"

    def toJson: play.api.libs.json.JsObject = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * Null fields are printed as "=null" explicitly, because calling toString on a null String
     * would throw.
     */
    override def toString(): String =
      "IsUserInUserGroupView.Input(" +
        (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
        (if (userGroupName == null) "userGroupName=null" else "userGroupName=" + userGroupName.toString) + ")"
  }

  object Input extends JsonReader[Input] {

    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = {
      Json.obj(
"userName" -> Json.toJson(me.userName),
"userGroupName" -> Json.toJson(me.userGroupName))
    }
    }

    def fromJson(json: JsObject): JsResult[Input] = {
      json.validate[Input]
    }

    /**
     * Both field reads are combined with and, so errors for every missing field are collected
     * together; for example {"userName":"a"} fails only at /userGroupName.
     */
    implicit val jsonReads: Reads[Input] = (

(JsPath \ "userName").read[String] and
(JsPath \ "userGroupName").read[String])(Input.apply _)

  }

  override def createPre(

    request: RequestHeader,

    input: Input) = Pre(

      request,

      input,

      Smile.grab[DomainLogicRef],

      Smile.grab[QueryLogicRef])

  case class Pre(

    request: RequestHeader,

    input: Input,

    domainLogicRef: DomainLogicRef,

    queryLogicRef: QueryLogicRef) extends ActionPre[Input] {

    def messages = Map[String, String]()

    def constraints = Map[String, () => Boolean]()

    /**
     * Lazy, so the checker first runs when require is accessed, and it receives the two empty maps
     * above.
     */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)

  }

  /**
   * Nil ++ Nil is empty, so no condition name is mapped to a status code.
   */
  val conditionStatusCodeList: List[(String, Int)] = Nil ++
      Nil

  //-- Action -----------------------------------------------

  /**
   * Attach Pre function for Action: Executed first before the execution of Action
   * @param f Pre function
   */
  def pre(f: (Request[Pre]) => Boolean) = f

  /**
   * Action entry point
   *
   * @param f Action handler
   */
  def apply(f: (Request[Input]) => Boolean) = (rp: Request[Pre]) => f(rp.map(x => x.input))

}
