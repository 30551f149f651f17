/*
 * Holds update field handles for the same four fields as the query and passes the update map,
 * options builder and ps to the Update base. The companion's apply starts from an empty
 * insertion-ordered map and default options.
 */
package com.quamevex.gompamongo.appusergrouprole

import java.util.{Map => JMap, LinkedHashMap => JLinkedHashMap}

import com.iteration3.smile.mongo.query._

class AppUserGroupRoleUpdate(update:JMap[String, Object] = new JLinkedHashMap[String, Object](), options:UpdateOptionsBuilder = new UpdateOptionsBuilder(), ps:String = "")
    extends Update[AppUserGroupRoleCollectionTypes](update, options, ps) {

  lazy val _id = fieldId("_id");
  lazy val userGroupName = fieldString("userGroupName");
  lazy val role = fieldString("role");
  lazy val appId = fieldString("appId");

}

object AppUserGroupRoleUpdate {

    def apply():AppUserGroupRoleUpdate = 
        new AppUserGroupRoleUpdate()

}
