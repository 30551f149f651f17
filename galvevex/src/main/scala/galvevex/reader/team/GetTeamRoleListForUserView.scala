/*
 * Defines a read-only view action that takes a user name and produces a list of TeamUserRole
 * values. Raw request data becomes a map, then JSON, then a validated Input. createPre wraps that
 * Input with the request and two logic references resolved from Smile. A handler is written
 * against either Pre or Input, and apply adapts an Input handler to receive Pre requests.
 */
package galvevex.reader.team 

import com.iteration3.Smile
import com.iteration3.smile.JsonReader 
import com.iteration3.smile.kplay.action._ 
import com.iteration3.smile.utils.MapUtil
import play.api.libs.json._ 
import play.api.mvc.{Request, RequestHeader} 

import com.quamevex.gompa.data.TeamUserRole

import com.iteration3.smile.common.ConstraintsChecker

/** GetTeamRoleListForUserView - 
  *
  * Type: View
  * UrlHandle: get-team-role-list-for-user
  * AppShortHand: gompa-api
  * Context: Team
  */
object GetTeamRoleListForUserView
  extends Action[GetTeamRoleListForUserViewTypes] {

  type DomainLogicRef = galvevex.reader.team.DomainLogicRef
  type QueryLogicRef = galvevex.reader.team.QueryLogicRef

  val appId = "GalveVex"
  val fqName = "reader::GalveVex::Team.getTeamRoleListForUser"

  /**
   * These settings ask for no authentication and list no roles or contexts; any authorization
   * check comes from the SPI supplied below.
   */
  val authenticate: Boolean = false
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = List()
    
  val conditionStatusCodeList: List[(String, Int)] = List() ++ List()
  
  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[galvevex.GalveVexAuthorizationSpiCode])  

  case class Input (
    userName: String
  ) extends ActionInput
    with Getable {

    val routerUrlFragment = "gompa-api/team/get-team-role-list-for-user"
    def toJson = Json.toJson(this).asInstanceOf[JsObject]

    override def toString() = s"GetTeamRoleListForUserView.Input(userName=$userName)"
  }

  /** The companion object for View */
  object Input extends JsonReader[Input] {

    /**
     * Writes a single "userName" field, so the JsObject cast in toJson holds.
     */
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me:Input) = Json.obj(
        "userName"-> Json.toJson(me.userName)
      )
    }

    /**
     * Validation fails as a JsError, not an exception, when userName is missing or not a string.
     */
    def fromJson(json: JsObject): JsResult[Input] = {
      json.validate[Input]
    }

    implicit val jsonReads: Reads[Input] = 
      (JsPath \ "userName").read[String].map(Input.apply _)
  }

  /**
   * For example, Map("userName" -> "u1") becomes {"userName":"u1"} and then Input("u1").
   */
  override
  def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  override
  def createPre(request: RequestHeader, input: Input) = {
    // Both logic references are fetched through Smile.grab on every call.
    Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])
  }

  /** The pre-condition for View handler */
  case class Pre(
    request: RequestHeader, 
    input: Input,
    domainLogicRef: galvevex.reader.team.DomainLogicRef,
    queryLogicRef: galvevex.reader.team.QueryLogicRef
  ) extends ActionPre[Input] {
     
    def messages = Map[String, String]() 
    def constraints = Map[String, ()=>Boolean]()

    /**
     * Both maps are empty, so this lazy check runs the checker over no constraints, and only on
     * first access.
     */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)

  }

  /** The handler definition for View */ 
  def pre(f: (Request[Pre]) => List[TeamUserRole]) = f

  /**
   * Maps the request body from Pre to its Input, so the handler never sees the logic references;
   * pre above returns a Pre handler unchanged.
   */
  def apply(f: (Request[Input]) => List[TeamUserRole]) = { (rp:Request[Pre]) =>
    f(rp.map(pre => pre.input))
  }
  
}

trait GetTeamRoleListForUserViewTypes extends ActionTypes {
  type Input = GetTeamRoleListForUserView.Input
  type Pre = GetTeamRoleListForUserView.Pre
}
