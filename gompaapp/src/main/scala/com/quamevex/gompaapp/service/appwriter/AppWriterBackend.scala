/*
 * Builds the typed requests that change how users and user groups are mapped to roles in an app,
 * and that grant or revoke a user's admin rights for an app. Each operation object holds an Input
 * case class, and for the two mapping calls also an Output case class. Each has toJson and a
 * companion fromJson that write and read the same keys, plus implicit ToJs and FromJs instances.
 * AppWriterBackend sends each Input to a fixed path through BackendService.post when an Output is
 * decoded, and through postString otherwise. An id returned in a mapping Output is what the
 * matching remove call takes as its Input.
 */
package com.quamevex.gompaapp.service.appwriter

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.annotation._
import com.iteration3.solbenor._

/**
 * Each method only picks the path and the type parameters, and passes the input and the same false
 * flag to BackendService.
 */
object AppWriterBackend {

  /**
   * Sending Input("ann", "editor", "a1") decodes an Output whose userRoleId can later be wrapped
   * in RemoveAppUserRoleMap.Input to undo this mapping.
   */
  def mapAppUserRole(input: MapAppUserRole.Input) =
    BackendService.post[MapAppUserRole.Input, MapAppUserRole.Output]("/gompa-api/app/map-app-user-role", input, false)

  def mapAppUserGroupRole(input: MapAppUserGroupRole.Input) =
    BackendService.post[MapAppUserGroupRole.Input, MapAppUserGroupRole.Output]("/gompa-api/app/map-app-user-group-role", input, false)

  def removeAppUserRoleMap(input: RemoveAppUserRoleMap.Input) =
    // postString takes only an input type parameter, so the remove and admin operations define no
    // Output class.
    BackendService.postString[RemoveAppUserRoleMap.Input]("/gompa-api/app/remove-app-user-role-map", input, false)

  def removeAppUserGroupRoleMap(input: RemoveAppUserGroupRoleMap.Input) =
    BackendService.postString[RemoveAppUserGroupRoleMap.Input]("/gompa-api/app/remove-app-user-group-role-map", input, false)

  /**
   * The grant and revoke calls take identical userName and appId inputs and differ only in path.
   */
  def addUserAsGompaAppAdmin(input: AddUserAsGompaAppAdmin.Input) =
      BackendService.postString[AddUserAsGompaAppAdmin.Input]("/gompa-api/app/add-user-as-gompa-app-admin", input, false)

  def removeUserAsGompaAppAdmin(input: RemoveUserAsGompaAppAdmin.Input) =
    BackendService.postString[RemoveUserAsGompaAppAdmin.Input]("/gompa-api/app/remove-user-as-gompa-app-admin", input, false)

}

object MapAppUserRole {

  case class Input(@(JSExport @field) userName: String, @(JSExport @field) role: String, @(JSExport @field) appId: String) {

    /**
     * Keys are written one by one with the same names fromJson reads, so Input("ann", "editor",
     * "a1") becomes {userName: "ann", role: "editor", appId: "a1"} and decodes back to an equal
     * Input.
     */
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("userName")(userName)
      ret.updateDynamic("role")(role)
      ret.updateDynamic("appId")(appId)

      ret
    }

  }

  object Input {
    /**
     * Kept in the companion so implicit search finds them for Input without an import; both
     * delegate to toJson and fromJson.
     */
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input)= t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scala.scalajs.js.Dynamic) = fromJson(js)
    }

    /**
     * Each key is read from the dynamic object and cast to String, then the case class is rebuilt
     * in constructor order.
     */
    def fromJson(json: js.Dynamic): Input = {
      val userName = json.selectDynamic("userName").asInstanceOf[String]
      val role = json.selectDynamic("role").asInstanceOf[String]
      val appId = json.selectDynamic("appId").asInstanceOf[String]

      Input(userName, role, appId)
    }

  }

  /**
   * Carries the single id for the mapping, serialised under the key userRoleId.
   */
  case class Output(@(JSExport @field) userRoleId: String) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("userRoleId")(userRoleId)

      ret
    }
  }

  object Output {
    implicit val toJs: ToJs[Output] = new ToJs[Output] {
      def toJs(t: Output) = t.toJson
    }

    implicit val fromJs: FromJs[Output] = new FromJs[Output] {
      def fromJs(js: scala.scalajs.js.Dynamic) = fromJson(js)
    }

    /**
     * Reads only userRoleId, so {userRoleId: "r7", extra: 1} yields Output("r7") and the other key
     * is ignored.
     */
    def fromJson(json: js.Dynamic): Output = {
      val userRoleId = json.selectDynamic("userRoleId").asInstanceOf[String]

      Output(userRoleId)
    }

  }


}

