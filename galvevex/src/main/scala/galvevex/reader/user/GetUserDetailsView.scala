/*
 * Defines a lookup of user details by name: createInput validates a map of request data, through
 * JSON, into an Input holding userName, and createPre wraps that Input with the request and two
 * logic refs grabbed from Smile. Pre holds the one constraint, that the user name exists, with its
 * message, and conditionStatusCodeList maps a failure of it to 412 Precondition Failed. The action
 * is marked unauthenticated but supplies GalveVexAuthorizationSpiCode as its authorization hook.
 * pre and apply let a handler take either the whole Pre or just its Input.
 */
package galvevex.reader.user

import com.iteration3._
import com.iteration3.smile.JsonReader
import com.iteration3.smile.kplay.action.Getable
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action.ActionPre
import com.iteration3.smile.kplay.action.ActionTypes
import com.iteration3.smile.kplay.action.ActionInput
import com.iteration3.smile.utils.MapUtil
import com.quamevex.gompa.data.User
import com.iteration3.smile.kplay.action.Action
import galvevex.GalveVexAuthorizationSpiCode
import com.iteration3.smile.kplay.action.AuthorizationSpi
import play.api.mvc.Request
import play.api.mvc.RequestHeader
import play.api.http.Status
import play.api.libs.functional.syntax._
import play.api.libs.json.JsPath
import play.api.libs.json.JsObject
import play.api.libs.json.JsResult
import play.api.libs.json.Json
import play.api.libs.json.Reads
import play.api.libs.json.Writes

trait GetUserDetailsViewTypes extends ActionTypes {
  type Input = galvevex.reader.user.GetUserDetailsView.Input
  type Pre = galvevex.reader.user.GetUserDetailsView.Pre
}

object GetUserDetailsView extends Action[GetUserDetailsViewTypes] {

  val appId = "GalveVex"
  val fqName = "reader::GalveVex::User.getUserDetails"
  val authenticate = false

  val roleList: List[String] = Nil
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None

  val contextualList: List[String] = Nil

  /**
   * The key "userNameMustExists" must match the keys in Pre.messages and Pre.constraints, so
   * rename all three together.
   */
  val conditionStatusCodeList
      : List[(String, Int)] = List(
      "userNameMustExists" -> Status.PRECONDITION_FAILED
  ) ++ Nil

  type DomainLogicRef = galvevex.reader.user.DomainLogicRef
  type QueryLogicRef = galvevex.reader.user.QueryLogicRef
  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])

  override def createInput(data: Map[String, Any]): JsResult[Input] = {
    // A missing or non-string userName comes back as a JsError rather than a thrown exception.
    Input.fromJson(MapUtil.toJson(data))
  }

  case class Input(userName: String)
    extends ActionInput
    with Getable {

    val routerUrlFragment: String = "gompa-api/user/get-user-details"

    def toJson: play.api.libs.json.JsObject = {
      Json.toJson(this).asInstanceOf[play.api.libs.json.JsObject]
    }

    /**
     * A null userName prints as "userName=null" instead of throwing.
     */
    override def toString(): String =
      "GetUserDetailsView.Input(" +
      (if (userName == null) "userName=null" else "userName=" + userName.toString) +
        ")"

  }

  object Input extends JsonReader[Input]{
    import play.api.libs.json._
    import play.api.libs.functional.syntax._

    implicit val jsonWrites: Writes[Input] = new Writes[Input]{
      def writes(me:Input): JsObject = {
        Json.obj(
          "userName" -> Json.toJson(me.userName)
        )
      }
    }

    def fromJson(json: JsObject): JsResult[Input] = {
      json.validate[Input]
    }

    /**
     * Reads only "userName", so extra fields are ignored: {"userName":"ann","x":1} gives
     * Input("ann").
     */
    implicit val jsonReads: Reads[Input] = {
      (JsPath \ "userName").read[String].map { userName =>
        new Input(userName)
      }
    }
  }

  override def createPre(request: play.api.mvc.RequestHeader, input: Input): Pre = {
    Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])
  }

  case class Pre(request: RequestHeader, input: Input, domainLogicRef: DomainLogicRef, queryLogicRef: QueryLogicRef)
    extends ActionPre[Input]
    {

      /**
       * Lazy, so the existence lookup runs at most once per Pre and only when first read.
       */
      lazy val userNameMustExists: Boolean = domainLogicRef.userRef.userNameExists(input.userName)

      def messages: Map[String, String] = Map(
        "userNameMustExists" -> s"${input.userName} does not exists."
      )

      /**
       * Each check is a thunk, so the lookup is deferred until the checker calls it.
       */
      def constraints: Map[String, () =>Boolean] = {
        Map(
        "userNameMustExists" -> (() => userNameMustExists)
      )}

      /**
       * Lazy: the constraints are checked only when require is first read, then the result is
       * kept.
       */
      lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
    }

  /**
   * Identity: returns f unchanged, for handlers that need the whole Pre, logic refs included.
   */
  def pre(f: Request[Pre] => User): Request[Pre] => User = f

  // Hands f the request with its Pre body replaced by the Pre's input
  def apply(f: Request[Input] => User): Request[Pre] => User = {
    rp: Request[Pre] =>
          f(rp.map { (requestInput: Pre) =>
            requestInput.input
          }
          )
  }
}
