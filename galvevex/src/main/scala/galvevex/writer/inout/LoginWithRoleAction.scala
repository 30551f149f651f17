/*
 * Defines a login-with-role action with no roles or contextual entries listed. createInput turns
 * the request data map into JSON and validates it into an Input of four strings. createPre then
 * pairs the request and that Input with a DomainLogicRef from Smile.grab to build a Pre. apply
 * adapts a handler of Request[Input] into one of Request[Pre]; pre returns a Pre handler
 * unchanged.
 */
package galvevex.writer.inout

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import galvevex.GalveVexAuthorizationSpiCode
import play.api.libs.json._

// ActionTypes (Input, Pre)
trait LoginWithRoleActionTypes extends ActionTypes {

  type Input = LoginWithRoleAction.Input

  type Pre = LoginWithRoleAction.Pre

}

// Action (Definition, Input, Pre)
object LoginWithRoleAction extends Action[LoginWithRoleActionTypes] {

  type DomainLogicRef = galvevex.writer.inout.DomainLogicRef

  val appId = "GalveVex"
  val fqName = "writer::GalveVex::InOut.loginWithRole"
  val authenticate = false
  val roleList = List[String]()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList = List[String]()

  override def actionAuthorizationSpi:Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])
  /**
   * Validation goes through Input.jsonReads, so a missing or non-string field yields a JsError
   * instead of throwing.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  // =====================================================
  // ActionInput
  // =====================================================

  case class Input(userName: String, password: String, teamCode: String, role: String) extends ActionInput with Postable {
    val routerUrlFragment = "gompa-api/inout/login-with-role"
    def toJson: JsObject = {
      implicit val writes = Input.jsonWrites
      // The cast holds because jsonWrites always builds its value with Json.obj.
      Json.toJson(this).asInstanceOf[JsObject]
    }

    /**
     * Only password is masked as asterisks; a null field prints as "name=null" instead of throwing
     * on toString.
     */
    override def toString() = {
      s"LoginWithRoleAction.Input(${if(userName == null) "userName=null" else ("userName=" + userName.toString)},${if(password == null) "password=null" else "password=********"},${if(teamCode == null) "teamCode=null" else ("teamCode=" + teamCode.toString)},${if(role == null) "role=null" else ("role=" + role.toString)})"
    }
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input) = Json.obj(
        "userName" -> Json.toJson(me.userName),
        "password" -> Json.toJson(me.password),
        "teamCode" -> Json.toJson(me.teamCode),
        "role" -> Json.toJson(me.role)
      )
    }
    def fromJson(json: JsObject): JsResult[Input] = {
      val result = json.validate[Input]
      result
    }
    
    /**
     * All four keys are required strings; for example
     * {"userName":"a","password":"b","teamCode":"c"} fails with an error at path /role.
     */
    implicit val jsonReads: Reads[Input] = {
      import play.api.libs.functional.syntax._
      (
        (JsPath \ "userName").read[String] and
        (JsPath \ "password").read[String] and
        (JsPath \ "teamCode").read[String] and
        (JsPath \ "role").read[String]
      )(Input.apply _)
    }
    
  }

  // =====================================================
  // ActionPre
  // =====================================================

  case class Pre(request: play.api.mvc.RequestHeader
    , input: Input
    , domainLogicRef:DomainLogicRef
    ) extends ActionPre[Input] {
    import ConstraintsChecker._

    def messages: Map[String, String] = Map(
    )

    def constraints: Map[String, () => Boolean] = Map(
    )

    /**
     * Both maps are empty, so this holds whatever checkConstraints returns for no constraints;
     * lazy, it is computed on first access.
     */
    lazy val require: Map[String, String] = checkConstraints(constraints, messages)

  }

  /**
   * Empty, so no condition name is mapped to a status code.
   */
  val conditionStatusCodeList = List[(String, Int)]() ++ List()

  override def createPre(request: play.api.mvc.RequestHeader, input:Input) = Pre(request, input,
      Smile.grab[DomainLogicRef]
      )

  def pre(f: play.api.mvc.Request[Pre] => play.api.mvc.Result) = f
  /**
   * Each Request[Pre] is mapped to its Pre's input, so f sees only the validated Input.
   */
  def apply(f: play.api.mvc.Request[Input] => play.api.mvc.Result) = {rp: play.api.mvc.Request[Pre] => f(rp.map(_.input))}

}
