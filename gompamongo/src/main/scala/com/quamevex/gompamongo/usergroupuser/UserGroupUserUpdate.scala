/*
 * Typed update for user-group membership documents, adding one lazily created field accessor per
 * stored key to the generic Update.
 */
package com.quamevex.gompamongo.usergroupuser

import com.iteration3.smile.mongo.query._
import java.util

class UserGroupUserUpdate(update: util.Map[String, AnyRef] = new util.LinkedHashMap[String, AnyRef](), options: UpdateOptionsBuilder = new UpdateOptionsBuilder(), ps: String = "") extends Update[UserGroupUserCollectionTypes](update, options, ps) {
  lazy val _id = fieldId("_id")
  lazy val userGroupName = fieldString("userGroupName")
  lazy val userName = fieldString("userName")
  lazy val active = fieldBoolean("active")
}

object UserGroupUserUpdate {
  /**
   * Default arguments run on each call, so every update gets its own empty ordered map and options
   * builder.
   */
  def apply() = new UserGroupUserUpdate()
}
