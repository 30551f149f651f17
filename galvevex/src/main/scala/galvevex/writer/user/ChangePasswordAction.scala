/*
 * Defines the password-change action: its JSON input of userName, oldPassword and newPassword, and
 * how that input is read, written and turned into a ChangePasswordCommand.Input. createInput
 * converts a data map to JSON and validates it into Input. createPre wraps the request, the input
 * and a DomainLogicRef from Smile.grab into Pre, which declares no constraints. pre returns its
 * handler unchanged, while apply turns a handler on Input into one on Pre. Authentication is on,
 * and contextual roles come from ChangePasswordRoleResolver for the "user" context.
 */
package galvevex.writer.user

// constraint monads
import com.iteration3.smile.common.elem._

// reads writes of constraints
import com.iteration3.smile.kplay.action.BasicConstraint._
import com.iteration3.smile.kplay.action.ListConstraint._
import com.iteration3.smile.kplay.action.MapConstraint._
import com.iteration3.smile.kplay.action.MapListConstraint._
import com.iteration3.smile.kplay.action.ListMapConstraint._

import scala.concurrent.Future
import play.api.libs.json._
import com.iteration3.smile.kplay.action._
import galvevex.GalveVexAuthorizationSpiCode
import play.api.libs.functional.syntax._
import play.api.mvc.Request
import play.api.mvc.RequestHeader
import play.api.mvc.Result
import com.iteration3.Smile
import com.quamevex.gompadomain.commandset.user.ChangePasswordCommand
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.JsonReader
import com.iteration3.smile.utils.MapUtil

trait ChangePasswordActionTypes extends ActionTypes {
    type Input = ChangePasswordAction.Input
    type Pre = ChangePasswordAction.Pre
}

object ChangePasswordAction extends Action[ChangePasswordActionTypes]  {

    type DomainLogicRef = galvevex.writer.user.DomainLogicRef

    val appId = "GalveVex"
    val fqName = "writer::GalveVex::User.changePassword"
	// filter variable     
    val authenticate = true
    val roleList: List[String] = Nil
    val allowed: Option[Boolean] = None
    val orConnector: Option[Boolean] = None
    
    
    /**
     * Filter variable for contextual role assignment.
     */

    val contextualList= List("user")

    
    /**
     * Declared as a def, so Smile.grab runs each time the SPI is asked for.
     */
    override def actionAuthorizationSpi : Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])
	override def contextualRoleResolverClazz : Option[Class[_ <: ContextualRoleResolver[ChangePasswordActionTypes]]] = Some(classOf[ChangePasswordRoleResolver])

    case class Input(
      userName: String,
      oldPassword: String,
      newPassword: String
    ) extends ActionInput with SecuredPostable {
    
    val routerUrlFragment = "gompa-api/user/change-password"

    // The request header is ignored; only the three fields are passed on, in declaration order.
    def toCommandInput(request: RequestHeader): ChangePasswordCommand.Input = {
      return new ChangePasswordCommand.Input(
      userName,
      oldPassword,
      newPassword
      )
    }
    
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    // Masks both passwords so a logged Input shows only userName, whereas toJson still carries
    // them in clear.
    override def toString(): String =
      s"ChangePasswordAction.Input(userName=$userName,oldPassword=****,newPassword=****)"

   }
   
   
   object Input extends JsonReader[ ChangePasswordAction.Input]{
    implicit val jsonWrites: Writes[ChangePasswordAction.Input] = new Writes[ChangePasswordAction.Input] {
    def writes(me: ChangePasswordAction.Input): JsObject = Json.obj(
    "userName" -> Json.toJson(me.userName),
    "oldPassword" -> Json.toJson(me.oldPassword),
    "newPassword" -> Json.toJson(me.newPassword)
     )
    }

   // Each of the three keys must be present as a string; {"userName":"a","oldPassword":"b"} gives
   // a JsError on newPassword rather than an exception.
   def fromJson(json: JsObject): JsResult[ChangePasswordAction.Input] = json.validate(jsonReads)

   implicit val jsonReads: Reads[ChangePasswordAction.Input] = (
    (JsPath \ "userName").read[String] and
    (JsPath \ "oldPassword").read[String] and
    (JsPath \ "newPassword").read[String]
       )(ChangePasswordAction.Input.apply _)
   }
      
   case class Pre(
     request: RequestHeader,
     val input: ChangePasswordAction.Input,
     domainLogicRef: DomainLogicRef
   ) extends ActionPre[ChangePasswordAction.Input] {

    def messages: Map[String, String] = Map()
     
    /**
     * Left empty, so require has nothing to check for this action.
     */
    def constraints: Map[String, () => Boolean] = Map(
    )

    /**
     * Lazy, so the check runs on first access rather than when Pre is built.
     */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
  }
  
  
  // Failures come back as a JsResult from fromJson, not as a thrown error.
  override def createInput(data:Map[String, Any]) = {
  	ChangePasswordAction.Input.fromJson(MapUtil.toJson(data))
  }
  
  override def createPre(request:RequestHeader, input: ChangePasswordAction.Input) = {
    new ChangePasswordAction.Pre(request, input, Smile.grab[DomainLogicRef])
    
  }
  
   
  
  // action error codes to http status code mapping
  val conditionStatusCodeList: List[(String, Int)] =  
    // Both sides are Nil, so the list is empty and no error code has its own status.
    Nil ++
    Nil
   
  def pre(f: Request[ChangePasswordAction.Pre] => Future[Result]) = {
    f
  } 

  // The returned function takes a Request[Pre], maps its body to pre.input, and calls f with that
  // Request[Input].
  def apply(f: Request[ChangePasswordAction.Input] => Future[Result]) = {
    (rp: Request[ChangePasswordAction.Pre]) => f(rp.map{r => r.input})
  }
  
}
