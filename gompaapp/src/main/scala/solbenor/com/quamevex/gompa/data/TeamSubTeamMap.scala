/*
 * Converts a team-to-subteam mapping record between a Scala case class and a plain JavaScript
 * object, so it can pass between Scala.js and JavaScript code. toJson writes each field into a new
 * object literal under the field's own name, and fromJson reads those same property names back, so
 * the two lists must be changed together. The implicit ToJs and FromJs instances just delegate to
 * these two methods, letting generic conversion code find them by type.
 */
package solbenor.com.quamevex.gompa.data

import scala.annotation.meta.field
import scala.scalajs.js.annotation._
import scala.scalajs.js.Dynamic
import com.iteration3.solbenor.{ToJs, FromJs}

/**
 * Each field carries JSExport on the underlying field, so JavaScript holding this Scala object can
 * read the values by these names.
 */
case class TeamSubTeamMap(
  @(JSExport @field) id: String,
  @(JSExport @field) teamCode: String,
  @(JSExport @field) subTeamCode: String,
  @(JSExport @field) flowTaskName: String,
  @(JSExport @field) fqSubFlowName: String
) {

  /**
   * The property names written here must match those fromJson reads, or a round trip loses that
   * field.
   */
  def toJson = {
    val ret = Dynamic.literal()
    ret.updateDynamic("id")(id)
    ret.updateDynamic("teamCode")(teamCode)
    ret.updateDynamic("subTeamCode")(subTeamCode)
    ret.updateDynamic("flowTaskName")(flowTaskName)
    ret.updateDynamic("fqSubFlowName")(fqSubFlowName)    
    ret
  }

  // Lists every field as name=value
  override def toString(): String = {
    "TeamSubTeamMap(" +
      (if (id == null) "id=null" else "id=" + id.toString) + "," +
      (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
      (if (subTeamCode == null) "subTeamCode=null" else "subTeamCode=" + subTeamCode.toString) + "," +
      (if (flowTaskName == null) "flowTaskName=null" else "flowTaskName=" + flowTaskName.toString) + "," +
      (if (fqSubFlowName == null) "fqSubFlowName=null" else "fqSubFlowName=" + fqSubFlowName.toString) + ")"
  }

}

object TeamSubTeamMap {

  /**
   * Each property is cast rather than checked or converted, so the object must already hold
   * strings under these names.
   */
  def fromJson(json: Dynamic) = {
    TeamSubTeamMap(
      json.id.asInstanceOf[String],
      json.teamCode.asInstanceOf[String],
      json.subTeamCode.asInstanceOf[String],
      json.flowTaskName.asInstanceOf[String],
      json.fqSubFlowName.asInstanceOf[String]
    )
  }

  /**
   * Lets generic code that asks for a ToJs of this type reach toJson.
   */
  implicit val toJs: ToJs[TeamSubTeamMap] = new ToJs[TeamSubTeamMap] {
    def toJs(t: TeamSubTeamMap): Dynamic = t.toJson
  }

  implicit val fromJs: FromJs[TeamSubTeamMap] = new FromJs[TeamSubTeamMap] {
    def fromJs(js: Dynamic): TeamSubTeamMap = TeamSubTeamMap.fromJson(js)
  }
}
