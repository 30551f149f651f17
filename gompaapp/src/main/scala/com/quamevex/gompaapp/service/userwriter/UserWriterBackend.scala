/*
 * Typed client calls for the user-administration endpoints under /gompa-api/user, each pairing a
 * request Input with the codec that turns it into the body BackendService sends. The two file
 * uploads post multipart form data and decode a typed Output holding a count and rejected entries.
 * The other seven post a JSON body and return the reply as a plain String. Each operation object
 * keeps its ToJs and FromJs instances in companion objects, which puts them in implicit scope for
 * those types.
 */
package com.quamevex.gompaapp.service.userwriter

import com.iteration3.solbenor.ErrorResponse
import com.iteration3.solbenor.BackendService
import com.iteration3.solbenor.FromJs
import com.iteration3.solbenor.ToJs
import scala.concurrent.Future
import scala.scalajs.js
import scala.scalajs.js.JSConverters.JSRichOption
import scala.scalajs.js.JSConverters.JSRichGenTraversableOnce
import org.scalajs.dom._
import scala.scalajs.js.annotation.JSExport
import scala.annotation.meta.field

/**
 * Stateless. Each method only fixes the endpoint path and picks between post with multipart=true,
 * which decodes an Output, and postString with false, which returns a String. The two upload
 * Inputs encode to FormData and the JSON Inputs to literals, so keep that pairing when adding an
 * endpoint.
 */
object UserWriterBackend {

  /**
   * Result is a Future of the raw XMLHttpRequest plus either an ErrorResponse or the decoded
   * Output.
   */
  def uploadUserFile(input: UploadUserFile.Input): Future[(XMLHttpRequest, Either[ErrorResponse, UploadUserFile.Output])] = {
    BackendService.post[UploadUserFile.Input, UploadUserFile.Output](
      s"/gompa-api/user/upload-user-file", input, multipart=true
    )
  }

  /**
   * Same shape as uploadUserFile, but the Output reports noOfUsersDeactivated.
   */
  def uploadDeActivateUserFile(input: UploadDeActivateUserFile.Input): Future[(XMLHttpRequest, Either[ErrorResponse, UploadDeActivateUserFile.Output])] = {
    BackendService.post[UploadDeActivateUserFile.Input, UploadDeActivateUserFile.Output](
      s"/gompa-api/user/upload-de-activate-user-file", input, multipart=true
    )
  }

  /**
   * The third argument is false where the upload calls pass multipart=true. The reply body comes
   * back undecoded as a String.
   */
  def addUser(input: AddUser.Input): Future[(XMLHttpRequest, Either[ErrorResponse, String])] = {
    BackendService.postString[AddUser.Input](
      s"/gompa-api/user/add-user", input, false
    )
  }

  def resetPassword(input: ResetPassword.Input): Future[(XMLHttpRequest, Either[ErrorResponse, String])] = {
    BackendService.postString[ResetPassword.Input](
      s"/gompa-api/user/reset-password", input, false
    )
  }

  def changePassword(input: ChangePassword.Input): Future[(XMLHttpRequest, Either[ErrorResponse, String])] = {
    BackendService.postString[ChangePassword.Input](
      s"/gompa-api/user/change-password", input, false
    )
  }

  def changeDetails(input: ChangeDetails.Input): Future[(XMLHttpRequest, Either[ErrorResponse, String])] = {
    BackendService.postString[ChangeDetails.Input](
      s"/gompa-api/user/change-details", input, false
    )
  }

  def activateUser(input: ActivateUser.Input): Future[(XMLHttpRequest, Either[ErrorResponse, String])] = {
    BackendService.postString[ActivateUser.Input](
      s"/gompa-api/user/activate-user", input, false
    )
  }

  def deactivateUser(input: DeactivateUser.Input): Future[(XMLHttpRequest, Either[ErrorResponse, String])] = {
    BackendService.postString[DeactivateUser.Input](
      s"/gompa-api/user/deactivate-user", input, false
    )
  }

  def removeUser(input: RemoveUser.Input): Future[(XMLHttpRequest, Either[ErrorResponse, String])] = {
    BackendService.postString[RemoveUser.Input](
      s"/gompa-api/user/remove-user", input, false
    )
  }

}

/**
 * Codecs for the bulk user-creation upload: the request is one optional file, and the response
 * counts added users and lists rejected entries.
 */
object UploadUserFile {

  case class Input (
    fromFile: Option[File] = None
  ) {
    /**
     * Exposes the Option to JavaScript as undefined when no file is set.
     */
    @JSExport("fromFile")
    def fromFileJS:js.UndefOr[File] = fromFile.orUndefined

    def toFormData: FormData = {
      val formData = new FormData()

      // The part is named "fromFile". With fromFile = None nothing is appended and an empty
      // FormData is returned.
      fromFile.foreach(x => formData.append("fromFile", x))

      formData
    }

  }

