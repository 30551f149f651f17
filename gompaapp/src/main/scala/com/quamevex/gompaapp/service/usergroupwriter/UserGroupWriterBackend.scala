/*
 * Client-side wrappers for the user-group write endpoints, built for Scala.js and posting through
 * BackendService. UserGroupWriterBackend has one method per operation, and each method posts that
 * operation's Input to a fixed path under /gompa-api/usergroup. Each operation has its own object
 * holding its Input case class and, for the three calls that return data, an Output case class.
 * Their companions supply ToJs and FromJs instances that convert to and from plain JS objects. The
 * two upload operations build browser FormData instead of a JSON object, and their Input has no
 * FromJs.
 */
package com.quamevex.gompaapp.service.usergroupwriter

import com.iteration3.solbenor.BackendService
import com.iteration3.solbenor.{FromJs, ToJs}

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.annotation._

/**
 * Create and the two uploads use post with Input and Output type parameters and return typed
 * results. The other five use postString, and their objects define no Output. The third argument
 * is true only for the two file uploads.
 */
object UserGroupWriterBackend {
  def createUserGroup(input: CreateUserGroup.Input) = BackendService.post[CreateUserGroup.Input, CreateUserGroup.Output]("/gompa-api/usergroup/create-user-group", input, false)
  def uploadUserGroupFile(input: UploadUserGroupFile.Input) = BackendService.post[UploadUserGroupFile.Input, UploadUserGroupFile.Output]("/gompa-api/usergroup/upload-user-group-file", input, true)
  def uploadAddUserToUserGroupFile(input: UploadAddUserToUserGroupFile.Input) = BackendService.post[UploadAddUserToUserGroupFile.Input, UploadAddUserToUserGroupFile.Output]("/gompa-api/usergroup/upload-add-user-to-user-group-file", input, true)
  def removeUserGroup(input: RemoveUserGroup.Input) = BackendService.postString("/gompa-api/usergroup/remove-user-group", input, false)
  def addUserToUserGroup(input: AddUserToUserGroup.Input) = BackendService.postString("/gompa-api/usergroup/add-user-to-user-group", input, false)
  def removeUserFromUserGroup(input: RemoveUserFromUserGroup.Input) = BackendService.postString("/gompa-api/usergroup/remove-user-from-user-group", input, false)
  def activateUserInUserGroup(input: ActivateUserInUserGroup.Input) = BackendService.postString("/gompa-api/usergroup/activate-user-in-user-group", input, false)
  def deactivateUserInUserGroup(input: DeactivateUserInUserGroup.Input) = BackendService.postString("/gompa-api/usergroup/deactivate-user-in-user-group", input, false)
}

object CreateUserGroup {
  import js.Dynamic.{literal => LIT}

  /**
   * The JSExport-on-field annotations expose each constructor field to JavaScript under its Scala
   * name. toJson writes the same keys that fromJson reads, so a round trip gives back an equal
   * Input.
   */
  case class Input(@(JSExport @field) userGroupName: String, @(JSExport @field) description: String) {
    def toJson: js.Dynamic = {
      val ret = LIT()
      ret.updateDynamic("userGroupName")(userGroupName)
      ret.updateDynamic("description")(description)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = t.toJson
    }
  
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scala.scalajs.js.Dynamic): Input = Input.fromJson(js)
    }
  
    /**
     * Reads each property by the key toJson wrote and casts it to String without any further
     * check.
     */
    def fromJson(json: js.Dynamic): Input =
      Input(
      userGroupName = json.userGroupName.asInstanceOf[String],
      description = json.description.asInstanceOf[String]
      )
  }

  /**
   * userGroupId is the identifier that RemoveUserGroup.Input later takes.
   */
  case class Output(@(JSExport @field) userGroupId: String) {
    def toJson: js.Dynamic = {
      val ret = LIT()
      ret.updateDynamic("userGroupId")(userGroupId)
      ret
    }
  }
  object Output {
    implicit val toJs: ToJs[Output] = new ToJs[Output] {
      def toJs(t: Output): js.Dynamic = t.toJson
    }
  
    implicit val fromJs: FromJs[Output] = new FromJs[Output] {
      def fromJs(js: scala.scalajs.js.Dynamic): Output = Output.fromJson(js)
    }
  
    def fromJson(json: js.Dynamic): Output =
      Output(
      userGroupId = json.userGroupId.asInstanceOf[String]
      )
  }
}

object UploadUserGroupFile {
  import js.Dynamic.{literal => LIT}
  import js.JSConverters._
  import org.scalajs.dom.raw.File
  import org.scalajs.dom.raw.FormData

