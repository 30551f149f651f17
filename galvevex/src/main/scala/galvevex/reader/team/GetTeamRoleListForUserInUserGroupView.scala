/*
 * Defines a read action whose input is a single userName string, built from a request data map by
 * converting it to JSON and validating it. createPre bundles the request, that input and two logic
 * references obtained from Smile.grab into a Pre. apply turns a handler written against
 * Request[Input] into one that accepts Request[Pre]. Authentication is off and the role and
 * context lists are empty, yet an authorization SPI is still supplied.
 */
package galvevex.reader.team

import galvevex.GalveVexAuthorizationSpiCode
import play.api.libs.json._
import play.api.mvc.RequestHeader

import com.quamevex.gompa.data._

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil._

import galvevex.reader.team.{GetTeamRoleListForUserInUserGroupViewTypes => Types}

object GetTeamRoleListForUserInUserGroupView 
  extends Action[Types]
{
  val appId = "GalveVex"
  val fqName = "reader::GalveVex::Team.getTeamRoleListForUserInUserGroup"

  type DomainLogicRef = galvevex.reader.team.DomainLogicRef
  type QueryLogicRef = galvevex.reader.team.QueryLogicRef

  val authenticate: Boolean = false
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList = List[String]()

  override def actionAuthorizationSpi: Option[AuthorizationSpi] = {
    Some(Smile.grab[GalveVexAuthorizationSpiCode]())
  }

  /**
   * The map goes through JSON validation, so a missing or non-string userName gives a JsError
   * instead of an exception.
   */
  override def createInput(data: Map[String,Any]) = {
    Input.fromJson(toJson(data))
  }

  def pre(f : play.api.mvc.Request[Pre] => List[TeamUserGroupRole]) = f
  /**
   * Request.map swaps only the body from Pre to its input and keeps the headers, so the handler
   * never sees the logic references.
   */
  def apply(f : play.api.mvc.Request[Input] => List[TeamUserGroupRole]) = { (rp:play.api.mvc.Request[Pre]) =>
    f(rp.map(_.input))
  }

  case class Input(
    userName: String
  )
    extends 
      ActionInput 
        with Getable
  { me =>
    val routerUrlFragment = "gompa-api/team/get-team-role-list-for-user-in-user-group"
    def toJson: JsObject = Json.toJson(me).asInstanceOf[JsObject]

    /**
     * A null userName prints as userName=null, so toString does not throw on a directly
     * constructed Input.
     */
    override def toString(): String =
      "GetTeamRoleListForUserInUserGroupView.Input(" +
        (if (userName == null) "userName=null" else "userName=" + userName.toString) +
        ")"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input) = Json.obj(
        "userName" -> Json.toJson(me.userName)
      )
    }

    def fromJson(json: JsObject) = {
      json.validate[Input]
    }

    /**
     * Reads only a string at path userName, and map wraps that string in an Input.
     */
    implicit val jsonReads: Reads[Input] = {
      (JsPath \ "userName").read[String] map
      (new Input(_))
    }
  }

  override def createPre(request: RequestHeader, input: Input): Types#Pre = {
    Pre(
      request, input, 
      Smile.grab[galvevex.reader.team.DomainLogicRef](),
      Smile.grab[galvevex.reader.team.QueryLogicRef]()
    )
  }

  case class Pre (
    request: RequestHeader, 
    input: Input,
    domainLogicRef: galvevex.reader.team.DomainLogicRef,
    queryLogicRef: galvevex.reader.team.QueryLogicRef
  )
    extends ActionPre[Input]
  {
    def messages = Map[String,String]()

    def constraints = Map[String, () => Boolean]()

    /**
     * Being lazy, the empty constraint and message maps are checked only when require is first
     * read.
     */
    lazy val require: Map[String,String] = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  val conditionStatusCodeList: List[(String,Int)] = List()
}
