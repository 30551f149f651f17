/*
 * Defines an authenticated HTTP action that takes a team code, a team user group role id and a
 * maxQSize, and turns them into an UpdateMaxQSizeForTeamUserGroupRoleCommand input. Input is built
 * from JSON, or from a map that is first turned into JSON, and a missing maxQSize becomes 0.
 * Access is set through the "admin" role list, the "teamAdmin" contextual list with its resolver
 * class, and orConnector. Pre bundles the request, the input and a grabbed domain logic reference,
 * and it has no constraints. apply adapts a handler on Request[Input] so it runs on Request[Pre].
 */
package galvevex.writer.team

 
import com.iteration3.smile._
import scala.concurrent._
import play.api.mvc._
import com.iteration3.Smile
import play.api.libs.json._
import play.api.libs.functional.syntax._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.common.ConstraintsChecker._
import com.iteration3.smile.utils.MapUtil
 
import galvevex.GalveVexAuthorizationSpiCode
import com.quamevex.gompadomain.commandset.team.UpdateMaxQSizeForTeamUserGroupRoleCommand
   
object UpdateMaxQSizeForTeamUserGroupRoleAction extends Action[UpdateMaxQSizeForTeamUserGroupRoleActionTypes] { self =>  

  type DomainLogicRef = galvevex.writer.team.DomainLogicRef
      
  val appId = "GalveVex"
      
  val fqName = "writer::GalveVex::Team.updateMaxQSizeForTeamUserGroupRole"
      
  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])
      
  val authenticate = true
      
  val roleList = List("admin")
      
  val allowed: Option[Boolean] = Some(true)
      
  override def contextualRoleResolverClazz: Option[Class[_ <: ContextualRoleResolver[UpdateMaxQSizeForTeamUserGroupRoleActionTypes]]] = Some(classOf[UpdateMaxQSizeForTeamUserGroupRoleRoleResolver])
      
  val orConnector: Option[Boolean] = Some(true)
      
  val contextualList = List("teamAdmin")
  
  
   
    
  /**
   * The default of 0 for maxQSize matches jsonReads: a body without maxQSize, or with it null,
   * yields maxQSize=0.
   */
  case class Input(teamCode: String, teamUserGroupRoleId: Id, maxQSize: Int = 0) extends ActionInput with SecuredPostable { self =>              
    val routerUrlFragment = """gompa-api/team/update-max-q-size-for-team-user-group-role"""
          
    /**
     * The request is not used, and the three fields are passed by position, so they must stay in
     * the same order as the command Input's parameters.
     */
    def toCommandInput(request: RequestHeader): UpdateMaxQSizeForTeamUserGroupRoleCommand.Input = {
      
      UpdateMaxQSizeForTeamUserGroupRoleCommand.Input(teamCode, teamUserGroupRoleId, maxQSize)
  
    }
      
    /**
     * Json.toJson finds the companion's jsonWrites, and the cast holds because that writer always
     * builds a JsObject.
     */
    def toJson: JsObject = Json.toJson(self).asInstanceOf[JsObject]  

    /**
     * Only the two reference fields get null guards, because maxQSize is an Int and cannot be
     * null.
     */
    override def toString(): String = "UpdateMaxQSizeForTeamUserGroupRoleAction.Input(" +
      (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
      (if (teamUserGroupRoleId == null) "teamUserGroupRoleId=null" else "teamUserGroupRoleId=" + teamUserGroupRoleId.toString) + "," +
      ("maxQSize=" + maxQSize.toString) + ")"
  }    

  /**
   * Support building a Input from json or a from a map which is converted to a json.
   */
  object Input extends com.iteration3.smile.JsonReader[Input] {

    /**
     * How to write json from Input
     */
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      // These keys must match the paths read in jsonReads, or a toJson followed by fromJson would
      // fail.
      def writes(me: Input): JsObject = Json.obj(
        "teamCode" -> me.teamCode, 
        "teamUserGroupRoleId" -> me.teamUserGroupRoleId, 
        "maxQSize" -> me.maxQSize
      )
    }
  	  
    /**
    * Build the Input from json.
    *
    * @return JsResult[Input]
    */
    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]
  	
    /**
     * How to build Input from json.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "teamCode").read[String] and                     
      (JsPath \ "teamUserGroupRoleId").read[Id] and
      (JsPath \ "maxQSize").readNullable[Int].map { _.getOrElse(0) } 
    )(Input.apply _)
  }
     
  /**
   * A map without teamCode or teamUserGroupRoleId gives a JsError rather than an Input.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = { 
      
    Input.fromJson(MapUtil.toJson(data))
      
  }
  
  case class Pre(request: RequestHeader, input: Input, domainLogicRef: DomainLogicRef) extends ActionPre[Input] { self =>
    def messages : Map[String, String] = Map()
        
    def constraints : Map[String, () => Boolean] = Map()
        
    /**
     * Both maps are empty, so this lazily checks no constraints at all.
     */
    lazy val require =  checkConstraints(constraints, messages)    
  }  
    
  /**
   * Builds the pre conditions holder with the domain logic reference.
   */
  override def createPre(request: RequestHeader, input: Input): Pre = { 
    // A fresh lookup of the domain logic reference is made each time a Pre is built.
    Pre(request, input, Smile.grab[DomainLogicRef])
  }	  	  
   
  /**
    * Map the http status code when any pre condition is broken
    *
    * @return List[(PRE_CONDITION_CODE, HTTP_STATUS_CODE)]
    */        
  val conditionStatusCodeList: List[Tuple2[String, Int]] = Nil ++ Nil 
        
  // ---------------------------------------------------------------------------------------------
  // framework 
  // ---------------------------------------------------------------------------------------------        

  /**
   * Pre action; passes the handler through unchanged.
   */
  def pre(f: play.api.mvc.Request[Pre] => Future[play.api.mvc.Result]) = {        
    // The handler is returned unchanged, so no pre-step wraps it.
    f
  }            
      
  /**
   * Convert Request[Pre] => to Request[Input] =>
   */  
  def apply(f: play.api.mvc.Request[Input] => Future[play.api.mvc.Result]) = {
    (rp: play.api.mvc.Request[Pre]) => f(rp.map { x => x.input } )
  }   
      
}
      
/**
 * Binds the Input and Pre type members to this object's nested classes, so that Action's type
 * parameter refers to them.
 */
trait UpdateMaxQSizeForTeamUserGroupRoleActionTypes extends ActionTypes {  
  type Input = UpdateMaxQSizeForTeamUserGroupRoleAction.Input
  type Pre = UpdateMaxQSizeForTeamUserGroupRoleAction.Pre
}