  /**
   * fromFile defaults to None, so Input() builds a request with no file. fromFileJS exports it to
   * JavaScript as undefined in that case.
   */
  case class Input(fromFile: Option[File] = None) {
    @JSExport("fromFile")
    def fromFileJS: js.UndefOr[File] = fromFile.orUndefined
    
    /**
     * Appends the file under the form key "fromFile" only when one is present. With None the
     * FormData is returned empty, and it is still posted.
     */
    def toFormData: FormData = {
      val formData = new FormData()
      fromFile.foreach { x => formData.append("fromFile", x) }
      formData
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      // The FormData is cast to js.Dynamic so that it fits the ToJs signature. No FromJs is
      // defined, so an Input can't be rebuilt from JS.
      def toJs(t: Input): js.Dynamic = t.toFormData.asInstanceOf[js.Dynamic]
    }
  }

  /**
   * The count comes back as an Int. rejectedList holds strings for entries the backend rejected,
   * with Nil when none are reported.
   */
  case class Output(@(JSExport @field) noOfUserGroupsAdded: Int, rejectedList: List[String] = Nil) {

    /**
     * rejectedList is a Scala List, so this getter exposes it to JavaScript as a js.Array under
     * the same name.
     */
    @JSExport("rejectedList")
    def rejectedListJS: js.Array[String] = rejectedList.toJSArray

    def toJson: js.Dynamic = {
      val ret = LIT()
      ret.updateDynamic("noOfUserGroupsAdded")(noOfUserGroupsAdded)
      ret.updateDynamic("rejectedList")(rejectedList.toJSArray)
      ret
    }
  }
  object Output {
    implicit val toJs: ToJs[Output] = new ToJs[Output] {
      def toJs(t: Output): js.Dynamic = t.toJson
    }
  
    implicit val fromJs: FromJs[Output] = new FromJs[Output] {
      def fromJs(js: scala.scalajs.js.Dynamic): Output = Output.fromJson(js)
    }
  
    /**
     * A null or undefined rejectedList becomes Nil. For example, {noOfUserGroupsAdded: 3} decodes
     * to Output(3, Nil), and {noOfUserGroupsAdded: 1, rejectedList: ["x"]} decodes to Output(1,
     * List("x")).
     */
    def fromJson(json: js.Dynamic): Output =
      Output(
      noOfUserGroupsAdded = json.noOfUserGroupsAdded.asInstanceOf[Int],
      rejectedList = if (json.rejectedList != null && !js.isUndefined(json.rejectedList)) json.rejectedList.asInstanceOf[js.Array[String]].toList else Nil
      )
  }
}

/**
 * Works exactly like UploadUserGroupFile, with the same "fromFile" form key. It differs only in
 * its endpoint and in naming its count field noOfUserUserGroupsMapped.
 */
object UploadAddUserToUserGroupFile {
  import js.Dynamic.{literal => LIT}
  import js.JSConverters._
  import org.scalajs.dom.raw.File
  import org.scalajs.dom.raw.FormData

  /**
   * Defaults to None like the other upload Input, giving an empty FormData when no file is chosen.
   */
  case class Input(fromFile: Option[File] = None) {
    @JSExport("fromFile")
    def fromFileJS: js.UndefOr[File] = fromFile.orUndefined
    
    def toFormData: FormData = {
      val formData = new FormData()
      fromFile.foreach { x => formData.append("fromFile", x) }
      formData
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = t.toFormData.asInstanceOf[js.Dynamic]
    }
  }

  /**
   * The count is read from the key noOfUserUserGroupsMapped, so it must match that spelling
   * exactly in the response.
   */
  case class Output(@(JSExport @field) noOfUserUserGroupsMapped: Int, rejectedList: List[String] = Nil) {

    @JSExport("rejectedList")
    def rejectedListJS: js.Array[String] = rejectedList.toJSArray

    def toJson: js.Dynamic = {
      val ret = LIT()
      ret.updateDynamic("noOfUserUserGroupsMapped")(noOfUserUserGroupsMapped)
      ret.updateDynamic("rejectedList")(rejectedList.toJSArray)
      ret
    }
  }
  object Output {
    implicit val toJs: ToJs[Output] = new ToJs[Output] {
      def toJs(t: Output): js.Dynamic = t.toJson
    }
  
    implicit val fromJs: FromJs[Output] = new FromJs[Output] {
      def fromJs(js: scala.scalajs.js.Dynamic): Output = Output.fromJson(js)
    }
  
