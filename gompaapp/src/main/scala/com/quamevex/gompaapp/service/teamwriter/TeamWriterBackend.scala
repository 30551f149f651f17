/*
 * Client-side wrappers for the team administration endpoints under /gompa-api/team, together with
 * the request and response types each one exchanges. Each TeamWriterBackend method hands a typed
 * Input to BackendService.post or postString with a fixed URL and a multipart flag, and returns a
 * Future pairing the XMLHttpRequest with either an ErrorResponse or the result. Each command
 * object beside it holds an Input case class, plus an Output where the endpoint returns structured
 * data. Their companions supply implicit ToJs and FromJs codecs built on toJson and fromJson.
 * ImportTeamDetails is the one request built as FormData rather than a js.Dynamic literal,
 * matching the only multipart = true call.
 */
package com.quamevex.gompaapp.service.teamwriter

import com.iteration3.solbenor.{BackendService, ErrorResponse, FromJs, ToJs}
import org.scalajs.dom.{FormData, XMLHttpRequest}

import scala.concurrent.Future
import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport
import scala.scalajs.js.JSConverters._
import scala.util.Either

/**
 * Holds no state of its own; each method builds its request only from its argument. The URL path
 * segment is the method name in kebab case: for example, mapTeamUserRole posts to
 * map-team-user-role, and every method here follows that mapping.
 */
object TeamWriterBackend {

