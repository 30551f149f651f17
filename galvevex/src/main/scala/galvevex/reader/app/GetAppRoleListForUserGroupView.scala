/*
 * Defines a read action that takes a user group name and yields a list of AppUserGroupRole.
 * Incoming map data is turned into JSON and validated into Input. createPre then bundles the
 * request, that input and two logic references from Smile into Pre, whose constraint map is empty.
 * apply adapts a handler written against Input so that it runs on Pre requests.
 */
package galvevex.reader.app
import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import play.api.libs.json.Reads._
import play.api.libs.json._
import play.api.mvc.Request
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils._
import com.iteration3.smile.common.ConstraintsChecker
import play.api.mvc.RequestHeader
import com.quamevex.gompa.data.AppUserGroupRole
import galvevex.GalveVexAuthorizationSpiCode
object GetAppRoleListForUserGroupView extends Action[GetAppRoleListForUserGroupViewTypes] {
  type DomainLogicRef = galvevex.reader.app.DomainLogicRef
  type QueryLogicRef = galvevex.reader.app.QueryLogicRef
  
  val appId: String = "GalveVex"
  val fqName: String = "reader::GalveVex::App.getAppRoleListForUserGroup"

  case class Input(userGroupName: String) extends ActionInput with Getable {
    val routerUrlFragment: String = "gompa-api/app/get-app-role-list-for-user-group"
    
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
    /**
     * Null-safe rendering: a null name prints as "userGroupName=null", while "admins" gives
     * "GetAppRoleListForUserGroupView.Input(userGroupName=admins)".
     */
    override def toString(): String = "GetAppRoleListForUserGroupView.Input(" + s"""${ if(this.userGroupName == null) "userGroupName=null" else "userGroupName=" + this.userGroupName.toString() }""" + ")"
  }
  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "userGroupName" -> Json.toJson(me.userGroupName)
      )
    }
    
    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input](jsonReads)
    /**
     * The field must be present and a JSON string; a missing or non-string "userGroupName" gives a
     * JsError, not an Input.
     */
    implicit val jsonReads: Reads[Input] = (__ \ ("userGroupName")).read[String].map(Input(_))
  }
  
  /**
   * Goes through JSON, so a map value for "userGroupName" that is not a string fails validation
   * here.
   */
  override def createInput(data: Map[String,Any]): JsResult[GetAppRoleListForUserGroupView.Input] = Input.fromJson(MapUtil.toJson(data))
  
  case class Pre(request: RequestHeader, input: GetAppRoleListForUserGroupView.Input, domainLogicRef: GetAppRoleListForUserGroupView.DomainLogicRef, queryLogicRef: GetAppRoleListForUserGroupView.QueryLogicRef) extends ActionPre[Input] {
    def messages: Map[String,String] = Map()
    def constraints: Map[String,() => Boolean] = Map()
    /**
     * Lazy, so the checker runs once, on first access, and its result is cached for this Pre.
     */
    lazy val require: Map[String,String] = ConstraintsChecker.checkConstraints(constraints, messages)
  }
  
  override def createPre(request: RequestHeader, input: GetAppRoleListForUserGroupView.Input): GetAppRoleListForUserGroupView.Pre = Pre(
    request = request,
    input = input,
    domainLogicRef = Smile.grab[DomainLogicRef],
    queryLogicRef = Smile.grab[QueryLogicRef]
  )
  
  /**
   * Returns the handler unchanged; it only fixes the handler's type to take Pre-based requests.
   */
  def pre(f: Request[GetAppRoleListForUserGroupView.Pre] => List[AppUserGroupRole]) = f
  /**
   * The wrapped handler gets rp.map(_.input), so it sees only the Input and not the request's
   * logic references.
   */
  def apply(f: Request[GetAppRoleListForUserGroupView.Input] => List[AppUserGroupRole]): Request[GetAppRoleListForUserGroupView.Pre] => List[AppUserGroupRole] = rp => f(rp.map(_.input))
  
  val roleList: List[String] = List[String]()
  val allowed: Option[Boolean] = None
  val authenticate: Boolean = false
  val orConnector: Option[Boolean] = None
  val contextualList = List[String]()
  /**
   * A def, so Smile.grab is called each time the SPI is asked for.
   */
  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])
  
  val conditionStatusCodeList: List[(String, Int)] = List[(String, Int)]()
}
