/*
 * Models a team record, three string identifiers plus a list of net names, and converts it to and
 * from plain JavaScript objects. toJson copies the fields onto a fresh object literal, with the
 * list as a JS array, and fromJson reads them back, turning a null or missing list into Nil. The
 * companion's implicit ToJs and FromJs instances delegate to these two methods.
 */
package solbenor.com.quamevex.gompa.data

import scala.scalajs.js
import js.annotation._
import js.JSConverters._
import js.Dynamic.{literal => l}
import scala.annotation.meta.field

import com.iteration3.solbenor.{ToJs, FromJs}

case class Team
(
    @(JSExport @field)
    teamId: String,
    @(JSExport @field)
    teamCode: String,
    @(JSExport @field)
    fqFlowName: String,
    netNameList: List[String] = Nil
) {
    // Exposed to JavaScript as a plain array under the list name
    @JSExport("netNameList")
    def netNameListJS: js.Array[String] = netNameList.toJSArray

    /**
     * For example, Team("t1", "c", "f", List("n")) gives {teamId: "t1", teamCode: "c", fqFlowName:
     * "f", netNameList: ["n"]}.
     */
    def toJson: js.Dynamic = {
        val ret = l()

        ret.teamId      = teamId
        ret.teamCode    = teamCode
        ret.fqFlowName  = fqFlowName
        ret.netNameList = netNameList.toJSArray

        ret
    }

    /**
     * Each field is checked for null before toString is called on it, so a null field prints as
     * "name=null" instead of throwing.
     */
    override def toString(): String =
        "Team(" +
            (if (teamId == null) "teamId=null" else "teamId=" + teamId.toString) + "," +
            (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
            (if (fqFlowName == null) "fqFlowName=null" else "fqFlowName=" + fqFlowName.toString) + "," +
            (if (netNameList == null) "netNameList=null" else "netNameList=" + netNameList.toString) + ")"
}

object Team {
    implicit val toJs = new ToJs[Team] {
        def toJs(t: Team) = t.toJson
    }

    implicit val fromJs = new FromJs[Team] {
        def fromJs(js: scala.scalajs.js.Dynamic) = Team.fromJson(js)
    }

    def fromJson(json: js.Dynamic): Team = {
        // Only netNameList is checked for null or undefined, and the three strings are cast
        // exactly as they are read.
        Team(
            teamId      = json.teamId.asInstanceOf[String],
            teamCode    = json.teamCode.asInstanceOf[String],
            fqFlowName  = json.fqFlowName.asInstanceOf[String],
            netNameList = if (json.netNameList != null && !js.isUndefined(json.netNameList)) json.netNameList.asInstanceOf[js.Array[String]].toList else Nil
        )
    }
}
