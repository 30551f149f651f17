/*
 * Defines a secured POST action that adds a named user to a named user group. Incoming data is
 * turned into JSON and validated into an Input. createPre then wraps that Input, the request and a
 * domain logic reference grabbed from Smile into a Pre, and apply hands handlers only the Input.
 * Input also builds the command input and writes itself back to JSON. Authentication is required,
 * with the listed roles checked through the GalveVex authorization SPI.
 */
package galvevex.writer.usergroup

import com.iteration3.smile.kplay.action._
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.JsonReader
import com.iteration3.smile.utils.MapUtil
import com.quamevex.gompadomain.commandset.usergroup.AddUserToUserGroupCommand
import play.api.mvc._
import play.api.libs.json._
import play.api.libs.functional.syntax._
import scala.concurrent.Future
import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsChecker

object AddUserToUserGroupAction extends Action[AddUserToUserGroupActionTypes] {
    
    type DomainLogicRef = galvevex.writer.usergroup.DomainLogicRef
    
    val appId = "GalveVex"
    val fqName = "writer::GalveVex::UserGroup.addUserToUserGroup"
        
    case class Input(
        val userName: String,
        val userGroupName: String) extends ActionInput with SecuredPostable {
        
        val routerUrlFragment = "gompa-api/usergroup/add-user-to-user-group"
        
        /**
         * The request is not used; both names are copied unchanged into the command input.
         */
        def toCommandInput(request: RequestHeader): AddUserToUserGroupCommand.Input = {
            AddUserToUserGroupCommand.Input(
                userName = userName,
                userGroupName = userGroupName)
        }

        /**
         * Goes through the explicit jsonWrites, so the object always has exactly the keys userName
         * and userGroupName; the cast holds because writes returns a JsObject.
         */
        def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

        /**
         * Null fields print as "userName=null" or "userGroupName=null" rather than calling
         * toString on null.
         */
        override def toString(): String = "AddUserToUserGroupAction.Input(" +
            (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
            (if (userGroupName == null) "userGroupName=null" else "userGroupName=" + userGroupName.toString) + ")"
    }
    
    object Input extends JsonReader[Input] {
        
        implicit val jsonWrites = new Writes[Input] {
            def writes(me: Input): JsObject = Json.obj(
                "userName" -> Json.toJson(me.userName),
                "userGroupName" -> Json.toJson(me.userGroupName))
        }
        
        def fromJson(json: JsObject): JsResult[Input] = {
            json.validate[Input]
        }
        
        /**
         * Both fields must be present strings; a missing or non-string field makes validate return
         * a JsError, so fromJson and createInput fail.
         */
        implicit val jsonReads: Reads[Input] = (
            (JsPath \ "userName").read[String] and
            (JsPath \ "userGroupName").read[String]        )(Input.apply _)
    }
    
    case class Pre(
        val request: RequestHeader,
        val input: Input,
        val domainLogicRef: DomainLogicRef) extends ActionPre[Input] {
        
        def messages = Map[String, String]()
        def constraints = Map[String, () => Boolean]()
        /**
         * Lazy, so the check runs only when require is first read; with both maps empty there is
         * nothing to check.
         */
        lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
    }
    
    def pre(f: Request[Pre] => Future[Result]): Request[Pre] => Future[Result] = f
    def apply(f: Request[Input] => Future[Result]): Request[Pre] => Future[Result] = { rp => 
        // Replaces the request body Pre with its Input and keeps the rest of the request, so f
        // never sees the request or domainLogicRef held in Pre.
        f(rp.map { pre => pre.input})
    }
    
    val authenticate = true
    val roleList = List(
        "admin",
        "userGroupAdmin")
    val allowed: Option[Boolean] = Some(true)
    val orConnector: Option[Boolean] = None
    val contextualList: List[String] = List()
    override def actionAuthorizationSpi: Option[AuthorizationSpi] = { Some(Smile.grab[galvevex.GalveVexAuthorizationSpiCode]) }
    
    override def createInput(data: Map[String, Any]): JsResult[Input] = {
        Input.fromJson(MapUtil.toJson(data))
    }

    override def createPre(request: RequestHeader, input: Input): Pre = {
        
        // Looked up again on each createPre call.
        val domainLogicRef = Smile.grab[DomainLogicRef]
        
        Pre(request, input, domainLogicRef)
    }
    
    val conditionStatusCodeList = List[(String, Int)]()
}
