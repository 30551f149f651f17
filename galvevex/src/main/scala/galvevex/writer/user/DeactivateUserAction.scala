/*
 * Declares the deactivate-user endpoint as a Smile action that requires authentication and lists
 * the admin and userAdmin roles. A data map is turned into JSON and read into Input. createPre
 * then bundles the request, that input and a DomainLogicRef grabbed from Smile into a Pre. Pre's
 * constraint and message maps are empty, so require has nothing to check. Input becomes a
 * DeactivateUserCommand.Input for the domain, and apply lets a handler written against Input run
 * on a Request[Pre].
 */
package galvevex.writer.user

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil._
import com.quamevex.gompadomain.commandset.user.DeactivateUserCommand
import galvevex._
import play.api.libs.json._
import play.api.mvc.{RequestHeader, Request, Result}

import scala.concurrent.Future

trait DeactivateUserActionTypes extends ActionTypes {
  type Input = DeactivateUserAction.Input
  type Pre = DeactivateUserAction.Pre
}

object DeactivateUserAction extends Action[DeactivateUserActionTypes] {
  val appId = "GalveVex"
  val fqName = "writer::GalveVex::User.deactivateUser"
  type DomainLogicRef = galvevex.writer.user.DomainLogicRef
  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])

  val authenticate = true
  val roleList: List[String] = List("admin","userAdmin")
  val allowed: Option[Boolean] = Some(true)
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = List()

  /**
   * Reading goes through jsonReads, so a missing or non-string userName gives a JsError instead of
   * an Input.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(toJson(data))
  override def createPre(request: RequestHeader, input: Input): Pre = Pre(request, input, Smile.grab[DomainLogicRef])

  case class Input(
    userName: String

  ) extends ActionInput
    with com.iteration3.smile.kplay.action.SecuredPostable {
    val routerUrlFragment = "gompa-api/user/deactivate-user"

    def toCommandInput(request: RequestHeader): DeactivateUserCommand.Input = DeactivateUserCommand.Input(
      userName = this.userName
    )

    def toJson = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * The null branch exists because nothing stops userName from being null, and calling toString
     * on it would throw.
     */
    override def toString(): String =
      "DeactivateUserAction.Input(" + (if (userName == null) "userName=null" else "userName=" + userName.toString) + ")"
  }

  object Input extends JsonReader[Input] {
    import play.api.libs.json._
    import play.api.libs.functional.syntax._

    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input) = Json.obj(
        "userName" -> Json.toJson(me.userName)
      )
    }

    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]
    /**
     * For example, {"userName":"ann"} reads as Input("ann"), and any other fields are ignored.
     */
    implicit val jsonReads: Reads[Input] = {
      (JsPath \ "userName").read[String].map(Input.apply _)
    }
  }

  case class Pre(request: RequestHeader, input: Input, domainLogicRef: DomainLogicRef) extends ActionPre[Input] {
    def messages: Map[String, String] = {
      Map(

      )
    }

    def constraints: Map[String, (() => Boolean)] = {
      Map(

      )
    }

    /**
     * Being lazy, the constraints run only when require is first read, not when the Pre is built.
     */
    lazy val require: Map[String, String] = {
      ConstraintsChecker.checkConstraints(constraints, messages)
    }
  }

  val conditionStatusCodeList: List[(String, Int)] = List(

  ) ++ List(

  )

  /**
   * This is only a cast: f already has the returned type and comes back unchanged.
   */
  def pre(f: Request[Pre] => Future[Result]): Request[Pre] => Future[Result] = {
    f.asInstanceOf[Request[Pre] => Future[Result]]
  }

  // Adapts a handler of the plain input to one of the prepared request
  def apply(f: Request[Input] => Future[Result]): Request[Pre] => Future[Result] = { rp =>
    // rp.map keeps the request's headers and swaps the Pre body for its input.
    f(rp.map(pre => pre.input))
  }

}
