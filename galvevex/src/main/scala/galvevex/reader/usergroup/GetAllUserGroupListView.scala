/*
 * Defines a read action that lists user groups, with no login and no input fields. Request data
 * becomes an empty Input. Input is wrapped with the request and the domain and query logic objects
 * into a Pre, which goes to a handler. The handler can take the whole Pre (pre) or only the Input
 * (apply), and either form becomes a function from Request[Pre] to a list. Authorization goes
 * through the GalveVex authorization SPI.
 */
package galvevex.reader.usergroup

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import com.quamevex.gompa.data.UserGroup
import galvevex.GalveVexAuthorizationSpiCode
import play.api.libs.json._
import play.api.mvc.{Request, RequestHeader}

/** Get all user groups in the system.
  * */
object GetAllUserGroupListView extends Action[GetAllUserGroupListViewTypes] {
  val appId = "GalveVex"
  val fqName = "reader::GalveVex::UserGroup.getAllUserGroupList"
  val authenticate = false
  val roleList = List[String](
  )
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList = List[String](
  )
  val conditionStatusCodeList: List[(String,Int)] = List() ++ List()

  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])

  override def createInput(data: Map[String, Any]): JsResult[Input] = {
    // Input has no fields and its Reads always returns JsSuccess, so any map, including an empty
    // one, gives a valid Input.
    Input.fromJson(MapUtil.toJson(data))
  }

  override def createPre(request: RequestHeader, input: Input): Pre = {
    // Both logic objects are fetched through Smile.grab each time a Pre is built.
    Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])
  }

  def pre
    (f: (Request[Pre]) => List[UserGroup] )
    : Request[Pre] => List[UserGroup]  = f

  /**
   * Adapts a handler that needs only the Input by mapping the request body from Pre to its input,
   * so the handler never sees the logic objects.
   */
  def apply
    (f: (Request[Input]) => List[UserGroup] )
    : Request[Pre] => List[UserGroup]  = {request: Request[Pre] => f(request.map(_.input))}

  type DomainLogicRef = galvevex.reader.usergroup.DomainLogicRef
  type QueryLogicRef = galvevex.reader.usergroup.QueryLogicRef
  case class Input(
  ) extends ActionInput with com.iteration3.smile.kplay.action.Getable {
    val routerUrlFragment = "gompa-api/usergroup/get-all-user-group-list"

    /**
     * The cast holds because writes builds its result with Json.obj, which here is always an empty
     * object.
     */
    def toJson = Json.toJson(this).asInstanceOf[JsObject]

    override def toString = "GetAllUserGroupListView.Input()"
  }
  case class Pre(request: RequestHeader, input: Input, domainLogicRef: DomainLogicRef, queryLogicRef: QueryLogicRef)
  extends ActionPre[Input] {
    def messages: Map[String, String] = Map()
    def constraints: Map[String, () => Boolean] = Map()
    /**
     * Lazy, so the constraint check runs only when require is first read; both maps are empty, so
     * there is nothing to check.
     */
    lazy val require: Map[String,String] = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  /////////////////////////////////////////////////////////////
  // JSON serialization/deserialization
  /////////////////////////////////////////////////////////////

  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input) = Json.obj(
      )
    }
    def fromJson(json: JsObject) = json.validate[Input]
    implicit val jsonReads: Reads[Input] = new Reads[Input] {
      override def reads(json: JsValue): JsResult[Input] = {
        JsSuccess(Input(
        ))
      }
    }
  }
}
trait GetAllUserGroupListViewTypes extends ActionTypes {
  type Input = GetAllUserGroupListView.Input
  type Pre = GetAllUserGroupListView.Pre
}
