/*
 * Declares a read action that fetches the details of one user group by name. The request data map
 * is turned into JSON and decoded into Input. createPre then wraps the request and Input together
 * with DomainLogicRef and QueryLogicRef, fetched from Smile.grab, into a Pre. Pre's require map is
 * built from a single existence constraint, which conditionStatusCodeList maps to 412 Precondition
 * Failed. apply adapts an Input handler into the Pre handler the action runs.
 */
package galvevex.reader.usergroup

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import com.iteration3.smile.common.ConstraintsChecker

import galvevex.GalveVexAuthorizationSpiCode

import com.quamevex.gompa.data._

import play.api.libs.json._
import play.api.http.Status
import play.api.mvc.Request
import play.api.mvc.RequestHeader

object GetUserGroupDetailsView extends Action[GetUserGroupDetailsViewTypes] {

    type DomainLogicRef = galvevex.reader.usergroup.DomainLogicRef
    type QueryLogicRef = galvevex.reader.usergroup.QueryLogicRef

    val appId = "GalveVex"

    val fqName = "reader::GalveVex::UserGroup.getUserGroupDetails"

    val authenticate = false
    val roleList: List[String] = List()

    val allowed: Option[Boolean] = None
    val orConnector: Option[Boolean] = None
    val contextualList: List[String] = List()

    override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])

    override def createInput(data:Map[String, Any]) = {
        // Decoding goes through JSON, so a missing or non-string userGroupName comes back as a
        // JsError rather than throwing.
        Input.fromJson(MapUtil.toJson(data))
    }

    case class Input(userGroupName: String) extends ActionInput
        with Getable {

        val routerUrlFragment = "gompa-api/usergroup/get-user-group-details"

        def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

        /**
         * The explicit null branch avoids calling toString on a null name.
         */
        override def toString(): String =
            "GetUserGroupDetailsView.Input(" +
                (if (userGroupName == null) "userGroupName=null" else "userGroupName=" + userGroupName.toString) +
                ")"
    }
    object Input extends JsonReader[Input] {
        implicit val jsonWrites = new Writes[Input] {
            def writes(me: Input): JsObject = Json.obj(
                "userGroupName" -> me.userGroupName
            )
        }

        def fromJson(json: JsObject): JsResult[Input] = {
            // Relies on the implicit jsonReads declared below.
            json.validate[Input]
        }

        implicit val jsonReads: Reads[Input] =
            (JsPath \ "userGroupName").read[String].map(Input.apply _)

    }

    override def createPre(request: RequestHeader, input: Input) = {
        Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])
    }

    /** Constraints */
    
    val conditionStatusCodeList = List(
        "userGroupExists" -> Status.PRECONDITION_FAILED
    )

    case class Pre(request: RequestHeader, input: Input, domainLogicRef: DomainLogicRef, queryLogicRef: QueryLogicRef) extends ActionPre[Input] {

        /**
         * Lazy, so the name lookup runs only when the constraint is evaluated, and at most once
         * per Pre.
         */
        lazy val userGroupExists: Boolean = domainLogicRef.userGroupRef.userGroupNameExists(input.userGroupName)

        def messages = Map(
            "userGroupExists" -> s"User Group '${input.userGroupName}' does not exists"
        )

        /**
         * The key "userGroupExists" must match in constraints, messages and
         * conditionStatusCodeList.
         */
        def constraints = Map(
            "userGroupExists" -> { () => userGroupExists}
        )

        lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)
    }

    /** Helpers to turn a handler of the request's input into a handler of the request's pre */
    def pre(f: Request[Pre] => UserGroupDetails): Request[Pre] => UserGroupDetails = f
    /**
     * rp.map swaps the body for its Input and keeps the same request, so the handler never sees
     * the logic refs.
     */
    def apply(f: Request[Input] => UserGroupDetails): Request[Pre] => UserGroupDetails = rp => f(rp.map(_.input))
}
