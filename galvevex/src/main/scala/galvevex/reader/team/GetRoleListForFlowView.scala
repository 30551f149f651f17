package galvevex.reader.team

import com.iteration3._
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import galvevex.GalveVexAuthorizationSpiCode
import play.api.libs.json.{JsPath, JsObject, JsResult, Json, Reads, Writes}
import play.api.mvc.{ Request, RequestHeader }
import com.iteration3.smile.JsonReader

trait GetRoleListForFlowViewTypes extends ActionTypes {
  type Input = galvevex.reader.team.GetRoleListForFlowView.Input
  type Pre = galvevex.reader.team.GetRoleListForFlowView.Pre
}

object GetRoleListForFlowView extends Action[GetRoleListForFlowViewTypes] {

  // These types are important so we can strictly specify them in the corresponding
  // *Impl classes to make sure these Impl methods match the definition here
  type DomainLogicRef = galvevex.reader.team.DomainLogicRef
  type QueryLogicRef = galvevex.reader.team.QueryLogicRef

  // ================================================================================
  // Meta-information about this action
  val appId: String = "GalveVex"
  val fqName = "reader::GalveVex::Team.getRoleListForFlow"
  /**
   * Authentication is off and roleList is empty, so this action asks for no role.
   */
  val authenticate: Boolean = false
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = List()

  // ================================================================================
  // Authorization
  //
  override def actionAuthorizationSpi: Option[AuthorizationSpi] = {                    // Returns an instance of an AuthorizationSpi
    Some(Smile.grab[GalveVexAuthorizationSpiCode]())
  }

  // ================================================================================
  // Input
  //
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data)) // This creates an Input from the incoming data map
  case class Input(
    fqFlowName : String
  ) extends ActionInput with Getable { val routerUrlFragment: String = "gompa-api/team/get-role-list-for-flow"
    /**
     * The cast always holds because jsonWrites builds its result with Json.obj, which is a
     * JsObject.
     */
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * The null check is there because code can build Input directly with a null fqFlowName,
     * without going through jsonReads.
     */
    override def toString(): String =
      "GetRoleListForFlowView.Input(" + (if (fqFlowName == null) "fqFlowName=null" else "fqFlowName=" + fqFlowName.toString) + ")"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "fqFlowName" -> Json.toJson(me.fqFlowName)
      )
    }

    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]

    /**
     * fqFlowName must be present and be a JSON string; a missing key, a JSON null or any other
     * type gives a JsError, so a parsed Input never holds a null.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "fqFlowName").read[String] map { (fqFlowName) => Input(fqFlowName) }
    )
  }

  // ================================================================================
  // Action constructor
  //
  override def createPre(request: RequestHeader, input: Input): Pre = Pre(request, input, Smile.grab[DomainLogicRef](), Smile.grab[QueryLogicRef]()) // This is the logic to construct "Pre" object


  // ================================================================================
  // Pre-condition checks
  //
  case class Pre(request: RequestHeader, input: Input, domainLogicRef : DomainLogicRef, queryLogicRef : QueryLogicRef) extends ActionPre[Input] {
    def messages: Map[String, String] = Map[String, String]()
    /**
     * No constraints or messages are declared, so the require map is built from two empty maps.
     */
    def constraints: Map[String, () => Boolean] = Map[String, () => Boolean]()
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages) // use lazy so that the constraint is triggered only when this is called
  }

  /**
   * This list is empty, so no condition is mapped to a status code.
   */
  val conditionStatusCodeList: List[(String, Int)] = List()
  // ================================================================================
  // Business logic condition check action
  //
  def pre(conditionFn: (Request[Pre]) => List[String]): (Request[Pre]) => List[String] = {
    // The condition function is returned unchanged, with nothing wrapped around it.
    conditionFn
  }

  // ================================================================================
  // Business logic / Action execution
  //
  def apply(actionFn: (Request[Input]) => List[String]): (Request[Pre]) => List[String] = {
    (rp: Request[Pre]) => actionFn(rp.map(pre => pre.input))
  }
}