  /**
   * The two type arguments pick MapTeamUserRole.Input and Output, whose companions hold the
   * implicit codecs. The Right side carries a teamUserRoleId, the same key that
   * UpdateMaxQSizeForTeamUserRole and RemoveTeamUserRoleMap send later.
   */
  def mapTeamUserRole(input: MapTeamUserRole.Input):Future[(XMLHttpRequest, Either[ErrorResponse, MapTeamUserRole.Output])] = {
    BackendService.post[MapTeamUserRole.Input,MapTeamUserRole.Output](url = s"/gompa-api/team/map-team-user-role", data = input, multipart = false)
  }
  /**
   * Group counterpart of mapTeamUserRole. Its Right carries teamUserGroupRoleId, the key later
   * sent by UpdateMaxQSizeForTeamUserGroupRole and RemoveTeamUserGroupRoleMap.
   */
  def mapTeamUserGroupRole(input: MapTeamUserGroupRole.Input):Future[(XMLHttpRequest, Either[ErrorResponse, MapTeamUserGroupRole.Output])] = {
    BackendService.post[MapTeamUserGroupRole.Input,MapTeamUserGroupRole.Output](url = s"/gompa-api/team/map-team-user-group-role", data = input, multipart = false)
  }
  /**
   * multipart = true appears here alone, because the ToJs codec of ImportTeamDetails.Input yields
   * FormData rather than a js.Dynamic literal. The Right holds an Output whose fromJson turns a
   * missing rejectedList into Nil.
   */
  def importTeamDetails(input: ImportTeamDetails.Input):Future[(XMLHttpRequest, Either[ErrorResponse, ImportTeamDetails.Output])] = {
    BackendService.post[ImportTeamDetails.Input,ImportTeamDetails.Output](url = s"/gompa-api/team/import-team-details", data = input, multipart = true)
  }
  /**
   * From here on the calls use postString with only an Input type argument. None of these
   * endpoints has an Output class, so the Right side is a String rather than a decoded object.
   */
  def createTeam(input: CreateTeam.Input):Future[(XMLHttpRequest, Either[ErrorResponse, String])] = {
    BackendService.postString[CreateTeam.Input](url = s"/gompa-api/team/create-team", data = input, multipart = false)
  }
  def addSubTeam(input: AddSubTeam.Input):Future[(XMLHttpRequest, Either[ErrorResponse, String])] = {
    BackendService.postString[AddSubTeam.Input](url = s"/gompa-api/team/add-sub-team", data = input, multipart = false)
  }
  /**
   * mapTeamNet and removeTeamNet take inputs with the same two fields, teamCode and netName. Only
   * the URL and the Input type decide which operation is requested.
   */
  def mapTeamNet(input: MapTeamNet.Input):Future[(XMLHttpRequest, Either[ErrorResponse, String])] = {
    BackendService.postString[MapTeamNet.Input](url = s"/gompa-api/team/map-team-net", data = input, multipart = false)
  }
  def removeTeamNet(input: RemoveTeamNet.Input):Future[(XMLHttpRequest, Either[ErrorResponse, String])] = {
    BackendService.postString[RemoveTeamNet.Input](url = s"/gompa-api/team/remove-team-net", data = input, multipart = false)
  }
  /**
   * Takes a teamSubTeamMapId rather than the team codes given to addSubTeam, so the caller must
   * already hold that id.
   */
  def removeSubTeam(input: RemoveSubTeam.Input):Future[(XMLHttpRequest, Either[ErrorResponse, String])] = {
    BackendService.postString[RemoveSubTeam.Input](url = s"/gompa-api/team/remove-sub-team", data = input, multipart = false)
  }
  /**
   * Identified by teamId, not by the teamCode used by createTeam and the other team calls.
   */
  def removeTeam(input: RemoveTeam.Input):Future[(XMLHttpRequest, Either[ErrorResponse, String])] = {
    BackendService.postString[RemoveTeam.Input](url = s"/gompa-api/team/remove-team", data = input, multipart = false)
  }
  /**
   * Needs both the teamCode and the teamUserRoleId returned by mapTeamUserRole, plus the new
   * maxQSize.
   */
  def updateMaxQSizeForTeamUserRole(input: UpdateMaxQSizeForTeamUserRole.Input):Future[(XMLHttpRequest, Either[ErrorResponse, String])] = {
    BackendService.postString[UpdateMaxQSizeForTeamUserRole.Input](url = s"/gompa-api/team/update-max-q-size-for-team-user-role", data = input, multipart = false)
  }
  def removeTeamUserRoleMap(input: RemoveTeamUserRoleMap.Input):Future[(XMLHttpRequest, Either[ErrorResponse, String])] = {
    BackendService.postString[RemoveTeamUserRoleMap.Input](url = s"/gompa-api/team/remove-team-user-role-map", data = input, multipart = false)
  }
  def updateMaxQSizeForTeamUserGroupRole(input: UpdateMaxQSizeForTeamUserGroupRole.Input):Future[(XMLHttpRequest, Either[ErrorResponse, String])] = {
    BackendService.postString[UpdateMaxQSizeForTeamUserGroupRole.Input](url = s"/gompa-api/team/update-max-q-size-for-team-user-group-role", data = input, multipart = false)
  }
  def removeTeamUserGroupRoleMap(input: RemoveTeamUserGroupRoleMap.Input):Future[(XMLHttpRequest, Either[ErrorResponse, String])] = {
    BackendService.postString[RemoveTeamUserGroupRoleMap.Input](url = s"/gompa-api/team/remove-team-user-group-role-map", data = input, multipart = false)
  }
  /**
   * addUserAsTeamAdmin and removeUserAsTeamAdmin share the same Input shape (teamCode, userName);
   * only the endpoint differs.
   */
  def addUserAsTeamAdmin(input: AddUserAsTeamAdmin.Input):Future[(XMLHttpRequest, Either[ErrorResponse, String])] = {
    BackendService.postString[AddUserAsTeamAdmin.Input](url = s"/gompa-api/team/add-user-as-team-admin", data = input, multipart = false)
  }
  def removeUserAsTeamAdmin(input: RemoveUserAsTeamAdmin.Input):Future[(XMLHttpRequest, Either[ErrorResponse, String])] = {
    BackendService.postString[RemoveUserAsTeamAdmin.Input](url = s"/gompa-api/team/remove-user-as-team-admin", data = input, multipart = false)
  }
}
/**
 * Request and response types for mapTeamUserRole. Each Input field carries JSExport with
 * meta.field, which puts the annotation on the underlying field, so JavaScript code sees the
 * fields under their Scala names.
 */
