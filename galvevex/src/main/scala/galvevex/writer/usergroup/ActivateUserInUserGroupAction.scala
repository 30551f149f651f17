package galvevex.writer.usergroup

import galvevex.GalveVexAuthorizationSpiCode
import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import play.api.libs.json._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.common.ConstraintsChecker

// -- Action
// -- Pre
// -- Input

/**
 *
 * Activate the user in a user group.
 *
 * role:: <<role_admin>> or <<role_userGroupAdmin>>
 *
 */
object ActivateUserInUserGroupAction extends Action[ActivateUserInUserGroupActionTypes] {

  type DomainLogicRef = galvevex.writer.usergroup.DomainLogicRef
  
  val appId = "GalveVex"
  
  val fqName = "writer::GalveVex::UserGroup.activateUserInUserGroup"

  val authenticate = true
  
  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])

  /**
   * These roles must match the ones listed in the doc comment above.
   */
  val roleList = List("admin", "userGroupAdmin")
  val allowed: Option[Boolean] = Some(true)
  val orConnector: Option[Boolean] = None
  
  val contextualList: List[String] = List() 
  
  
  // -- Input

  /** 
   * Convert data to Input.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = {
    Input.fromJson(com.iteration3.smile.utils.MapUtil.toJson(data): JsObject)
  }
  
  import play.api.libs.json.Reads._
  import play.api.libs.functional.syntax._

  /**
   * Constructor parameters for the Input class.
   */
  case class Input(
    
    userName: String,
    
    userGroupName: String ) extends ActionInput with SecuredPostable {
    
    val routerUrlFragment = "gompa-api/usergroup/activate-user-in-user-group"
  
    /*
     * Extract Input to be sent to the Command.
     */
    def toCommandInput(request: play.api.mvc.RequestHeader): com.quamevex.gompadomain.commandset.usergroup.ActivateUserInUserGroupCommand.Input = {
      com.quamevex.gompadomain.commandset.usergroup.ActivateUserInUserGroupCommand.Input(
        userName, 
        userGroupName )
    }
  
    def toJson: JsObject = {
      // The cast always holds because jsonWrites builds its result with Json.obj, which is a
      // JsObject.
      Json.toJson(this).asInstanceOf[JsObject]
    }

    /**
     * Fields can only be null when Input is constructed directly, since jsonReads never yields
     * null. The checks keep toString from throwing in that case.
     */
    override def toString(): String = {
      "ActivateUserInUserGroupAction.Input(" +
        (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
        (if (userGroupName == null) "userGroupName=null" else "userGroupName=" + userGroupName.toString) + ")"
    }
  } 
  
  /*
   * Converter to/from JSON.
   */
  object Input extends JsonReader[Input]  {
  
    implicit val jsonWrites = new Writes[Input] { 
      def writes( me: Input): JsObject = {Json.obj(
      
      "userName" -> Json.toJson(me.userName), 
      
      "userGroupName" -> Json.toJson(me.userGroupName) )}
    }
  
    def fromJson(json: JsObject) = {
      json.validate[Input]
    }
  
    /**
     * Both fields must be present and be JSON strings. A missing field, a JSON null or a
     * non-string value gives a JsError instead of an Input, so createInput fails and no Input is
     * built.
     */
    implicit val jsonReads: Reads[Input] = (
        (JsPath \ "userName").read[String] and 
        (JsPath \ "userGroupName").read[String]
    )(Input.apply _)
  }
  
  
  // -- Pre
  
  override def createPre(request: play.api.mvc.RequestHeader, input: Input) = {
    // A DomainLogicRef is fetched for each Pre created.
    new Pre(request, input, Smile.grab[DomainLogicRef])
  }
  
  /* 
   * Pre-condition. 
   * 
   * - Check constraints of Input (from request). No errors allowed.
   */
  case class Pre(request: play.api.mvc.RequestHeader, input: Input, domainLogicRef: DomainLogicRef) 
    extends ActionPre[Input]
    {
    // --- Input BR constraints
    
    /*
     * Input 'BR' constraints to be checked, expressed as:
     *   key: what is checked
     *   value: function to check the constraint
     * If a function returns true, then there is an error.
     */
    def constraints: Map[String,() => Boolean] = Map(
    )
    
    /*
     * Messages for BR constraints, expressed as:
     *   key: what is checked
     *   value: error message
     */
    def messages: Map[String,String] = Map(
    )
    
    // Input 'BR' Errors, while executing the Pre-Condition. Map with key: value:
    // - key: field or expression
    // - value: error message
    lazy val require: Map[String,String] = { 
      ConstraintsChecker.checkConstraints(constraints, messages)
    }
    
  } 
  
  /**
   * Both lists are empty, so no condition maps to a status code.
   */
  val conditionStatusCodeList =
    List[(String, Int)](
    ) ++ List[(String, Int)](
    )
    
  /**
   * Returns f unchanged, with no added precondition handling.
   */
  def pre(f: play.api.mvc.Request[Pre] => scala.concurrent.Future[play.api.mvc.Result]) = f
    
  /**
   * Controller action.
   */
  def apply(f: play.api.mvc.Request[Input] => scala.concurrent.Future[play.api.mvc.Result]): play.api.mvc.Request[Pre] => scala.concurrent.Future[play.api.mvc.Result] = { rp =>
    // The handler receives the same request with its body narrowed from Pre to Pre.input. Anything
    // held only on Pre, such as domainLogicRef, is not visible to f.
    f(rp.map(pre => pre.input)) 
  }
  
}

trait ActivateUserInUserGroupActionTypes extends ActionTypes {
  type Input = ActivateUserInUserGroupAction.Input
  type Pre = ActivateUserInUserGroupAction.Pre
}
