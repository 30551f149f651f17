package galvevex.reader.usergroup

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.kplay.action.{ Action, ActionInput, ActionPre, AuthorizationSpi, Getable }
import com.iteration3.smile.utils.MapUtil
import galvevex.GalveVexAuthorizationSpiCode
import play.api.http.Status
import play.api.libs.json._
import play.api.mvc.{ Request, RequestHeader, Result }

/**
* This <code>DownloadUserListInUserGroupView</code> gives you an object to work with
* for the Play! Controller in developing <b>Gompa API / UserGroup Reader</b> RESTful API.
*
* == Overview ==
* It provides:
*   - type of [[DomainLogicRef]] that this Action's Precondition process will use
*   - type of [[QueryLogicRef]] that this Action's Precondition process will use
*   - the Action Authorization Service Provider <code>actionAuthorizationSpi</code>
*   - Precondition logic ('''userGroupExists''').<br/>
*/
object DownloadUserListInUserGroupView
extends Action[
galvevex.reader.usergroup.DownloadUserListInUserGroupViewTypes
] {

/** Application identifier */
val appId = "GalveVex"

/** View name */
val fqName = "reader::GalveVex::UserGroup.downloadUserListInUserGroup"

type DomainLogicRef =
  galvevex.reader.usergroup.DomainLogicRef

type QueryLogicRef =
  galvevex.reader.usergroup.QueryLogicRef

override def actionAuthorizationSpi: Option[AuthorizationSpi] = {
 Some(Smile.grab[GalveVexAuthorizationSpiCode])
}


// Authorization
val authenticate: Boolean = false
val roleList = List[String]()
val allowed: Option[Boolean] = None
val orConnector: Option[Boolean] = None
val contextualList = List[String]()


case class Input(
  userGroupName: String) extends ActionInput with Getable {

    /** @inheritdoc */
    val routerUrlFragment = "gompa-api/usergroup/download-user-list-in-user-group"

    /** @inheritdoc */
    def toJson: JsObject = {
      Json.toJson(this).asInstanceOf[JsObject]
    }

    override def toString(): String = {
      "DownloadUserListInUserGroupView.Input(" +
        (if (userGroupName == null) "userGroupName=null"
         else "userGroupName=" + userGroupName.toString) +
        ")"
    }

}

object Input extends JsonReader[Input] {
import play.api.libs.json.Reads._
import play.api.libs.functional.syntax._

implicit val jsonWrites: Writes[Input] = new Writes[Input] {
  def writes(me: Input): JsObject = Json.obj(
    "userGroupName" -> Json.toJson(me.userGroupName)
  )
}

def fromJson(json: JsObject): JsResult[Input] = json.validate[Input]
implicit val jsonReads: Reads[Input] = (
    (JsPath \ "userGroupName").read[String]
  ) map (Input.apply _)

}

override def createInput(data: Map[String, Any]): JsResult[Input] = {
  Input.fromJson(MapUtil.toJson(data))
}

override def createPre(request: RequestHeader, input: Input): Pre = {
  new Pre(request, input,
    Smile.grab[DomainLogicRef],
    Smile.grab[QueryLogicRef])
}


/**
 * Input Precondition to check before executing function f
 */
case class Pre(
  request: RequestHeader,
  input  : Input,
  domainLogicRef: DomainLogicRef,
  queryLogicRef: QueryLogicRef
) extends ActionPre[Input] {

  /**
   * Precondition is - User Group should exists
   */
  lazy val userGroupExists =
    domainLogicRef.userGroupRef
      .userGroupNameExists(input.userGroupName)

  /**
    * Defines (precondition_name_key, message) pairs.
    */
  def messages = Map(
    "userGroupExists" ->
      s"User Group '${input.userGroupName}' does not exists"
  )

  /**
    * Defines pairs of (precondition_name_key, precondition_eval)<br/>
    * Where:<br/>
    * 1) precondition_name_key is a String, and<br/>
    * 2) precondition_eval is a function that returns a Boolean.<br/>
    */
  def constraints = Map(
    "userGroupExists" ->
      (() =>
          userGroupExists)
  )

  /**
    * Executes the list of preconditions and check whether each of them passes (or not).
    * Returns a map containing: (precondition_name, error message) pairs.
    * NOTE: When an empty map is returned this means that ALL PRECONDITIONS PASSES.
    */
  lazy val require: Map[String, String] =
      ConstraintsChecker.checkConstraints(constraints, messages)

}

val conditionStatusCodeList: List[Tuple2[String, Int]] = List(
    "userGroupExists" -> Status.PRECONDITION_FAILED
) ++
  Nil

def pre(f: Request[Pre] => Result): Request[Pre] => Result = { f }

def apply(
  f: Request[Input] => Result):
    Request[Pre] => Result = { rp =>

  f(rp.map(_.input))
}

}
