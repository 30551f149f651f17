/*
 * Builds the GET Call for the gompa path, adding a slash only when the prefix lacks one.
 */
import play.api.mvc.Call

package galvevex.swagger {

  class ReverseGalveVexSwaggerSpec(_prefix: => String) {

    def _defaultPrefix: String = {
      if (_prefix.endsWith("/")) "" else "/"
    }

  
    def gompa(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "gompa")
    }
  
  }


}