object MapTeamUserRole {
  case class Input(
    @(js.annotation.JSExport @scala.annotation.meta.field) userName: String,
    @(js.annotation.JSExport @scala.annotation.meta.field) role: String,
    @(js.annotation.JSExport @scala.annotation.meta.field) teamCode: String,
    @(js.annotation.JSExport @scala.annotation.meta.field) maxQSize: Int
  ) {
    /**
     * Builds a fresh js.Dynamic literal key by key, using the Scala field names as keys. For
     * example, Input("u1", "r1", "T1", 5) gives {userName: "u1", role: "r1", teamCode: "T1",
     * maxQSize: 5}. A key renamed here must also be renamed in fromJson, or round trips lose the
     * field.
     */
    def toJson: js.Dynamic = {
      val __v = js.Dynamic.literal()
      __v.updateDynamic("userName")(userName)
      __v.updateDynamic("role")(role)
      __v.updateDynamic("teamCode")(teamCode)
      __v.updateDynamic("maxQSize")(maxQSize)
      __v
    }
  }
  object Input {
    /**
     * Implicit codec placed in the companion, so implicit search finds a ToJs[Input] without
     * imports. It only forwards to toJson.
     */
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }
    /**
     * Decodes an Input from a js.Dynamic by forwarding to fromJson below.
     */
    implicit val fromJs = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = Input.fromJson(json)
    }
    /**
     * Inverse of toJson: it reads the same four keys by name and casts each one to its field type,
     * so fromJson(x.toJson) equals x. There is no presence check for any key, unlike
     * ImportTeamDetails.Output.fromJson.
     */
    def fromJson(json: js.Dynamic): Input =
      Input(
        userName = json.selectDynamic("userName").asInstanceOf[String],
        role = json.selectDynamic("role").asInstanceOf[String],
        teamCode = json.selectDynamic("teamCode").asInstanceOf[String],
        maxQSize = json.selectDynamic("maxQSize").asInstanceOf[Int]
      )
  }
  /**
   * Response of map-team-user-role: the teamUserRoleId of the mapping, which the user-role update
   * and remove requests carry.
   */
  case class Output(
    @(js.annotation.JSExport @scala.annotation.meta.field) teamUserRoleId: String
  ) {
    def toJson: js.Dynamic = {
      val __v = js.Dynamic.literal()
      __v.updateDynamic("teamUserRoleId")(teamUserRoleId)
      __v
    }
  }
  object Output {
    implicit val toJs = new ToJs[Output] {
      override def toJs(t: Output): js.Dynamic = t.toJson
    }
    /**
     * Typed FromJs for Output, forwarding to fromJson.
     */
    implicit val fromJs: FromJs[Output] = new FromJs[Output] {
      override def fromJs(json: js.Dynamic): Output = Output.fromJson(json)
    }
    /**
     * Reads only teamUserRoleId; any other keys in the reply are ignored.
     */
    def fromJson(json: js.Dynamic): Output =
      Output(
        teamUserRoleId = json.selectDynamic("teamUserRoleId").asInstanceOf[String]
      )
  }
}
/**
 * Same layout as MapTeamUserRole, with userGroupName in place of userName and teamUserGroupRoleId
 * as the returned key.
 */
