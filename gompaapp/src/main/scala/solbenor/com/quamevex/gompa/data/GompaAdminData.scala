/*
 * Models an admin record, a user name plus two string lists, and converts it to and from plain
 * JavaScript objects. toJson writes the three fields onto a fresh object literal, and fromJson
 * reads them back, turning a null or missing list into an empty one, so the two round-trip. The
 * companion's implicit ToJs and FromJs instances only delegate to these two methods.
 */
package solbenor.com.quamevex.gompa.data

import scala.scalajs.js
import js.annotation._
import js.JSConverters._
import js.Dynamic.{literal => l}
import scala.annotation.meta.field

import com.iteration3.solbenor.{ToJs, FromJs}

case class GompaAdminData
(
    @(JSExport @field)
    userName:   String,
    appAdminList:  List[String]      = Nil,
    teamAdminList: List[String]      = Nil
) {
    // Exposed to JavaScript as plain arrays under the list names
    @JSExport("appAdminList")
    def appAdminListJS: js.Array[String] = appAdminList.toJSArray
    @JSExport("teamAdminList")
    def teamAdminListJS: js.Array[String] = teamAdminList.toJSArray

    /**
     * The lists become JS arrays, so GompaAdminData("a", List("x")) yields {userName: "a",
     * appAdminList: ["x"], teamAdminList: []}.
     */
    def toJson: js.Dynamic = {
        val ret = l()

        ret.userName = userName
        ret.appAdminList  = appAdminList.toJSArray
        ret.teamAdminList = teamAdminList.toJSArray

        ret
    }

    /**
     * Each field is checked for null before toString is called on it, so a null field prints as
     * "name=null" instead of throwing.
     */
    override def toString(): String =
        "GompaAdminData(" +
            (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
            (if (appAdminList == null) "appAdminList=null" else "appAdminList=" + appAdminList.toString) + "," +
            (if (teamAdminList == null) "teamAdminList=null" else "teamAdminList=" + teamAdminList.toString) + ")"
}

object GompaAdminData {
    implicit val toJs = new ToJs[GompaAdminData] {
        def toJs(t: GompaAdminData) = t.toJson
    }

    implicit val fromJs = new FromJs[GompaAdminData] {
        def fromJs(js: scala.scalajs.js.Dynamic) = GompaAdminData.fromJson(js)
    }

    /**
     * Only the two lists are guarded, so {userName: "a"} gives both lists as Nil, while userName
     * is cast exactly as it is read.
     */
    def fromJson(json: js.Dynamic): GompaAdminData = {
        GompaAdminData(
            userName  = json.userName.asInstanceOf[String],
            appAdminList  = if (json.appAdminList != null && !js.isUndefined(json.appAdminList))  json.appAdminList.asInstanceOf[js.Array[String]].toList  else Nil,
            teamAdminList = if (json.teamAdminList != null && !js.isUndefined(json.teamAdminList)) json.teamAdminList.asInstanceOf[js.Array[String]].toList else Nil
        )
    }
}