  object Input {

    // uploads are sent as multipart form data
    implicit val toJs:ToJs[Input] = new ToJs[Input]
    {
      
      // The cast to a JS type converts nothing; the FormData instance itself is handed over. There
      // is no FromJs for Input, so it is only ever encoded.
      def toJs(t:Input): js.Dynamic = {
        t.toFormData.asInstanceOf[js.Dynamic]
      }
    }
    
  }

  /**
   * noOfUsersAdded is exported as a field, while rejectedList needs a getter because a Scala List
   * is not a JS array.
   */
  case class Output (
    @(JSExport @field) noOfUsersAdded: Int,
    rejectedList: List[String] = Nil
  ) {
    /**
     * Builds a fresh js.Array on each access, so changing the returned array leaves rejectedList
     * untouched.
     */
    @JSExport("rejectedList")
    def rejectedListJS = rejectedList.toJSArray
    
    /**
     * Both keys are always written, so an empty rejectedList appears as [] rather than a missing
     * key.
     */
    def toJson: js.Dynamic = {
      val __ret__ = js.Dynamic.literal()

      __ret__.updateDynamic("noOfUsersAdded")(noOfUsersAdded)
      __ret__.updateDynamic("rejectedList")(rejectedList.toJSArray)

      __ret__
    }
    
  }

  object Output {
    
    implicit val toJs:ToJs[Output] = new ToJs[Output]
    {
      
      def toJs(t:Output): js.Dynamic = {
        t.toJson
      }
    }
    implicit val fromJs:FromJs[Output] = new FromJs[Output]
    {
      
      def fromJs(json:js.Dynamic): Output = {
        fromJson(json)
      }
    }
    /**
     * A null or missing rejectedList decodes to Nil, e.g. {noOfUsersAdded: 3} gives Output(3,
     * Nil). noOfUsersAdded has no such guard.
     */
    def fromJson(json: js.Dynamic): Output = Output(
      json.selectDynamic("noOfUsersAdded").asInstanceOf[Int],
      if((json.selectDynamic("rejectedList")!=null) && !js.isUndefined(json.selectDynamic("rejectedList")))
          json.selectDynamic("rejectedList").asInstanceOf[js.Array[String]].toList
        else Nil
    )
  }

  
}

/**
 * Mirror of UploadUserFile for bulk deactivation, with the same "fromFile" part name; only the
 * Output count field differs.
 */
object UploadDeActivateUserFile {

  case class Input (
    fromFile: Option[File] = None
  ) {
    @JSExport("fromFile")
    def fromFileJS:js.UndefOr[File] = fromFile.orUndefined

    def toFormData: FormData = {
      val formData = new FormData()

      fromFile.foreach(x => formData.append("fromFile", x))

      formData
    }

  }

  object Input {

    // uploads are sent as multipart form data
    implicit val toJs:ToJs[Input] = new ToJs[Input]
    {
      
      def toJs(t:Input): js.Dynamic = {
        t.toFormData.asInstanceOf[js.Dynamic]
      }
    }
    
  }

  case class Output (
    @(JSExport @field) noOfUsersDeactivated: Int,
    rejectedList: List[String] = Nil
  ) {
    @JSExport("rejectedList")
    def rejectedListJS = rejectedList.toJSArray
    
    def toJson: js.Dynamic = {
      val __ret__ = js.Dynamic.literal()

      __ret__.updateDynamic("noOfUsersDeactivated")(noOfUsersDeactivated)
      __ret__.updateDynamic("rejectedList")(rejectedList.toJSArray)

      __ret__
    }
    
  }

  object Output {
    
    implicit val toJs:ToJs[Output] = new ToJs[Output]
    {
      
      def toJs(t:Output): js.Dynamic = {
        t.toJson
      }
    }
    implicit val fromJs:FromJs[Output] = new FromJs[Output]
    {
      
      def fromJs(json:js.Dynamic): Output = {
        fromJson(json)
      }
    }
    /**
     * Same guard as the upload decoder: {noOfUsersDeactivated: 2, rejectedList: null} gives
     * Output(2, Nil).
     */
    def fromJson(json: js.Dynamic): Output = Output(
      json.selectDynamic("noOfUsersDeactivated").asInstanceOf[Int],
      if((json.selectDynamic("rejectedList")!=null) && !js.isUndefined(json.selectDynamic("rejectedList")))
          json.selectDynamic("rejectedList").asInstanceOf[js.Array[String]].toList
        else Nil
    )
  }

  
}

object AddUser {

