/*
 * Declares an unauthenticated read action that returns a list of TeamSubTeamMap for one team code.
 * A request's data map is turned into JSON and validated into Input. createPre then bundles the
 * request header, that Input, and the domain and query logic references grabbed from Smile into
 * Pre. Handlers written against Request[Input] are lifted by apply to run on Request[Pre].
 */
package galvevex.reader.team

import com.quamevex.gompa.data.TeamSubTeamMap

import scala.language.existentials
import play.api.mvc.Request
import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils._
import com.iteration3.smile.common._
import play.api.libs.json._
import galvevex._

object GetSubTeamListForTeamView extends Action[GetSubTeamListForTeamViewTypes] {

  /* Type aliases for the logic references */
  type DomainLogicRef = galvevex.reader.team.DomainLogicRef; type QueryLogicRef = galvevex.reader.team.QueryLogicRef

  /* Meta */
  val appId = "GalveVex"
  val fqName = "reader::GalveVex::Team.getSubTeamListForTeam"
  /**
   * Authentication is off and the role list is empty, so access checks go through
   * actionAuthorizationSpi.
   */
  val authenticate = false
  val roleList = List[String]()
  val allowed:Option[Boolean] = None
  val orConnector:Option[Boolean] = None
  val contextualList = List[String]()
  val conditionStatusCodeList:List[(String,Int)] = List[(String,Int)]() ++ List()

  override def actionAuthorizationSpi:Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])

  /* JSON Body to Action.Input */
  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))
  /* Wrapping Action.Input with other parameters to construct Action.Pre */
  override def createPre(request: play.api.mvc.RequestHeader, input: Input) = new Pre(
    request,
    input,
    Smile.grab[DomainLogicRef],Smile.grab[QueryLogicRef]
  )

  /* Pre and Action composition */
  def pre(f: play.api.mvc.Request[Pre] => List[TeamSubTeamMap]) = f
  /**
   * Maps the Request[Pre] body down to its Input, so f never sees the logic references.
   */
  def apply(f: play.api.mvc.Request[Input] => List[TeamSubTeamMap]) = { rp:Request[Pre] =>
    f(rp.map(_.input))
  }

  /* Input */
  case class Input(
    teamCode:String)
  extends ActionInput with Getable {
    val routerUrlFragment = "gompa-api/team/get-sub-team-list-for-team"
    def toJson = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    /**
     * A null teamCode prints as teamCode=null rather than calling toString on null.
     */
    override def toString:String = "GetSubTeamListForTeamView.Input(" + (if(teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + ")"
  }
  object Input extends JsonReader[Input]{
    import play.api.libs.json._
    import play.api.libs.json.Reads._
    import play.api.libs.functional.syntax._

    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input):JsObject = Json.obj(
        "teamCode" -> me.teamCode
      )
    }
    def fromJson(json:JsObject):JsResult[Input] = json.validate[Input]
    /**
     * Requires a string at key teamCode; a missing or non-string value makes fromJson return a
     * JsError.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "teamCode").read[String] map {
        teamCode => Input(
          teamCode
        )
      }
    )
  }

  /* Pre */
  case class Pre (
    request: play.api.mvc.RequestHeader,
    input: Input,
    domainLogicRef: DomainLogicRef,queryLogicRef: QueryLogicRef
  )
  extends ActionPre[Input] {
    def messages:Map[String, String] = Map[String,String]()
    def constraints:Map[String, () => Boolean] = Map()
    /**
     * Lazy, so the checker runs on first access; with empty constraints and messages it has
     * nothing to test.
     */
    lazy val require:Map[String,String] = ConstraintsChecker.checkConstraints(constraints, messages)
  }

}
