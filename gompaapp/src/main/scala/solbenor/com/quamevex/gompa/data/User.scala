/*
 * Holds a user record shared with JavaScript and converts it to and from plain JS objects.
 * Required fields are exported as properties, while the three Option fields are exported through
 * getters that turn None into undefined. toJson and fromJson keep absent optional values out of
 * the object on the way out and read them back as None. The companion's implicit ToJs and FromJs
 * instances delegate to these two methods.
 */
package solbenor.com.quamevex.gompa.data

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport
import scala.scalajs.js.JSConverters._
import com.iteration3.solbenor._

case class User(
    @(JSExport @field) userId: String,
    @(JSExport @field) userName: String,
    @(JSExport @field) emailId: String,
    title:  Option[String] = None,
    @(JSExport @field) firstName: String,
    lastName: Option[String] = None,
    @(JSExport @field) fullName: String,
    mobile: Option[String] = None,
    @(JSExport @field) active: Boolean
) {
  
  // Optional fields are exported to JavaScript with None as undefined
  @JSExport("title") def titleJS: js.UndefOr[String] = title.orUndefined
  @JSExport("lastName") def lastNameJS: js.UndefOr[String] = lastName.orUndefined
  @JSExport("mobile") def mobileJS: js.UndefOr[String] = mobile.orUndefined
  
  /**
   * Builds a new object one key at a time, adding an optional key only when its Option is defined,
   * so a user with title = None produces an object with no title key at all rather than a null
   * one.
   */
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    
    ret.updateDynamic("userId")(userId)
    ret.updateDynamic("userName")(userName)
    ret.updateDynamic("emailId")(emailId)
    if (title.isDefined) ret.updateDynamic("title")(title.get)
    ret.updateDynamic("firstName")(firstName)
    if (lastName.isDefined) ret.updateDynamic("lastName")(lastName.get)
    ret.updateDynamic("fullName")(fullName)
    if (mobile.isDefined) ret.updateDynamic("mobile")(mobile.get)
    ret.updateDynamic("active")(active)
    
    ret
  }
  
  /**
   * Writes each field by hand so that a null reference prints as name=null instead of being
   * dereferenced. Options print in Scala form, for example title=Some(Dr).
   */
  override def toString() =
    "User(" +
    (if (userId == null) "userId=null" else "userId=" + userId.toString()) + "," +
    (if (userName == null) "userName=null" else "userName=" + userName.toString()) + "," +
    (if (emailId == null) "emailId=null" else "emailId=" + emailId.toString()) + "," +
    (if (title == null) "title=null" else "title=" + title.toString()) + "," +
    (if (firstName == null) "firstName=null" else "firstName=" + firstName.toString()) + "," +
    (if (lastName == null) "lastName=null" else "lastName=" + lastName.toString()) + "," +
    (if (fullName == null) "fullName=null" else "fullName=" + fullName.toString()) + "," +
    (if (mobile == null) "mobile=null" else "mobile=" + mobile.toString()) + "," +
    "active=" + active.toString() + ")"
}

object User {
  /**
   * For optional properties, absent, null and undefined all give None, so {mobile: null} yields
   * mobile = None. Required properties are taken by a direct cast, with no presence check.
   */
  def fromJson(json: js.Dynamic): User = {
    new User(
      userId=json.userId.asInstanceOf[String],
      userName=json.userName.asInstanceOf[String],
      emailId=json.emailId.asInstanceOf[String],
      title=if (null == json.title || js.isUndefined(json.title)) None else json.title.asInstanceOf[js.UndefOr[String]].toOption,
      firstName=json.firstName.asInstanceOf[String],
      lastName=if (null == json.lastName || js.isUndefined(json.lastName)) None else json.lastName.asInstanceOf[js.UndefOr[String]].toOption,
      fullName=json.fullName.asInstanceOf[String],
      mobile=if (null == json.mobile || js.isUndefined(json.mobile)) None else json.mobile.asInstanceOf[js.UndefOr[String]].toOption,
      active=json.active.asInstanceOf[Boolean]
    )
  }
  
  implicit val toJs : ToJs[User] = new ToJs[User] { def toJs(t: User): js.Dynamic = t.toJson }
  implicit val fromJs : FromJs[User] = new FromJs[User] { def fromJs(json: js.Dynamic): User = User.fromJson(json) }
}
