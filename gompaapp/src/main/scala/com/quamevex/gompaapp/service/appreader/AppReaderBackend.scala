/*
 * Client-side calls to read-only app and role endpoints, each sending a request-specific Input to
 * BackendService.getMany at a fixed "/gompa-api/app/..." path. Every call passes relWsPath =
 * false. Each call returns a Future holding the raw XMLHttpRequest paired with either an
 * ErrorResponse or a decoded list. Each Input case class carries zero or one String field and
 * converts itself to a plain JS object with toJson. Its companion rebuilds it with fromJson and
 * exposes both directions as implicit ToJs and FromJs instances, which implicit search for those
 * type classes can find.
 */
package com.quamevex.gompaapp.service.appreader

import com.iteration3.solbenor._
import solbenor.com.quamevex.gompa.data.{AppUserRole, AppUserGroupRole}

import scala.scalajs.js

import scala.scalajs.js.annotation.JSExport
import scala.annotation.meta.field

import scala.concurrent.Future
import org.scalajs.dom.raw.XMLHttpRequest

/**
 * Each method only fixes the endpoint path, the Input type and the element type, and leaves the
 * request and decoding to BackendService.getMany. Adding an endpoint means a new method here plus
 * a matching Input object below.
 */
object AppReaderBackend {

  /**
   * The three id-list calls take no arguments and send an empty Input. They differ only in path:
   * all apps, client apps or server apps. Each yields a List[String] of ids on success.
   */
  def getAllAppIdList() : Future[(XMLHttpRequest, Either[ErrorResponse, List[String]])] =
    BackendService.getMany[GetAllAppIdList.Input, String](s"/gompa-api/app/get-all-app-id-list", GetAllAppIdList.Input(), relWsPath = false)

  def getClientAppIdList() : Future[(XMLHttpRequest, Either[ErrorResponse, List[String]])] =
    BackendService.getMany[GetClientAppIdList.Input, String](s"/gompa-api/app/get-client-app-id-list", GetClientAppIdList.Input(), relWsPath = false)

  def getServerAppIdList() : Future[(XMLHttpRequest, Either[ErrorResponse, List[String]])] =
    BackendService.getMany[GetServerAppIdList.Input, String](s"/gompa-api/app/get-server-app-id-list", GetServerAppIdList.Input(), relWsPath = false)

  /**
   * Plain role names as strings, unlike the next two calls, which decode structured AppUserRole or
   * AppUserGroupRole rows for the same appId.
   */
  def getRoleListForApp(input: GetRoleListForApp.Input) : Future[(XMLHttpRequest, Either[ErrorResponse, List[String]])] =
    BackendService.getMany[GetRoleListForApp.Input, String](s"/gompa-api/app/get-role-list-for-app", input, relWsPath = false)

  def getUserRoleListForApp(input: GetUserRoleListForApp.Input) : Future[(XMLHttpRequest, Either[ErrorResponse, List[AppUserRole]])] =
    BackendService.getMany[GetUserRoleListForApp.Input, AppUserRole](s"/gompa-api/app/get-user-role-list-for-app", input, relWsPath = false)

  def getUserGroupRoleListForApp(input: GetUserGroupRoleListForApp.Input) : Future[(XMLHttpRequest, Either[ErrorResponse, List[AppUserGroupRole]])] =
    BackendService.getMany[GetUserGroupRoleListForApp.Input, AppUserGroupRole](s"/gompa-api/app/get-user-group-role-list-for-app", input, relWsPath = false)

  /**
   * The user-keyed lookups mirror the app-keyed ones. The direct-user call decodes AppUserRole,
   * while the user-group variants decode AppUserGroupRole.
   */
  def getAppRoleListForUser(input: GetAppRoleListForUser.Input) : Future[(XMLHttpRequest, Either[ErrorResponse, List[AppUserRole]])] =
    BackendService.getMany[GetAppRoleListForUser.Input, AppUserRole](s"/gompa-api/app/get-app-role-list-for-user", input, relWsPath = false)

  def getAppRoleListForUserInUserGroup(input: GetAppRoleListForUserInUserGroup.Input) : Future[(XMLHttpRequest, Either[ErrorResponse, List[AppUserGroupRole]])] =
    BackendService.getMany[GetAppRoleListForUserInUserGroup.Input, AppUserGroupRole](s"/gompa-api/app/get-app-role-list-for-user-in-user-group", input, relWsPath = false)

  def getAppRoleListForUserGroup(input: GetAppRoleListForUserGroup.Input) : Future[(XMLHttpRequest, Either[ErrorResponse, List[AppUserGroupRole]])] =
    BackendService.getMany[GetAppRoleListForUserGroup.Input, AppUserGroupRole](s"/gompa-api/app/get-app-role-list-for-user-group", input, relWsPath = false)
}

/**
 * Input has no fields, so the request body is always the empty object {}. GetClientAppIdList and
 * GetServerAppIdList below repeat this shape exactly.
 */