  /**
   * fromJson builds this positionally, so reordering parameters of the same type here without
   * changing it would swap values while still compiling.
   */
  case class Input (
    @(JSExport @field) userName: String,
    @(JSExport @field) password: String,
    @(JSExport @field) emailId: String,
    title: Option[String] = None,
    @(JSExport @field) firstName: String,
    lastName: Option[String] = None,
    mobile: Option[String] = None
  ) {
    /**
     * Optional fields are exported through getters that return undefined for None.
     */
    @JSExport("title")
    def titleJS:js.UndefOr[String] = title.orUndefined

    @JSExport("lastName")
    def lastNameJS:js.UndefOr[String] = lastName.orUndefined

    @JSExport("mobile")
    def mobileJS:js.UndefOr[String] = mobile.orUndefined
    
    def toJson: js.Dynamic = {
      val __ret__ = js.Dynamic.literal()

      __ret__.updateDynamic("userName")(userName)
      __ret__.updateDynamic("password")(password)
      __ret__.updateDynamic("emailId")(emailId)
      // None fields are left out of the literal entirely, not written as null.
      if(title.isDefined){
      __ret__.updateDynamic("title")(title.get)
    }
      __ret__.updateDynamic("firstName")(firstName)
      if(lastName.isDefined){
      __ret__.updateDynamic("lastName")(lastName.get)
    }
      if(mobile.isDefined){
      __ret__.updateDynamic("mobile")(mobile.get)
    }
      __ret__
    }
    
  }

  object Input {

    
    implicit val toJs:ToJs[Input] = new ToJs[Input]
    {
      
      def toJs(t:Input): js.Dynamic = {
        t.toJson
      }
    }
    implicit val fromJs:FromJs[Input] = new FromJs[Input]
    {
      
      def fromJs(json:js.Dynamic): Input =  {
        fromJson(json)
      }
    }
    /**
     * Each optional key that is null or undefined becomes None, so whatever toJson writes reads
     * back to an equal Input. For example, {userName:"a", password:"p", emailId:"e",
     * firstName:"f"} decodes with title, lastName and mobile all None.
     */
    def fromJson(json:js.Dynamic):Input = Input (
        json.selectDynamic("userName").asInstanceOf[String],
        json.selectDynamic("password").asInstanceOf[String],
        json.selectDynamic("emailId").asInstanceOf[String],
        if ((json.selectDynamic("title") != null) && !js.isUndefined(json.selectDynamic("title"))) json.selectDynamic("title").asInstanceOf[js.UndefOr[String]].toOption
        else None,
        json.selectDynamic("firstName").asInstanceOf[String],
        if ((json.selectDynamic("lastName") != null) && !js.isUndefined(json.selectDynamic("lastName"))) json.selectDynamic("lastName").asInstanceOf[js.UndefOr[String]].toOption
        else None,
        if ((json.selectDynamic("mobile") != null) && !js.isUndefined(json.selectDynamic("mobile"))) json.selectDynamic("mobile").asInstanceOf[js.UndefOr[String]].toOption
        else None
    )
    
  }

  
}

/**
 * Sets a password from userName and newPassword alone; unlike ChangePassword, no old password is
 * sent.
 */
object ResetPassword {

  case class Input (
    @(JSExport @field) userName: String,
    @(JSExport @field) newPassword: String
  ) {
    
    def toJson: js.Dynamic = {
      val __ret__ = js.Dynamic.literal()

      __ret__.updateDynamic("userName")(userName)
      __ret__.updateDynamic("newPassword")(newPassword)

      __ret__
    }
    
  }

  object Input {

    
    implicit val toJs:ToJs[Input] = new ToJs[Input]
    {
      
      def toJs(t:Input): js.Dynamic = {
        t.toJson
      }
    }
    implicit val fromJs:FromJs[Input] = new FromJs[Input]
    {
      
      def fromJs(json:js.Dynamic): Input = {
        fromJson(json)
      }
    }
    def fromJson(json: js.Dynamic): Input = Input(
      json.selectDynamic("userName").asInstanceOf[String],
      json.selectDynamic("newPassword").asInstanceOf[String]
    )
    
  }

  
}

object ChangePassword {

  case class Input (
    @(JSExport @field) userName: String,
    @(JSExport @field) oldPassword: String,
    @(JSExport @field) newPassword: String
  ) {
    
    def toJson: js.Dynamic = {
      val __ret__ = js.Dynamic.literal()

      __ret__.updateDynamic("userName")(userName)
      __ret__.updateDynamic("oldPassword")(oldPassword)
      __ret__.updateDynamic("newPassword")(newPassword)

      __ret__
    }
    
  }

  object Input {

    
    implicit val toJs:ToJs[Input] = new ToJs[Input]
    {
      
      def toJs(t:Input): js.Dynamic = {
        t.toJson
      }
    }
    implicit val fromJs:FromJs[Input] = new FromJs[Input]
    {
      
      def fromJs(json:js.Dynamic): Input = {
        fromJson(json)
      }
    }
    /**
     * All three fields are Strings, so swapping oldPassword and newPassword here would still
     * compile; keep the constructor's order.
     */
    def fromJson(json: js.Dynamic): Input = Input(
      json.selectDynamic("userName").asInstanceOf[String],
      json.selectDynamic("oldPassword").asInstanceOf[String],
      json.selectDynamic("newPassword").asInstanceOf[String]
    )
    
  }

  
}

