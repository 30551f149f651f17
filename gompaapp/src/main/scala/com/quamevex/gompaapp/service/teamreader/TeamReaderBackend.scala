/*
 * Declares the client-side calls for team-related reads. Each method of TeamReaderBackend passes a
 * path under /gompa-api/team and a request value to BackendService's get, getMany or getString,
 * and picks the result type through type parameters. Each request or response shape has its own
 * object holding an Input and sometimes an Output case class. The companion of each case class
 * holds implicit ToJs and FromJs instances that delegate to toJson and fromJson, which copy fields
 * one by one to and from a js.Dynamic literal under matching key names. The compiler finds these
 * instances through implicit scope whenever the helpers need them, so call sites import nothing.
 */
package com.quamevex.gompaapp.service.teamreader

import solbenor.com.quamevex.gompa.data.Team
import scala.scalajs.js.annotation.JSExport
import scala.annotation.meta.field
import com.iteration3.solbenor.FromJs
import com.iteration3.solbenor.ToJs
import scala.scalajs.js
import com.iteration3.solbenor.BackendService

import scala.collection.immutable.{List, Nil}
import scala.scalajs.js.Dynamic
import scala.scalajs.js.isUndefined
import scala.scalajs.js.JSConverters._

/**
 * Holds no state; each method only forwards its argument and path and returns whatever the chosen
 * BackendService helper returns.
 */
object TeamReaderBackend {

  /**
   * Calls getMany with Output as the element type, so each element pairs a task name with its
   * fully qualified flow name.
   */
  def getFlowTaskListForTeam(input: GetFlowTaskListForTeam.Input) =
    BackendService.getMany[GetFlowTaskListForTeam.Input, GetFlowTaskListForTeam.Output](
        "/gompa-api/team/get-flow-task-list-for-team", input)

  /**
   * Unlike getRoleListForTeam, this goes through get with a single Output that wraps the role
   * names, and its Input also carries a list of net names.
   */
  def getRoleListForTeamNet(input: GetRoleListForTeamNet.Input) =
    BackendService.get[GetRoleListForTeamNet.Input, GetRoleListForTeamNet.Output](
        "/gompa-api/team/get-role-list-for-team-net", input)

  /**
   * Takes no argument. A fresh empty Input is sent, which serialises to an empty object, and the
   * elements are read as the shared Team type.
   */
  def getAllTeamList() =
    BackendService.getMany[GetAllTeamList.Input, Team](
        "/gompa-api/team/get-all-team-list", GetAllTeamList.Input())

  /**
   * Same empty-request pattern as getAllTeamList, but the elements are plain strings.
   */
  def getAllFqFlowNameList() =
    BackendService.getMany[GetAllFqFlowNameList.Input, String](
        "/gompa-api/team/get-all-fq-flow-name-list", GetAllFqFlowNameList.Input())

  def getNetNameListForTeam(input: GetNetNameListForTeam.Input) =
    BackendService.getMany[GetNetNameListForTeam.Input, String](
        "/gompa-api/team/get-net-name-list-for-team", input)

  /**
   * Keyed by a fully qualified flow name rather than a team code.
   */
  def getFqSubFlowNameListForFlow(input: GetFqSubFlowNameListForFlow.Input) =
    BackendService.getMany[GetFqSubFlowNameListForFlow.Input, String](
        "/gompa-api/team/get-fq-sub-flow-name-list-for-flow", input)

  /**
   * Elements are read as TeamSubTeamMap rather than Team, so callers get the mapping records and
   * not full team values.
   */
  def getSubTeamListForTeam(input: GetSubTeamListForTeam.Input) =
    BackendService.getMany[GetSubTeamListForTeam.Input, solbenor.com.quamevex.gompa.data.TeamSubTeamMap](
        "/gompa-api/team/get-sub-team-list-for-team", input)

  def getRoleListForFlow(input: GetRoleListForFlow.Input) =
    BackendService.getMany[GetRoleListForFlow.Input, String](
        "/gompa-api/team/get-role-list-for-flow", input)

  def getRoleListForTeam(input: GetRoleListForTeam.Input) =
    BackendService.getMany[GetRoleListForTeam.Input, String](
        "/gompa-api/team/get-role-list-for-team", input)

  /**
   * Uses get rather than getMany, so the result type parameter is one Team rather than a
   * collection element.
   */
  def getTeamDetails(input: GetTeamDetails.Input) =
    BackendService.get[GetTeamDetails.Input, solbenor.com.quamevex.gompa.data.Team](
        "/gompa-api/team/get-team-details", input)

