/*
 * Client-side wrappers for the backend's user-reading endpoints. Each method of UserReaderBackend
 * passes an Input value to BackendService.get or getMany with a fixed path under /gompa-api/user.
 * It gets back a Future of the XMLHttpRequest paired with either an ErrorResponse or the decoded
 * result. Every call passes the same false third argument. Each endpoint has its own object whose
 * Input case class builds its JSON through toJson, and whose companion holds implicit ToJs and
 * FromJs values that convert Input to and from js.Dynamic.
 */
package com.quamevex.gompaapp.service.userreader

import com.iteration3.solbenor.BackendService
import solbenor.com.quamevex.gompa.data._
import com.iteration3.solbenor._
import org.scalajs.dom.XMLHttpRequest

import scala.annotation.meta.field
import scala.concurrent.Future
import scala.scalajs.js
import scala.scalajs.js.annotation._
import scala.scalajs.js.JSConverters._

object UserReaderBackend {

  /**
   * Takes no arguments: it sends an empty Input, which toJson turns into an empty JS object {}.
   */
  def getAllUserList(
  ): Future[((XMLHttpRequest, Either[ErrorResponse, List[User]]))] = {
    // getMany with User as the element type gives List[User]; single-record endpoints below use
    // get instead.
    BackendService.getMany[GetAllUserList.Input, User](
      "/gompa-api/user/get-all-user-list",
      GetAllUserList.Input(),
      false
    )
  }

  /**
   * Both filters are optional, and a filter left as None is left out of the request body entirely
   * rather than sent as null.
   */
  def findUser(
      input: FindUser.Input
  ): Future[((XMLHttpRequest, Either[ErrorResponse, List[User]]))] = {
    BackendService.getMany[FindUser.Input, User](
      "/gompa-api/user/find-user",
      input,
      false
    )
  }

  /**
   * Uses get rather than getMany, so success yields one User instead of a list.
   */
  def getUserDetails(
      input: GetUserDetails.Input
  ): Future[((XMLHttpRequest, Either[ErrorResponse, User]))] = {
    BackendService.get[GetUserDetails.Input, User](
      "/gompa-api/user/get-user-details",
      input,
      false
    )
  }

  /**
   * Same userName-only input as getUserDetails, but the result decodes as GompaAdminData.
   */
  def getGompaAdminDetails(
      input: GetGompaAdminDetails.Input
  ): Future[((XMLHttpRequest, Either[ErrorResponse, GompaAdminData]))] = {
    BackendService.get[GetGompaAdminDetails.Input, GompaAdminData](
      "/gompa-api/user/get-gompa-admin-details",
      input,
      false
    )
  }

  /**
   * Roles come back as plain strings, decoded with String as the element type.
   */
  def getRoleListForUser(
      input: GetRoleListForUser.Input
  ): Future[((XMLHttpRequest, Either[ErrorResponse, List[String]]))] = {
    BackendService.getMany[GetRoleListForUser.Input, String](
      "/gompa-api/user/get-role-list-for-user",
      input,
      false
    )
  }

  def getUserGroupListForUser(
      input: GetUserGroupListForUser.Input
  ): Future[((XMLHttpRequest, Either[ErrorResponse, List[String]]))] = {
    BackendService.getMany[GetUserGroupListForUser.Input, String](
      "/gompa-api/user/get-user-group-list-for-user",
      input,
      false
    )
  }

  /**
   * Unlike getUserGroupListForUser, no user name is sent; the request body is always the empty
   * object.
   */
  def getMyUserGroupList(
  ): Future[((XMLHttpRequest, Either[ErrorResponse, List[String]]))] = {
    BackendService.getMany[GetMyUserGroupList.Input, String](
      "/gompa-api/user/get-my-user-group-list",
      GetMyUserGroupList.Input(),
      false
    )
  }

}

object GetAllUserList {

