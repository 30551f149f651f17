/*
 * Exposes typed update fields (_id, userName, role, appId) for the app-user-role collection over
 * the library Update base; the companion builds an instance with all defaults.
 */
package com.quamevex.gompamongo.appuserrole

import com.iteration3.smile.mongo.query._

class AppUserRoleUpdate(update: java.util.Map[String, AnyRef] = new java.util.LinkedHashMap[String, AnyRef], options: UpdateOptionsBuilder = new UpdateOptionsBuilder, ps: String = "") extends Update[AppUserRoleCollectionTypes](update, options, ps) {
	lazy val _id = fieldId("_id")
	lazy val userName = fieldString("userName")
	lazy val role = fieldString("role")
	lazy val appId = fieldString("appId")
}
object AppUserRoleUpdate {
	def apply() = new AppUserRoleUpdate()
}
