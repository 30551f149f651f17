/*
 * Defines a secured endpoint that takes a single userRoleId and turns it into a
 * RemoveAppUserRoleMapCommand input. A raw map is serialized to JSON and validated through the
 * Input companion's Reads. createPre then pairs the request and input with a DomainLogicRef
 * fetched from Smile. Access settings name the admin role, the appAdmin contextual role resolved
 * by RemoveAppUserRoleMapRoleResolver, and an authorization SPI grabbed from Smile.
 */
package galvevex.writer.app


import play.api.libs.json._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil.toJson
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.Smile
import com.iteration3.smile._

object RemoveAppUserRoleMapAction extends Action[RemoveAppUserRoleMapActionTypes] {

  type DomainLogicRef = galvevex.writer.app.DomainLogicRef

  val appId = "GalveVex"
  val fqName = "writer::GalveVex::App.removeAppUserRoleMap"
  val authenticate = true
  val roleList = List("admin")
  val allowed: Option[Boolean] = Some(true) 
  val orConnector: Option[Boolean] = Some(true) 
  val contextualList = List("appAdmin") 

  override 
  def actionAuthorizationSpi: Option[AuthorizationSpi] = {
    Some(Smile.grab[galvevex.GalveVexAuthorizationSpiCode]())
  }

  override 
  def contextualRoleResolverClazz: Option[Class[_ <: ContextualRoleResolver[RemoveAppUserRoleMapActionTypes]]] = {
    Some(classOf[RemoveAppUserRoleMapRoleResolver]) 
  }

  override 
  def createInput(data : Map[String, Any]) = {
    // Returns the JsResult from validation instead of throwing, so a map without a readable
    // userRoleId yields a JsError.
    Input.fromJson(toJson(data))
  }

  case class Input(
    userRoleId: com.iteration3.smile.Id
  ) extends ActionInput with SecuredPostable {
    val routerUrlFragment = "gompa-api/app/remove-app-user-role-map"
    
    /**
     * Only userRoleId is carried over; the request header is not used.
     */
    def toCommandInput(request: play.api.mvc.RequestHeader) = {
      com.quamevex.gompadomain.commandset.app.RemoveAppUserRoleMapCommand.Input(
        userRoleId = userRoleId
      )
    }
    
    def toJson = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    /**
     * Writes userRoleId=null explicitly rather than calling toString on a null id.
     */
    override def toString(): String =
      "RemoveAppUserRoleMapAction.Input(" + (if (userRoleId == null) "userRoleId=null" else "userRoleId=" + userRoleId.toString) + ")"
  } 
  object Input extends JsonReader[Input] {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me : Input) = Json.obj(
        "userRoleId" -> Json.toJson(me.userRoleId)(com.iteration3.smile.IdWrites)
      )
    }
  
    def fromJson(json: JsObject) = json.validate[Input] 
  
    /**
     * Reads only the userRoleId field, so other keys in the object are ignored.
     */
    implicit val jsonReads: Reads[Input] = {
      (JsPath \ "userRoleId").read[com.iteration3.smile.Id](com.iteration3.smile.IdReads).map(Input(_))
    }
  }
  
  override 
  def createPre(request: play.api.mvc.RequestHeader, input: Input) = {
    Pre(request, input, Smile.grab[DomainLogicRef]())
  }

  case class Pre(request: play.api.mvc.RequestHeader, input: Input, domainLogicRef: DomainLogicRef) extends ActionPre[Input] {

    def messages: Map[String, String] = {
      Map[String, String](
      )
    }

    /**
     * Both maps are empty, so require has no constraint to evaluate for this action.
     */
    def constraints: Map[String, () => Boolean] = {
      Map(
      )
    }

    /**
     * Being lazy, the check runs only when require is first accessed.
     */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  val conditionStatusCodeList: List[(String, Int)] = Nil ++ Nil

  /**
   * Adds no step and returns the handler unchanged.
   */
  def pre(f: play.api.mvc.Request[Pre] => scala.concurrent.Future[play.api.mvc.Result]): play.api.mvc.Request[Pre] => scala.concurrent.Future[play.api.mvc.Result] = f

  // Lets a handler written against the input run on a request carrying the pre.
  def apply(f: play.api.mvc.Request[Input] => scala.concurrent.Future[play.api.mvc.Result]): play.api.mvc.Request[Pre] => scala.concurrent.Future[play.api.mvc.Result] = 
    (rp) => f(rp.map(_.input))
}

/**
 * Binds the ActionTypes aliases to this action's Input and Pre, which the Action base is
 * parameterized with.
 */
trait RemoveAppUserRoleMapActionTypes extends ActionTypes {
  type Input = galvevex.writer.app.RemoveAppUserRoleMapAction.Input
  type Pre = galvevex.writer.app.RemoveAppUserRoleMapAction.Pre
}
