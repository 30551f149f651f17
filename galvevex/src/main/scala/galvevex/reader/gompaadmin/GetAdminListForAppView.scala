/*
 * Defines a Smile action whose handlers turn a request into a List[User], keyed by a single appId.
 * JSON or a map is parsed into Input, and createPre wraps that Input with the request and two
 * looked-up logic refs to make a Pre. The apply function adapts an Input-based handler to take a
 * Pre-based request. The metadata at the end turns authentication off and lists no roles, but
 * still names an authorization SPI.
 */
package galvevex.reader.gompaadmin 

import galvevex._
import com.quamevex.gompa.data._
import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import com.iteration3.smile.common._
import play.api.mvc._
import play.api.libs.json._

object GetAdminListForAppView extends com.iteration3.smile.kplay.action.Action[GetAdminListForAppViewTypes] {
  type DomainLogicRef = galvevex.reader.gompaadmin.DomainLogicRef
  type QueryLogicRef = galvevex.reader.gompaadmin.QueryLogicRef

  case class Input(
    appId: String
  ) extends ActionInput with Getable {
    val routerUrlFragment = "gompa-api/gompaadmin/get-admin-list-for-app"
    /**
     * Goes through the implicit jsonWrites below, so the result holds only appId; the cast holds
     * because writes returns a JsObject.
     */
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
    override def toString =
      "GetAdminListForAppView.Input(" +
        "appId=" + appId +
      ")"
  }

  // Instruct Play how to serialize/de-serialize Input to/from JSON
  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "appId" -> me.appId
      )
    }
    def fromJson(json: JsObject): JsResult[Input] = {
      // Uses the implicit jsonReads, so a missing or non-string appId gives a JsError instead of
      // throwing.
      json.validate[Input]
    }
    implicit val jsonReads: Reads[Input] = {
      (
        (JsPath \ "appId").read[String]
      ).map(Input.apply _)
    }
  }

  case class Pre(
    request: RequestHeader,
    input: Input,
    domainLogicRef: DomainLogicRef,
    queryLogicRef: QueryLogicRef
  ) extends ActionPre[Input] {
    def messages: Map[String, String] = Map()
    /**
     * This map is empty, so require checks nothing; being lazy, require is only built when first
     * read.
     */
    def constraints = Map[String, () => Boolean](
    )
    lazy val require: Map[String, String] = ConstraintsChecker.checkConstraints(constraints, messages)
  }

  def pre(f: Request[GetAdminListForAppView.Pre] => List[User]) = {
    // Returns the handler unchanged.
    f
  }

  def apply(f: Request[GetAdminListForAppView.Input] => List[User]) = {
    (rp: Request[Pre]) =>
      // Request.map keeps the headers and swaps the Pre body for its Input, so the handler never
      // sees the logic refs.
      val requestInput: Request[Input] = rp.map(p => p.input)
      f(requestInput)
  }

  // Instruct Smile how to make a Pre
  override def createPre(request: RequestHeader, input: Input): Pre = {
    // Each call looks up fresh references through Smile.grab.
    GetAdminListForAppView.Pre(
      request                 = request,
      input                   = input,
      domainLogicRef          = Smile.grab[DomainLogicRef],
      queryLogicRef           = Smile.grab[QueryLogicRef]
    )
  }

  // Instruct Smile how to create an Input out of a Map[String, Any]
  override def createInput(data: Map[String, Any]): JsResult[Input] = {
    // The map is turned into JSON first, so it passes through the same reads as a JSON request
    // body.
    Input.fromJson(MapUtil.toJson(data))
  }

  // Action info used by Smile
  val appId: String = "GalveVex"
  val fqName: String = "reader::GalveVex::GompaAdmin.getAdminListForApp"
  override def actionAuthorizationSpi: Option[com.iteration3.smile.kplay.action.AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])
  val authenticate: Boolean = false
  val roleList: List[String] = 
    Nil
    
  val allowed: Option[Boolean] = 
    None
    
  val orConnector: Option[Boolean] = 
    None
    
  val contextualList: List[String] = 
    Nil
    
  val conditionStatusCodeList: List[(String,Int)] = 
    // Nil ++ Nil is an empty list, so no condition status codes apply.
    Nil ++
  Nil

}
