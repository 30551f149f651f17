/*
 * Defines a secured write action that maps a user group to a role within a team, taking a user
 * group name, role, team code and an optional queue size. A raw parameter map is turned into JSON
 * and read into Input. createPre then bundles the request, the input and a DomainLogicRef into
 * Pre, whose constraint and message maps are empty. apply unwraps Pre back to Input for the
 * handler, which returns an Output holding a teamUserGroupRoleId. Access is configured through the
 * admin role list, the teamAdmin contextual role and MapTeamUserGroupRoleRoleResolver.
 */
package galvevex.writer.team

import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.{Id, IdWrites, IntReads, Jsonable, JsonReader}
import com.iteration3.smile.utils.MapUtil
import galvevex.GalveVexAuthorizationSpiCode
import play.api.libs.functional.syntax._
import play.api.libs.json._
import play.api.mvc.{RequestHeader, Request}

import com.quamevex.gompadomain.commandset.team.MapTeamUserGroupRoleCommand

import scala.concurrent.Future

/**
 * Action to map given user group to a role under the given team.
 *
 */
object MapTeamUserGroupRoleAction extends Action[MapTeamUserGroupRoleActionTypes] {

  type DomainLogicRef = galvevex.writer.team.DomainLogicRef

  val appId = "GalveVex"
  val fqName = "writer::GalveVex::Team.mapTeamUserGroupRole"
  val authenticate = true
  val roleList = List("admin")
  val allowed: Option[Boolean] = Some(true)
  val orConnector: Option[Boolean] = Some(true)
  val contextualList = List("teamAdmin")

  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])

  override def contextualRoleResolverClazz: Option[Class[_ <: ContextualRoleResolver[MapTeamUserGroupRoleActionTypes]]] = Some(classOf[MapTeamUserGroupRoleRoleResolver])

  /**
   * Input
   */
  override def createInput(data: Map[String, Any]) : JsResult[Input] = {
    // Builds JSON from the map and validates it with jsonReads, so a missing or non-string name,
    // role or team code comes back as a JsError rather than a thrown exception.
    Input.fromJson(MapUtil.toJson(data))
  }

  /**
   * maxQSize defaults to 0 both here and when the JSON omits it.
   */
  case class Input (  userGroupName: String, 
  role: String, 
  teamCode: String

, maxQSize: Int = 0 
) extends ActionInput with SecuredPostable {

  val routerUrlFragment = "gompa-api/team/map-team-user-group-role"

  /**
   * Copies each field by name into the command input.
   */
  def toCommandInput(request: RequestHeader): MapTeamUserGroupRoleCommand.Input = {
     MapTeamUserGroupRoleCommand.Input(
       userGroupName =  this.userGroupName,
       role =  this.role,
       teamCode =  this.teamCode
   , maxQSize= this.maxQSize
     )
  }

  /**
   * Goes through the companion's jsonWrites, which always builds a JsObject, so the cast holds.
   */
  def toJson = Json.toJson(this).asInstanceOf[JsObject]

/**
 * Null string fields print as "name=null". For example, Input("g","r",null) prints
 * "MapTeamUserGroupRoleAction.Input(userGroupName=g,role=r,teamCode=null,maxQSize=0)".
 */
override def toString = "MapTeamUserGroupRoleAction.Input(" + (if (this.userGroupName == null) "userGroupName=null" else "userGroupName=" + this.userGroupName.toString()) + "," + (if (this.role == null) "role=null" else "role=" + this.role.toString()) + "," + (if (this.teamCode == null) "teamCode=null" else "teamCode=" + this.teamCode.toString()) + "," + "maxQSize=" + maxQSize.toString + ")" 

}

  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
    /**
     * Always writes all four keys, including a maxQSize of 0, so the output reads back through
     * jsonReads into an equal Input.
     */
    def writes(me: Input): JsObject = Json.obj(
    "userGroupName" -> Json.toJson(me.userGroupName),  
    "role" -> Json.toJson(me.role),  
    "teamCode" -> Json.toJson(me.teamCode)
    , "maxQSize" -> Json.toJson(me.maxQSize)
    )
  }

  def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]

  // a missing maxQSize reads as 0
  implicit val jsonReads: Reads[Input] = (
         (JsPath \ "userGroupName").read[String] and
         (JsPath \ "role").read[String] and
         (JsPath \ "teamCode").read[String] and
         (JsPath \ "maxQSize").readNullable[Int].map(_.getOrElse(0))
    )(Input.apply _)

  }

  /**
   * Output
   */
  case class Output( teamUserGroupRoleId: Id) extends Jsonable {
    def toJson = Json.toJson(this).asInstanceOf[JsObject]
  }

  object Output {
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes(me: Output): JsObject = Json.obj(
        "teamUserGroupRoleId" -> Json.toJson(me.teamUserGroupRoleId)
        )
      }
  }

  /**
   * Pre Conditions
   */

  override def createPre(request: RequestHeader, input: Input): Pre = Pre(request, input, Smile.grab[DomainLogicRef])

  case class Pre( request: RequestHeader
                  , input: Input, domainLogicRef: DomainLogicRef) extends ActionPre[Input] {

    def messages = Map[String, String](
    )

    /**
     * No constraints are declared, so Pre adds no checks of its own.
     */
    def constraints = Map[String, Function0[Boolean]] (
    )

    //by putting it in lazy val we avoid checking it more than once if it's called explicitly
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  val conditionStatusCodeList : List[(String, Int)] =
     List()

  // used to add a custom check when needed
  def pre(f: Request[Pre] => Future[Output]): Request[Pre] => Future[Output] = f

  // hands the handler a request whose body is the input taken from the pre
  def apply(f: Request[Input] => Future[Output]): Request[Pre] => Future[Output] = {
    // Request.map swaps only the body from Pre to its Input, keeping the same headers for the
    // handler.
    rp: Request[Pre] => {
          f (rp.map(_.input))
      }
    }
}

/**
 * Binds the Input and Pre types that Action and the role resolver are parameterised by.
 */
trait MapTeamUserGroupRoleActionTypes extends ActionTypes {
  type Input = MapTeamUserGroupRoleAction.Input
  type Pre = MapTeamUserGroupRoleAction.Pre
}
