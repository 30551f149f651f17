/*
 * Declares the action that adds a user. It turns a raw map into JSON and validates it into an
 * Input, which requires userName, password, emailId and firstName, while title, lastName and
 * mobile may be absent. Calls must be authenticated, with roles admin and userAdmin listed and an
 * authorization SPI taken from Smile.grab. createPre bundles the request, the input and a
 * DomainLogicRef from Smile into a Pre, whose constraint check has nothing to check. Input copies
 * its fields into an AddUserCommand.Input, and apply lets a handler written against Input run on a
 * Request[Pre].
 */
package galvevex.writer.user

import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.utils.MapUtil
import com.iteration3.smile.JsonReader
import com.iteration3.smile.kplay.action._
import com.quamevex.gompadomain.commandset.user.AddUserCommand
import play.api.mvc.{ RequestHeader, Request, Result }
import scala.concurrent.Future
import play.api.libs.json._
import play.api.libs.json.Reads._
import play.api.libs.functional.syntax._

import galvevex.GalveVexAuthorizationSpiCode

object AddUserAction extends Action[AddUserActionTypes] {

  type DomainLogicRef = galvevex.writer.user.DomainLogicRef

  val appId = "GalveVex"

  val fqName = "writer::GalveVex::User.addUser"

  val authenticate = true
  val roleList = List("admin", "userAdmin")
  val allowed: Option[Boolean] = Some(true)
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = List()

  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])

  /**
   * Converting the map to JSON before validating means a missing required key gives a JsError
   * rather than an exception. For example, a map without "emailId" fails at that path.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

  object Input extends JsonReader[Input] {

    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "userName" -> Json.toJson(me.userName),
        "password" -> Json.toJson(me.password),
        "emailId" -> Json.toJson(me.emailId),
        "title" -> Json.toJson(me.title),
        "firstName" -> Json.toJson(me.firstName),
        "lastName" -> Json.toJson(me.lastName),
        "mobile" -> Json.toJson(me.mobile))
    }

    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]

    /**
     * The reads must follow Input's constructor order, because Input.apply takes the fields by
     * position. readNullable turns a missing or null title, lastName or mobile into None.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "userName").read[String] and
      (JsPath \ "password").read[String] and
      (JsPath \ "emailId").read[String] and
      (JsPath \ "title").readNullable[String] and
      (JsPath \ "firstName").read[String] and
      (JsPath \ "lastName").readNullable[String] and
      (JsPath \ "mobile").readNullable[String])(Input.apply _)

  }

  case class Input(
    userName: String,
    password: String,
    emailId: String,
    title: Option[String] = None,
    firstName: String,
    lastName: Option[String] = None,
    mobile: Option[String] = None) extends ActionInput with SecuredPostable {

    /**
     * The request is ignored, and each field is passed on in the same order as declared.
     */
    def toCommandInput(request:RequestHeader): AddUserCommand.Input = {
      AddUserCommand.Input(
        userName,
        password,
        emailId,
        title,
        firstName,
        lastName,
        mobile)
    }

    /**
     * The cast holds because jsonWrites always builds a JsObject.
     */
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    val routerUrlFragment = "gompa-api/user/add-user"

    /**
     * The password is masked so it never shows in logs. Option fields print as Some(...) or None.
     */
    override def toString(): String = {
      "AddUserAction.Input(" + (if (this.userName == null) "userName=null" else "userName=" + this.userName.toString()) + "," + (if (this.password == null) "password=null" else "password=****") + "," + (if (this.emailId == null) "emailId=null" else "emailId=" + this.emailId.toString()) + "," + (if (this.title == null) "title=null" else "title=" + this.title.toString()) + "," + (if (this.firstName == null) "firstName=null" else "firstName=" + this.firstName.toString()) + "," + (if (this.lastName == null) "lastName=null" else "lastName=" + this.lastName.toString()) + "," + (if (this.mobile == null) "mobile=null" else "mobile=" + this.mobile.toString()) + ")"
    }
  }

  override def createPre(request: RequestHeader, input: Input): Pre = {
    Pre(request, input, Smile.grab[DomainLogicRef])
  }

  case class Pre(
    request: RequestHeader,
    input: Input,
    domainLogicRef: DomainLogicRef) extends ActionPre[Input] {

    def messages: Map[String, String] = {
      Map()
    }

    /**
     * This map is empty, so require has nothing that can fail.
     */
    def constraints: Map[String, () => Boolean] = Map(
      )

    /**
     * Declared lazy, so the check runs on first access rather than when Pre is built.
     */
    lazy val require = {
      ConstraintsChecker.checkConstraints(constraints, messages)
    }

  }

  /**
   * Empty, so no condition is mapped to a status code.
   */
  val conditionStatusCodeList: List[(String, Int)] = List() ++ List()

  /**
   * Returns the handler unchanged.
   */
  def pre(f: Request[Pre] => Future[Result]): Request[Pre] => Future[Result] = f

  // Adapts a handler on the plain input to one on the pre-checked request
  def apply(f: Request[Input] => Future[Result]): Request[Pre] => Future[Result] = {
    rp => f(rp.map(_.input))
  }

}

trait AddUserActionTypes extends ActionTypes {
  type Input = AddUserAction.Input
  type Pre = AddUserAction.Pre
}
