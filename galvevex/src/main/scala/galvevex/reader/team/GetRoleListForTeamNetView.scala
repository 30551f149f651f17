/*
 * Defines a read action that takes a team code and an optional list of net names and answers with
 * a list of role strings. createInput turns a raw data map into JSON and validates it into Input.
 * createPre wraps the request header, that Input and two logic references grabbed from Smile into
 * Pre. Pre declares no constraints or messages.
 */
package galvevex.reader.team

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.Jsonable
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.kplay.action.ActionInput
import com.iteration3.smile.kplay.action.ActionPre
import galvevex.GalveVexAuthorizationSpiCode
import play.api.libs.json._
import com.iteration3.smile.utils.MapUtil
import play.api.libs.functional.syntax._
import com.iteration3.smile.kplay.action.AuthorizationSpi
import play.api.mvc.Request
import play.api.mvc.RequestHeader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action.Getable

object GetRoleListForTeamNetView extends Action[GetRoleListForTeamNetViewTypes] {

  type DomainLogicRef = galvevex.reader.team.DomainLogicRef
  type QueryLogicRef = galvevex.reader.team.QueryLogicRef

  val appId = "GalveVex"
  val fqName = "reader::GalveVex::Team.getRoleListForTeamNet"
  /**
   * No authentication is demanded, and the role, contextual and status-code lists below are all
   * empty.
   */
  val authenticate = false
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val orConnector: Option[Boolean] = None
  val contextualList: List[String] = List()
  val conditionStatusCodeList: List[(String, Int)] = List() ++
    {
      List()
    }

  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])

  def pre(f: Request[Pre] => Output): Request[Pre] => Output = f
  /**
   * Maps the request body from Pre down to its Input, so the handler never sees the logic
   * references that Pre carries.
   */
  def apply(f: Request[Input] => Output): Request[Pre] => Output = { rp =>
    f(rp.map(_.input))
  }
  /**
   * Yields a JsError when teamCode is absent or not a string; a missing netNameList is not an
   * error.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] =
    Input.fromJson(MapUtil.toJson(data))
  override def createPre(request: RequestHeader, input: Input): Pre =
    Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])

  case class Input(
    teamCode: String,
    netNameList: List[String] = List()) extends ActionInput with Getable {

    val routerUrlFragment = s"gompa-api/team/get-role-list-for-team-net"

    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    /**
     * Prints a null field as name=null instead of calling toString on it.
     */
    override def toString(): String =
      "GetRoleListForTeamNetView.Input(" +
        (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
        (if (netNameList == null) "netNameList=null" else "netNameList=" + netNameList.toString) + ")"

  }

  object Input extends JsonReader[Input] {

    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input): JsObject = {
        Json.obj(
          "teamCode" -> Json.toJson(me.teamCode),
          "netNameList" -> Json.toJson(me.netNameList))
      }
    }

    def fromJson(json: JsObject) = json.validate[Input](jsonReads)
    /**
     * Reads a missing or null netNameList as an empty list, so {"teamCode":"x"} becomes Input("x",
     * List()).
     */
    implicit val jsonReads: Reads[Input] = {
      ((JsPath \ "teamCode").read[String] and
        (JsPath \ "netNameList").readNullable[List[String]].map(_.getOrElse(List())))(Input.apply _)
    }

  }

  case class Output(
    roleList: List[String] = List()) extends Jsonable {
    def toJson: JsObject = Json.toJson(this)(Output.jsonWrites).asInstanceOf[JsObject]
  }

  object Output {
    implicit val jsonWrites = new Writes[Output] {
      def writes(me: Output): JsObject = {
        Json.obj(
          "roleList" -> Json.toJson(me.roleList))
      }
    }
  }

  case class Pre(request: RequestHeader,
      input: Input,
      domainLogicRef: DomainLogicRef,
      queryLogicRef: QueryLogicRef) extends ActionPre[Input] {

    def messages: Map[String, String] = Map()

    def constraints: Map[String, () => Boolean] = Map()

    /**
     * Computed on first access only, from the constraints and messages maps, which are both empty
     * here.
     */
    lazy val `require`: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)

  }

}
