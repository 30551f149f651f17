/*
 * Defines an unauthenticated read action that takes a team code from JSON and builds a
 * precondition holding the request, that input and two logic references obtained with Smile.grab.
 * Data flows through createInput into fromJson, then createPre, and finally a handler adapted by
 * apply. The precondition's constraint and message maps are both empty.
 */
package galvevex.reader.team

import com.iteration3.Smile
import com.iteration3.smile._
import play.api.mvc.{Request, RequestHeader}
import com.iteration3.smile.common._
import com.iteration3.smile.utils.MapUtil
import play.api.libs.json._
import com.iteration3.smile.kplay.action._
import galvevex.GalveVexAuthorizationSpiCode

object GetNetNameListForTeamView extends Action[GetNetNameListForTeamViewTypes] {
    type DomainLogicRef = galvevex.reader.team.DomainLogicRef
    type QueryLogicRef = galvevex.reader.team.QueryLogicRef
    val appId = "GalveVex" 
    val fqName = "reader::GalveVex::Team.getNetNameListForTeam"
    val authenticate = false
    
    val roleList: List[String] = List()
    
    override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])
    
    val allowed: Option[Boolean] = None
    
    val orConnector: Option[Boolean] = None
    
    val contextualList: List[String] = List(
    )

    /**
     * The map is turned into JSON and read back, so a missing or non-string teamCode gives a
     * JsError instead of an Input.
     */
    override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

    case class Input(teamCode: String) extends ActionInput with Getable {
        val routerUrlFragment = "gompa-api/team/get-net-name-list-for-team"
        
        def toJson = Json.toJson(this).asInstanceOf[JsObject]
        
        /**
         * A null teamCode prints as the text "null" rather than calling toString on it.
         */
        override def toString() = "GetNetNameListForTeamView.Input(" + "teamCode=" + (if (this.teamCode == null) "null" else this.teamCode.toString) + ")"
    } 
    
    object Input extends JsonReader[Input] {
        implicit val jsonWrites: Writes[Input] = new Writes[Input] {
            def writes(me: Input): JsObject = {
                Json.obj(
                    "teamCode" -> Json.toJson(me.teamCode)
                )
            }
        }
    
        def fromJson(json: JsObject): JsResult[Input] = {
            json.validate[Input](Input.jsonReads)
        }
        
        /**
         * Only the teamCode key is read, so any other keys in the JSON are ignored.
         */
        implicit val jsonReads: Reads[Input] = 
            (JsPath \ "teamCode").read[String].map{ case (teamCode) => 
                new Input(teamCode)
            }
    
    
    }

    override def createPre(request: RequestHeader, input: Input) = new Pre(request, input, 
        Smile.grab[DomainLogicRef], 
        Smile.grab[QueryLogicRef]
    )
    


    case class Pre(request: RequestHeader, input: Input, 
            domainLogicRef: DomainLogicRef, 
            queryLogicRef: QueryLogicRef
        ) extends ActionPre[Input] {

        
        
        def messages: Map[String,String] = Map(
            
        )
    
        def constraints: Map[String,() => Boolean] = Map(
            
        )
    
        /**
         * Being lazy, the constraints are checked only when require is first read, not when Pre is
         * built.
         */
        lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
    }

    /**
     * Both lists are empty, so no condition is mapped to a status code.
     */
    val conditionStatusCodeList = List[(String, Int)](
    ) ++ List[(String, Int)](
    )

    def pre(f: Request[Pre] => List[String]) = f

    /**
     * rp.map(_.input) replaces the Pre body with its Input and keeps the rest of the request, so f
     * never sees the logic references.
     */
    def apply(f: Request[Input] => List[String]): Request[Pre] => List[String] = { (rp: Request[Pre]) => f(rp.map(_.input)) }
}

trait GetNetNameListForTeamViewTypes extends ActionTypes {
    type Input = GetNetNameListForTeamView.Input
    type Pre = GetNetNameListForTeamView.Pre 
}
