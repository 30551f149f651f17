/*
 * Defines client calls to three gompaadmin endpoints and the request types they send. Each call
 * hands a typed Input, a URL and an expected result type to BackendService: a list of User for the
 * admin list, and a Boolean for each access check. Each Input companion supplies implicit ToJs and
 * FromJs instances that delegate to toJson and fromJson. These build or read a plain JS object
 * whose keys match the field names.
 */
package com.quamevex.gompaapp.service.gompaadminreader

import scala.scalajs.js
import scala.scalajs.js.annotation._
import scala.annotation.meta.field
import com.iteration3.solbenor.{ ToJs, FromJs }
import scala.concurrent.ExecutionContext.Implicits.global
import solbenor.com.quamevex.gompa.data._
import com.iteration3.solbenor.BackendService

object GompaAdminReaderBackend {
  /**
   * Passes relWsPath = false, while the two checks below pass withCredentials = false instead;
   * every other BackendService option keeps its default.
   */
  def getAdminListForApp(input: GetAdminListForApp.Input) = BackendService.getMany[GetAdminListForApp.Input, User](url = "/gompa-api/gompaadmin/get-admin-list-for-app", data = input, relWsPath = false)

  /**
   * Returns one Boolean for the given app and user name pair.
   */
  def canUserAccessApp(input: CanUserAccessApp.Input) = BackendService.get[CanUserAccessApp.Input, Boolean](url = "/gompa-api/gompaadmin/can-user-access-app", data = input, withCredentials = false)

  def canUserAccessTeam(input: CanUserAccessTeam.Input) = BackendService.get[CanUserAccessTeam.Input, Boolean](url = "/gompa-api/gompaadmin/can-user-access-team", data = input, withCredentials = false)

}

object GetAdminListForApp {
  case class Input(
      @(JSExport @field) appId: String
  ) {
    /**
     * Builds a fresh JS object with a single key, so appId "a1" gives {appId: "a1"}.
     */
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("appId")(appId)
      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(js: scala.scalajs.js.Dynamic): Input = Input.fromJson(js)
    }

    /**
     * Reads back the same key that toJson writes, so a round trip yields an equal Input.
     */
    def fromJson(json: js.Dynamic): Input = Input(
      appId = json.appId.asInstanceOf[String]
    )
  }
}
object CanUserAccessApp {
  case class Input(
      @(JSExport @field) appId: String,
      @(JSExport @field) userName: String
  ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      // With appId "a1" and userName "bob", this gives {appId: "a1", userName: "bob"}.
      ret.updateDynamic("appId")(appId)
      ret.updateDynamic("userName")(userName)
      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(js: scala.scalajs.js.Dynamic): Input = Input.fromJson(js)
    }

    def fromJson(json: js.Dynamic): Input = Input(
      appId = json.appId.asInstanceOf[String],
      userName = json.userName.asInstanceOf[String]
    )
  }
}
object CanUserAccessTeam {
  case class Input(
      @(JSExport @field) teamCode: String,
      @(JSExport @field) userName: String
  ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      // Has the same shape as CanUserAccessApp, but with teamCode in place of appId.
      ret.updateDynamic("teamCode")(teamCode)
      ret.updateDynamic("userName")(userName)
      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(js: scala.scalajs.js.Dynamic): Input = Input.fromJson(js)
    }

    def fromJson(json: js.Dynamic): Input = Input(
      teamCode = json.teamCode.asInstanceOf[String],
      userName = json.userName.asInstanceOf[String]
    )
  }
}
