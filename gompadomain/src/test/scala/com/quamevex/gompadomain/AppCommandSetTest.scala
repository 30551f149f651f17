/*
 * Tests the app role commands of AppCommandSet. Each command runs either through the queue, as a
 * ToQ call whose future is awaited, or directly, as a Now call unwrapped with get, which throws
 * when the command is refused. Results are read back from the role collections and from
 * GompaAdminDomainLogic, and refusal turns a refused command into its failed constraints'
 * messages.
 */
package com.quamevex.gompadomain

import org.junit.Assert._
import org.junit.{Before, Test}
import com.iteration3.Smile
import com.quamevex.gompadomain.TestDomain._
import com.quamevex.gompadomain.commandset.app._
import com.quamevex.gompadomain.commandset.user.UserCommandSet
import com.quamevex.gompadomain.commandset.usergroup.UserGroupCommandSet
import com.quamevex.gompadomain.domainlogic.GompaAdminDomainLogic
import com.quamevex.gompamongo.appusergrouprole.AppUserGroupRoleQuery
import com.quamevex.gompamongo.appuserrole.AppUserRoleQuery

class AppCommandSetTest {

  /**
   * Every test starts on an empty database with user ann and group clerks, because mapping
   * commands refuse an unknown user or group.
   */
  @Before def setUp(): Unit = {
    fresh()
    Smile.grab[UserCommandSet].addUserNow("ann", "pw", "ann@x.org", firstName = "Ann").get
    Smile.grab[UserGroupCommandSet].createUserGroupNow("clerks", "").get
  }

  def apps = Smile.grab[AppCommandSet]

  @Test def appCommandsThroughTheQueueAndNow(): Unit = {
    val userRoleId = await(apps.mapAppUserRoleToQ("ann", "USER", "app1")).userRoleId
    // Mapping ann to USER in app1 a second time returns the first row's id, and the count below
    // shows that no second row was stored.
    assertEquals("the same mapping again gives the same row", userRoleId, apps.mapAppUserRoleNow("ann", "USER", "app1").get.userRoleId)
    assertEquals(1L, AppUserRoleQuery().userName.is("ann").count())
    await(apps.removeAppUserRoleMapToQ(userRoleId))
    assertTrue(AppUserRoleQuery().notExists())

    val groupRoleId = await(apps.mapAppUserGroupRoleToQ("clerks", "CLERK", "app1")).userGroupRoleId
    assertEquals("CLERK", AppUserGroupRoleQuery.findById(groupRoleId).get.role)
    apps.removeAppUserGroupRoleMapNow(groupRoleId).get
    assertTrue(AppUserGroupRoleQuery().notExists())

    val admins = Smile.grab[GompaAdminDomainLogic]
    await(apps.addUserAsGompaAppAdminToQ("ann", "app1"))
    assertTrue(admins.isGompaAppAdmin("ann", "app1"))
    apps.removeUserAsGompaAppAdminNow("ann", "app1").get
    assertFalse(admins.isGompaAppAdmin("ann", "app1"))
  }

  /**
   * Once USER in app1 is mapped to a user it is refused for a group, and once CLERK is mapped to a
   * group it is refused for a user; a user or group that does not exist is refused too.
   */
  @Test def aRoleIsMappedToUsersOrToGroupsNotBoth(): Unit = {
    apps.mapAppUserRoleNow("ann", "USER", "app1").get
    assertTrue(refusal(apps.mapAppUserGroupRoleNow("clerks", "USER", "app1").get).nonEmpty)
    apps.mapAppUserGroupRoleNow("clerks", "CLERK", "app1").get
    assertTrue(refusal(await(apps.mapAppUserRoleToQ("ann", "CLERK", "app1"))).nonEmpty)
    assertTrue(refusal(apps.mapAppUserRoleNow("nobody", "OTHER", "app1").get).nonEmpty)
    assertTrue(refusal(apps.mapAppUserGroupRoleNow("nogroup", "OTHER", "app1").get).nonEmpty)
  }
}
