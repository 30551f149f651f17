/*
 * Sends login-state requests to the /gompa-api/inout endpoints through BackendService and defines
 * the request payload for each one. InOutWriterBackend has one method per endpoint. Each method
 * takes the Input of the matching object and passes it along with the flag false. Every Input case
 * class turns itself into a plain JS object with toJson and is rebuilt by fromJson. Its companion
 * wraps both as implicit ToJs and FromJs instances, which Scala's implicit search finds through
 * the companion. SuccessOutput names the result type each endpoint is declared to return.
 */
package com.quamevex.loginapp.service.inoutwriter
import com.iteration3.solbenor.BackendService
import scala.annotation.meta.field
import scala.scalajs.js.annotation.JSExport
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import com.iteration3.solbenor.ToJs
import com.iteration3.solbenor.FromJs

object InOutWriterBackend {
  import com.iteration3.solbenor._
  /**
   * Only this call is typed with an output type, SuccessOutput, so its response is read as a
   * Boolean; the other calls use the String variants.
   */
  def isLoggedIn(input: IsLoggedIn.Input) = BackendService.get[IsLoggedIn.Input, IsLoggedIn.SuccessOutput](s"/gompa-api/inout/is-logged-in", input, false)

  def login(input: Login.Input) = BackendService.postString[Login.Input](s"/gompa-api/inout/login", input, false)

  def loginWithUserGroup(input: LoginWithUserGroup.Input) = BackendService.postString[LoginWithUserGroup.Input](s"/gompa-api/inout/login-with-user-group", input, false)

  def loginWithRole(input: LoginWithRole.Input) = BackendService.postString[LoginWithRole.Input](s"/gompa-api/inout/login-with-role", input, false)

  /**
   * Logout carries no data, so a fresh empty Input is built here and callers pass nothing.
   */
  def logout() = BackendService.getString[Logout.Input](s"/gompa-api/inout/logout", Logout.Input(), false)
}

object IsLoggedIn {
  case class Input(userName: Option[String] = None) {
    /**
     * Exposes the optional name to JavaScript as a plain string, or as undefined when it is None.
     */
    @JSExport("userName")
    def userNameJS: js.UndefOr[String] = userName.orUndefined
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      // The key is left out entirely when None, so None becomes an absent field rather than null.
      if (userName.isDefined) {
        ret.updateDynamic("userName")(js.Any.fromString(userName.get))
      }
      ret
    }

  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] { def toJs(t: Input): js.Dynamic = t.toJson }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] { def fromJs(js: scala.scalajs.js.Dynamic): Input = fromJson(js) }
    /**
     * Both null and undefined yield None; for example {userName: null} and {} each give
     * Input(None), while {userName: "x"} gives Input(Some("x")).
     */
    def fromJson(json: js.Dynamic): Input = Input(
      if (!((json.selectDynamic("userName")) eq null) && !js.isUndefined(json.selectDynamic("userName"))) json.selectDynamic("userName").asInstanceOf[js.UndefOr[String]].toOption else None
    )
  }
  type SuccessOutput = Boolean
}

object Login {
  /**
   * userName and password are exported as JS fields; appId has no field export and is exposed
   * through appIdJS instead.
   */
  case class Input(@(JSExport @field) val userName: String, @(JSExport @field) val password: String, val appId: Option[String] = None) {
    @JSExport("appId")
    def appIdJS: js.UndefOr[String] = appId.orUndefined
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("userName")(js.Any.fromString(userName))
      ret.updateDynamic("password")(js.Any.fromString(password))
      // For example Login.Input("a", "b") serializes to {userName: "a", password: "b"} with no
      // appId key.
      if (appId.isDefined) {
        ret.updateDynamic("appId")(js.Any.fromString(appId.get))
      }
      ret
    }

  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] { def toJs(t: Input): js.Dynamic = t.toJson }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] { def fromJs(js: scala.scalajs.js.Dynamic): Input = fromJson(js) }
    /**
     * The required fields are cast with no null check; only appId gets the null-or-undefined test.
     */
    def fromJson(json: js.Dynamic): Input = Input(
      json.selectDynamic("userName").asInstanceOf[String],
      json.selectDynamic("password").asInstanceOf[String],
      if (!((json.selectDynamic("appId")) eq null) && !js.isUndefined(json.selectDynamic("appId"))) json.selectDynamic("appId").asInstanceOf[js.UndefOr[String]].toOption else None
    )
  }
  type SuccessOutput = String
}

object LoginWithUserGroup {
  /**
   * All three fields are required and toJson always writes each of them.
   */
  case class Input(@(JSExport @field) val userName: String, @(JSExport @field) val password: String, @(JSExport @field) val userGroup: String) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("userName")(js.Any.fromString(userName))
      ret.updateDynamic("password")(js.Any.fromString(password))
      ret.updateDynamic("userGroup")(js.Any.fromString(userGroup))
      ret
    }

  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] { def toJs(t: Input): js.Dynamic = t.toJson }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] { def fromJs(js: scala.scalajs.js.Dynamic): Input = fromJson(js) }
    def fromJson(json: js.Dynamic): Input = Input(
      json.selectDynamic("userName").asInstanceOf[String],
      json.selectDynamic("password").asInstanceOf[String],
      json.selectDynamic("userGroup").asInstanceOf[String]
    )
  }
  type SuccessOutput = String
}

object LoginWithRole {
  /**
   * Same shape as LoginWithUserGroup, but with teamCode and role in place of userGroup; toJson
   * sends all four fields.
   */
  case class Input(@(JSExport @field) val userName: String, @(JSExport @field) val password: String, @(JSExport @field) val teamCode: String, @(JSExport @field) val role: String) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("userName")(js.Any.fromString(userName))
      ret.updateDynamic("password")(js.Any.fromString(password))
      ret.updateDynamic("teamCode")(js.Any.fromString(teamCode))
      ret.updateDynamic("role")(js.Any.fromString(role))
      ret
    }

  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] { def toJs(t: Input): js.Dynamic = t.toJson }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] { def fromJs(js: scala.scalajs.js.Dynamic): Input = fromJson(js) }
    def fromJson(json: js.Dynamic): Input = Input(
      json.selectDynamic("userName").asInstanceOf[String],
      json.selectDynamic("password").asInstanceOf[String],
      json.selectDynamic("teamCode").asInstanceOf[String],
      json.selectDynamic("role").asInstanceOf[String]
    )
  }
  type SuccessOutput = String
}

object Logout {
  /**
   * Has no fields, so toJson returns an empty object {} and fromJson ignores its argument.
   */
  case class Input() {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret
    }

  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] { def toJs(t: Input): js.Dynamic = t.toJson }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] { def fromJs(js: scala.scalajs.js.Dynamic): Input = fromJson(js) }
    def fromJson(json: js.Dynamic): Input = Input(

    )
  }
  type SuccessOutput = String
}
