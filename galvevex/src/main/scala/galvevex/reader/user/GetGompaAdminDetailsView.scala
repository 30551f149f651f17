/*
 * Serves a lookup that takes a user name, checks that the name exists and hands the request to a
 * handler returning GompaAdminData. Raw map data becomes JSON and is validated into Input.
 * createPre then pairs the request and input with domain and query logic fetched through
 * Smile.grab. The existence check in Pre's require is keyed by the same name that
 * conditionStatusCodeList maps to a status code.
 */
package galvevex.reader.user

import com.quamevex.gompa.data._

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action.Getable
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil

import play.api.libs.json.JsObject
import play.api.libs.json.JsPath
import play.api.libs.json.JsResult
import play.api.libs.json.Json
import play.api.libs.json.Reads
import play.api.libs.json.Writes
import play.api.mvc.Request
import play.api.mvc.RequestHeader

import galvevex.GalveVexAuthorizationSpiCode

trait GetGompaAdminDetailsViewTypes extends ActionTypes {
  type Input = GetGompaAdminDetailsView.Input
  type Pre = GetGompaAdminDetailsView.Pre
}

object GetGompaAdminDetailsView extends Action[GetGompaAdminDetailsViewTypes] {

  type DomainLogicRef = galvevex.reader.user.DomainLogicRef
  type QueryLogicRef = galvevex.reader.user.QueryLogicRef
  
  val appId = "GalveVex"
  val fqName = "reader::GalveVex::User.getGompaAdminDetails"
  
  val authenticate: Boolean = false
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = List()

  /**
   * The authorization provider is fetched from Smile each time this method is called, not cached
   * in a field.
   */
  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])
  
  /**
   * A missing or non-string userName in the map yields a JsError rather than an Input.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))
  
  case class Input(
    userName: String
  ) extends ActionInput with Getable {
    val routerUrlFragment: String = "gompa-api/user/get-gompa-admin-details"

    def toJson: JsObject = {
      Json.toJson(this).asInstanceOf[JsObject]
    }

    /**
     * Null is spelled out because calling toString on a null userName would throw.
     */
    override def toString(): String =
      "GetGompaAdminDetailsView.Input(" +
        (if (userName == null) "userName=null" else "userName=" + userName.toString) +
        ")"
  }

  object Input extends JsonReader[Input] {

    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input) = Json.obj(
        "userName" -> Json.toJson(me.userName)
      )
    }

    def fromJson(json: JsObject): JsResult[Input] = {
      json.validate[Input]
    }

    implicit val jsonReads: Reads[Input] = {
      (JsPath \ "userName").read[String].map(Input.apply _)
    }
  }

  override def createPre(
    request: RequestHeader,
    input: Input
  ): Pre = Pre(
    request,
    input,
    Smile.grab[DomainLogicRef],
    Smile.grab[QueryLogicRef]
  )

  case class Pre(
    request: RequestHeader,
    input: Input,
    domainLogicRef: DomainLogicRef,
    queryLogicRef: QueryLogicRef
  ) extends ActionPre[Input] {
    import domainLogicRef._
    import userRef._

    /**
     * Lazy, so the existence lookup runs at most once and only when first read, not when Pre is
     * built.
     */
    lazy val userNameMustExists: Boolean = userNameExists(input.userName)

    def messages = Map(
      "userNameMustExists" -> s"${input.userName} does not exists."
    )

    /**
     * Each check is a thunk so the checker decides when to evaluate it; keys must match those in
     * messages and conditionStatusCodeList.
     */
    def constraints = Map(
      "userNameMustExists" -> {() => userNameMustExists}
    )

    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  import play.api.http.Status._

  /**
   * A failed userNameMustExists check maps to HTTP 412.
   */
  val conditionStatusCodeList: List[(String, Int)] = List(
    "userNameMustExists" -> PRECONDITION_FAILED
  ) ++ List()

  /**
   * Returns the handler unchanged; it already works on Request[Pre].
   */
  def pre(f: Request[Pre] => GompaAdminData): Request[Pre] => GompaAdminData = {
      f
  }

  def apply(f: Request[Input] => GompaAdminData): Request[Pre] => GompaAdminData = {
      // Maps the request body from Pre to its Input, so the handler gets the validated input with
      // the original request around it.
      rp => f(rp.map { rp => rp.input})
  }
}
