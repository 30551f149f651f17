/*
 * Defines the read action for fetching one team's details, keyed by a team code. A raw parameter
 * map becomes a JSON-validated Input, and the Input plus the request and two logic references
 * pulled from Smile form a Pre. The Pre carries empty message and constraint maps. The handler
 * adapters at the end let business code be written against either the full Pre request or just the
 * Input, and both produce an optional Team.
 */
package galvevex.reader.team

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.quamevex.gompa.data._
import play.api.libs.json._
import play.api.mvc.{RequestHeader, Request}
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.utils.MapUtil
import com.iteration3.smile.kplay.action._

/**
 * Binds the abstract Input and Pre types of ActionTypes to the case classes declared in
 * GetTeamDetailsView below.
 */
trait GetTeamDetailsViewTypes extends ActionTypes {
    type Input = galvevex.reader.team.GetTeamDetailsView.Input
    type Pre = galvevex.reader.team.GetTeamDetailsView.Pre
}

//AuthorizationSpi Code
import galvevex.GalveVexAuthorizationSpiCode

object GetTeamDetailsView extends Action[GetTeamDetailsViewTypes] {

    type DomainLogicRef = galvevex.reader.team.DomainLogicRef
    type QueryLogicRef = galvevex.reader.team.QueryLogicRef

    //Action Definition - Start
    val appId = "GalveVex"

    val fqName = "reader::GalveVex::Team.getTeamDetails"

    val authenticate = false

    val roleList = List[String]()
    val allowed:Option[Boolean] = None
    val orConnector:Option[Boolean] = None

    val contextualList = List[String]()

    //Action Definition - End

    //AuthorizationSpi Instance
    override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])

    /**
     * The map goes through JSON so that Input.fromJson's reads validate it. A missing or
     * non-string teamCode yields a JsError result rather than an exception.
     */
    override def createInput(data:Map[String, Any]) =
        Input.fromJson(MapUtil.toJson(data))

    //Input Definition - Start
    case class Input(teamCode:String) extends ActionInput with Getable {

        val routerUrlFragment = "gompa-api/team/get-team-details"

        def toJson:JsObject = {
            Json.toJson(this).asInstanceOf[JsObject]
        }

        /**
         * The null branch keeps teamCode.toString from throwing when the case class was built with
         * a null code.
         */
        override def toString(): String =
            "GetTeamDetailsView.Input(" + (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + ")"
    }

    object Input extends JsonReader[Input] {

        //JSON Reads & Writes

        implicit val jsonWrites = new Writes[Input] {

            def writes(me:Input):JsObject = Json.obj(
                "teamCode" -> Json.toJson(me.teamCode)
            )

        }

        def fromJson(json: JsObject) = {
            json.validate[Input]
        }

        /**
         * Reads only the "teamCode" string, so other keys in the JSON object are ignored.
         */
        implicit val jsonReads:Reads[Input] = {
            (JsPath \ "teamCode").read[String].map(Input.apply _)
        }
    }
    //Input Definition - End

    override def createPre(request:RequestHeader, input:Input) = Pre(request, input,
        Smile.grab[DomainLogicRef],
        Smile.grab[QueryLogicRef]
        )

    //Pre Definition - Start
    case class Pre(request:RequestHeader, input:Input,
        domainLogicRef:DomainLogicRef,
        queryLogicRef:QueryLogicRef
        ) extends ActionPre[Input] {
        //Messages
        def messages = Map[String, String](
        )

        //Constraints
        def constraints = Map[String, () => Boolean](
        )

        /**
         * Lazy, so the check runs on first access. With both maps empty there are no constraints
         * to evaluate.
         */
        lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
    }
    //Pre Definition - End

    //Error Status Code Mappings
    val conditionStatusCodeList = List[(String,Int)]() ++
        List()

    //Post Definition - Start
    def pre(f:Request[Pre] => Option[Team]) = f

    /**
     * Narrows the Request[Pre] to its Input before calling f, so the handler never sees the logic
     * references. Use pre instead when the handler needs them.
     */
    def apply(f:Request[Input] => Option[Team]) = (rp:Request[Pre]) => f(rp.map{_.input})
    //Post Definition - End
}
