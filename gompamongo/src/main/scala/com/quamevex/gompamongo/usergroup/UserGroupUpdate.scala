/*
 * Builds update documents for the user-group collection. Its three lazy field accessors are
 * created on first use and add operations to the ordered map, while options and ps go unchanged to
 * the Update base.
 */
package com.quamevex.gompamongo.usergroup

import java.util.LinkedHashMap

import com.iteration3.smile.mongo.query.Update
import com.iteration3.smile.mongo.query.UpdateOptionsBuilder

class UserGroupUpdate(update: java.util.Map[String,Object] = new LinkedHashMap[String,Object](), options: UpdateOptionsBuilder = new UpdateOptionsBuilder(), ps: String = "") extends Update[UserGroupCollectionTypes](update, options, ps) {
  lazy val _id = fieldId("_id")
  lazy val userGroupName = fieldString("userGroupName")
  lazy val description = fieldString("description")
}
object UserGroupUpdate {
  def apply() = new UserGroupUpdate()
}
