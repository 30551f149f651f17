/*
 * Defines a read action that takes no parameters and returns a list of User. A raw map becomes an
 * empty Input through JSON, and createPre bundles the request, that input and two logic references
 * from Smile into a Pre. Pre checks an empty constraint set before the action runs. apply and pre
 * turn a handler into a function of Request[Pre]. Authorization goes through the GalveVex SPI,
 * while authenticate is false and the role list is empty.
 */
package galvevex.reader.user

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.kplay.action.ActionInput
import com.iteration3.smile.kplay.action.ActionPre
import com.iteration3.smile.kplay.action.Getable
import com.iteration3.smile.utils.MapUtil.toJson
import com.iteration3.smile.kplay.action.AuthorizationSpi
import galvevex.GalveVexAuthorizationSpiCode
import play.api.libs.json.JsObject
import play.api.libs.json.JsResult
import play.api.libs.json.JsSuccess
import play.api.libs.json.JsValue
import play.api.libs.json.Json
import play.api.libs.json.Reads
import play.api.libs.json.Writes
import play.api.mvc.Request
import play.api.mvc.RequestHeader
import com.quamevex.gompa.data.User

object GetAllUserListView extends Action[GetAllUserListViewTypes] {
  val appId = "GalveVex"
  val fqName = "reader::GalveVex::User.getAllUserList"
  
  /**
   * Override this and return 'Some(yourApp.grab[YourAuthorizationSpiImpl])'
   * should this action need authorization checking.
   */
  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])
  
  /**
   * The map goes through JSON and then validation, but the reader reads no fields, so any map
   * gives JsSuccess of an empty Input.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(toJson(data))
  
  case class Input(
  ) extends ActionInput with Getable {
    val routerUrlFragment: String = "gompa-api/user/get-all-user-list"

    /**
     * The cast holds because jsonWrites always builds its result with Json.obj.
     */
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    override def toString(): String = "GetAllUserListView.Input()"
  }
  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = {
        Json.obj(
        )
      }
    }
    def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]
    implicit val jsonReads: Reads[Input] = new Reads[Input] {
      override def reads(json: JsValue): JsResult[Input] = {
        // No field is read, so every JSON value succeeds here, including an empty object.
        JsSuccess(Input(
        ))
      }
    }
  }

  type DomainLogicRef = galvevex.reader.user.DomainLogicRef
  type QueryLogicRef = galvevex.reader.user.QueryLogicRef

  /**
   * Both logic references are looked up on each createPre call.
   */
  override def createPre(request: RequestHeader, input: Input) = Pre(request, input,
      Smile.grab[DomainLogicRef],
      Smile.grab[QueryLogicRef])
  case class Pre(
      request: RequestHeader,
      input: Input,
      domainLogicRef: DomainLogicRef,
      queryLogicRef: QueryLogicRef) extends ActionPre[Input] {
      
    def messages = Map[String, String](
    )
    def constraints = Map[String, () => Boolean](
    )
    
    /**
     * All rules that must pass OK before this action can be invoked.
     * Return map of problem field name and its error message. 
     * This map is empty when no problem is found.
     */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
  }
  
    
  val authenticate: Boolean = false

  val roleList: List[String] = List(
  )

  val allowed: Option[Boolean] = None

  val orConnector: Option[Boolean] = None

  val contextualList: List[String] = List(
  )

  /**
   * Maps the request body from Pre to its input, so the handler sees only the Input.
   */
  def apply(f: Request[Input] => List[User]) = {
    (rp: Request[Pre]) => f(rp.map(_.input))
  }

  /**
   * Returned unchanged, because this handler already takes the full Pre.
   */
  def pre(f: Request[Pre] => List[User]) = f
  
  val conditionStatusCodeList: List[(String, Int)] = List(
  ) ++ List(
  )
}