object GetAllAppIdList {
  case class Input(
      ) {

    /**
     * A fresh literal is built on each call, so callers never share one mutable object. The final
     * asInstanceOf only restates the type, and the result is {}.
     */
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()

      ret.asInstanceOf[js.Dynamic]
    }
  }

  object Input {
    /**
     * Both instances delegate to the case-class methods, so toJson and fromJson stay the single
     * place to edit when a field changes.
     */
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input]{
      override def fromJs(json: js.Dynamic):Input = fromJson(json)
    }

    /**
     * The argument is ignored, since there is nothing to read.
     */
    def fromJson(json: js.Dynamic): Input = {
      Input(
        )
    }
  }

}

object GetClientAppIdList {
  case class Input(
      ) {

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()

      ret.asInstanceOf[js.Dynamic]
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input]{
      override def fromJs(json: js.Dynamic):Input = fromJson(json)
    }

    def fromJson(json: js.Dynamic): Input = {
      Input(
        )
    }
  }

}

object GetServerAppIdList {
  case class Input(
      ) {

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()

      ret.asInstanceOf[js.Dynamic]
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input]{
      override def fromJs(json: js.Dynamic):Input = fromJson(json)
    }

    def fromJson(json: js.Dynamic): Input = {
      Input(
        )
    }
  }

}

object GetRoleListForApp {
  case class Input(
      @(JSExport @field) appId: String
      ) {

    /**
     * The key written must match the key fromJson reads. For Input("a1") the body is {appId:
     * "a1"}, and fromJson on that object gives back Input("a1").
     */
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("appId")(appId)

      ret.asInstanceOf[js.Dynamic]
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input]{
      override def fromJs(json: js.Dynamic):Input = fromJson(json)
    }

    /**
     * Reads appId by name and casts it to String. This code does not check whether the key is
     * present or whether its value is a string.
     */
    def fromJson(json: js.Dynamic): Input = {
      Input(
        json.selectDynamic("appId").asInstanceOf[String]
        )
    }
  }

}

/**
 * Same single appId shape as GetRoleListForApp, and only the endpoint and the decoded element type
 * differ.
 */
object GetUserRoleListForApp {
  case class Input(
      @(JSExport @field) appId: String
      ) {

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("appId")(appId)

      ret.asInstanceOf[js.Dynamic]
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input]{
      override def fromJs(json: js.Dynamic):Input = fromJson(json)
    }

    def fromJson(json: js.Dynamic): Input = {
      Input(
        json.selectDynamic("appId").asInstanceOf[String]
        )
    }
  }

}

object GetUserGroupRoleListForApp {
  case class Input(
      @(JSExport @field) appId: String
      ) {

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("appId")(appId)

      ret.asInstanceOf[js.Dynamic]
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input]{
      override def fromJs(json: js.Dynamic):Input = fromJson(json)
    }

    def fromJson(json: js.Dynamic): Input = {
      Input(
        json.selectDynamic("appId").asInstanceOf[String]
        )
    }
  }

}

/**
 * Keyed by userName instead of appId. For Input("u1"), toJson sends {userName: "u1"}.
 */
object GetAppRoleListForUser {
  case class Input(
      @(JSExport @field) userName: String
      ) {

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("userName")(userName)

      ret.asInstanceOf[js.Dynamic]
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input]{
      override def fromJs(json: js.Dynamic):Input = fromJson(json)
    }

    def fromJson(json: js.Dynamic): Input = {
      Input(
        json.selectDynamic("userName").asInstanceOf[String]
        )
    }
  }

}

/**
 * Has the same userName-only body as GetAppRoleListForUser, but its Input is a separate type, so
 * the two requests cannot be swapped by mistake.
 */
object GetAppRoleListForUserInUserGroup {
  case class Input(
      @(JSExport @field) userName: String
      ) {

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("userName")(userName)

      ret.asInstanceOf[js.Dynamic]
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input]{
      override def fromJs(json: js.Dynamic):Input = fromJson(json)
    }

    def fromJson(json: js.Dynamic): Input = {
      Input(
        json.selectDynamic("userName").asInstanceOf[String]
        )
    }
  }

}

/**
 * The only request keyed by userGroupName. For Input("g1"), toJson sends {userGroupName: "g1"}.
 */
object GetAppRoleListForUserGroup {
  case class Input(
      @(JSExport @field) userGroupName: String
      ) {

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("userGroupName")(userGroupName)

      ret.asInstanceOf[js.Dynamic]
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input]{
      override def fromJs(json: js.Dynamic):Input = fromJson(json)
    }

    /**
     * Has the same unchecked String cast as the other fromJson methods, applied here to the
     * userGroupName key.
     */
    def fromJson(json: js.Dynamic): Input = {
      Input(
        json.selectDynamic("userGroupName").asInstanceOf[String]
        )
    }
  }

}
