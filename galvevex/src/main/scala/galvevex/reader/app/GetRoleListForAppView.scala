package galvevex.reader.app

import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.JsonReader
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import galvevex._
import play.api.libs.json._
import play.api.mvc.{ Request, RequestHeader }

// Definition of GetRoleListForAppView
object GetRoleListForAppView extends Action[GetRoleListForAppViewTypes] {
  val appId = "GalveVex"
  val fqName = "reader::GalveVex::App.getRoleListForApp"
  type DomainLogicRef = galvevex.reader.app.DomainLogicRef
  type QueryLogicRef = galvevex.reader.app.QueryLogicRef

  val authenticate: Boolean = false
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])
  val contextualList: List[String] = List()

  // Input definition
  case class Input(
    appId: String
  ) extends ActionInput with Getable {
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject] 
    val routerUrlFragment = "gompa-api/app/get-role-list-for-app"
    /**
     * Guards against null because the case class can be built directly, bypassing the Reads.
     */
    override def toString(): String = "GetRoleListForAppView.Input(" +
      (if(appId != null) "appId="  + appId.toString else "appId=null")  + 
    ")"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "appId" -> Json.toJson(me.appId)
      )
    }
    
    def fromJson(json: JsObject): JsResult[Input] = {
      json.validate[Input]
    }
    /**
     * A missing appId, or one that is not a JSON string (null included), gives a JsError; other
     * fields are ignored.
     */
    implicit val jsonReads: Reads[Input] = 
      (JsPath \ "appId").read[String].map(Input.apply _)
  }

  override def createInput(data: Map[String, Any]): JsResult[Input] = {
    // The map goes through JSON so map-built and JSON-built inputs pass the same Reads.
    Input.fromJson(MapUtil.toJson(data))
  }

  case class Pre(
    request: RequestHeader,
    input: Input,
    domainLogicRef: DomainLogicRef,
    queryLogicRef: QueryLogicRef
  ) extends ActionPre[Input] {
    
    /**
     * Fill in the map with key being constraint's name and value being constraint message.
     * 
     * Example:
     * 
     * override def messages = Map(
     *   "fooIsDefined" -> "Foo is not defined",
     *   "barIsNotNegative" -> "Bar is negative"
     * )
     */
    def messages = Map[String, String](
      
    )
  
    /**
     * Fill in the map with key being the constraint's name and value being boolean expression to check against.
     * Expression should return true in case of success.
     * 
     * Example:
     * 
     * override def constraints = Map(
     *   "fooIsDefined" -> (() => input.foo.isDefined),
     *   "barIsNotNegative" -> (() => input.bar >= 0)
     * )
     */
    def constraints = Map[String, () => Boolean](
      
    )
  
    /**
     * Lazy, so the constraint closures run only when require is first read, and at most once per
     * Pre.
     */
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)
  }
  
  override def createPre(request: RequestHeader, input: Input): Pre = {
    new Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])
  }

  // No custom status codes for failed conditions
  val conditionStatusCodeList: List[(String, Int)] = Nil ++ Nil

  /**
   * Identity; it fixes the lambda's parameter type as Request[Pre] so it can be inferred.
   */
  def pre(f: Request[Pre] => List[String]): Request[Pre] => List[String] = f

  // Adapts a function on the input request to one on the pre request
  def apply(f: Request[Input] => List[String]): Request[Pre] => List[String] =
    // Request.map keeps the headers and swaps only the body, so f sees the same request carrying
    // the bare Input.
    rp => f(rp.map(_.input))

}
// Template for action Types specialization
trait GetRoleListForAppViewTypes extends ActionTypes {
  type Input = GetRoleListForAppView.Input
  type Pre = GetRoleListForAppView.Pre
}
