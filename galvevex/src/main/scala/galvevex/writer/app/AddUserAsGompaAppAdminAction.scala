/*
 * Describes a Play action that makes a user an app admin, checked against the "admin" role and the
 * contextual "appAdmin" role. Incoming data becomes an Input through its JSON Reads. Authorization
 * goes through the GalveVex authorization SPI, with a role resolver class for the contextual role.
 * createPre wraps the request and Input with the domain logic reference, and apply unwraps that
 * Pre back to Input for the handler.
 */
package galvevex.writer.app

import galvevex.GalveVexAuthorizationSpiCode
import play.api.libs.functional.syntax._
import play.api.libs.json.JsObject
import play.api.libs.json.JsPath
import play.api.libs.json.Json
import play.api.libs.json.Reads
import play.api.libs.json.Writes
import play.api.mvc.Request
import play.api.mvc.RequestHeader
import play.api.mvc.Result
import scala.concurrent.Future
import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.common._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil

/**
 * FQNAME: writer::GalveVex::App.addUserAsGompaAppAdmin
 */
object AddUserAsGompaAppAdminAction extends Action[AddUserAsGompaAppAdminActionTypes] {

    type DomainLogicRef = galvevex.writer.app.DomainLogicRef

    val appId = "GalveVex"
    val fqName = "writer::GalveVex::App.addUserAsGompaAppAdmin"

    val authenticate = true

    val roleList = List("admin")
    val allowed: Option[Boolean] = Some(true)
    val orConnector: Option[Boolean] = Some(true)

    val contextualList = List("appAdmin")

    override def actionAuthorizationSpi: Option[AuthorizationSpi] = {
        Some(Smile.grab[GalveVexAuthorizationSpiCode])
    }

    /**
     * The class is given, not an instance, so the framework builds the resolver that decides the
     * contextual "appAdmin" role.
     */
    override def contextualRoleResolverClazz: Option[Class[_ <: ContextualRoleResolver[AddUserAsGompaAppAdminActionTypes]]] = {
        Some(classOf[AddUserAsGompaAppAdminRoleResolver])
    }

    /**
     * The map is turned into JSON and validated, so a missing or non-string userName or appId
     * gives a JsError result instead of throwing.
     */
    override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

    case class Input(
        userName: String,
        appId: String
    ) extends ActionInput with SecuredPostable {
        val routerUrlFragment = "gompa-api/app/add-user-as-gompa-app-admin"

        /**
         * Inside Input, appId is the case-class field sent by the caller, which shadows the
         * object's appId constant "GalveVex", so the command gets the caller's value.
         */
        def toCommandInput(request: RequestHeader): _root_.com.quamevex.gompadomain.commandset.app.AddUserAsGompaAppAdminCommand.Input = {
            new _root_.com.quamevex.gompadomain.commandset.app.AddUserAsGompaAppAdminCommand.Input(
                userName,
                appId
            )
        }

        /**
         * The cast holds because jsonWrites always returns a Json.obj.
         */
        def toJson = Json.toJson(this).asInstanceOf[JsObject]

        /**
         * Null fields print as "userName=null" rather than failing on toString.
         */
        override def toString(): String =
            "AddUserAsGompaAppAdminAction.Input(" +
                (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
                (if (appId == null) "appId=null" else "appId=" + appId.toString) + ")"
    }

    object Input extends JsonReader[Input] {
        implicit val jsonWrites = new Writes[Input] {
            def writes(me: Input) = {
                Json.obj(
                    "userName"           -> Json.toJson(me.userName),
                    "appId"           -> Json.toJson(me.appId)
                )
            }
        }

        def fromJson(json: JsObject) = json.validate[Input]

        /**
         * Both keys are required strings, and extra keys are ignored; for example {"userName":"a"}
         * alone fails on appId.
         */
        implicit val jsonReads: Reads[Input] = (
            (JsPath \ "userName").read[String] and
            (JsPath \ "appId").read[String]
        )(Input.apply _)
    }

    override def createPre(request: RequestHeader, input: Input) = Pre(request, input, Smile.grab[DomainLogicRef])

    case class Pre(request: RequestHeader, input: Input, domainLogicRef: DomainLogicRef) extends ActionPre[Input] {
        def messages: Map[String, String] = Map()
        def constraints: Map[String, () => Boolean] = Map()
        /**
         * Lazy, so the checker runs only when require is first read; with both maps empty no
         * constraint can fail.
         */
        lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)
    }

    /**
     * Empty, so no condition maps to a custom status code.
     */
    val conditionStatusCodeList: List[(String, Int)] = Nil ++ Nil

    /**
     * No extra wrapping: the handler gets the Pre request as it is.
     */
    def pre(f: Request[Pre] => Future[Result]) = f

    def apply(f: Request[Input] => Future[Result]) = { (rp: Request[Pre]) =>
        // hands the wrapped handler a request whose body is the Input of the Pre
        f(rp.map((pre: Pre) => pre.input))
    }
}

/**
 * Binds the generic Input and Pre types of Action to this object's classes.
 */
trait AddUserAsGompaAppAdminActionTypes extends ActionTypes {
    type Input = AddUserAsGompaAppAdminAction.Input
    type Pre = AddUserAsGompaAppAdminAction.Pre
}