object MapAppUserGroupRole {

  /**
   * Same shape as MapAppUserRole.Input, but the first key is userGroupName instead of userName.
   */
  case class Input(@(JSExport @field) userGroupName: String, @(JSExport @field) role: String, @(JSExport @field) appId: String) {

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("userGroupName")(userGroupName)
      ret.updateDynamic("role")(role)
      ret.updateDynamic("appId")(appId)

      ret
    }

  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input)= t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scala.scalajs.js.Dynamic) = fromJson(js)
    }

    def fromJson(json: js.Dynamic): Input = {
      val userGroupName = json.selectDynamic("userGroupName").asInstanceOf[String]
      val role = json.selectDynamic("role").asInstanceOf[String]
      val appId = json.selectDynamic("appId").asInstanceOf[String]

      Input(userGroupName, role, appId)
    }

  }

  /**
   * Its userGroupRoleId is the value RemoveAppUserGroupRoleMap.Input expects.
   */
  case class Output(@(JSExport @field) userGroupRoleId: String) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("userGroupRoleId")(userGroupRoleId)

      ret
    }
  }

  object Output {
    implicit val toJs: ToJs[Output] = new ToJs[Output] {
      def toJs(t: Output) = t.toJson
    }

    implicit val fromJs: FromJs[Output] = new FromJs[Output] {
      def fromJs(js: scala.scalajs.js.Dynamic) = fromJson(js)
    }

    def fromJson(json: js.Dynamic): Output = {
      val userGroupRoleId = json.selectDynamic("userGroupRoleId").asInstanceOf[String]

      Output(userGroupRoleId)
    }

  }


}

object RemoveAppUserRoleMap {

  /**
   * Identifies the mapping to delete only by the id from MapAppUserRole.Output, not by user, role
   * and app.
   */
  case class Input(@(JSExport @field) userRoleId: String) {

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("userRoleId")(userRoleId)

      ret
    }

  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input)= t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scala.scalajs.js.Dynamic) = fromJson(js)
    }

    def fromJson(json: js.Dynamic): Input = {
      val userRoleId = json.selectDynamic("userRoleId").asInstanceOf[String]

      Input(userRoleId)
    }

  }

}

object RemoveAppUserGroupRoleMap {

  /**
   * Mirrors RemoveAppUserRoleMap for group mappings, keyed by userGroupRoleId.
   */
  case class Input(@(JSExport @field) userGroupRoleId: String) {

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("userGroupRoleId")(userGroupRoleId)

      ret
    }

  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input)= t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scala.scalajs.js.Dynamic) = fromJson(js)
    }

    def fromJson(json: js.Dynamic): Input = {
      val userGroupRoleId = json.selectDynamic("userGroupRoleId").asInstanceOf[String]

      Input(userGroupRoleId)
    }

  }

}

object AddUserAsGompaAppAdmin {

  /**
   * Unlike the mapping inputs it has no role field; the endpoint path alone names the admin grant.
   */
  case class Input(@(JSExport @field) userName: String, @(JSExport @field) appId: String) {

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("userName")(userName)
      ret.updateDynamic("appId")(appId)

      ret
    }

  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input)= t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scala.scalajs.js.Dynamic) = fromJson(js)
    }

    def fromJson(json: js.Dynamic): Input = {
      val userName = json.selectDynamic("userName").asInstanceOf[String]
      val appId = json.selectDynamic("appId").asInstanceOf[String]

      Input(userName, appId)
    }

  }

}

object RemoveUserAsGompaAppAdmin {

  /**
   * Field-for-field the same as AddUserAsGompaAppAdmin.Input, so the two can be built from the
   * same userName and appId.
   */
  case class Input(@(JSExport @field) userName: String, @(JSExport @field) appId: String) {

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("userName")(userName)
      ret.updateDynamic("appId")(appId)

      ret
    }

  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input)= t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scala.scalajs.js.Dynamic) = fromJson(js)
    }

    /**
     * Reads userName and appId in the order the constructor takes them.
     */
    def fromJson(json: js.Dynamic): Input = {
      val userName = json.selectDynamic("userName").asInstanceOf[String]
      val appId = json.selectDynamic("appId").asInstanceOf[String]

      Input(userName, appId)
    }

  }

}