    /**
     * Same null-or-undefined check as the other upload Output: a missing rejectedList decodes to
     * Nil rather than failing.
     */
    def fromJson(json: js.Dynamic): Output =
      Output(
      noOfUserUserGroupsMapped = json.noOfUserUserGroupsMapped.asInstanceOf[Int],
      rejectedList = if (json.rejectedList != null && !js.isUndefined(json.rejectedList)) json.rejectedList.asInstanceOf[js.Array[String]].toList else Nil
      )
  }
}

/**
 * Picks the group by its userGroupId, not by name, unlike the membership operations below.
 */
object RemoveUserGroup {
  import js.Dynamic.{literal => LIT}

  /**
   * Serialises to a single-key object, for example {userGroupId: "g1"}.
   */
  case class Input(@(JSExport @field) userGroupId: String) {
    def toJson: js.Dynamic = {
      val ret = LIT()
      ret.updateDynamic("userGroupId")(userGroupId)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = t.toJson
    }
  
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scala.scalajs.js.Dynamic): Input = Input.fromJson(js)
    }
  
    def fromJson(json: js.Dynamic): Input =
      Input(
      userGroupId = json.userGroupId.asInstanceOf[String]
      )
  }
}

/**
 * Names both the user and the group by name strings, not by the userGroupId that creation returns.
 */
object AddUserToUserGroup {
  import js.Dynamic.{literal => LIT}

  /**
   * toJson gives, for example, {userName: "u", userGroupName: "g"}. fromJson reads the same two
   * keys back.
   */
  case class Input(@(JSExport @field) userName: String, @(JSExport @field) userGroupName: String) {
    def toJson: js.Dynamic = {
      val ret = LIT()
      ret.updateDynamic("userName")(userName)
      ret.updateDynamic("userGroupName")(userGroupName)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = t.toJson
    }
  
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scala.scalajs.js.Dynamic): Input = Input.fromJson(js)
    }
  
    def fromJson(json: js.Dynamic): Input =
      Input(
      userName = json.userName.asInstanceOf[String],
      userGroupName = json.userGroupName.asInstanceOf[String]
      )
  }
}

/**
 * Same two-field shape and conversions as AddUserToUserGroup. Only the endpoint it is posted to
 * differs.
 */
object RemoveUserFromUserGroup {
  import js.Dynamic.{literal => LIT}

  case class Input(@(JSExport @field) userName: String, @(JSExport @field) userGroupName: String) {
    def toJson: js.Dynamic = {
      val ret = LIT()
      ret.updateDynamic("userName")(userName)
      ret.updateDynamic("userGroupName")(userGroupName)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = t.toJson
    }
  
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scala.scalajs.js.Dynamic): Input = Input.fromJson(js)
    }
  
    def fromJson(json: js.Dynamic): Input =
      Input(
      userName = json.userName.asInstanceOf[String],
      userGroupName = json.userGroupName.asInstanceOf[String]
      )
  }
}

/**
 * Same userName and userGroupName payload as the other membership operations, posted to the
 * activate endpoint.
 */
object ActivateUserInUserGroup {
  import js.Dynamic.{literal => LIT}

  case class Input(@(JSExport @field) userName: String, @(JSExport @field) userGroupName: String) {
    def toJson: js.Dynamic = {
      val ret = LIT()
      ret.updateDynamic("userName")(userName)
      ret.updateDynamic("userGroupName")(userGroupName)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = t.toJson
    }
  
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scala.scalajs.js.Dynamic): Input = Input.fromJson(js)
    }
  
    def fromJson(json: js.Dynamic): Input =
      Input(
      userName = json.userName.asInstanceOf[String],
      userGroupName = json.userGroupName.asInstanceOf[String]
      )
  }
}

/**
 * Same payload as ActivateUserInUserGroup, posted to the deactivate endpoint instead.
 */
object DeactivateUserInUserGroup {
  import js.Dynamic.{literal => LIT}

  case class Input(@(JSExport @field) userName: String, @(JSExport @field) userGroupName: String) {
    def toJson: js.Dynamic = {
      val ret = LIT()
      ret.updateDynamic("userName")(userName)
      ret.updateDynamic("userGroupName")(userGroupName)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = t.toJson
    }
  
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scala.scalajs.js.Dynamic): Input = Input.fromJson(js)
    }
  
    /**
     * Casts both properties to String by the keys toJson writes, matching the other membership
     * Inputs.
     */
    def fromJson(json: js.Dynamic): Input =
      Input(
      userName = json.userName.asInstanceOf[String],
      userGroupName = json.userGroupName.asInstanceOf[String]
      )
  }
}