object MapTeamUserGroupRole {
  case class Input(
    @(js.annotation.JSExport @scala.annotation.meta.field) userGroupName: String,
    @(js.annotation.JSExport @scala.annotation.meta.field) role: String,
    @(js.annotation.JSExport @scala.annotation.meta.field) teamCode: String,
    @(js.annotation.JSExport @scala.annotation.meta.field) maxQSize: Int
  ) {
    /**
     * Example: Input("g1", "r1", "T1", 3).toJson gives {userGroupName: "g1", role: "r1", teamCode:
     * "T1", maxQSize: 3}.
     */
    def toJson: js.Dynamic = {
      val __v = js.Dynamic.literal()
      __v.updateDynamic("userGroupName")(userGroupName)
      __v.updateDynamic("role")(role)
      __v.updateDynamic("teamCode")(teamCode)
      __v.updateDynamic("maxQSize")(maxQSize)
      __v
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }
    implicit val fromJs = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = Input.fromJson(json)
    }
    def fromJson(json: js.Dynamic): Input =
      Input(
        userGroupName = json.selectDynamic("userGroupName").asInstanceOf[String],
        role = json.selectDynamic("role").asInstanceOf[String],
        teamCode = json.selectDynamic("teamCode").asInstanceOf[String],
        maxQSize = json.selectDynamic("maxQSize").asInstanceOf[Int]
      )
  }
  case class Output(
    @(js.annotation.JSExport @scala.annotation.meta.field) teamUserGroupRoleId: String
  ) {
    def toJson: js.Dynamic = {
      val __v = js.Dynamic.literal()
      __v.updateDynamic("teamUserGroupRoleId")(teamUserGroupRoleId)
      __v
    }
  }
  object Output {
    implicit val toJs = new ToJs[Output] {
      override def toJs(t: Output): js.Dynamic = t.toJson
    }
    implicit val fromJs: FromJs[Output] = new FromJs[Output] {
      override def fromJs(json: js.Dynamic): Output = Output.fromJson(json)
    }
    /**
     * Reads teamUserGroupRoleId by name, the same key that UpdateMaxQSizeForTeamUserGroupRole and
     * RemoveTeamUserGroupRoleMap send.
     */
    def fromJson(json: js.Dynamic): Output =
      Output(
        teamUserGroupRoleId = json.selectDynamic("teamUserGroupRoleId").asInstanceOf[String]
      )
  }
}
/**
 * Request and response for importTeamDetails. The Input companion has only a ToJs codec, which
 * yields FormData. The Output decodes the rejectedList strings.
 */
object ImportTeamDetails {
  /**
   * teamCode is exported as a field. fromFile defaults to None, so an Input can be built with the
   * code alone.
   */
  case class Input(
    @(js.annotation.JSExport @scala.annotation.meta.field) teamCode: String,
    fromFile: Option[org.scalajs.dom.File] = None
  ) {
    /**
     * Exports fromFile under its own name: None becomes undefined through orUndefined, and Some(f)
     * becomes f. JavaScript therefore sees a File or undefined, never a Scala Option.
     */
    @JSExport("fromFile") def fromFileJS: js.UndefOr[org.scalajs.dom.File] = fromFile.orUndefined
    /**
     * Builds a new FormData on each call. teamCode is always appended, and the file only when
     * present. Example: Input("T1") yields a form with a single teamCode entry, while Input("T1",
     * Some(f)) adds a fromFile entry holding f.
     */
    def toFormData: FormData = {
      val fd = new org.scalajs.dom.FormData()
      fd.append("teamCode", teamCode)
      fromFile.foreach { __v => fd.append("fromFile", __v) }
      fd
    }
  }
  object Input {
    // the input is sent as multipart form data rather than JSON
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toFormData.asInstanceOf[js.Dynamic]
    }
  }
  /**
   * rejectedList defaults to Nil, which is also what fromJson yields when the reply lacks the
   * list.
   */
  case class Output(
    rejectedList: List[String] = Nil
  ) {
    /**
     * Exports the list to JavaScript as a js.Array, built anew by toJSArray on each access.
     */
    @JSExport("rejectedList") def rejectedListJS: js.Array[String] = rejectedList.toJSArray
    def toJson: js.Dynamic = {
      val __v = js.Dynamic.literal()
      __v.updateDynamic("rejectedList")(rejectedList.toJSArray)
      __v
    }
  }
  object Output {
    implicit val toJs = new ToJs[Output] {
      override def toJs(t: Output): js.Dynamic = t.toJson
    }
    implicit val fromJs: FromJs[Output] = new FromJs[Output] {
      override def fromJs(json: js.Dynamic): Output = Output.fromJson(json)
    }
    /**
     * Unlike the other fromJson methods, this one tolerates a missing field: a null or undefined
     * rejectedList gives Nil, while ["a", "b"] gives List("a", "b"). The array is cast, not
     * checked, so its elements are taken as strings as they stand.
     */
    def fromJson(json: js.Dynamic): Output =
      Output(
        rejectedList = (if (json.rejectedList != null && !js.isUndefined(json.rejectedList)) json.rejectedList.asInstanceOf[js.Array[String]].toList else Nil)
      )
  }
}
/**
 * Input only: createTeam returns a String, so this object has no Output class, and neither does
 * any command object below.
 */
