package galvevex.reader.gompaadmin

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import play.api.libs.functional.syntax._
import play.api.libs.json.Reads._
import play.api.libs.json._
import play.api.mvc.RequestHeader

/** View: Can User Access App?
   *
   * It is used to let calling app know whether the specified user can access the app or not.
   *
   */
object CanUserAccessAppView extends Action[CanUserAccessAppViewTypes] {
    type DomainLogicRef = galvevex.reader.gompaadmin.DomainLogicRef
    type QueryLogicRef = galvevex.reader.gompaadmin.QueryLogicRef
    val appId = "GalveVex"
    val fqName = "reader::GalveVex::GompaAdmin.canUserAccessApp"
    /**
     * These settings declare no authentication requirement, no roles and no contextual names,
     * leaving allowed and orConnector unset.
     */
    val authenticate = false
    val roleList = List[String]()
    val allowed: Option[Boolean] = None
    val orConnector: Option[Boolean] = None
    val contextualList = List[String]()

    override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[galvevex.GalveVexAuthorizationSpiCode])

    /**
     * Converts the untyped map to JSON and validates it with the same Reads as HTTP input, so a
     * missing or non-string field yields a JsError.
     */
    override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

    case class Input (appId: String, userName: String) extends ActionInput  with Getable {
        override val routerUrlFragment = "gompa-api/gompaadmin/can-user-access-app"
        /**
         * The cast holds because jsonWrites always builds its result with Json.obj.
         */
        def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
        /**
         * Guards each field against null before calling toString, which would otherwise throw; for
         * example, Input(null, "ann") prints
         * "CanUserAccessAppView.Input(appId=null,userName=ann)".
         */
        override def toString() : String = {
            "CanUserAccessAppView.Input(" +
            (if (appId == null) "appId=null" else "appId=" + appId.toString) + "," +
            (if (userName == null) "userName=null" else "userName=" + userName.toString) +
            ")"
        }
    }

    object Input extends JsonReader[Input] {
        implicit val jsonWrites: Writes[Input]{def writes(me: Input): JsObject} = new Writes[Input] {
            def writes(me: Input): JsObject = Json.obj(
                "appId" -> Json.toJson(me.appId),
                "userName" -> Json.toJson(me.userName)
            )
        }

        def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]

        /**
         * Both keys are required strings: {"appId":"x"} fails on userName, and
         * {"appId":1,"userName":"u"} fails on appId.
         */
        implicit val jsonReads: Reads[Input] = (
            (JsPath \ "appId").read[String] and
            (JsPath \ "userName").read[String]
        )(Input.apply _)
    }

    case class Pre (request : RequestHeader, input: Input, domainLogicRef: DomainLogicRef, queryLogicRef: QueryLogicRef) extends ActionPre[Input] {
        def messages : Map[String,String] = Map()
        def constraints : Map[String, () => Boolean] = Map()
        /**
         * Lazy, so the checker runs only when require is first read; with both maps empty, no
         * constraints are defined to check.
         */
        lazy val require : Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)
    }

    /**
     * Pairs the request and validated input with the two logic references obtained through
     * Smile.grab.
     */
    override def createPre(request : RequestHeader, input: Input): Pre = Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])

    /**
     * Two empty lists are joined, so no condition names are mapped to status codes.
     */
    val conditionStatusCodeList : List[Tuple2[String, Int]] = List() ++ List()

    /** Pre-condition */
    def pre(f: play.api.mvc.Request[Pre] => Boolean): play.api.mvc.Request[Pre] => Boolean = f

    /** Inline guard */
    def apply(f: play.api.mvc.Request[Input] => Boolean): play.api.mvc.Request[Pre] => Boolean = { rp => f(rp.map(_.input)) }
}

/**
 * Binds the abstract Input and Pre types to the concrete classes, so the Action's createInput and
 * createPre signatures use them.
 */
trait CanUserAccessAppViewTypes extends ActionTypes {
    type Input = CanUserAccessAppView.Input
    type Pre = CanUserAccessAppView.Pre
}