  case class Input(
  ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret
    }
  }

  object Input {
    /**
     * These implicits live in the companion object, so Scala's implicit search finds ToJs[Input]
     * and FromJs[Input] without any import at the call site.
     */
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = {
        t.toJson
      }
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = {
        fromJson(json)
      }
    }
    /**
     * The JSON argument is ignored because Input has no fields, so any object, including {},
     * decodes to Input().
     */
    def fromJson(json: js.Dynamic): Input = {
      Input(
      )
    }
  }
}
object FindUser {

  case class Input(
      userNameStr: Option[String] = None,
      includeInactive: Option[Boolean] = None
  ) {
    // Exposed to JS under the plain field name, undefined when empty
    @JSExport("userNameStr")
    def userNameStrJS: js.UndefOr[String] = userNameStr.orUndefined

    /**
     * Like userNameStrJS, this JS-visible getter yields undefined when includeInactive is None.
     */
    @JSExport("includeInactive")
    def includeInactiveJS: js.UndefOr[Boolean] = includeInactive.orUndefined

    /**
     * A key is added only for a defined option. For example, Input(Some("ana"), None) gives
     * {userNameStr: "ana"}, and Input() gives {}.
     */
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      if (userNameStr.isDefined) {
        ret.updateDynamic("userNameStr")(userNameStr.get)
      }
      if (includeInactive.isDefined) {
        ret.updateDynamic("includeInactive")(includeInactive.get)
      }
      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = {
        t.toJson
      }
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = {
        fromJson(json)
      }
    }
    /**
     * null and undefined both map to None, so {includeInactive: null} and {} decode alike to
     * Input(None, None). A present value goes through asInstanceOf and then toOption.
     */
    def fromJson(json: js.Dynamic): Input = {
      Input(
        userNameStr =
          if (json.userNameStr != null && !js.isUndefined(json.userNameStr))
            json.userNameStr.asInstanceOf[js.UndefOr[String]].toOption
          else None,
        includeInactive =
          if (
            json.includeInactive != null && !js.isUndefined(json.includeInactive)
          )
            json.includeInactive.asInstanceOf[js.UndefOr[Boolean]].toOption
          else None
      )
    }
  }
}
object GetUserDetails {

  case class Input(
      @(JSExport @field) userName: String
  ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("userName")(userName)
      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = {
        t.toJson
      }
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = {
        fromJson(json)
      }
    }
    /**
     * Unlike FindUser, there is no presence check: json.userName is cast to String as is.
     */
    def fromJson(json: js.Dynamic): Input = {
      Input(
        userName = json.userName.asInstanceOf[String]
      )
    }
  }
}
/**
 * Same single-field shape and JSON mapping as GetUserDetails.Input, kept as its own type for the
 * admin-details endpoint.
 */
object GetGompaAdminDetails {

  case class Input(
      @(JSExport @field) userName: String
  ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("userName")(userName)
      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = {
        t.toJson
      }
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = {
        fromJson(json)
      }
    }
    def fromJson(json: js.Dynamic): Input = {
      Input(
        userName = json.userName.asInstanceOf[String]
      )
    }
  }
}

/**
 * Same userName-only input, used for the role-list request.
 */
object GetRoleListForUser {

  case class Input(
      @(JSExport @field) userName: String
  ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("userName")(userName)
      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = {
        t.toJson
      }
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = {
        fromJson(json)
      }
    }
    def fromJson(json: js.Dynamic): Input = {
      Input(
        userName = json.userName.asInstanceOf[String]
      )
    }
  }
}
/**
 * Same userName-only input, used for the per-user group-list request.
 */
object GetUserGroupListForUser {

  case class Input(
      @(JSExport @field) userName: String
  ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("userName")(userName)
      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = {
        t.toJson
      }
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = {
        fromJson(json)
      }
    }
    def fromJson(json: js.Dynamic): Input = {
      Input(
        userName = json.userName.asInstanceOf[String]
      )
    }
  }
}
/**
 * Mirrors GetAllUserList: an empty input whose toJson is {} and whose fromJson ignores its
 * argument.
 */
object GetMyUserGroupList {

  case class Input(
  ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = {
        t.toJson
      }
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = {
        fromJson(json)
      }
    }
    def fromJson(json: js.Dynamic): Input = {
      Input(
      )
    }
  }
}