  def getAdminListForTeam(input: GetAdminListForTeam.Input) =
    BackendService.getMany[GetAdminListForTeam.Input, solbenor.com.quamevex.gompa.data.User](
        "/gompa-api/team/get-admin-list-for-team", input)

  def getUserRoleListForTeam(input: GetUserRoleListForTeam.Input) =
    BackendService.getMany[GetUserRoleListForTeam.Input, solbenor.com.quamevex.gompa.data.TeamUserRole](
        "/gompa-api/team/get-user-role-list-for-team", input)

  /**
   * Keyed by userName rather than teamCode; the elements share the TeamUserRole type with
   * getUserRoleListForTeam, which queries from the team side.
   */
  def getTeamRoleListForUser(input: GetTeamRoleListForUser.Input) =
    BackendService.getMany[GetTeamRoleListForUser.Input, solbenor.com.quamevex.gompa.data.TeamUserRole](
        "/gompa-api/team/get-team-role-list-for-user", input)

  def getTeamRoleListForUserInUserGroup(input: GetTeamRoleListForUserInUserGroup.Input) =
    BackendService.getMany[GetTeamRoleListForUserInUserGroup.Input, solbenor.com.quamevex.gompa.data.TeamUserGroupRole](
        "/gompa-api/team/get-team-role-list-for-user-in-user-group", input)

  def getUserGroupRoleListForTeam(input: GetUserGroupRoleListForTeam.Input) =
    BackendService.getMany[GetUserGroupRoleListForTeam.Input, solbenor.com.quamevex.gompa.data.TeamUserGroupRole](
        "/gompa-api/team/get-user-group-role-list-for-team", input)

  /**
   * getString gets no explicit type arguments here, so the request type is inferred from input,
   * and the compiler resolves any instance it needs from VerifyTeamMappings.Input's companion;
   * both teamCode and netName are sent.
   */
  def verifyTeamMappings(input: VerifyTeamMappings.Input) =
    BackendService.getString("/gompa-api/team/verify-team-mappings", input)

  def exportTeamDetails(input: ExportTeamDetails.Input) =
    BackendService.getString("/gompa-api/team/export-team-details", input)

}

object GetFlowTaskListForTeam {

  case class Input(
    @(JSExport @field) teamCode: String) {
    /**
     * Builds the request key by key, and the key string must match the one fromJson reads. For
     * example, Input("T1") becomes {teamCode: "T1"}, and fromJson turns that back into
     * Input("T1").
     */
    def toJson: Dynamic = {
      val ret = js.Dynamic.literal().asInstanceOf[Dynamic]
      ret.updateDynamic("teamCode")(teamCode)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input) = t.toJson
    }
    /**
     * Inside fromJs the parameter named js shadows the scala.scalajs.js package, so code added to
     * this body cannot reach js.Array or js.Dynamic through that prefix.
     */
    implicit val fromJs = new FromJs[Input] {
      override def fromJs(js: Dynamic) = fromJson(js)
    }

    /**
     * The value is cast without a presence check for the key; contrast the null and undefined
     * guard used for list fields in GetRoleListForTeamNet.
     */
    def fromJson(json: Dynamic) = Input(
        teamCode = json.selectDynamic("teamCode").asInstanceOf[String])
  }

  /**
   * Element type of getFlowTaskListForTeam; both fields are strings and both are exported for
   * JavaScript access.
   */
  case class Output(
    @(JSExport @field) taskName: String,
    @(JSExport @field) fqFlowName: String) {
    def toJson: Dynamic = {
      val ret = js.Dynamic.literal().asInstanceOf[Dynamic]
      ret.updateDynamic("taskName")(taskName)
      ret.updateDynamic("fqFlowName")(fqFlowName)
      ret
    }
  }
  object Output {
    implicit val toJs = new ToJs[Output] {
      override def toJs(t: Output) = t.toJson
    }
    implicit val fromJs: FromJs[Output] = new FromJs[Output] {
      override def fromJs(js: Dynamic) = fromJson(js)
    }

    /**
     * Reads both keys that toJson writes; no presence check is made here for either key.
     */
    def fromJson(json: Dynamic) = Output(
        taskName = json.selectDynamic("taskName").asInstanceOf[String],
        fqFlowName = json.selectDynamic("fqFlowName").asInstanceOf[String])
  }
}

