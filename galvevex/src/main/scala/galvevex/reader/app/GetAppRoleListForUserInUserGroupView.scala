/*
 * A read action that takes a user name and hands back a list of AppUserGroupRole values. Request
 * data arrives as a map, is turned into JSON and parsed into Input. createPre wraps that input
 * with the request header and two logic objects fetched from Smile. The two wrappers at the end
 * adapt handlers written against the Pre or Input request.
 */
package galvevex.reader.app

import play.api.libs.json._
import play.api.libs.json.Reads._
import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.common._
import com.iteration3.smile.utils._
import com.quamevex.gompa.data._
import com.iteration3.smile.kplay.action._
import galvevex.GalveVexAuthorizationSpiCode
import play.api.mvc.Request
import play.api.mvc.RequestHeader

/*
  Action Fqn Components
  ---------------------
  Service: GalveVex
  Domain: App
  Action Name: getAppRoleListForUserInUserGroup
*/

// Input as ActionIO
// -----------------
object GetAppRoleListForUserInUserGroupView extends Action[GetAppRoleListForUserInUserGroupViewTypes] {
  val appId = "GalveVex"
  val fqName = "reader::GalveVex::App.getAppRoleListForUserInUserGroup"
  val authenticate = false
  val roleList: List[String] = List()

  /**
   * Being a def, this fetches the authorization SPI from Smile again on every call.
   */
  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])

  // Aborting Logic References
  // -------------------------
  type DomainLogicRef = galvevex.reader.app.DomainLogicRef
  type QueryLogicRef = galvevex.reader.app.QueryLogicRef

  // JsonMarshallable Input
  // ----------------------
  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))
  case class Input(userName: String) extends ActionInput with Getable {
    val routerUrlFragment = "gompa-api/app/get-app-role-list-for-user-in-user-group"
    def toJson = Json.toJson(this).asInstanceOf[JsObject]
    /**
     * The null check keeps toString from throwing when userName is null.
     */
    override def toString(): String =
      "GetAppRoleListForUserInUserGroupView.Input(" +
        (if (userName == null) "userName=null" else "userName=" + userName.toString) + ")"
  }
  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
        def writes(me: Input): JsObject = {
          Json.obj(
            "userName" -> Json.toJson(me.userName)
          )
        }
    }
    /**
     * Gives a JsError rather than throwing when userName is missing or not a string.
     */
    def fromJson(json: JsObject): JsResult[Input] = {
      json.validate[Input]
    }

    /**
     * Needs a string at "userName": {"userName":"ann"} reads as Input("ann"), while {} fails.
     */
    implicit val jsonReads: Reads[Input] = {
      (JsPath \ "userName").read[String] map Input.apply _
    }

  }

  // Generalized Constraints
  // -----------------------
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = List()
  val conditionStatusCodeList = List[(String, Int)]() ++
  List()

  // Action Pre Condition
  // --------------------
  override def createPre(request: RequestHeader, input: Input) = Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])
  case class Pre(request: RequestHeader, input: Input, domainLogicRef: DomainLogicRef, queryLogicRef: QueryLogicRef) extends ActionPre[Input] {
    
    def messages: Map[String, String] = Map()
    
    def constraints: Map[String, () => Boolean] = Map()

    /**
     * Lazy, so the check runs on first access, after the constructor fields are set; both maps
     * here are empty.
     */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  // Typed Request Wrappers
  // ----------------------
  def pre(f: Request[Pre] => List[AppUserGroupRole]) = f
  /**
   * Turns the handler into one taking Request[Pre] by mapping the body down to its input, so the
   * handler never sees the logic references.
   */
  def apply(f: Request[Input] => List[AppUserGroupRole]) = (rp: Request[Pre]) => f(rp.map(_.input))
}

/**
 * Binds the action's Input and Pre types for ActionTypes.
 */
trait GetAppRoleListForUserInUserGroupViewTypes extends ActionTypes {
  // Action Variation Types
  // ----------------------
  type Input = GetAppRoleListForUserInUserGroupView.Input
  type Pre = GetAppRoleListForUserInUserGroupView.Pre
}
