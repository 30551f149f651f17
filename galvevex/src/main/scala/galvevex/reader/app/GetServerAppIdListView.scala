/*
 * Declares a parameterless, unauthenticated reader action that the Smile action framework serves
 * at the fragment "gompa-api/app/get-server-app-id-list". Incoming data becomes an empty Input by
 * way of JSON, and createPre wraps that Input with the request and two logic references pulled
 * from Smile's registry. The Pre defines no constraints or messages. The helpers at the end turn
 * checks into functions over a Request carrying the Pre.
 */
package galvevex.reader.app

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import galvevex.GalveVexAuthorizationSpiCode
import play.api.libs.json.{JsObject, JsResult, JsSuccess, JsValue, Json, Reads, Writes}
import play.api.mvc.Request
import play.api.mvc.RequestHeader

// ==================== Action: GetServerAppIdListView
object GetServerAppIdListView extends Action[GetServerAppIdListViewTypes] {
  type DomainLogicRef = galvevex.reader.app.DomainLogicRef
  type QueryLogicRef = galvevex.reader.app.QueryLogicRef

  val appId = "GalveVex"
  val fqName = "reader::GalveVex::App.getServerAppIdList"
  /**
   * With authentication off and empty role and contextual lists, the action declares no role
   * requirement of its own.
   */
  val authenticate: Boolean = false
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = List()

  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])

  /**
   * The map is converted to JSON first. The Reads ignores every field, so any map, even {"x": 1},
   * validates to Input().
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  /**
   * The DomainLogicRef and QueryLogicRef are looked up through Smile.grab on each call rather than
   * being held by the object.
   */
  override def createPre(request: RequestHeader, input: Input) = new Pre(request, input,
    Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])

  // ==================== Input
  case class Input(
                  ) extends ActionInput with Getable {
    // ---------- public methods
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    // ---------- getable
    val routerUrlFragment = "gompa-api/app/get-server-app-id-list"

    // ---------- overrides
    override def toString = "GetServerAppIdListView.Input()"
  }

  object Input extends JsonReader[Input] {
    // ---------- public methods
    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]

    // ---------- json
    implicit val jsonReads: Reads[Input] = new Reads[Input] {
      // The JSON argument is never inspected, so this always succeeds with an empty Input.
      override def reads(json: JsValue): JsResult[Input] = {
        JsSuccess(Input(
        ))
      }
    } // jsonReads

    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      // With no fields, every Input serialises to {}.
      override def writes(me: Input): JsObject = {
        Json.obj(
        )
      }
    }
  } // object Input

  // ==================== Pre
  case class Pre(
                  request:RequestHeader,
                  input: Input,
                  domainLogicRef: DomainLogicRef,
                  queryLogicRef:QueryLogicRef
                ) extends ActionPre[Input] {
    def messages: Map[String, String] = Map()

    def constraints: Map[String, () => Boolean] = Map()

    /**
     * Being lazy, the checker runs only on first access. With both maps empty, it is given nothing
     * to evaluate.
     */
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)
  } // Pre

  // ==================== Result
  val conditionStatusCodeList: List[(String, Int)] = List() ++ List[(String, Int)]()

  /**
   * This is an identity function, so a check already typed against Request[Pre] passes through
   * unchanged.
   */
  def pre(f: Request[Pre] => List[String]) = f

  // runs a check written against the input on a request carrying the pre
  def apply(f: Request[Input] => List[String]) = (rp: Request[Pre]) => f(rp.map(pre => pre.input))

} // object GetServerAppIdListView

trait GetServerAppIdListViewTypes extends ActionTypes {
  // ---------- aliases
  type Input = GetServerAppIdListView.Input
  /**
   * These aliases let code written against ActionTypes name this action's Input and Pre without
   * qualifying them.
   */
  type Pre = GetServerAppIdListView.Pre
} // GetServerAppIdListViewTypes