object GetRoleListForTeamNet {

  case class Input(

    @(JSExport @field) teamCode: String,

    netNameList: List[String] = Nil) {
    /**
     * A Scala List is not a JavaScript array, so this getter is exported under the name
     * netNameList instead of the field. It builds a new js.Array on each read, so changes made to
     * that array do not reach the case class.
     */
    @JSExport("netNameList")
    def netNameListJS: js.Array[String] = netNameList.toJSArray
    def toJson: Dynamic = {
      val ret = js.Dynamic.literal().asInstanceOf[Dynamic]
      ret.updateDynamic("teamCode")(teamCode)
      // The list is converted as well, so Nil goes out as an empty array [] rather than being left
      // out.
      ret.updateDynamic("netNameList")(netNameList.toJSArray)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input) = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(js: Dynamic) = fromJson(js)
    }

    /**
     * A missing or null netNameList falls back to Nil. So {teamCode: "T1"} decodes to Input("T1",
     * Nil), and {teamCode: "T1", netNameList: ["a", "b"]} decodes to Input("T1", List("a", "b")).
     * An empty array also gives Nil, so toJson followed by fromJson keeps the value.
     */
    def fromJson(json: Dynamic) = Input(
        teamCode = json.selectDynamic("teamCode").asInstanceOf[String],
        netNameList = if (null != json.selectDynamic("netNameList") && !isUndefined(json.selectDynamic("netNameList"))) json.selectDynamic("netNameList").asInstanceOf[js.Array[String]].toList else Nil)
  }

  /**
   * Single response value for getRoleListForTeamNet; the default Nil lets Output() stand for an
   * empty result.
   */
  case class Output(

    roleList: List[String] = Nil) {
    /**
     * Exported as a getter named roleList returning a fresh js.Array, for the same reason as
     * netNameListJS above.
     */
    @JSExport("roleList")
    def roleListJS: js.Array[String] = roleList.toJSArray
    def toJson: Dynamic = {
      val ret = js.Dynamic.literal().asInstanceOf[Dynamic]
      ret.updateDynamic("roleList")(roleList.toJSArray)
      ret
    }
  }
  object Output {
    implicit val toJs = new ToJs[Output] {
      override def toJs(t: Output) = t.toJson
    }
    implicit val fromJs: FromJs[Output] = new FromJs[Output] {
      override def fromJs(js: Dynamic) = fromJson(js)
    }

    /**
     * Same guard as Input.fromJson: a response with no roleList key, or with roleList null, yields
     * Output(Nil) instead of reaching toList.
     */
    def fromJson(json: Dynamic) = Output(
        roleList = if (null != json.selectDynamic("roleList") && !isUndefined(json.selectDynamic("roleList"))) json.selectDynamic("roleList").asInstanceOf[js.Array[String]].toList else Nil)
  }
}

object GetAllTeamList {

  /**
   * Has no fields, so all instances are equal and toJson yields an empty object.
   */
  case class Input() {
    def toJson: Dynamic = {
      val ret = js.Dynamic.literal().asInstanceOf[Dynamic]
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input) = t.toJson
    }
    implicit val fromJs = new FromJs[Input] {
      override def fromJs(js: Dynamic) = fromJson(js)
    }

    /**
     * Ignores its argument entirely; any object, including one with extra keys, decodes to
     * Input().
     */
    def fromJson(json: Dynamic) = Input(
        )
  }
}

object GetAllFqFlowNameList {

  /**
   * A separate type from GetAllTeamList.Input, so the search for ToJs[Input] finds the instance in
   * this companion.
   */
  case class Input() {
    def toJson: Dynamic = {
      val ret = js.Dynamic.literal().asInstanceOf[Dynamic]
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input) = t.toJson
    }
    implicit val fromJs = new FromJs[Input] {
      override def fromJs(js: Dynamic) = fromJson(js)
    }

    def fromJson(json: Dynamic) = Input(
        )
  }
}

object GetNetNameListForTeam {

  /**
   * teamCode is the only key sent, under the same name used by the other team-keyed inputs.
   */
  case class Input(
    @(JSExport @field) teamCode: String) {
    def toJson: Dynamic = {
      val ret = js.Dynamic.literal().asInstanceOf[Dynamic]
      ret.updateDynamic("teamCode")(teamCode)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input) = t.toJson
    }
    implicit val fromJs = new FromJs[Input] {
      override def fromJs(js: Dynamic) = fromJson(js)
    }

