/*
 * Describes a login endpoint that reads a user name, a password and an optional app id from a
 * field map via JSON, and can write them back as JSON for posting to its router path. Each parsed
 * input is wrapped in a Pre together with the request header and a looked-up domain logic
 * reference. Handlers can be adapted to receive either that Pre or just the Input.
 */
package galvevex.writer.inout

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil._
import play.api.libs.functional.syntax._
import play.api.libs.json._
import play.api.mvc.{RequestHeader, Request, Result}

trait LoginActionTypes extends ActionTypes {
  type Input = LoginAction.Input
  type Pre = LoginAction.Pre
}

object LoginAction extends Action[LoginActionTypes] {

  type DomainLogicRef = galvevex.writer.inout.DomainLogicRef

  val appId = "GalveVex"
  val fqName = "writer::GalveVex::InOut.login"
  val authenticate = false
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = List()

  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[galvevex.GalveVexAuthorizationSpiCode])

  /**
   * The raw map is turned into JSON and checked by jsonReads, so a missing userName or password
   * yields a JsError.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(toJson(data))

  case class Input(
    userName: String,
    password: String,
    appId: Option[String] = None
    )
      extends ActionInput with Postable {

    val routerUrlFragment: String = "gompa-api/inout/login"
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * Masks the password so logged inputs never show it, and guards each field because a directly
     * built case class can hold nulls.
     */
    override def toString(): String =
      "LoginAction.Input(" +
        (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
        (if (password == null) "password=null" else "password=********") + "," +
        (if (appId == null) "appId=null" else "appId=" + appId.toString) + ")"
  }

  object Input extends JsonReader[Input] {

    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "userName" -> me.userName,
        "password" -> me.password,
        "appId" -> me.appId
      )
    }

    def fromJson(json: JsObject): JsResult[Input] = json.validate(jsonReads)
    /**
     * readNullable maps an absent or null appId to None instead of failing.
     */
    implicit val jsonReads:Reads[Input] = (
      (JsPath \ "userName").read[String] and
        (JsPath \ "password").read[String] and
        (JsPath \ "appId").readNullable[String]
      )(Input.apply _)
  }

  /**
   * The domain logic reference is fetched through Smile.grab each time a Pre is built.
   */
  override def createPre(request: RequestHeader, input: Input): Pre = Pre(request, input, Smile.grab[DomainLogicRef])

  case class Pre(
    request: RequestHeader,
    input: Input,
    domainLogicRef: DomainLogicRef
    )
      extends ActionPre[Input] {

    def messages: Map[String, String] = Map[String, String]()
    def constraints: Map[String, () => Boolean] = Map[String, () => Boolean]()
    /**
     * Lazy, so the checker runs only on first access; both maps are empty here.
     */
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  val conditionStatusCodeList: List[(String, Int)] = List()
  /**
   * Passes the handler through unchanged for code that needs the whole Pre.
   */
  def pre(f: (Request[Pre]) => Result) = f
  def apply(f: (Request[Input]) => Result) = {
    (rp: Request[Pre]) =>
      // Maps the request body from Pre to its Input, so the wrapped handler sees only the parsed
      // fields.
      f(rp.map(p => p.input))
  }
}
