/*
 * Ties ActionTypes' Input and Pre to RemoveUserAsTeamAdminAction's case classes, fixing the types
 * that action works on.
 */
package galvevex.writer.team

import play.api.libs.json._
import play.api.libs.json.util._
import play.api.libs.json.Reads._
import play.api.libs.functional.syntax._

import com.iteration3.smile.kplay.action.ActionTypes

trait RemoveUserAsTeamAdminActionTypes extends ActionTypes {
  type Input = RemoveUserAsTeamAdminAction.Input
  type Pre = RemoveUserAsTeamAdminAction.Pre
}
