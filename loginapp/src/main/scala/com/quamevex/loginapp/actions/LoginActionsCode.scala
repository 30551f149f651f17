/*
 * Sends a login form to the backend and, if the returned roles include USER, stores the user name,
 * roles and any token in local storage, then follows the form's redirect only when it is
 * same-origin. Otherwise it logs out. Both actions turn error responses into toast messages from
 * asynchronous onSuccess callbacks.
 */
package com.quamevex.loginapp.actions

import com.iteration3.solbenor._
import com.iteration3.solbenor.util.Toastr
import com.quamevex.loginapp.data._
import com.quamevex.loginapp.service.inoutwriter.{InOutWriterBackend, Login}
import org.scalajs.dom
import scala.scalajs.js
import scala.scalajs.js.JSON

import scala.concurrent.ExecutionContext.Implicits.global

object LoginActionsCode {
  /**
   * The browser resolves url through an anchor, so relative paths count as same-origin; protocol
   * and host, which includes any port, must both match the window.
   */
  private def isSameOrigin(url: String): Boolean = {
    val anchor = dom.document.createElement("a").asInstanceOf[dom.html.Anchor]
    anchor.href = url
    anchor.protocol == dom.window.location.protocol && anchor.host == dom.window.location.host
  }

  def login: LoginRedirectForm => Unit = { (loginRedirectForm: LoginRedirectForm) =>
    InOutWriterBackend.login(Login.Input.fromJson(loginRedirectForm.toJson)).onSuccess {
      case (xhr, Right(outputStr)) =>
        // The success body is read as a JSON array of role names.
        val outputRoleList = JSON.parse(outputStr).asInstanceOf[js.Array[String]]

        // Authorization succeeds only if the returned role list contains USER.
        val authorized: Boolean = outputRoleList.length > 0 && outputRoleList.indexOf("USER") >= 0

        (authorized) match {
          case true =>
            // -------------------------- Valid Login--------------------------
            dom.window.localStorage.setItem("loggedInUser", loginRedirectForm.userName)
            dom.window.localStorage.setItem("roleList", JSON.stringify(outputRoleList))

            // Storage is written only when the header holds a value, so an earlier stored token
            // stays if none comes back.
            val smileAuthToken = xhr.getResponseHeader("smile_auth_token")
            if (smileAuthToken != null && !js.isUndefined(smileAuthToken)) {
              dom.window.localStorage.setItem("smile_auth_token", smileAuthToken)
            }
            // A relative redirect such as "/home" is followed, while one on another host is
            // ignored and the user stays on the page.
            if (loginRedirectForm.redirectUrl.isDefined && isSameOrigin(loginRedirectForm.redirectUrl.get)) {
              dom.window.location.href = loginRedirectForm.redirectUrl.get
            }
          case false =>
            // Starts the asynchronous logout and shows the toast without waiting for it.
            logout()
            Toastr.error("You are not authorized.")
        }
      // Only onSuccess is registered, so a failed future reaches none of these cases.
      case (xhr, Left(errorResponse)) => errorResponse match {
        case ClientErrors(list) => Toastr.error({
          list.map(_.message).mkString("\n")
        })
        case ClientExceptions(list) => Toastr.error({
          "Error : " + list.flatMap(_.message).mkString("\n")
        })
        case _: Forbidden => {
          Toastr.error("You are not authorized.")
        }
        case _: Unauthorized => {
          Toastr.error("Your credentials does not match.")
        }
        case e: ServerError => {
          Toastr.error("Error : " + e.reason)
        }
        case _: ServerTimeout => {
          Toastr.error("Server is not responding")
        }
        case e: OtherResponse => {
          Toastr.error("Error : " + e.reason)
        }
        // Any other response type is ignored without a message.
        case _ => // Generic Error Response
      }
    }
  }

  /**
   * Success is silent; Forbidden and Unauthorized share one message here, unlike in login.
   */
  def logout: () => Unit = { () =>
    InOutWriterBackend.logout().onSuccess {
      case (xhr, Right(_)) => {}
      case (xhr, Left(errorResponse)) => errorResponse match {
        case ClientErrors(list) => Toastr.error({
          list.map(_.message).mkString("\n")
        })
        case ClientExceptions(list) => Toastr.error({
          "Error : " + list.flatMap(_.message).mkString("\n")
        })
        case _: Forbidden => {
          Toastr.error("You are not Authorized")
        }
        case _: Unauthorized => {
          Toastr.error("You are not Authorized")
        }
        case e: ServerError => {
          Toastr.error("Error : " + e.reason)
        }
        case _: ServerTimeout => {
          Toastr.error("Server is not responding")
        }
        case e: OtherResponse => {
          Toastr.error("Error : " + e.reason)
        }
        case _ => // Generic Error Response
      }
    }
  }

}
