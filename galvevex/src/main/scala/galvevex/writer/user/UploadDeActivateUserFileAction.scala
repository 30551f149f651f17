/*
 * Describes an authenticated multipart upload action whose input is one optional file part and
 * whose output is a count of deactivated users plus a list of rejected entries. Request data goes
 * through MapUtil to JSON and is validated by Input's reads. createPre then bundles the request
 * header, the input and a domain logic reference into a Pre. apply adapts an Input-based handler
 * to the (request, Pre) shape, and pre returns a Pre-based handler unchanged.
 */
package galvevex.writer.user
import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.common._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import galvevex.GalveVexAuthorizationSpiCode
import play.api.libs.Files.TemporaryFile
import play.api.libs.json._
import play.api.mvc.MultipartFormData
import play.api.mvc.MultipartFormData.FilePart
import play.api.mvc.Request
// <++ user/upload-de-activate-user-file-action-imports

// ++>

object UploadDeActivateUserFileAction extends Action[UploadDeActivateUserFileActionTypes] {
type DomainLogicRef = galvevex.writer.user.DomainLogicRef

val appId = "GalveVex"
val fqName = "writer::GalveVex::User.uploadDeActivateUserFile"
val authenticate = true
/**
 * No roles, contextual entries or flag values are declared; authorization is instead supplied
 * through the SPI below.
 */
val roleList: List[String] = List()
val allowed: Option[Boolean] = None
val orConnector: Option[Boolean] = None
val contextualList: List[String] = List() 

override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])

/**
 * Returns a JsResult, so a bad or missing-typed field comes back as JsError rather than throwing.
 */
override def createInput(data: Map[String, Any])=  Input.fromJson(MapUtil.toJson(data))
  
case class Input( 
  fromFile:Option[FilePart[TemporaryFile]]=None // galvevex::dlabs::filePart=tempFile::fromFile
        )extends  ActionInput with Postable{
  val routerUrlFragment="gompa-api/user/upload-de-activate-user-file" 
  def toJson = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

  override def toString(): String =
    "UploadDeActivateUserFileAction.Input(" +
      (if (fromFile == null) "fromFile=null" else "fromFile=" + fromFile.toString) + ")"

  }

    
  // <++ user/upload-de-activate-user-file-action-input- 

  // ++>
object Input extends JsonReader[Input] {
    
  implicit val jsonWrites = new Writes[Input] {
		def writes(me: Input): JsObject=
  				Json.obj(
				  		"fromFile" -> Json.toJson(me.fromFile))
					
						 // <++ user/upload-de-activate-user-file-action-input-json-writes 

						 // ++>
	}
  
  def fromJson(json: JsObject) = json.validate[Input]
      
  /**
   * readNullable maps an absent or null "fromFile" to Input(None); it needs an implicit
   * Reads[FilePart[TemporaryFile]] from the imports.
   */
  implicit val jsonReads: Reads[Input] = (
      
    (JsPath \ "fromFile").readNullable[FilePart[TemporaryFile]] map (Input( _)))
 		// <++ user/upload-de-activate-user-file-action-input-json-reads 
  
 		// ++>
}

case class Output(
    noOfUsersDeactivated:Int, // galvevex::dlabs::Int=user::noOfUsersDeactivated
    rejectedList:List[String]=List() // galvevex::dlabs::String+=user::rejectedList
    )extends  Jsonable {
  def toJson = Json.toJson(this)(Output.jsonWrites).asInstanceOf[JsObject]
  }
    
object Output  {
    
  /**
   * For example, Output(3, List("a")) writes {"noOfUsersDeactivated":3,"rejectedList":["a"]}.
   */
  implicit val jsonWrites = new Writes[Output] {
		def writes(me: Output): JsObject=
  				Json.obj(
				  		"noOfUsersDeactivated" -> Json.toJson(me.noOfUsersDeactivated),
				  		"rejectedList" -> Json.toJson(me.rejectedList))
					
						 // <++ user/upload-de-activate-user-file-action-output-json-writes 

						 // ++>
	}
  
  // <++ user/upload-de-activate-user-file-action-output- 

  // ++>
  }

   // Grabs the DomainLogicRef from Smile on every call.
   override def createPre(request: play.api.mvc.RequestHeader, input: Input)= 
    Pre(request, input,
     Smile.grab[DomainLogicRef])
  
  
  val conditionStatusCodeList: List[(String, Int)] = List() ++ List()

  def pre(f :(Request[MultipartFormData[TemporaryFile]], Pre)=>Output)= f

  /**
   * The handler sees only pre.input; the rest of Pre is dropped.
   */
  def apply(f :(Request[MultipartFormData[TemporaryFile]], Input)=>Output)=(rm:Request[MultipartFormData[TemporaryFile]],pre:Pre) => f(rm,pre.input)

  case class Pre(request: play.api.mvc.RequestHeader, input:Input, domainLogicRef:DomainLogicRef) extends ActionPre[Input]{
    def messages=Map[String, String]( // ++>
    )
  	def constraints=Map[String, ()=>Boolean]( // ++>
    )
    // Lazy, so constraints are checked once and only when require is first read; both maps are
    // empty here.
    lazy val require = ConstraintsChecker.checkConstraints(constraints, messages)
  }
  }
 
/**
 * Binds Action's abstract Input and Pre types to the classes nested in
 * UploadDeActivateUserFileAction.
 */
trait UploadDeActivateUserFileActionTypes extends ActionTypes{
  type Input = galvevex.writer.user.UploadDeActivateUserFileAction.Input
  type Pre = galvevex.writer.user.UploadDeActivateUserFileAction.Pre
}
