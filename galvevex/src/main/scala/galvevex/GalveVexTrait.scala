/*
 * Wires GalveVex into Smile. The module object names the module, loads its Conf lazily and grabs
 * GalveVexLifeCycle as its lifecycle, whose start and stop call overridable hooks.
 */
package galvevex

// base imports for a smile module
import com.iteration3.Smile
import com.iteration3.smile.Conf
import com.iteration3.smile.SmileModuleLifeCycle
import com.iteration3.smile.SmileModuleObject

trait GalveVexTrait extends SmileModuleObject {
  val moduleName = "GalveVex" 
  lazy val conf = Conf(moduleName) 
  // when overriding lifecycle add the override keyword
  lazy val lifecycle: SmileModuleLifeCycle =  Smile.grab[GalveVexLifeCycle] 
}

class GalveVexLifeCycleTrait extends SmileModuleLifeCycle {
  
  def start() {
    onStart()
    if(Smile.isServerMode) onServerStart()
  }
  
  /**
   * Runs the hooks in the reverse of start order: the server hook first, then onStop. Server hooks
   * run only when Smile is in server mode.
   */
  def stop() {
    if(Smile.isServerMode) onServerStop()
    onStop()
  }
  
  // Overrideables

  protected def onStart() {
  }
  
  protected def onServerStart() {    
  }
  
  protected def onStop() {
  }
  
  protected def onServerStop() {
  }

}
