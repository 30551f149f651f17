/*
 * Defines a parameterless, unauthenticated GET action routed at
 * "gompa-api/app/get-client-app-id-list". Raw request data becomes JSON and then an Input with no
 * fields. createPre wraps the request and that Input together with the two logic refs obtained
 * through Smile.grab.
 */
package galvevex.reader.app

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import play.api.libs.json._
import play.api.mvc.{ Request => RequestP }
import play.api.mvc.RequestHeader

import galvevex.GalveVexAuthorizationSpiCode

object GetClientAppIdListView extends Action[GetClientAppIdListViewTypes] {
  type DomainLogicRef = galvevex.reader.app.DomainLogicRef
  type QueryLogicRef = galvevex.reader.app.QueryLogicRef
  val appId = """GalveVex"""
  val fqName = """reader::GalveVex::App.getClientAppIdList"""
  val authenticate: Boolean = false
  val roleList: List[scala.Predef.String] = List[String]()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[scala.Predef.String] = List[String]()
  /**
   * This is a def, so the authorization SPI is grabbed again on each access rather than stored.
   */
  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])
  /**
   * Since jsonReads ignores its argument, every data map, including an empty one, yields
   * JsSuccess.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))
  override def createPre(request: RequestHeader, input: Input): Pre = new Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])
  
  
  case class Pre(request: RequestHeader, input: Input, domainLogicRef: DomainLogicRef, queryLogicRef: QueryLogicRef) extends ActionPre[Input] {
    /**
     * It is lazy, so the check runs only on first access; with both maps empty there is nothing to
     * violate.
     */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
    def messages: Map[String, String] = Map()
    def constraints: Map[String, () => Boolean] = Map()
  }
  /**
   * Both operands are empty, so no condition is mapped to a status code.
   */
  val conditionStatusCodeList: List[(String, Int)] = List[Tuple2[String, Int]]() ++ List[Tuple2[String, Int]]()
  /**
   * Returns the check unchanged, so Pre checks share a type with input checks wrapped by apply.
   */
  def pre(f: (RequestP[Pre]) => List[String]) = f
  // Adapts a check on the input to a check on the Pre request
  def apply(f: (RequestP[Input]) => List[String]) = { (rp: RequestP[Pre]) =>
    f(rp.map{_.input})
  }
  
  case class Input() extends ActionInput with Getable {
    val routerUrlFragment: String = "gompa-api/app/get-client-app-id-list"
    def toJson: JsObject = play.api.libs.json.Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    override def toString(): String = s"""GetClientAppIdListView.Input()"""
  }
  object Input extends JsonReader[Input] {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input): JsObject = play.api.libs.json.Json.obj()
    }
    def fromJson(json: JsObject): JsResult[Input] = json.validate(jsonReads)
    implicit object jsonReads extends Reads[Input] {
      /**
       * Any JSON value, even a non-object, reads as the empty Input.
       */
      override def reads(json: JsValue): JsResult[Input] = JsSuccess(Input())
    }
  }
  
}
/**
 * Binds the action's abstract Input and Pre types to the concrete classes above.
 */
trait GetClientAppIdListViewTypes extends ActionTypes {
  type Input = GetClientAppIdListView.Input
  type Pre = GetClientAppIdListView.Pre
}
