/*
 * Defines the action that lists AppUserGroupRole values for one app id, and requires no
 * authentication or roles. A raw map becomes JSON and is validated into Input, createPre bundles
 * the request, that Input and the two logic refs grabbed from Smile into Pre, and apply lets a
 * handler written against Request[Input] run on a Request[Pre]. The trait at the end binds the
 * framework's Input and Pre type members to these nested classes.
 */
package galvevex.reader.app

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.kplay.action.ActionInput
import com.iteration3.smile.kplay.action.ActionPre
import com.iteration3.smile.kplay.action.ActionTypes
import com.iteration3.smile.kplay.action.AuthorizationSpi
import com.iteration3.smile.kplay.action.Getable
import com.iteration3.smile.utils.MapUtil
import com.quamevex.gompa.data.AppUserGroupRole
import galvevex.GalveVexAuthorizationSpiCode
import play.api.libs.json.JsObject
import play.api.libs.json.JsPath
import play.api.libs.json.JsResult
import play.api.libs.json.Json
import play.api.libs.json.Reads
import play.api.libs.json.Writes
import play.api.mvc.Request

object GetUserGroupRoleListForAppView extends Action[GetUserGroupRoleListForAppViewTypes] {

  type DomainLogicRef = galvevex.reader.app.DomainLogicRef
  type QueryLogicRef = galvevex.reader.app.QueryLogicRef

  val appId = "GalveVex"
  val fqName = "reader::GalveVex::App.getUserGroupRoleListForApp"
  /**
   * Authentication is off and the role, allowed and connector settings are empty, so any access
   * check rests on the authorization SPI below.
   */
  val authenticate = false
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = List()

  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])

  /**
   * Goes through JSON so that a missing or non-string appId comes back as a JsError instead of
   * throwing.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = {
    Input.fromJson(MapUtil.toJson(data))
  }

  case class Input(appId: String) extends ActionInput with Getable {
    val routerUrlFragment = "gompa-api/app/get-user-group-role-list-for-app"

    def toJson: JsObject = {
      Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    }

    override def toString(): String = {
      // A null appId prints as the text null instead of failing in toString.
      s"""GetUserGroupRoleListForAppView.Input(appId=${if (appId == null) "null" else appId.toString})"""
    }

  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input): JsObject = {

        Json.obj(
          "appId" -> Json.toJson(me.appId))
      }
    }

    def fromJson(json: JsObject): JsResult[Input] = {
      json.validate[Input](Input.jsonReads)
    }

    implicit val jsonReads: Reads[Input] = {
      (JsPath \ "appId").read[String].map(value =>
        Input(value)
      )
    }

  }

  override def createPre(request: play.api.mvc.RequestHeader, input: Input): Pre =
    Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])

  case class Pre(
    request: play.api.mvc.RequestHeader,
    input: Input,
    domainLogicRef: DomainLogicRef,
    queryLogicRef: QueryLogicRef) extends ActionPre[Input] {

    def messages: Map[String, String] = Map()

    def constraints: Map[String, () => Boolean] = Map()

    /**
     * Lazy, so the check runs only when require is first read; both maps it is given are empty
     * here.
     */
    lazy val require: Map[String, String] = com.iteration3.smile.common.ConstraintsChecker.checkConstraints(constraints, messages)

  }

  /**
   * Joins two empty lists, so no condition has its own status code.
   */
  val conditionStatusCodeList: List[(String, Int)] = List[(String, Int)]() ++ List[(String, Int)]()

  /**
   * Returns f unchanged, for handlers that need the whole Pre.
   */
  def pre(f: Request[Pre] => List[AppUserGroupRole]): Request[Pre] => List[AppUserGroupRole] = f

  // Adapts a handler of the bare input to a handler of the prepared request
  def apply(f: Request[Input] => List[AppUserGroupRole]): Request[Pre] => List[AppUserGroupRole] = {

    def g(rp: Request[Pre]): List[AppUserGroupRole] = {
      // Play's Request.map keeps the headers and replaces only the body, so f sees the same
      // request carrying just the Input.
      val rr = rp.map(_.input)
      f(rr)
    }

    g
  }

}

trait GetUserGroupRoleListForAppViewTypes extends ActionTypes {
  type Input = GetUserGroupRoleListForAppView.Input
  type Pre = GetUserGroupRoleListForAppView.Pre
}
