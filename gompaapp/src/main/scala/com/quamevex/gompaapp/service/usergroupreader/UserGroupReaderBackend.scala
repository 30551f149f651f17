/*
 * Typed client calls for the server's user-group read endpoints, each pairing a fixed path under
 * /gompa-api/usergroup with a request object. Every request is an Input case class: toJson copies
 * its fields into a fresh JavaScript object literal under the same key names, and fromJson reads
 * those keys back. Each companion exposes both directions as implicit ToJs and FromJs instances,
 * so BackendService can serialise the request. Callers build an Input, pass it to the matching
 * method, and get back whatever get, getMany or getString returns for the stated result type.
 */
package com.quamevex.gompaapp.service.usergroupreader

import com.iteration3.solbenor.BackendService
import solbenor.com.quamevex.gompa.data._
import com.iteration3.solbenor.{ToJs, FromJs, fromJsString, fromJsBoolean}
import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.annotation._

object UserGroupReaderBackend {
  /**
   * Takes no arguments and builds the empty Input itself, so the request body is always an empty
   * object literal.
   */
  def getAllUserGroupList() = BackendService.getMany[GetAllUserGroupList.Input, UserGroup]("/gompa-api/usergroup/get-all-user-group-list", GetAllUserGroupList.Input())

  /**
   * The elements are typed as plain String, not as one of the imported data classes.
   */
  def getRoleListForUserGroup(input: GetRoleListForUserGroup.Input) = BackendService.getMany[GetRoleListForUserGroup.Input, String]("/gompa-api/usergroup/get-role-list-for-user-group", input)

  /**
   * Uses get with a single UserGroupDetails result type, unlike the list calls around it, which
   * use getMany.
   */
  def getUserGroupDetails(input: GetUserGroupDetails.Input) = BackendService.get[GetUserGroupDetails.Input, UserGroupDetails]("/gompa-api/usergroup/get-user-group-details", input)

  def getUserListForUserGroup(input: GetUserListForUserGroup.Input) = BackendService.getMany[GetUserListForUserGroup.Input, UserForUserGroup]("/gompa-api/usergroup/get-user-list-for-user-group", input)

  def getUserGroupListForUser(input: GetUserGroupListForUser.Input) = BackendService.getMany[GetUserGroupListForUser.Input, UserGroupForUser]("/gompa-api/usergroup/get-user-group-list-for-user", input)

  def getTeamRoleListForUserGroup(input: GetTeamRoleListForUserGroup.Input) = BackendService.getMany[GetTeamRoleListForUserGroup.Input, TeamUserGroupRole]("/gompa-api/usergroup/get-team-role-list-for-user-group", input)

  /**
   * The result is typed as Boolean and requested through get, so a single value is expected rather
   * than a list.
   */
  def isUserInUserGroup(input: IsUserInUserGroup.Input) = BackendService.get[IsUserInUserGroup.Input, Boolean]("/gompa-api/usergroup/is-user-in-user-group", input)

  /**
   * No type arguments are given, and the response is requested through getString rather than
   * decoded into a data type.
   */
  def downloadUserListInUserGroup(input: DownloadUserListInUserGroup.Input) = BackendService.getString("/gompa-api/usergroup/download-user-list-in-user-group", input)

}

object GetAllUserGroupList {
  /**
   * Has no fields, so toJson returns an empty literal and every instance is equal to every other.
   */
  case class Input() {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()

      ret
    }
  }

  object Input {

    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = fromJson(json)
    }

    /**
     * The json argument is never read, so any object, including one with keys, yields Input().
     */
    def fromJson(json: js.Dynamic) = {
      Input()
    }
  }
}

object GetRoleListForUserGroup {
  /**
   * The meta-annotation places JSExport on the underlying field, so the value is exported under
   * its Scala name.
   */
  case class Input(@(JSExport @field) userGroupName: String) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      // The key written here must be the same one fromJson reads. Input("admins").toJson gives
      // {userGroupName: "admins"}, and fromJson of that object returns Input("admins").
      ret.userGroupName = userGroupName

      ret
    }
  }

  object Input {

    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = fromJson(json)
    }

    def fromJson(json: js.Dynamic) = {
      // The value is cast to String and not converted, so the key must hold a JavaScript string.
      Input(
        userGroupName = json.userGroupName.asInstanceOf[String]
      )
    }
  }
}

object GetUserGroupDetails {
  /**
   * Same single-key shape as the role-list request; only the endpoint it is sent to differs.
   */
  case class Input(@(JSExport @field) userGroupName: String) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.userGroupName = userGroupName

      ret
    }
  }

  object Input {

    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = fromJson(json)
    }

    def fromJson(json: js.Dynamic) = {
      Input(
        userGroupName = json.userGroupName.asInstanceOf[String]
      )
    }
  }
}

object GetUserListForUserGroup {
  /**
   * Serialised exactly like the other group-name requests, under the key userGroupName.
   */
  case class Input(@(JSExport @field) userGroupName: String) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.userGroupName = userGroupName

      ret
    }
  }

  object Input {

    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = fromJson(json)
    }

    def fromJson(json: js.Dynamic) = {
      Input(
        userGroupName = json.userGroupName.asInstanceOf[String]
      )
    }
  }
}

object GetUserGroupListForUser {
  /**
   * The only single-field request keyed on userName rather than userGroupName.
   */
  case class Input(@(JSExport @field) userName: String) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.userName = userName

      ret
    }
  }

  object Input {

    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = fromJson(json)
    }

    def fromJson(json: js.Dynamic) = {
      Input(
        userName = json.userName.asInstanceOf[String]
      )
    }
  }
}

object GetTeamRoleListForUserGroup {
  /**
   * Carries only the group name; no team value is sent with it.
   */
  case class Input(@(JSExport @field) userGroupName: String) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.userGroupName = userGroupName

      ret
    }
  }

  object Input {

    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = fromJson(json)
    }

    def fromJson(json: js.Dynamic) = {
      Input(
        userGroupName = json.userGroupName.asInstanceOf[String]
      )
    }
  }
}

object IsUserInUserGroup {
  /**
   * Both fields are written into a single literal, so the server receives {userName,
   * userGroupName} together.
   */
  case class Input(@(JSExport @field) userName: String, @(JSExport @field) userGroupName: String) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.userName = userName
      ret.userGroupName = userGroupName

      ret
    }
  }

  object Input {

    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = fromJson(json)
    }

    def fromJson(json: js.Dynamic) = {
      // Both keys are read by name, so the order of keys in the incoming object does not matter.
      Input(
        userName = json.userName.asInstanceOf[String],
        userGroupName = json.userGroupName.asInstanceOf[String]
      )
    }
  }
}

object DownloadUserListInUserGroup {
  /**
   * This is the request sent by downloadUserListInUserGroup, with the same single group-name key
   * as the list requests.
   */
  case class Input(@(JSExport @field) userGroupName: String) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.userGroupName = userGroupName

      ret
    }
  }

  object Input {

    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = fromJson(json)
    }

    def fromJson(json: js.Dynamic) = {
      Input(
        userGroupName = json.userGroupName.asInstanceOf[String]
      )
    }
  }
}