    /**
     * Any keys other than teamCode in the object are ignored.
     */
    def fromJson(json: Dynamic) = Input(
        teamCode = json.selectDynamic("teamCode").asInstanceOf[String])
  }
}

object GetFqSubFlowNameListForFlow {

  /**
   * Carries a fully qualified flow name; toJson writes the string unchanged under fqFlowName.
   */
  case class Input(
    @(JSExport @field) fqFlowName: String) {
    def toJson: Dynamic = {
      val ret = js.Dynamic.literal().asInstanceOf[Dynamic]
      ret.updateDynamic("fqFlowName")(fqFlowName)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input) = t.toJson
    }
    implicit val fromJs = new FromJs[Input] {
      override def fromJs(js: Dynamic) = fromJson(js)
    }

    def fromJson(json: Dynamic) = Input(
        fqFlowName = json.selectDynamic("fqFlowName").asInstanceOf[String])
  }
}

/**
 * Request for getSubTeamListForTeam, with the same single-key shape as the other team-keyed
 * inputs.
 */
object GetSubTeamListForTeam {

  case class Input(
    @(JSExport @field) teamCode: String) {
    def toJson: Dynamic = {
      val ret = js.Dynamic.literal().asInstanceOf[Dynamic]
      ret.updateDynamic("teamCode")(teamCode)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input) = t.toJson
    }
    implicit val fromJs = new FromJs[Input] {
      override def fromJs(js: Dynamic) = fromJson(js)
    }

    def fromJson(json: Dynamic) = Input(
        teamCode = json.selectDynamic("teamCode").asInstanceOf[String])
  }
}

object GetRoleListForFlow {

  /**
   * Same fqFlowName shape as GetFqSubFlowNameListForFlow.Input, but a distinct type, so each
   * endpoint resolves its own implicits.
   */
  case class Input(
    @(JSExport @field) fqFlowName: String) {
    def toJson: Dynamic = {
      val ret = js.Dynamic.literal().asInstanceOf[Dynamic]
      ret.updateDynamic("fqFlowName")(fqFlowName)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input) = t.toJson
    }
    implicit val fromJs = new FromJs[Input] {
      override def fromJs(js: Dynamic) = fromJson(js)
    }

    def fromJson(json: Dynamic) = Input(
        fqFlowName = json.selectDynamic("fqFlowName").asInstanceOf[String])
  }
}

object GetRoleListForTeam {

  /**
   * Request for getRoleListForTeam, which returns bare strings; GetRoleListForTeamNet is the
   * variant that filters by net names.
   */
  case class Input(
    @(JSExport @field) teamCode: String) {
    def toJson: Dynamic = {
      val ret = js.Dynamic.literal().asInstanceOf[Dynamic]
      ret.updateDynamic("teamCode")(teamCode)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input) = t.toJson
    }
    implicit val fromJs = new FromJs[Input] {
      override def fromJs(js: Dynamic) = fromJson(js)
    }

    def fromJson(json: Dynamic) = Input(
        teamCode = json.selectDynamic("teamCode").asInstanceOf[String])
  }
}

object GetTeamDetails {

  /**
   * Request for the single-Team lookup; only teamCode is sent.
   */
  case class Input(
    @(JSExport @field) teamCode: String) {
    def toJson: Dynamic = {
      val ret = js.Dynamic.literal().asInstanceOf[Dynamic]
      ret.updateDynamic("teamCode")(teamCode)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input) = t.toJson
    }
    implicit val fromJs = new FromJs[Input] {
      override def fromJs(js: Dynamic) = fromJson(js)
    }

    def fromJson(json: Dynamic) = Input(
        teamCode = json.selectDynamic("teamCode").asInstanceOf[String])
  }
}

object GetAdminListForTeam {

  /**
   * Request for getAdminListForTeam, whose elements are read as User.
   */
  case class Input(
    @(JSExport @field) teamCode: String) {
    def toJson: Dynamic = {
      val ret = js.Dynamic.literal().asInstanceOf[Dynamic]
      ret.updateDynamic("teamCode")(teamCode)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input) = t.toJson
    }
    implicit val fromJs = new FromJs[Input] {
      override def fromJs(js: Dynamic) = fromJson(js)
    }

    def fromJson(json: Dynamic) = Input(
        teamCode = json.selectDynamic("teamCode").asInstanceOf[String])
  }
}

object GetUserRoleListForTeam {

