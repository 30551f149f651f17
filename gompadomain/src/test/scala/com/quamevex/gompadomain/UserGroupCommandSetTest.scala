/*
 * Tests UserGroupCommandSet, with UserGroupDomainLogic reading back groups and memberships; the
 * setup adds user ann. The first test takes a group through creation, adding ann twice,
 * deactivating and reactivating her membership, removing her, and removing the group. The second
 * checks refusals for taken or bad names and for unknown users or groups.
 */
package com.quamevex.gompadomain

import org.junit.Assert._
import org.junit.{Before, Test}
import com.iteration3.Smile
import com.quamevex.gompadomain.TestDomain._
import com.quamevex.gompadomain.commandset.user.UserCommandSet
import com.quamevex.gompadomain.commandset.usergroup._
import com.quamevex.gompadomain.domainlogic.UserGroupDomainLogic
import com.quamevex.gompamongo.usergroup.UserGroupQuery
import com.quamevex.gompamongo.usergroupuser.UserGroupUserQuery

class UserGroupCommandSetTest {

  @Before def setUp(): Unit = {
    fresh()
    Smile.grab[UserCommandSet].addUserNow("ann", "pw", "ann@x.org", firstName = "Ann").get
  }

  def groups = Smile.grab[UserGroupCommandSet]
  def logic = Smile.grab[UserGroupDomainLogic]

  @Test def userGroupCommandsThroughTheQueueAndNow(): Unit = {
    val id = await(groups.createUserGroupToQ("clerks", "the clerks")).userGroupId
    assertEquals("clerks", UserGroupQuery.findById(id).get.userGroupName)

    await(groups.addUserToUserGroupToQ("ann", "clerks"))
    // Adding ann again directly after the queued add still leaves one membership row.
    groups.addUserToUserGroupNow("ann", "clerks").get
    assertEquals(1L, UserGroupUserQuery().userName.is("ann").count())
    assertEquals(List("clerks"), logic.getActiveUserGroupNameListForUser("ann"))

    // Deactivating drops clerks from ann's active group list but keeps her membership.
    await(groups.deactivateUserInUserGroupToQ("ann", "clerks"))
    assertEquals(Nil, logic.getActiveUserGroupNameListForUser("ann"))
    assertTrue(logic.userExistsInUserGroup("ann", "clerks"))
    groups.activateUserInUserGroupNow("ann", "clerks").get
    assertEquals(List("clerks"), logic.getActiveUserGroupNameListForUser("ann"))

    await(groups.removeUserFromUserGroupToQ("ann", "clerks"))
    assertFalse(logic.userExistsInUserGroup("ann", "clerks"))

    groups.addUserToUserGroupNow("ann", "clerks").get
    // Removing the group by its id also deletes the membership row added just before.
    await(groups.removeUserGroupToQ(id))
    assertFalse(logic.userGroupNameExists("clerks"))
    assertTrue(UserGroupUserQuery().userGroupName.is("clerks").notExists())
  }

  @Test def preChecksRefuseUnknownUsersAndGroupsAndBadNames(): Unit = {
    groups.createUserGroupNow("clerks", "").get
    assertTrue(refusal(groups.createUserGroupNow("clerks", "again").get).nonEmpty)
    assertTrue(refusal(await(groups.createUserGroupToQ("Clerks!", ""))).nonEmpty)
    assertTrue(refusal(groups.addUserToUserGroupNow("nobody", "clerks").get).nonEmpty)
    assertTrue(refusal(groups.addUserToUserGroupNow("ann", "nogroup").get).nonEmpty)
    assertTrue(refusal(groups.activateUserInUserGroupNow("ann", "nogroup").get).nonEmpty)
    // None of the refused commands wrote a membership row.
    assertTrue(UserGroupUserQuery().notExists())
  }
}
