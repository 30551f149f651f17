/*
 * Defines an authenticated write action that maps a user to a role within a team. Raw request data
 * become a Map, then JSON, then a validated Input; createPre pairs that Input with the request and
 * a DomainLogicRef taken from Smile. apply lets a handler written against Input run where a
 * handler over Pre is expected. Authorization declares the admin role, the teamAdmin contextual
 * role resolved by MapTeamUserRoleRoleResolver, and an or-connector flag.
 */
package galvevex.writer.team

import play.api.libs.json._
import play.api.libs.json.Reads._
import play.api.libs.functional.syntax._
import com.iteration3.smile.kplay.action._
import com.iteration3.Smile
import com.iteration3.smile.{ IdWrites, IntReads }
import com.quamevex.gompadomain.commandset.team.MapTeamUserRoleCommand
import play.api.mvc.RequestHeader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.utils.MapUtil

/** An user has a role in a team */
trait MapTeamUserRoleActionTypes extends ActionTypes {
  override type Input = MapTeamUserRoleAction.Input
  override type Pre = MapTeamUserRoleAction.Pre
}

object MapTeamUserRoleAction extends Action[MapTeamUserRoleActionTypes] {
  val appId = "GalveVex"
  val fqName = "writer::GalveVex::Team.mapTeamUserRole"

  val authenticate = true

  val roleList = List("admin")
  val allowed: Option[Boolean] = Some(true)
  val orConnector: Option[Boolean] = Some(true)
  val contextualList = List("teamAdmin")

  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[galvevex.GalveVexAuthorizationSpiCode])
  override def contextualRoleResolverClazz: Option[Class[_ <: ContextualRoleResolver[MapTeamUserRoleActionTypes]]] = Some(classOf[MapTeamUserRoleRoleResolver])

  /**
   * maxQSize defaults to 0, which matches what jsonReads produces when the field is absent.
   */
  case class Input(userName: String, role: String, teamCode: String, maxQSize: Int = 0) extends ActionInput with SecuredPostable {
    def toCommandInput(request: RequestHeader) = MapTeamUserRoleCommand.Input(userName = userName,
      role = role,
      teamCode = teamCode,
      maxQSize = maxQSize)

    val routerUrlFragment: String = "gompa-api/team/map-team-user-role"

    def toJson: JsObject = {
      Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    }

    /**
     * Each string field is checked for null before toString is called on it, so an Input built
     * with nulls still prints, for example as userName=null.
     */
    override def toString(): String = "MapTeamUserRoleAction.Input(" +
      (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
      (if (role == null) "role=null" else "role=" + role.toString) + "," +
      (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
      ("maxQSize=" + maxQSize.toString) + ")"
  }

  object Input extends com.iteration3.smile.JsonReader[Input] {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "userName" -> Json.toJson(me.userName),
        "role" -> Json.toJson(me.role),
        "teamCode" -> Json.toJson(me.teamCode),
        "maxQSize" -> Json.toJson(me.maxQSize))
    }

    /**
     * Validation uses the implicit jsonReads below and returns JsError instead of throwing.
     */
    def fromJson(json: JsObject): JsResult[MapTeamUserRoleAction.Input] = {
      json.validate[MapTeamUserRoleAction.Input]
    }

    /**
     * userName, role and teamCode are required strings, and a missing one fails the read. maxQSize
     * may be absent or null: {"userName":"a","role":"r","teamCode":"t"} reads as
     * Input("a","r","t",0).
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "userName").read[String] and
      (JsPath \ "role").read[String] and
      (JsPath \ "teamCode").read[String] and
      (JsPath \ "maxQSize").readNullable[Int].map(o => o.getOrElse(0)))(MapTeamUserRoleAction.Input.apply _)
  }
  case class Output(teamUserRoleId: com.iteration3.smile.Id) extends com.iteration3.smile.Jsonable {
    def toJson: JsObject = {
      Json.toJson(this)(Output.jsonWrites).asInstanceOf[JsObject]
    }
  }

  object Output {

    implicit val jsonWrites = new Writes[Output] {
      def writes(me: Output): JsObject = Json.obj(
        "teamUserRoleId" -> Json.toJson(me.teamUserRoleId))
    }
  }

  type DomainLogicRef = galvevex.writer.team.DomainLogicRef

  case class Pre(request: RequestHeader, input: Input, domainLogicRef: DomainLogicRef) extends ActionPre[Input] {
    def messages = Map[String, String]()

    def constraints = Map[String, () => Boolean]()

    /**
     * Being lazy, this is computed once, on first access, from constraints and messages. Both of
     * those maps are empty in this action.
     */
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  /**
   * For example, Map("userName" -> "a", "role" -> "r", "teamCode" -> "t") is converted to JSON and
   * then validated by Input.fromJson.
   */
  override def createInput(data: Map[String, Any]) = {
    val json = MapUtil.toJson(data)
    Input.fromJson(json)
  }

  override def createPre(request: RequestHeader, input: Input): Pre = {
    Pre(request, input, Smile.grab[DomainLogicRef])
  }

  val conditionStatusCodeList: List[(String, Int)] = List() ++ List()

  /**
   * Returns the handler unchanged, typed over Pre.
   */
  def pre(f: play.api.mvc.Request[Pre] => scala.concurrent.Future[Output]) = f

  /**
   * The returned function maps the incoming Request[Pre] to a Request[Input] by taking pre.input.
   * The headers stay as they are, and that request is passed to f.
   */
  def apply(f: play.api.mvc.Request[Input] => scala.concurrent.Future[Output]): (play.api.mvc.Request[Pre] => scala.concurrent.Future[Output]) = {
    rp: play.api.mvc.Request[Pre] =>
      f(rp.map(pre => pre.input))
  }
}