object CreateTeam {
  case class Input(
    @(js.annotation.JSExport @scala.annotation.meta.field) teamCode: String,
    @(js.annotation.JSExport @scala.annotation.meta.field) fqFlowName: String
  ) {
    /**
     * Example: Input("T1", "f1").toJson gives {teamCode: "T1", fqFlowName: "f1"}.
     */
    def toJson: js.Dynamic = {
      val __v = js.Dynamic.literal()
      __v.updateDynamic("teamCode")(teamCode)
      __v.updateDynamic("fqFlowName")(fqFlowName)
      __v
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }
    implicit val fromJs = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = Input.fromJson(json)
    }
    def fromJson(json: js.Dynamic): Input =
      Input(
        teamCode = json.selectDynamic("teamCode").asInstanceOf[String],
        fqFlowName = json.selectDynamic("fqFlowName").asInstanceOf[String]
      )
  }
}
/**
 * Four fields, written and read in the same order by toJson and fromJson. Adding a field means
 * changing the constructor, both of those methods, and the callers of addSubTeam.
 */
object AddSubTeam {
  case class Input(
    @(js.annotation.JSExport @scala.annotation.meta.field) teamCode: String,
    @(js.annotation.JSExport @scala.annotation.meta.field) subTeamCode: String,
    @(js.annotation.JSExport @scala.annotation.meta.field) flowTaskName: String,
    @(js.annotation.JSExport @scala.annotation.meta.field) fqSubFlowName: String
  ) {
    def toJson: js.Dynamic = {
      val __v = js.Dynamic.literal()
      __v.updateDynamic("teamCode")(teamCode)
      __v.updateDynamic("subTeamCode")(subTeamCode)
      __v.updateDynamic("flowTaskName")(flowTaskName)
      __v.updateDynamic("fqSubFlowName")(fqSubFlowName)
      __v
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }
    implicit val fromJs = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = Input.fromJson(json)
    }
    def fromJson(json: js.Dynamic): Input =
      Input(
        teamCode = json.selectDynamic("teamCode").asInstanceOf[String],
        subTeamCode = json.selectDynamic("subTeamCode").asInstanceOf[String],
        flowTaskName = json.selectDynamic("flowTaskName").asInstanceOf[String],
        fqSubFlowName = json.selectDynamic("fqSubFlowName").asInstanceOf[String]
      )
  }
}
/**
 * Identical in shape to RemoveTeamNet, but a MapTeamNet.Input cannot be passed to removeTeamNet,
 * so the type picks the operation.
 */
