// This is mostly a pass-through to a command. Add pre-conditions and modify as needed.

package galvevex.writer.app

import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import com.quamevex.gompadomain.commandset.app.{RemoveAppUserGroupRoleMapCommand => BusinessCommand}
import galvevex.GalveVexAuthorizationSpiCode
import play.api.libs.json._
import play.api.mvc.{Request, RequestHeader, Result}

import scala.concurrent.Future

/**
 * Access needs authentication plus either the "admin" role or the contextual "appAdmin" role from
 * RemoveAppUserGroupRoleMapRoleResolver.
 */
object RemoveAppUserGroupRoleMapAction extends Action[RemoveAppUserGroupRoleMapActionTypes] {

  /**
   * Pre takes this type, and createPre resolves it through Smile.grab at request time.
   */
  type DomainLogicRef = galvevex.writer.app.DomainLogicRef

  // ============================================================================
  //                      S E C U R I T Y    P A R T
  // ============================================================================

  /**
    * The AuthorizationSpi used by this action, retrieved from Smile.
    */
  override def actionAuthorizationSpi : Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])

  /**
    * For authorization, the application name of this action.
    */
  val appId = "GalveVex"

  /**
    * For authorization, the fully qualified name of this action.
    */
  val fqName = "writer::GalveVex::App.removeAppUserGroupRoleMap"

  /**
    * Is authentication required to access this action?
    */
  val authenticate = true

  /**
    * The roles allowed to access this action.
    */
  val roleList : List[String] = List("admin")

  /**
    * Whether access is allowed for the configured roles.
    */
  val allowed: Option[Boolean] = Some(true)

  /**
    * Whether the role list and the contextual role resolver are combined with "or".
    */
  val orConnector: Option[Boolean] = Some(true)

  // ======================================================
  // Contextual Authorization
  // ======================================================

  /**
    * The class of the contextual role resolver for this action.
    */
  override def contextualRoleResolverClazz : Option[Class[_ <: ContextualRoleResolver[RemoveAppUserGroupRoleMapActionTypes]]] = Some(classOf[RemoveAppUserGroupRoleMapRoleResolver])

  /**
    * The contextual roles used for contextual authorization.
    */
  val contextualList : List[String] = List("appAdmin")

  // ============================================================================
  //                             A C T I O N    P A R T
  // ============================================================================

  /**
    * And the input
    */
  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  /**
    * What's submitted from outside.
    *
    * @param userGroupRoleId Mandatory
    */
  case class Input(// (String AppUserGroupRole) db mandatory
                   userGroupRoleId: Id
                       ) extends ActionInput with SecuredPostable {
    val routerUrlFragment: String = "gompa-api/app/remove-app-user-group-role-map"

    /**
     * The request header is not used. Only userGroupRoleId is passed on to the command.
     */
    def toCommandInput(request: RequestHeader): BusinessCommand.Input = {
      // Maps the action parameters onto the command's parameters.
      BusinessCommand.Input (
        userGroupRoleId = this.userGroupRoleId
      )
    }

    override def toString(): String =
      // The null check is needed because calling toString() on a null userGroupRoleId would throw,
      // and toString can be called on an input whose id is null.
      s"RemoveAppUserGroupRoleMapAction.Input(${if (userGroupRoleId == null) "userGroupRoleId=null" else s"userGroupRoleId=${userGroupRoleId.toString()}"})"

    /**
      * Convert to Json.
      */
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
  }

  object Input extends JsonReader[Input] {
    /**
     * A missing or mistyped userGroupRoleId comes back as a JsError rather than an exception. The
     * implicit jsonReads below is found here because it lives in this companion.
     */
    def fromJson(json:JsObject): JsResult[Input] = json.validate[Input]

    /**
      * Json writes
      */
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      // Writes and reads both use the key "userGroupRoleId". Renaming only one of them breaks the
      // round trip through toJson and fromJson. toJson's cast to JsObject depends on this method
      // returning a JsObject.
      def writes(me: Input): JsObject = Json.obj(
        "userGroupRoleId" -> Json.toJson(me.userGroupRoleId)
      )
    }

    /**
      * Json reads
      */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "userGroupRoleId").read[Id]
      ) map (apply _)
  }

  /**
    * Pre-condition.
    *
    * @param request The request header.
    * @param input The input.
    * @param domainLogicRef Reference to domain logic.
    */
  case class Pre(request: RequestHeader,
                 input: Input,
                 domainLogicRef: DomainLogicRef
                ) extends ActionPre[Input] {

    /**
      * Messages for the constraints, keyed by constraint name.
      */
    def messages: Map[String, String] = Map(
    )

    /**
      * Constraints are statements that must evaluate to true.
      */
    def constraints: Map[String, () => Boolean] = Map(
    )

    /**
      * Calls the constraints checker.
      */
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  /**
    * convert input to pre.
    */
  override def createPre(request: RequestHeader, input: Input) = Pre(request, input,
    Smile.grab[DomainLogicRef])

  /**
    * Mapping of conditions to HTTP status codes.
    */
  val conditionStatusCodeList: List[(String, Int)] = Nil ++ List(
  )

  /**
    * Macro without the boilerplate.
    */
  def pre(f: Request[Pre]=>Future[Result])
    : Request[Pre]=>Future[Result] = f

  /**
    * Macro without the boilerplate.
    */
  def apply(f: Request[Input]=>Future[Result])
  : Request[Pre]=>Future[Result] =
    (rp:Request[Pre]) => f(rp map ((p:Pre) => p.input))
}

/**
 * These aliases bind the generic Input and Pre of Action and ContextualRoleResolver to this
 * action's concrete classes.
 */
trait RemoveAppUserGroupRoleMapActionTypes extends ActionTypes {
  type Input = galvevex.writer.app.RemoveAppUserGroupRoleMapAction.Input
  type Pre = galvevex.writer.app.RemoveAppUserGroupRoleMapAction.Pre
}
