/*
 * Defines a Play action that checks whether a user can access a team, identified by a `teamCode`
 * and a `userName`. Input arrives as JSON or as a map and is validated into `Input`. `createPre`
 * then wraps the request and input together with two logic references fetched through
 * `Smile.grab`. Authorization goes to the `GalveVexAuthorizationSpiCode` service, with
 * `authenticate` set to false and no roles or contextual entries. `apply` turns a handler over
 * `Request[Input]` into one over `Request[Pre]`.
 */
package galvevex.reader.gompaadmin

import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import galvevex.GalveVexAuthorizationSpiCode
import play.api.libs.json.{JsObject, _}
import play.api.mvc.RequestHeader

object CanUserAccessTeamView extends Action[CanUserAccessTeamViewTypes] {

  type DomainLogicRef = galvevex.reader.gompaadmin.DomainLogicRef
  type QueryLogicRef = galvevex.reader.gompaadmin.QueryLogicRef

// general

  val appId = "GalveVex"
  val fqName = "reader::GalveVex::GompaAdmin.canUserAccessTeam"

// authorization

  val authenticate = false
  val roleList: List[String] = List(
  )
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = List(
  )

  /**
   * Because this is a `def`, `Smile.grab` runs each time the SPI is requested.
   */
  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])

// input

  import play.api.libs.functional.syntax._

  case class Input(teamCode: String, userName: String) extends ActionInput with Getable {
    val routerUrlFragment: String = "gompa-api/gompaadmin/can-user-access-team"
    def toJson: JsObject = {
      Json.toJson(this).asInstanceOf[JsObject]
    }
    /**
     * Null fields print as "teamCode=null" instead of throwing on a null `toString` call.
     */
    override def toString(): String = {
      "CanUserAccessTeamView.Input(" +
        (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
        (if (userName == null) "userName=null" else "userName=" + userName.toString) + ")"
    }
  }
  object Input extends com.iteration3.smile.JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      override def writes(me: Input): JsObject = Json.obj(
        "teamCode" -> me.teamCode,
        "userName" -> me.userName
      )
    }

    def fromJson(json: JsObject): JsResult[Input] = {
      // Validation uses the implicit `jsonReads` below, which requires both fields as strings, so
      // a missing or non-string field yields a `JsError`.
      json.validate[Input]
    }
    // Implicit Reads for the input Json
    implicit val jsonReads: Reads[Input] = (
        (JsPath \ "teamCode").read[String] and
        (JsPath \ "userName").read[String]
      )(Input.apply _)
  }

  override def createInput(data: Map[String, Any]): JsResult[Input] = {
    // The map is first converted to a `JsObject`, so map input gets the same validation as JSON
    // input.
    Input.fromJson(com.iteration3.smile.utils.MapUtil.toJson(data))
  }

// pre

  override def createPre(request: RequestHeader, input: Input): Pre = {
    Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])
  }
  // check preaction assertions
  case class Pre(request: RequestHeader, input: Input,
    domainLogicRef: DomainLogicRef, queryLogicRef: QueryLogicRef) extends ActionPre[Input]
  {
    def messages: Map[String, String] = Map[String, String](
    )

    def constraints: Map[String, () => Boolean] = Map[String, () => Boolean](
    )

    /**
     * Because `require` is lazy, the constraint functions run only when it is first read.
     */
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  val conditionStatusCodeList: List[(String, Int)] = List(
  )

// action

  // author's filter which allows the user to inject code before the action handler
  def pre (f: play.api.mvc.Request[Pre] => Boolean): play.api.mvc.Request[Pre] => Boolean = f
  // user function to return the action handler
  def apply(f: play.api.mvc.Request[Input] => Boolean): play.api.mvc.Request[Pre] => Boolean = { rp =>
    // Mapping the request swaps its body from `Pre` to just the `Input`, keeping the headers.
    f(rp.map(_.input))
  }

}

trait CanUserAccessTeamViewTypes extends ActionTypes {
  type Input = galvevex.reader.gompaadmin.CanUserAccessTeamView.Input
  type Pre = galvevex.reader.gompaadmin.CanUserAccessTeamView.Pre
}
