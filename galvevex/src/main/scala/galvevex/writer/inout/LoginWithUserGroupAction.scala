/*
 * Defines a login action that needs no authentication and takes a user name, password and user
 * group. createInput turns a data map into a validated Input, and createPre wraps that Input with
 * the request header and a domain logic reference in a Pre, whose constraints are empty. The apply
 * wrapper turns a handler of Request[Input] into one of Request[Pre], while pre returns its
 * handler unchanged. The trait at the end exposes Input and Pre as the action's type members.
 */
package galvevex.writer.inout

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.kplay.action.ActionInput
import com.iteration3.smile.kplay.action.ActionPre
import com.iteration3.smile.kplay.action.ActionTypes
import com.iteration3.smile.kplay.action.AuthorizationSpi
import com.iteration3.smile.kplay.action.Postable
import com.iteration3.smile.utils.MapUtil

import galvevex.GalveVexAuthorizationSpiCode
import play.api.libs.functional.syntax.toFunctionalBuilderOps
import play.api.libs.json.JsObject
import play.api.libs.json.JsPath
import play.api.libs.json.Json
import play.api.libs.json.Reads
import play.api.libs.json.Writes
import play.api.mvc.Request
import play.api.mvc.RequestHeader
import play.api.mvc.Result

object LoginWithUserGroupAction extends Action[LoginWithUserGroupActionTypes] {

  type DomainLogicRef = galvevex.writer.inout.DomainLogicRef

  //===========================================================================
  val appId = "GalveVex"
  val fqName = "writer::GalveVex::InOut.loginWithUserGroup"
  val authenticate = false
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = List()

  override def actionAuthorizationSpi: Option[AuthorizationSpi] =
    // Smile.grab runs on every call, because this is a def rather than a val.
    Some(Smile.grab[GalveVexAuthorizationSpiCode])

  override def createInput(data: Map[String, Any]) =
    // The map is first converted to JSON so that jsonReads can validate it. A missing or
    // non-string field yields a JsError rather than an exception.
    Input.fromJson(MapUtil.toJson(data))

  //===========================================================================
  case class Input(
    userName: String,
    password: String,
    userGroup: String) extends ActionInput with Postable {

    val routerUrlFragment = "gompa-api/inout/login-with-user-group"

    /**
     * The cast holds because jsonWrites always builds its result with Json.obj.
     */
    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    /**
     * The password is printed as **** so that a logged Input hides it, and null fields print as
     * null instead of throwing.
     */
    override def toString(): String =
      "LoginWithUserGroupAction.Input(" +
        (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
        (if (password == null) "password=null" else "password=****") + "," +
        (if (userGroup == null) "userGroup=null" else "userGroup=" + userGroup.toString) + ")"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites =
      new Writes[Input] {
        // Unlike toString, this writes the password value itself.
        def writes(me: Input): JsObject = {
          Json.obj(
            "userName" -> Json.toJson(me.userName),
            "password" -> Json.toJson(me.password),
            "userGroup" -> Json.toJson(me.userGroup))
        }
      }

    def fromJson(json: JsObject) = json.validate[Input]

    /**
     * All three fields are required strings, so for example {"userName":"a","password":"b"} fails
     * on the missing userGroup.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "userName").read[String] and
      (JsPath \ "password").read[String] and
      (JsPath \ "userGroup").read[String])(Input.apply _)
  }

  //===========================================================================
  override def createPre(
    request: RequestHeader,
    input: Input) =
    Pre(
      request,
      input,
      Smile.grab[DomainLogicRef])

  case class Pre(
      request: RequestHeader,
      input: Input,
      domainLogicRef: DomainLogicRef) extends ActionPre[Input] {

    def messages: Map[String, String] = Map()

    def constraints: Map[String, () => Boolean] = Map()

    /**
     * This is evaluated on first access, and with both maps empty there is nothing for the checker
     * to test.
     */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)

  }

  //===========================================================================
  val conditionStatusCodeList: List[(String, Int)] =
    // Both parts are empty, so the list has no entries.
    List() ++
      List()

  //===========================================================================
  def pre(f: Request[Pre] => Result) = f

  //===========================================================================
  def apply(f: Request[Input] => Result) = {
    (rp: Request[Pre]) => f(rp.map(_.input))
  }
}

trait LoginWithUserGroupActionTypes extends ActionTypes {
  type Input = LoginWithUserGroupAction.Input
  type Pre = LoginWithUserGroupAction.Pre
}
