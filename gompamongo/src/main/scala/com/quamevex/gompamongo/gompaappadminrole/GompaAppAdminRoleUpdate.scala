/*
 * Builds update documents for the gompa-app-admin-role collection, passing the update map, the
 * UpdateOptionsBuilder and ps to the Update base. The lazy accessors _id, userName and appId set
 * changes on those keys, and apply() starts an empty update.
 */
package com.quamevex.gompamongo.gompaappadminrole

import java.util.{LinkedHashMap, Map => JMap}

import com.iteration3.smile.mongo.query._

class GompaAppAdminRoleUpdate(
  update: JMap[String, Object] = new LinkedHashMap[String, Object](),
  options: UpdateOptionsBuilder = new UpdateOptionsBuilder(),
  ps: String = ""
) extends Update[GompaAppAdminRoleCollectionTypes](update, options, ps) {
  lazy val _id: IdUpdateField[GompaAppAdminRoleCollectionTypes] = fieldId("_id")
  lazy val userName: StringUpdateField[GompaAppAdminRoleCollectionTypes] = fieldString("userName")
  lazy val appId: StringUpdateField[GompaAppAdminRoleCollectionTypes] = fieldString("appId")
}

object GompaAppAdminRoleUpdate {
  def apply(): GompaAppAdminRoleUpdate = new GompaAppAdminRoleUpdate()
}
