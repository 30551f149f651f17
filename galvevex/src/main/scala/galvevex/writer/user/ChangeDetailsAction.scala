/*
 * Defines a secured action that turns a user's changed details into a ChangeDetailsCommand input.
 * createInput checks the raw data as six required string fields and builds an Input. createPre
 * bundles the request, that Input and a domain logic reference taken from Smile into a Pre. apply
 * lets a handler work with the Input alone. The action declares authentication, the roles admin
 * and userAdmin, and ChangeDetailsRoleResolver for contextual roles, while
 * ChangeDetailsActionTypes binds Input and Pre to it.
 */
package galvevex.writer.user

import com.iteration3.Smile
import play.api.mvc._
import play.api.libs.json._
import play.api.libs.json.Reads._
import play.api.libs.functional.syntax._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.common._
import com.iteration3.smile.utils._
import com.quamevex.gompadomain.commandset.user._
import scala.concurrent.Future

object ChangeDetailsAction extends com.iteration3.smile.kplay.action.Action[ChangeDetailsActionTypes] {

  type DomainLogicRef = galvevex.writer.user.DomainLogicRef

  /**
   * The map is converted to JSON so that the same jsonReads checks it; a missing or non-string
   * field gives a JsError instead of an Input.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  override def createPre(request: RequestHeader, input: Input) = 
    new Pre(request, input, Smile.grab[DomainLogicRef])

  val appId = "GalveVex"
  val fqName = "writer::GalveVex::User.changeDetails"
  val authenticate = true
  val roleList = List[String]("admin", "userAdmin")
  val allowed: Option[Boolean] = Some(true)
  val orConnector: Option[Boolean] = Some(true)
  val contextualList = List[String]("user")
  val conditionStatusCodeList = List[(String, Int)]()
  
  override def actionAuthorizationSpi: Option[AuthorizationSpi] = 
    Some(Smile.grab[galvevex.GalveVexAuthorizationSpiCode])
  
  override def contextualRoleResolverClazz: Option[Class[_ <: ContextualRoleResolver[ChangeDetailsActionTypes]]] =
    Some(classOf[ChangeDetailsRoleResolver])
  
  def pre(f: Request[Pre] => Future[Result]): Request[Pre] => Future[Result] = f

  /**
   * Maps the request body from Pre to its input, so for a Pre(req, in, ref) body the handler f
   * receives a request whose body is in.
   */
  def apply(f: Request[Input] => Future[Result]): Request[Pre] => Future[Result] =
    (rp: Request[Pre]) => f(rp.map(_.input))

  case class Input(
    userName: String,
    title: String,
    firstName: String,
    lastName: String,
    mobile: String,
    emailId: String)
    extends com.iteration3.smile.kplay.action.ActionInput
    with com.iteration3.smile.kplay.action.SecuredPostable {

    val routerUrlFragment = "gompa-api/user/change-details"
    /**
     * Copies the six fields one-to-one, by name, into the command input.
     */
    def toCommandInput(request: RequestHeader) =
      new ChangeDetailsCommand.Input(
        userName = userName,
        title = title,
        firstName = firstName,
        lastName = lastName,
        mobile = mobile,
        emailId = emailId)

    /**
     * The cast holds because jsonWrites always builds its value with Json.obj.
     */
    def toJson = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    /**
     * Fields that are null are printed as name=null rather than by calling toString on them.
     */
    override def toString =
      "ChangeDetailsAction.Input(" +
        (if (null == userName) "userName=null" else "userName=" + userName.toString) + "," +
        (if (null == title) "title=null" else "title=" + title.toString) + "," +
        (if (null == firstName) "firstName=null" else "firstName=" + firstName.toString) + "," +
        (if (null == lastName) "lastName=null" else "lastName=" + lastName.toString) + "," +
        (if (null == mobile) "mobile=null" else "mobile=" + mobile.toString) + "," +
        (if (null == emailId) "emailId=null" else "emailId=" + emailId.toString) + ")"

  }

  object Input extends com.iteration3.smile.JsonReader[Input] {
    implicit val jsonWrites = new Writes[Input] {

      def writes(me: Input) =
        Json.obj(
          "userName" -> Json.toJson(me.userName),
          "title" -> Json.toJson(me.title),
          "firstName" -> Json.toJson(me.firstName),
          "lastName" -> Json.toJson(me.lastName),
          "mobile" -> Json.toJson(me.mobile),
          "emailId" -> Json.toJson(me.emailId))

    }

    def fromJson(json: JsObject) = json.validate[Input](jsonReads)

    /**
     * All six keys must be present as strings, and the errors are collected per path, so
     * {"userName":"a"} reports each of the other five paths.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "userName").read[String] and
      (JsPath \ "title").read[String] and
      (JsPath \ "firstName").read[String] and
      (JsPath \ "lastName").read[String] and
      (JsPath \ "mobile").read[String] and
      (JsPath \ "emailId").read[String])(Input.apply _)
  }

  case class Pre(
    val request: RequestHeader,
    val input: Input,
    val domainLogicRef: DomainLogicRef)
    extends com.iteration3.smile.kplay.action.ActionPre[ChangeDetailsActionTypes#Input] {

    def messages: Map[String, String] = Map()

    def constraints: Map[String, () => Boolean] = Map()

    /**
     * Because messages and constraints are both empty, no constraint is checked; lazy puts off the
     * call until require is first read.
     */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)

  }

}

trait ChangeDetailsActionTypes extends ActionTypes {
  type Input = ChangeDetailsAction.Input
  type Pre = ChangeDetailsAction.Pre
}
