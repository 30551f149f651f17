/*
 * Builds update documents for the same user fields, handing an ordered update map and an
 * UpdateOptionsBuilder to the Update base class.
 */
package com.quamevex.gompamongo.user

import java.util.{Map => JMap}

import com.iteration3.smile.mongo.query._

/**
 * Scala evaluates default arguments on every construction, so each UserUpdate() gets its own fresh
 * map and builder.
 */
class UserUpdate(update: JMap[String, Object] =
                     new java.util.LinkedHashMap[String, Object](),
                 options: UpdateOptionsBuilder =
                     new UpdateOptionsBuilder(),
                 ps: String = "")
  extends Update[UserCollectionTypes](update, options, ps) {

  lazy val _id = fieldId("_id")

  lazy val userName = fieldString("userName")

  lazy val password = fieldString("password")

  lazy val title = fieldString("title")

  lazy val firstName = fieldString("firstName")

  lazy val lastName = fieldString("lastName")

  lazy val emailId = fieldString("emailId")

  lazy val mobile = fieldString("mobile")

  lazy val active = fieldBoolean("active")

}

object UserUpdate {

  def apply() = new UserUpdate()

}
