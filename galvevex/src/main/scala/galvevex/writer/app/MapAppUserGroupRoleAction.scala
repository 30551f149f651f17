/*
 * Declares the authenticated action that maps a user group and role to an application, with
 * authorization by the admin role or the contextual appAdmin role via
 * MapAppUserGroupRoleRoleResolver. A raw map of request data becomes JSON and then an Input
 * through createInput; createPre wraps the request, that Input and a DomainLogicRef into Pre. The
 * apply method turns a handler over Input into one over Pre, and Input.toCommandInput passes the
 * same three fields on to the domain command.
 */
package galvevex.writer.app

import com.iteration3.Smile
import com.iteration3.smile.{Id, IdWrites}
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action.{Action, ActionInput, ActionPre, ActionTypes, AuthorizationSpi, ContextualRoleResolver, SecuredPostable}
import com.iteration3.smile.utils.MapUtil
import com.quamevex.gompadomain.commandset.app

import galvevex.GalveVexAuthorizationSpiCode
import play.api.libs.json.{JsObject, JsResult, Json, Reads, Writes}

import scala.concurrent.Future

/**
  * The action to map an user group and role to the application.
  */

object MapAppUserGroupRoleAction extends Action[MapAppUserGroupRoleActionTypes] {

  type DomainLogicRef = galvevex.writer.app.DomainLogicRef

  val appId = "GalveVex"
  val fqName = "writer::GalveVex::App.mapAppUserGroupRole"
  val authenticate: Boolean = true
  val roleList: List[String] = List("admin")
  val allowed: Option[Boolean] = Some(true)
  val orConnector: Option[Boolean] = Some(true)
  val contextualList: List[String] = List("appAdmin")

  /**
   * Being a def, this grabs a GalveVexAuthorizationSpiCode from Smile on every call instead of
   * caching one.
   */
  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])

  override def contextualRoleResolverClazz: Option[Class[_ <: ContextualRoleResolver[MapAppUserGroupRoleActionTypes]]] =
    Some(classOf[MapAppUserGroupRoleRoleResolver])

  case class Input(userGroupName: String,
                   role: String,
                   appId: String)
    extends ActionInput with SecuredPostable {

    val routerUrlFragment: String = "gompa-api/app/map-app-user-group-role"

    /**
     * Inside Input, appId is the request field, not the object-level "GalveVex"; the class
     * parameter shadows the outer member.
     */
    def toCommandInput(request: play.api.mvc.RequestHeader): app.MapAppUserGroupRoleCommand.Input = {
      // The three fields are copied unchanged; the request header is not read.
      app.MapAppUserGroupRoleCommand.Input(userGroupName = userGroupName,
                                           role = role,
                                           appId = appId)
    }

    def toJson: JsObject =
      // The cast holds because jsonWrites always builds its value with Json.obj.
      Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    /**
     * Null fields print as name=null, so toString never calls toString on a null field.
     */
    override def toString(): String =
      "MapAppUserGroupRoleAction.Input(" +
        (if (userGroupName == null) "userGroupName=null" else "userGroupName=" + userGroupName.toString) + "," +
        (if (role == null) "role=null" else "role=" + role.toString) + "," +
        (if (appId == null) "appId=null" else "appId=" + appId.toString) + ")"

  }

  object Input extends JsonReader[Input] {

    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "userGroupName" -> Json.toJson(me.userGroupName),
        "role" -> Json.toJson(me.role),
        "appId" -> Json.toJson(me.appId)
      )
    }

    def fromJson(json: JsObject): JsResult[Input] = {
      // Resolves to the implicit jsonReads declared below in this object.
      json.validate[Input]
    }

    import play.api.libs.functional.syntax._
    import play.api.libs.json._
    /**
     * All three fields are required strings, so {"userGroupName":"g","role":"r"} gives a JsError
     * at appId.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "userGroupName").read[String] and
      (JsPath \ "role").read[String] and
      (JsPath \ "appId").read[String]
    )(Input.apply _)

  }

  case class Output(userGroupRoleId: Id)
    extends com.iteration3.smile.Jsonable {
    def toJson: JsObject = Json.toJson(this)(Output.jsonWrites).asInstanceOf[JsObject]
  }

  object Output {
    implicit val jsonWrites = new Writes[Output] {
      def writes(me: Output): JsObject = Json.obj(
        "userGroupRoleId" -> Json.toJson(me.userGroupRoleId)
      )
    }
  }

  override def createInput(data: Map[String, Any]): JsResult[Input] = {
    // The map is first converted to a JsObject, so parse failures surface as a JsResult and not as
    // an exception.
    Input.fromJson(MapUtil.toJson(data))
  }

  override def createPre(request: play.api.mvc.RequestHeader, input: Input): Pre =
    // A DomainLogicRef is grabbed from Smile for each Pre built.
    Pre(request, input, Smile.grab[DomainLogicRef])

  case class Pre(request: play.api.mvc.RequestHeader, input: Input,
                 domainLogicRef: DomainLogicRef
                )
    extends ActionPre[Input] {

    def messages: Map[String, String] = Map(
    )

    /**
     * With no constraints and no messages, require checks an empty map.
     */
    def constraints = Map[String, () => Boolean](
    )

    /**
     * Being lazy, the check runs only when require is first read.
     */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)

  }

  val conditionStatusCodeList: List[(String, Int)] = Nil ++ Nil

  def pre
  (f: play.api.mvc.Request[Pre] => Future[Output]) =
    // The Pre handler is returned as given, with no wrapping.
    f

  /**
   * rp.map swaps the Pre body for its input, so f sees a Request[Input] with the same headers.
   */
  def apply(f: play.api.mvc.Request[Input] => Future[Output]) = { rp: play.api.mvc.Request[Pre] =>
    f(rp.map(_.input))
  }

}

/**
  * The action types to map an user group and role to the application.
  */

trait MapAppUserGroupRoleActionTypes extends ActionTypes {
  /**
   * Binds the abstract types that ActionTypes leaves open to this action's concrete classes.
   */
  type Input = MapAppUserGroupRoleAction.Input
  type Pre = MapAppUserGroupRoleAction.Pre
}
