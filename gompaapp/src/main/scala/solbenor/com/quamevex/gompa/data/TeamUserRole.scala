/*
 * Holds one user's role in a team, with a maximum queue size, and converts it to and from plain
 * JavaScript objects. toJson writes five keys, and fromJson reads the same five keys back. The
 * companion's implicit ToJs and FromJs instances delegate to those two methods, so generic code
 * can convert this type without calling them directly.
 */
package solbenor.com.quamevex.gompa.data

import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport
import scala.annotation.meta.field
import com.iteration3.solbenor.{ToJs, FromJs}

case class TeamUserRole(@(JSExport @field) teamUserRoleId: String,
                        @(JSExport @field) userName: String,
                        @(JSExport @field) role: String,
                        @(JSExport @field) teamCode: String,
                        @(JSExport @field) maxQSize: Int) {
  import js.JSConverters._

  /**
   * Each key name matches the one fromJson reads, so a round trip keeps all five fields.
   */
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("teamUserRoleId")(teamUserRoleId)
    ret.updateDynamic("userName")(userName)
    ret.updateDynamic("role")(role)
    ret.updateDynamic("teamCode")(teamCode)
    ret.updateDynamic("maxQSize")(maxQSize)
    return ret
  }

  override def toString(): String = {
    return s"TeamUserRole(teamUserRoleId=${teamUserRoleId},userName=${userName},role=${role},teamCode=${teamCode},maxQSize=${maxQSize})"
  }
}

object TeamUserRole {
  /**
   * These implicits are found through the companion object, so no import is needed where a ToJs or
   * FromJs of TeamUserRole is required.
   */
  implicit val toJs   = new ToJs[TeamUserRole] { def toJs(t: TeamUserRole): js.Dynamic = t.toJson  } 
  implicit val fromJs = new FromJs[TeamUserRole] { def fromJs(js: scala.scalajs.js.Dynamic): TeamUserRole = fromJson(js) }

  def fromJson(json: js.Dynamic): TeamUserRole = {
    TeamUserRole(teamUserRoleId = json.teamUserRoleId.asInstanceOf[String],
                 userName   = json.userName.asInstanceOf[String],
                 role       = json.role.asInstanceOf[String],
                 teamCode   = json.teamCode.asInstanceOf[String],
                 maxQSize   = json.maxQSize.asInstanceOf[Int]
               )

  }
}