/**
 * Unlike AddUser, every detail field is a required String and each key is always written.
 */
object ChangeDetails {

  case class Input (
    @(JSExport @field) userName: String,
    @(JSExport @field) title: String,
    @(JSExport @field) firstName: String,
    @(JSExport @field) lastName: String,
    @(JSExport @field) mobile: String,
    @(JSExport @field) emailId: String
  ) {
    
    def toJson: js.Dynamic = {
      val __ret__ = js.Dynamic.literal()

      __ret__.updateDynamic("userName")(userName)
      __ret__.updateDynamic("title")(title)
      __ret__.updateDynamic("firstName")(firstName)
      __ret__.updateDynamic("lastName")(lastName)
      __ret__.updateDynamic("mobile")(mobile)
      __ret__.updateDynamic("emailId")(emailId)

      __ret__
    }
    
  }

  object Input {

    
    implicit val toJs:ToJs[Input] = new ToJs[Input]
    {
      
      def toJs(t:Input): js.Dynamic = {
        t.toJson
      }
    }
    implicit val fromJs:FromJs[Input] = new FromJs[Input]
    {
      
      def fromJs(json:js.Dynamic): Input = {
        fromJson(json)
      }
    }
    /**
     * Six positional String casts; keep them in step with the constructor, since swapping two
     * would still type-check.
     */
    def fromJson(json: js.Dynamic): Input = Input(
      json.selectDynamic("userName").asInstanceOf[String],
      json.selectDynamic("title").asInstanceOf[String],
      json.selectDynamic("firstName").asInstanceOf[String],
      json.selectDynamic("lastName").asInstanceOf[String],
      json.selectDynamic("mobile").asInstanceOf[String],
      json.selectDynamic("emailId").asInstanceOf[String]
    )
    
  }

  
}

/**
 * Single-field body {userName: ...}, posted by activateUser.
 */
object ActivateUser {

  case class Input (@(JSExport @field) userName: String) {
    
    def toJson: js.Dynamic = {
      val __ret__ = js.Dynamic.literal()

      __ret__.updateDynamic("userName")(userName)

      __ret__
    }
    
  }

  object Input {

    
    implicit val toJs:ToJs[Input] = new ToJs[Input]
    {
      
      def toJs(t:Input): js.Dynamic = {
        t.toJson
      }
    }
    implicit val fromJs:FromJs[Input] = new FromJs[Input]
    {
      
      def fromJs(json:js.Dynamic): Input = {
        fromJson(json)
      }
    }
    def fromJson(json: js.Dynamic): Input = Input(
      json.selectDynamic("userName").asInstanceOf[String]
    )
    
  }

  
}

/**
 * Same shape as ActivateUser; only the path deactivateUser posts it to differs.
 */
object DeactivateUser {

  case class Input (@(JSExport @field) userName: String) {
    
    def toJson: js.Dynamic = {
      val __ret__ = js.Dynamic.literal()

      __ret__.updateDynamic("userName")(userName)

      __ret__
    }
    
  }

  object Input {

    
    implicit val toJs:ToJs[Input] = new ToJs[Input]
    {
      
      def toJs(t:Input): js.Dynamic = {
        t.toJson
      }
    }
    implicit val fromJs:FromJs[Input] = new FromJs[Input]
    {
      
      def fromJs(json:js.Dynamic): Input = {
        fromJson(json)
      }
    }
    def fromJson(json: js.Dynamic): Input = Input(
      json.selectDynamic("userName").asInstanceOf[String]
    )
    
  }

  
}

/**
 * Same single userName body, posted by removeUser to the remove-user path.
 */
object RemoveUser {

  case class Input (@(JSExport @field) userName: String) {
    
    def toJson: js.Dynamic = {
      val __ret__ = js.Dynamic.literal()

      __ret__.updateDynamic("userName")(userName)

      __ret__
    }
    
  }

  object Input {

    
    implicit val toJs:ToJs[Input] = new ToJs[Input]
    {
      
      def toJs(t:Input): js.Dynamic = {
        t.toJson
      }
    }
    implicit val fromJs:FromJs[Input] = new FromJs[Input]
    {
      
      def fromJs(json:js.Dynamic): Input = {
        fromJson(json)
      }
    }
    /**
     * Only userName is read; any other keys in the JSON are ignored.
     */
    def fromJson(json: js.Dynamic): Input = Input(
      json.selectDynamic("userName").asInstanceOf[String]
    )
    
  }

  
}