object MapTeamNet {
  case class Input(
    @(js.annotation.JSExport @scala.annotation.meta.field) teamCode: String,
    @(js.annotation.JSExport @scala.annotation.meta.field) netName: String
  ) {
    def toJson: js.Dynamic = {
      val __v = js.Dynamic.literal()
      __v.updateDynamic("teamCode")(teamCode)
      __v.updateDynamic("netName")(netName)
      __v
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }
    implicit val fromJs = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = Input.fromJson(json)
    }
    def fromJson(json: js.Dynamic): Input =
      Input(
        teamCode = json.selectDynamic("teamCode").asInstanceOf[String],
        netName = json.selectDynamic("netName").asInstanceOf[String]
      )
  }
}
object RemoveTeamNet {
  case class Input(
    @(js.annotation.JSExport @scala.annotation.meta.field) teamCode: String,
    @(js.annotation.JSExport @scala.annotation.meta.field) netName: String
  ) {
    def toJson: js.Dynamic = {
      val __v = js.Dynamic.literal()
      __v.updateDynamic("teamCode")(teamCode)
      __v.updateDynamic("netName")(netName)
      __v
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }
    implicit val fromJs = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = Input.fromJson(json)
    }
    def fromJson(json: js.Dynamic): Input =
      Input(
        teamCode = json.selectDynamic("teamCode").asInstanceOf[String],
        netName = json.selectDynamic("netName").asInstanceOf[String]
      )
  }
}
/**
 * Names the link by teamSubTeamMapId alone, not by the team codes that AddSubTeam sends.
 */
object RemoveSubTeam {
  case class Input(
    @(js.annotation.JSExport @scala.annotation.meta.field) teamSubTeamMapId: String
  ) {
    def toJson: js.Dynamic = {
      val __v = js.Dynamic.literal()
      __v.updateDynamic("teamSubTeamMapId")(teamSubTeamMapId)
      __v
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }
    implicit val fromJs = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = Input.fromJson(json)
    }
    def fromJson(json: js.Dynamic): Input =
      Input(
        teamSubTeamMapId = json.selectDynamic("teamSubTeamMapId").asInstanceOf[String]
      )
  }
}
/**
 * Keyed by teamId, a different field from the teamCode used by CreateTeam.
 */
object RemoveTeam {
  case class Input(
    @(js.annotation.JSExport @scala.annotation.meta.field) teamId: String
  ) {
    def toJson: js.Dynamic = {
      val __v = js.Dynamic.literal()
      __v.updateDynamic("teamId")(teamId)
      __v
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }
    implicit val fromJs = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = Input.fromJson(json)
    }
    def fromJson(json: js.Dynamic): Input =
      Input(
        teamId = json.selectDynamic("teamId").asInstanceOf[String]
      )
  }
}
/**
 * Carries the teamCode, the teamUserRoleId from MapTeamUserRole.Output, and the new maxQSize as an
 * Int.
 */
object UpdateMaxQSizeForTeamUserRole {
  case class Input(
    @(js.annotation.JSExport @scala.annotation.meta.field) teamCode: String,
    @(js.annotation.JSExport @scala.annotation.meta.field) teamUserRoleId: String,
    @(js.annotation.JSExport @scala.annotation.meta.field) maxQSize: Int
  ) {
    def toJson: js.Dynamic = {
      val __v = js.Dynamic.literal()
      __v.updateDynamic("teamCode")(teamCode)
      __v.updateDynamic("teamUserRoleId")(teamUserRoleId)
      __v.updateDynamic("maxQSize")(maxQSize)
      __v
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }
    implicit val fromJs = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = Input.fromJson(json)
    }
    /**
     * maxQSize is cast to Int with asInstanceOf, as in MapTeamUserRole.Input.fromJson.
     */
    def fromJson(json: js.Dynamic): Input =
      Input(
        teamCode = json.selectDynamic("teamCode").asInstanceOf[String],
        teamUserRoleId = json.selectDynamic("teamUserRoleId").asInstanceOf[String],
        maxQSize = json.selectDynamic("maxQSize").asInstanceOf[Int]
      )
  }
}
/**
 * Single-field request naming the mapping by teamUserRoleId. Unlike the update request, it sends
 * no teamCode.
 */
object RemoveTeamUserRoleMap {
  case class Input(
    @(js.annotation.JSExport @scala.annotation.meta.field) teamUserRoleId: String
  ) {
    def toJson: js.Dynamic = {
      val __v = js.Dynamic.literal()
      __v.updateDynamic("teamUserRoleId")(teamUserRoleId)
      __v
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }
    implicit val fromJs = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = Input.fromJson(json)
    }
    def fromJson(json: js.Dynamic): Input =
      Input(
        teamUserRoleId = json.selectDynamic("teamUserRoleId").asInstanceOf[String]
      )
  }
}
/**
 * Group-role twin of UpdateMaxQSizeForTeamUserRole, with teamUserGroupRoleId in place of
 * teamUserRoleId.
 */
