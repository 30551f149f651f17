/*
 * Handles a secured POST that removes a named net from a team. JSON with the fields teamCode and
 * netName is validated into Input. The Input is then bundled with the request and a DomainLogicRef
 * grabbed from Smile into Pre. apply finally hands the main action core a request whose body is
 * just the Input. Access is declared through the "admin" role, the "teamAdmin" contextual role
 * resolved by RemoveTeamNetRoleResolver, and the GalveVex authorization SPI.
 */
package galvevex.writer.team

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import com.quamevex.gompadomain.commandset.team.RemoveTeamNetCommand
import galvevex.GalveVexAuthorizationSpiCode
import play.api.libs.functional.syntax._
import play.api.libs.json._
import play.api.mvc._
import com.iteration3.smile.kplay.action.Action

import scala.concurrent.Future

object RemoveTeamNetAction extends Action[RemoveTeamNetActionTypes] {
  type DomainLogicRef = galvevex.writer.team.DomainLogicRef
  
  val appId = "GalveVex"
  val fqName = "writer::GalveVex::Team.removeTeamNet"

  val authenticate = true
  val roleList = List("admin")
  val allowed: Option[Boolean] = Some(true)
  val orConnector: Option[Boolean] = Some(true)
  val contextualList = List("teamAdmin")
  
  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])
  override def contextualRoleResolverClazz: Option[Class[_ <: ContextualRoleResolver[RemoveTeamNetActionTypes]]] = Some(classOf[RemoveTeamNetRoleResolver])
  
  /**
   * The map is turned into JSON and validated with jsonReads, so a missing or non-string field
   * gives a JsError instead of throwing.
   */
  override def createInput(data:Map[String,Any]) = Input.fromJson(MapUtil.toJson(data))

  
  case class Input(
    teamCode:String,
    netName:String
  ) extends ActionInput with SecuredPostable {
  
    val routerUrlFragment = "gompa-api/team/remove-team-net"

  
    /**
     * The request header is not used; the command receives the two fields exactly as given.
     */
    def toCommandInput(request:RequestHeader) = {
      RemoveTeamNetCommand.Input (
        teamCode = teamCode,
        netName = netName
      )
    }
    
    /**
     * The cast holds because jsonWrites always builds its result with Json.obj.
     */
    def toJson:JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    /**
     * The null checks keep toString from failing, e.g. Input(null, "n1") prints
     * RemoveTeamNetAction.Input(teamCode=null,netName=n1).
     */
    override def toString(): String = "RemoveTeamNetAction.Input(" +
      (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
      (if (netName == null) "netName=null" else "netName=" + netName.toString) + ")"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me:Input):JsObject = Json.obj(
        "teamCode" -> Json.toJson(me.teamCode),
        "netName" -> Json.toJson(me.netName)
      ) 
    }

    /**
     * Both keys are required strings, so {"teamCode":"t1"} fails with an error at the netName
     * path.
     */
    def fromJson(json:JsObject) = json.validate[Input](jsonReads)
    
    implicit val jsonReads:Reads[Input] = (
      (JsPath \ "teamCode").read[String] and
      (JsPath \ "netName").read[String]
    )(Input.apply _)
  }
  
  
  case class Pre(request:RequestHeader, input:Input, domainLogicRef:DomainLogicRef) extends ActionPre[Input] {
  
    // -- preconditions --
    def messages: Map[String, String] = Map(
    )
    def constraints: Map[String, ()=>Boolean] = Map(
    )
  
    /**
     * Being lazy, the constraints are only checked when require is first read.
     */
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)  
  }
  
  /**
   * A DomainLogicRef is grabbed from Smile on every call.
   */
  override def	createPre(request:RequestHeader, input:Input) = {
  	Pre(
  		request,
  		input,
  		Smile.grab[DomainLogicRef]
  	)
  }
  
  // -- status code --
  val conditionStatusCodeList: List[(String, Int)] = List(
  ) ++ List(
  )
  
  // -- action composition --
  
  /** No preconditions to check: the main action is returned unchanged.
    */
  def pre(
    f:Request[Pre] => Future[Result] // main action's core
  ): Request[Pre] => Future[Result] = f

  /** Produces the actual action:
    * - Maps the request's Pre to its input, making it available to the main action's core.
    */
  def apply(
    f: Request[Input] => Future[Result] // main action's core
  ): Request[Pre] => Future[Result] = { rp =>
    // map swaps the Pre body for its input while keeping the rest of the request.
    f(rp.map(_.input))
  }
}

/**
 * Binds the type members Action expects to this action's Input and Pre classes.
 */
trait RemoveTeamNetActionTypes extends ActionTypes {
  type Input = RemoveTeamNetAction.Input
  type Pre = RemoveTeamNetAction.Pre
}
