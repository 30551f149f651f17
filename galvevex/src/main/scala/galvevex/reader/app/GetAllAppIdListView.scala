/*
 * Defines a parameterless reader action for the route "gompa-api/app/get-all-app-id-list": its
 * Input has no fields, so it is read from any JSON and written back as an empty object. createPre
 * bundles the request and input with domain and query logic handles fetched through Smile.grab.
 * apply adapts a handler written against Request[Input] into one over Request[Pre]. Authentication
 * is off and no roles, constraints or condition status codes are declared, while an authorization
 * SPI is still supplied.
 */
package galvevex.reader.app

import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.utils.MapUtil._
import play.api.libs.json._
import play.api.mvc.{ Request, RequestHeader }
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.common.ConstraintsChecker

import galvevex.GalveVexAuthorizationSpiCode

object GetAllAppIdListView extends Action[GetAllAppIdListViewTypes] {

    type DomainLogicRef = galvevex.reader.app.DomainLogicRef
    type QueryLogicRef = galvevex.reader.app.QueryLogicRef

    val appId = "GalveVex"
    val fqName = "reader::GalveVex::App.getAllAppIdList"

    // authorization
    val authenticate = false
    val roleList: List[String] = Nil
    val allowed: Option[Boolean] = None
    val orConnector: Option[Boolean] = None
    val contextualList: List[String] = Nil

    override def createInput(data: Map[String, Any]) = {
        // the input map is converted to a JsObject implicitly
        Input.fromJson( data )        
    }

    override def actionAuthorizationSpi: Option[AuthorizationSpi] = Some(Smile.grab[GalveVexAuthorizationSpiCode])

    case class Input(

        ) extends ActionInput with Getable {        

        val routerUrlFragment: String = "gompa-api/app/get-all-app-id-list"
        def toJson: JsObject = {
            Json.toJson(this).asInstanceOf[JsObject]
        }

        override
        def toString = "GetAllAppIdListView.Input()"
    }
    object Input extends JsonReader[Input] {
        implicit val jsonWrites: Writes[Input] = new Writes[Input] {
            def writes(me: Input) = Json.obj(                
            )
        } 

        /**
         * Uses the implicit jsonReads below, which ignores the JSON, so this always yields
         * JsSuccess.
         */
        def fromJson( json: JsObject ) : JsResult[Input] = json.validate[Input]
        
        implicit val jsonReads: Reads[Input] = new Reads[Input] { 
	        override def reads(json: JsValue): JsResult[Input] = {
	            JsSuccess(new Input())
	        }//reads
		}
    }

    override def createPre(request: RequestHeader, input: Input): Pre = {
        new Pre(request, input, Smile.grab[DomainLogicRef], Smile.grab[QueryLogicRef])
    }

    case class Pre( 
        val request: RequestHeader,
        val input: Input,
        domainLogicRef: DomainLogicRef,
        queryLogicRef: QueryLogicRef
     ) extends ActionPre[Input] {        

        def messages = Map[String, String](  )
        /**
         * Lazy, so the check runs once, on first access; with both maps empty there are no
         * constraints to check.
         */
        lazy val require = {
            ConstraintsChecker.checkConstraints( constraints, messages );
        }
        def constraints = Map[String, Function0[Boolean] ](            
        )

    }//Pre

    val conditionStatusCodeList: List[(String, Int)] = Nil ++ 
        Nil

    /**
     * Returns the handler unchanged, since this action adds no pre-step.
     */
    def pre(f: Request[Pre] => List[String]): Request[Pre] => List[String] = {
            f
    }

    def apply(f: Request[Input] => List[String]): Request[Pre] => List[String] = {
        // Play's Request.map keeps the request headers and swaps the body, turning the Pre into
        // its Input for the handler.
        rp =>             
            f( rp.map( _.input ) )
    }    
}

trait GetAllAppIdListViewTypes extends ActionTypes {  
    type Input = GetAllAppIdListView.Input
    type Pre = GetAllAppIdListView.Pre    
}
