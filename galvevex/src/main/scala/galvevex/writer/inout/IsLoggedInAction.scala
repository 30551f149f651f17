/*
 * Defines a request action whose input has one optional userName, with no authentication, roles or
 * contextual conditions set. A data map becomes JSON in createInput and is validated by jsonReads
 * into Input. createPre then bundles the request header, that Input and a DomainLogicRef from
 * Smile.grab into Pre. Pre offers constraint checking through require, and apply adapts
 * input-level predicates to Pre requests.
 */
package galvevex.writer.inout

import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsChecker
import com.iteration3.smile.JsonReader
import com.iteration3.smile.kplay.action.{Action, ActionInput, ActionPre, ActionTypes, AuthorizationSpi, Getable}
import galvevex.GalveVexAuthorizationSpiCode
import play.api.libs.json._
import play.api.mvc.{Request, RequestHeader}

object IsLoggedInAction extends Action[IsLoggedInActionTypes] {

  type DomainLogicRef = galvevex.writer.inout.DomainLogicRef

  val appId = "GalveVex"

  val fqName = "writer::GalveVex::InOut.isLoggedIn"

  val authenticate: Boolean = false

  val roleList: List[String] = List()

  val allowed: Option[Boolean] = None

  val orConnector: Option[Boolean] = None

  val contextualList: List[String] = List()

  /**
   * Two empty lists are concatenated, so no condition maps to a status code.
   */
  val conditionStatusCodeList: List[(String, Int)] = List() ++ List()

  override def actionAuthorizationSpi: Option[AuthorizationSpi] = {
    // Smile.grab runs again on every call to this method, not once per object.
    Some(Smile.grab[GalveVexAuthorizationSpiCode])
  }

  /**
   * Returns f unchanged; it only fixes the predicate's type to a Pre request.
   */
  def pre(f: Request[IsLoggedInAction.Pre] => Boolean): Request[IsLoggedInAction.Pre] => Boolean = {
    f
  }

  // Lifts a check on the input to a check on the pre-processed request.
  def apply(f: Request[IsLoggedInAction.Input] => Boolean): Request[IsLoggedInAction.Pre] => Boolean = {
    // rp.map keeps the request's headers but swaps the Pre body for its input, so f sees a
    // Request[Input].
    rp: Request[IsLoggedInAction.Pre] => f(rp.map(pre => pre.input))
  }

  /**
   * A bad field type comes back as a JsError inside the JsResult rather than as a thrown
   * exception.
   */
  override def createInput(data: Map[String, Any]): JsResult[IsLoggedInAction.Input] = IsLoggedInAction.Input.fromJson(com.iteration3.smile.utils.MapUtil.toJson(data))

  case class Input(

                   userName: Option[String] = None

                    ) extends ActionInput with Getable {
    /**
     * The cast holds because jsonWrites always builds its value with Json.obj.
     */
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    override def toString: String = {
      var result: String = "IsLoggedInAction.Input("
      // userName is an Option, so it is null only when null is passed explicitly; otherwise the
      // text reads like userName=Some(x) or userName=None.
      if (userName == null) {
        result += "userName=null"
      } else {
        result += "userName=" + userName.toString
      }
      result + ")"
    }

    val routerUrlFragment: String = "gompa-api/inout/is-logged-in"
  }

  object Input extends JsonReader[IsLoggedInAction.Input] {
    def fromJson(json: JsObject): JsResult[IsLoggedInAction.Input] = json.validate[IsLoggedInAction.Input](jsonReads)

    implicit val jsonWrites: Writes[IsLoggedInAction.Input] = new Writes[IsLoggedInAction.Input] {
      def writes(me: IsLoggedInAction.Input): JsObject = Json.obj(

        "userName" -> Json.toJson(me.userName)

      )
    }

    implicit val jsonReads: Reads[IsLoggedInAction.Input] = {
      (JsPath \ "userName").readNullable[String].map(userName => IsLoggedInAction.Input(userName))
    }
  }

  override def createPre(request: RequestHeader, input: IsLoggedInAction.Input): IsLoggedInAction.Pre = IsLoggedInAction.Pre(request, input, Smile.grab[DomainLogicRef])

  case class Pre(request: RequestHeader, input: IsLoggedInAction.Input, domainLogicRef: DomainLogicRef) extends ActionPre[IsLoggedInAction.Input] {

    def messages: Map[String, String] = {
      Map()
    }

    def constraints: Map[String, () => Boolean] = {
      Map(

      )
    }

    /**
     * Lazy, so the constraint map is checked on first access to require, not when Pre is built.
     */
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)
  }

}

/**
 * Binds the abstract Input and Pre types that the Action[IsLoggedInActionTypes] signature uses.
 */
trait IsLoggedInActionTypes extends ActionTypes {
  type Input = IsLoggedInAction.Input
  type Pre = IsLoggedInAction.Pre
}
