//______________________________________________________
// Gompa API functional architecture in Scala & Play
//------------------------------------------------------
// Package: galvevex.reader.usergroup
//______________________________________________________

package galvevex
package reader.usergroup

import scala.concurrent._
import ExecutionContext.Implicits.global
import play.api.libs.functional.syntax._
import com.iteration3.smile.kplay.action._

/**
 * Binds the abstract Input and Pre types of ActionTypes to IsUserInUserGroupView's own case
 * classes, so the action parameterized by this trait works with exactly those input and
 * precondition types.
 */
trait IsUserInUserGroupViewTypes extends ActionTypes {

  type Input = IsUserInUserGroupView.Input

  type Pre = IsUserInUserGroupView.Pre

}
