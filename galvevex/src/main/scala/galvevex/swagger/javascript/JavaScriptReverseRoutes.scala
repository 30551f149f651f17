/*
 * Produces a JavaScript reverse route whose function returns a GET request for the gompa URL under
 * the given prefix.
 */
import play.api.routing.JavaScriptReverseRoute

package galvevex.swagger.javascript {

  class ReverseGalveVexSwaggerSpec(_prefix: => String) {

    def _defaultPrefix: String = {
      // Example: a prefix of "/api" gives "/api/gompa", and "/api/" also gives "/api/gompa".
      if (_prefix.endsWith("/")) "" else "/"
    }

  
    def gompa: JavaScriptReverseRoute = JavaScriptReverseRoute(
      "galvevex.swagger.GalveVexSwaggerSpec.gompa",
      """
        function() {
          return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "gompa"})
        }
      """
    )
  
  }


}
