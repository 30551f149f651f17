/*
 * Describes the action that lists a user's app roles. A single userName field is read from a
 * key/value map by way of JSON. It is then wrapped in Pre together with domain and query logic
 * objects fetched through Smile.grab. The handler receives this and returns a List[AppUserRole].
 * Pre declares no constraints or messages, and no condition status codes are mapped.
 */
package galvevex.reader.app

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common._
import com.iteration3.smile.utils.MapUtil
import galvevex._
import play.api.libs.json._  // JSON library
import play.api.libs.json.Reads._  // Custom validation helpers
import play.api.libs.functional.syntax._  // Combinator syntax
import play.api.mvc.RequestHeader
import com.quamevex.gompa.data._
import com.iteration3.smile.kplay.action._

/**
 * Authentication is off, and no roles, allowed flag or contextual names are set, but authorization
 * still goes through the SPI below.
 */
object GetAppRoleListForUserView extends Action[GetAppRoleListForUserViewTypes] {
  val appId = "GalveVex"
  val fqName = "reader::GalveVex::App.getAppRoleListForUser"
  val authenticate = false
  val roleList: List[String] = Nil
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = Nil

  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])

  type DomainLogicRef = galvevex.reader.app.DomainLogicRef
  type QueryLogicRef = galvevex.reader.app.QueryLogicRef

  /**
   * The map becomes JSON so that the same Reads applies, and a missing or non-string userName
   * yields a JsError.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  case class Input(userName: String) extends ActionInput with Getable {
    val routerUrlFragment = "gompa-api/app/get-app-role-list-for-user"

    def toJson: JsObject = {
      Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    }

    /**
     * A null userName prints as userName=null instead of failing on toString.
     */
    override def toString(): String =
      "GetAppRoleListForUserView.Input(" +
        (if (userName == null) "userName=null" else "userName=" + userName.toString) +
        ")"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "userName" -> me.userName
      )
    }

    def fromJson(json: JsObject): JsResult[Input] = {
      json.validate[Input]
    }

    /**
     * Only userName is read, and other keys are ignored.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "userName").read[String] map {
        userName: String => Input(userName)
      }
    )
  }

  /**
   * Create the Pre object
   */
  override def createPre(request: RequestHeader, input: Input) = Pre(request, input,
    Smile.grab[DomainLogicRef],
    Smile.grab[QueryLogicRef]
  )
  /**
   * The class for the pre-processing executed prior to constraints checking.
   */
  case class Pre(
      request: RequestHeader,
      input: Input,
      domainLogicRef: DomainLogicRef,
      queryLogicRef: QueryLogicRef
    ) extends ActionPre[Input] {

    def messages: Map[String, String] = Map()

    def constraints: Map[String, () => Boolean] = Map()

    /**
     * Require constraints to be satisfied and build error map
     */
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  val conditionStatusCodeList: List[(String, Int)] = List()

  /**
   * Provide helper to allow access to pre object as an implicit in the main logic
   */
  def pre(f: play.api.mvc.Request[Pre] => List[AppUserRole]): play.api.mvc.Request[Pre] => List[AppUserRole] = f

  /**
   * The returned function takes the Pre request implicitly and gives f that request with its body
   * replaced by input, so f sees userName but not the logic refs.
   */
  def apply(f: play.api.mvc.Request[Input] => List[AppUserRole]): play.api.mvc.Request[Pre] => List[AppUserRole] = {
    implicit rp: play.api.mvc.Request[Pre] =>
      f(rp.map(_.input))
  }
}