object UpdateMaxQSizeForTeamUserGroupRole {
  case class Input(
    @(js.annotation.JSExport @scala.annotation.meta.field) teamCode: String,
    @(js.annotation.JSExport @scala.annotation.meta.field) teamUserGroupRoleId: String,
    @(js.annotation.JSExport @scala.annotation.meta.field) maxQSize: Int
  ) {
    def toJson: js.Dynamic = {
      val __v = js.Dynamic.literal()
      __v.updateDynamic("teamCode")(teamCode)
      __v.updateDynamic("teamUserGroupRoleId")(teamUserGroupRoleId)
      __v.updateDynamic("maxQSize")(maxQSize)
      __v
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }
    implicit val fromJs = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = Input.fromJson(json)
    }
    def fromJson(json: js.Dynamic): Input =
      Input(
        teamCode = json.selectDynamic("teamCode").asInstanceOf[String],
        teamUserGroupRoleId = json.selectDynamic("teamUserGroupRoleId").asInstanceOf[String],
        maxQSize = json.selectDynamic("maxQSize").asInstanceOf[Int]
      )
  }
}
/**
 * Names the group mapping by teamUserGroupRoleId alone, mirroring RemoveTeamUserRoleMap.
 */
object RemoveTeamUserGroupRoleMap {
  case class Input(
    @(js.annotation.JSExport @scala.annotation.meta.field) teamUserGroupRoleId: String
  ) {
    def toJson: js.Dynamic = {
      val __v = js.Dynamic.literal()
      __v.updateDynamic("teamUserGroupRoleId")(teamUserGroupRoleId)
      __v
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }
    implicit val fromJs = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = Input.fromJson(json)
    }
    def fromJson(json: js.Dynamic): Input =
      Input(
        teamUserGroupRoleId = json.selectDynamic("teamUserGroupRoleId").asInstanceOf[String]
      )
  }
}
/**
 * Same fields and keys as RemoveUserAsTeamAdmin. The object type, and so the backend method that
 * accepts it, decides between add and remove.
 */
object AddUserAsTeamAdmin {
  case class Input(
    @(js.annotation.JSExport @scala.annotation.meta.field) teamCode: String,
    @(js.annotation.JSExport @scala.annotation.meta.field) userName: String
  ) {
    def toJson: js.Dynamic = {
      val __v = js.Dynamic.literal()
      __v.updateDynamic("teamCode")(teamCode)
      __v.updateDynamic("userName")(userName)
      __v
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }
    implicit val fromJs = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = Input.fromJson(json)
    }
    def fromJson(json: js.Dynamic): Input =
      Input(
        teamCode = json.selectDynamic("teamCode").asInstanceOf[String],
        userName = json.selectDynamic("userName").asInstanceOf[String]
      )
  }
}
/**
 * Counterpart to AddUserAsTeamAdmin; for equal field values its toJson output is identical.
 */
object RemoveUserAsTeamAdmin {
  case class Input(
    @(js.annotation.JSExport @scala.annotation.meta.field) teamCode: String,
    @(js.annotation.JSExport @scala.annotation.meta.field) userName: String
  ) {
    def toJson: js.Dynamic = {
      val __v = js.Dynamic.literal()
      __v.updateDynamic("teamCode")(teamCode)
      __v.updateDynamic("userName")(userName)
      __v
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }
    implicit val fromJs = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = Input.fromJson(json)
    }
    def fromJson(json: js.Dynamic): Input =
      Input(
        teamCode = json.selectDynamic("teamCode").asInstanceOf[String],
        userName = json.selectDynamic("userName").asInstanceOf[String]
      )
  }
}
