/*
 * Defines the secured "remove sub-team" action. Request data is parsed into an Input holding a
 * single teamSubTeamMapId, which becomes a RemoveSubTeamCommand.Input. Access needs authentication
 * and is checked against the "admin" role and the "teamAdmin" contextual role, which
 * RemoveSubTeamRoleResolver resolves. Pre bundles the request, the parsed input and a
 * DomainLogicRef taken from Smile. apply turns a handler written for Input into one that takes
 * Pre.
 */
package galvevex.writer.team

import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.kplay.action.Action
import galvevex.GalveVexAuthorizationSpiCode
import com.iteration3.smile._
import com.iteration3.smile.utils.MapUtil
import com.quamevex.gompadomain.commandset.team.RemoveSubTeamCommand
import play.api.libs.json._
import play.api.mvc._
import scala.concurrent._

object RemoveSubTeamAction
    extends Action[RemoveSubTeamActionTypes] {
  type DomainLogicRef = galvevex.writer.team.DomainLogicRef

  val appId = "GalveVex" 
  val fqName = "writer::GalveVex::Team.removeSubTeam"
  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])

  val authenticate = true

  val roleList = List("admin")
  val allowed: Option[Boolean] = Some(true)  
  val orConnector: Option[Boolean] = Some(true)

  val contextualList: List[String] = List("teamAdmin")
  override def contextualRoleResolverClazz: Option[Class[_ <: ContextualRoleResolver[RemoveSubTeamActionTypes]]] = Some(classOf[RemoveSubTeamRoleResolver])

  /**
   * The map is converted to JSON and validated through Input.jsonReads, so a missing or malformed
   * teamSubTeamMapId gives a JsError instead of throwing.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  case class Input (
      teamSubTeamMapId: Id) extends ActionInput with SecuredPostable {
    def toCommandInput(request: RequestHeader) = {
      RemoveSubTeamCommand.Input(
          teamSubTeamMapId = teamSubTeamMapId
      )
    }
    
    val routerUrlFragment =  "gompa-api/team/remove-sub-team"
    /**
     * The cast holds because jsonWrites always builds its value with Json.obj.
     */
    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    /**
     * The null check keeps printing an Input built with a null id from throwing.
     */
    override def toString(): String =
      "RemoveSubTeamAction.Input(" +
        (if (teamSubTeamMapId == null) "teamSubTeamMapId=null" else "teamSubTeamMapId=" + teamSubTeamMapId.toString) +
        ")"

  }

  object Input extends JsonReader[Input] {

    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input) = Json.obj(
          "teamSubTeamMapId" -> Json.toJson(me.teamSubTeamMapId)
      )            
    }
    
    def fromJson(json: JsObject)  = json.validate[Input](jsonReads)

    implicit val jsonReads: Reads[Input] =
      (JsPath \ "teamSubTeamMapId").read[Id].map(Input(_))        

  }

  override def createPre(request: RequestHeader, input: Input) = Pre(request, input, Smile.grab[DomainLogicRef])

  case class Pre(
      request: RequestHeader, 
      input: Input,
      domainLogicRef: DomainLogicRef) extends ActionPre[Input] {

    def messages: Map[String, String] = Map()
        
    def constraints: Map[String, () => Boolean] = Map()

    /**
     * Being lazy, the check runs only on first access, and both constraints and messages are empty
     * here.
     */
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages) 
    
  }

  /**
   * Empty, so no condition is given its own status code.
   */
  val conditionStatusCodeList = List[(String, Int)]() ++ Nil

  def pre(f: Request[Pre] => Future[Result]) = f
    
  def apply(f: Request[Input] => Future[Result]) = {
    rp: Request[Pre] =>
      // Request.map swaps the Pre body for its input and keeps the original request headers.
      f(rp.map { _.input })
  }        

}

trait RemoveSubTeamActionTypes extends ActionTypes {
  type Input = RemoveSubTeamAction.Input
  type Pre = RemoveSubTeamAction.Pre
}
