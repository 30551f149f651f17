/*
 * Defines a read action that needs no authentication. It turns a request's parameter map into an
 * optional user-name filter and an optional inactive flag. JSON is the bridge: createInput
 * serializes the map, Input.fromJson validates it with jsonReads, and jsonWrites writes it back.
 * createPre then bundles the request, the input and two logic references fetched through
 * Smile.grab.
 */
package galvevex.reader.user {

import play.api.libs.functional.syntax._
import com.iteration3.Smile
import play.api.mvc._
import com.iteration3.smile.kplay._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.kplay.action.Action
import play.api.libs.json._
import play.api.libs.json.Reads._
import com.iteration3.smile.common._
import com.quamevex.gompa.data._
import com.iteration3.smile.JsonReader
import com.iteration3.smile._

object FindUserView extends Action[FindUserViewTypes] {

  import com.iteration3.smile.utils.MapUtil._

  type DomainLogicRef = galvevex.reader.user.DomainLogicRef
  type QueryLogicRef = galvevex.reader.user.QueryLogicRef

  override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[galvevex.GalveVexAuthorizationSpiCode])

  val appId = "GalveVex"

  val fqName = "reader::GalveVex::User.findUser"

  val authenticate = false

  val roleList: List[String] = Nil

  val allowed: Option[Boolean] = None

  val orConnector: Option[Boolean] = None

  val contextualList: List[String] = Nil

  /**
   * Keys that are missing become None, while a wrong type, such as includeInactive = "yes", gives
   * a JsError instead of an Input.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(toJson(data))

  case class Input
  (
   userNameStr: Option[String] = None,
   includeInactive: Option[Boolean] = None
   ) extends ActionInput with Getable {

    val routerUrlFragment = "gompa-api/user/find-user"

    def toJson: JsObject = {
      Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    }

    /**
     * The null check prints userNameStr=null when the field holds null instead of None.
     */
    override def toString(): String =
      "FindUserView.Input(" +
        (if (userNameStr == null) "userNameStr=null" else "userNameStr=" + userNameStr.toString) + "," +
        "includeInactive=" + includeInactive.toString + ")"

  }

  object Input extends JsonReader[Input] {

    implicit val jsonWrites = new Writes[Input] {
      def writes(me: Input): JsObject = {
        Json.obj(
          "userNameStr" -> Json.toJson(me.userNameStr),
          "includeInactive" -> Json.toJson(me.includeInactive)
        )
      }
    }

    def fromJson(json: JsObject): JsResult[Input] = {
      json.validate[Input]
    }

    /**
     * readNullable turns both an absent key and a JSON null into None.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "userNameStr").readNullable[String] and
        (JsPath \ "includeInactive").readNullable[Boolean]
      )(Input.apply _)

  }

  override def createPre(request: RequestHeader, input: Input): Pre = {
    Pre(
      request,
      input,
      Smile.grab[DomainLogicRef],
      Smile.grab[QueryLogicRef]
    )
  }

  case class Pre
  (
   request: RequestHeader,
   input: Input,
   domainLogicRef: DomainLogicRef,
   queryLogicRef: QueryLogicRef
   ) extends ActionPre[Input] {

    def messages = Map[String, String](

    )

    def constraints: Map[String, () => Boolean] = Map(

    )

    /**
     * Because it is lazy, checking runs only when require is first read; with both maps empty
     * there is nothing to fail.
     */
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)

  }

  val conditionStatusCodeList: List[(String, Int)] = Nil ++ Nil

  /**
   * Returns the handler unchanged, for handlers that need the logic references in Pre.
   */
  def pre(f: Request[Pre] => List[User]) = f

  /**
   * Maps the request body from Pre down to its Input, so the handler keeps the request but sees
   * only the parsed input.
   */
  def apply(f: Request[Input] => List[User]): Request[Pre] => List[User] = (rp) => {
    f(rp.map(_.input))
  }

}

trait FindUserViewTypes extends ActionTypes {
  type Input = FindUserView.Input
  type Pre = FindUserView.Pre
}

}