  /**
   * Request for getUserRoleListForTeam; the shape is identical to the other teamCode inputs.
   */
  case class Input(
    @(JSExport @field) teamCode: String) {
    def toJson: Dynamic = {
      val ret = js.Dynamic.literal().asInstanceOf[Dynamic]
      ret.updateDynamic("teamCode")(teamCode)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input) = t.toJson
    }
    implicit val fromJs = new FromJs[Input] {
      override def fromJs(js: Dynamic) = fromJson(js)
    }

    def fromJson(json: Dynamic) = Input(
        teamCode = json.selectDynamic("teamCode").asInstanceOf[String])
  }
}

object GetTeamRoleListForUser {

  /**
   * userName is the only key. toJson and fromJson both spell it "userName", so renaming the field
   * means changing both strings.
   */
  case class Input(
    @(JSExport @field) userName: String) {
    def toJson: Dynamic = {
      val ret = js.Dynamic.literal().asInstanceOf[Dynamic]
      ret.updateDynamic("userName")(userName)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input) = t.toJson
    }
    implicit val fromJs = new FromJs[Input] {
      override def fromJs(js: Dynamic) = fromJson(js)
    }

    def fromJson(json: Dynamic) = Input(
        userName = json.selectDynamic("userName").asInstanceOf[String])
  }
}

object GetTeamRoleListForUserInUserGroup {

  /**
   * Same userName shape as GetTeamRoleListForUser.Input, but the endpoint's elements are read as
   * TeamUserGroupRole.
   */
  case class Input(
    @(JSExport @field) userName: String) {
    def toJson: Dynamic = {
      val ret = js.Dynamic.literal().asInstanceOf[Dynamic]
      ret.updateDynamic("userName")(userName)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input) = t.toJson
    }
    implicit val fromJs = new FromJs[Input] {
      override def fromJs(js: Dynamic) = fromJson(js)
    }

    def fromJson(json: Dynamic) = Input(
        userName = json.selectDynamic("userName").asInstanceOf[String])
  }
}

object GetUserGroupRoleListForTeam {

  /**
   * Request for getUserGroupRoleListForTeam, the team-side counterpart of the user-group lookup
   * above.
   */
  case class Input(
    @(JSExport @field) teamCode: String) {
    def toJson: Dynamic = {
      val ret = js.Dynamic.literal().asInstanceOf[Dynamic]
      ret.updateDynamic("teamCode")(teamCode)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input) = t.toJson
    }
    implicit val fromJs = new FromJs[Input] {
      override def fromJs(js: Dynamic) = fromJson(js)
    }

    def fromJson(json: Dynamic) = Input(
        teamCode = json.selectDynamic("teamCode").asInstanceOf[String])
  }
}

object VerifyTeamMappings {

  /**
   * Two-key request. toJson writes teamCode and then netName, and fromJson reads each key by name,
   * so key order plays no part in decoding.
   */
  case class Input(
    @(JSExport @field) teamCode: String,
    @(JSExport @field) netName: String) {
    def toJson: Dynamic = {
      val ret = js.Dynamic.literal().asInstanceOf[Dynamic]
      ret.updateDynamic("teamCode")(teamCode)
      ret.updateDynamic("netName")(netName)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input) = t.toJson
    }
    implicit val fromJs = new FromJs[Input] {
      override def fromJs(js: Dynamic) = fromJson(js)
    }

    /**
     * Decodes both keys with unchecked casts, like the single-key decoders.
     */
    def fromJson(json: Dynamic) = Input(
        teamCode = json.selectDynamic("teamCode").asInstanceOf[String],
        netName = json.selectDynamic("netName").asInstanceOf[String])
  }
}

object ExportTeamDetails {

  /**
   * Request for exportTeamDetails, which goes through getString like verifyTeamMappings.
   */
  case class Input(
    @(JSExport @field) teamCode: String) {
    def toJson: Dynamic = {
      val ret = js.Dynamic.literal().asInstanceOf[Dynamic]
      ret.updateDynamic("teamCode")(teamCode)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input) = t.toJson
    }
    implicit val fromJs = new FromJs[Input] {
      override def fromJs(js: Dynamic) = fromJson(js)
    }

    /**
     * Like the other team-keyed decoders, this reads only teamCode and ignores any other keys in
     * the object.
     */
    def fromJson(json: Dynamic) = Input(
        teamCode = json.selectDynamic("teamCode").asInstanceOf[String])
  }
}
