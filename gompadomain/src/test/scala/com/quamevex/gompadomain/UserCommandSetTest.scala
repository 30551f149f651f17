/*
 * Tests UserCommandSet, with UserDomainLogic reading back password matches, activity and
 * existence. The first test runs adding, password change and reset, detail changes, deactivation
 * and activation, each through the queue or directly. The second checks that removing a user
 * deletes its rows in other collections, and the third checks which constraint keys the pre-checks
 * report.
 */
package com.quamevex.gompadomain

import org.junit.Assert._
import org.junit.{Before, Test}
import com.iteration3.Smile
import com.quamevex.gompadomain.TestDomain._
import com.quamevex.gompadomain.commandset.user._
import com.quamevex.gompadomain.domainlogic.UserDomainLogic
import com.quamevex.gompamongo.appuserrole.{AppUserRoleQuery, AppUserRoleRow, AppUserRoleWriter}
import com.quamevex.gompamongo.user.UserQuery
import com.quamevex.gompamongo.usergroupuser.{UserGroupUserQuery, UserGroupUserRow, UserGroupUserWriter}

class UserCommandSetTest {

  @Before def setUp(): Unit = fresh()

  def users = Smile.grab[UserCommandSet]
  def logic = Smile.grab[UserDomainLogic]

  @Test def userCommandsThroughTheQueueAndNow(): Unit = {
    await(users.addUserToQ("ann.lee", "pw1", "ann@x.org", firstName = "Ann"))
    val row = UserQuery().userName.is("ann.lee").findOne().get
    assertNotEquals("the password is stored encoded", "pw1", row.password)
    assertTrue(logic.passwordMatches("ann.lee", "pw1"))
    assertTrue(logic.isActive("ann.lee"))

    // Changing the password needs the current one, pw1, while the reset below takes only the new
    // one.
    await(users.changePasswordToQ("ann.lee", "pw1", "pw2"))
    assertTrue(logic.passwordMatches("ann.lee", "pw2"))
    users.resetPasswordNow("ann.lee", "pw3").get
    assertTrue(logic.passwordMatches("ann.lee", "pw3"))

    // The arguments run title, first name, last name, mobile and email; title and last name are
    // stored as options.
    await(users.changeDetailsToQ("ann.lee", "Dr", "Anna", "Lee", "555", "anna@x.org"))
    val changed = UserQuery().userName.is("ann.lee").findOne().get
    assertEquals((Some("Dr"), "Anna", Some("Lee"), "anna@x.org"), (changed.title, changed.firstName, changed.lastName, changed.emailId))

    await(users.deactivateUserToQ("ann.lee"))
    assertFalse(logic.isActive("ann.lee"))
    users.activateUserNow("ann.lee").get
    assertTrue(logic.isActive("ann.lee"))
  }

  @Test def removeUserTakesItsRowsInTheOtherCollections(): Unit = {
    users.addUserNow("bob", "pw", "bob@x.org", firstName = "Bob").get
    // The group and role rows are written straight through the writers, so only removeUser's own
    // cleanup can delete them.
    UserGroupUserWriter().insert(UserGroupUserRow(userGroupName = "g", userName = "bob", active = Some(true)))
    AppUserRoleWriter().insert(AppUserRoleRow(userName = "bob", role = "USER", appId = "app"))
    await(users.removeUserToQ("bob"))
    assertFalse(logic.userNameExists("bob"))
    assertTrue(UserGroupUserQuery().userName.is("bob").notExists())
    assertTrue(AppUserRoleQuery().userName.is("bob").notExists())
  }

  @Test def preChecksRefuseWhatCallersSee(): Unit = {
    users.addUserNow("bob", "pw", "bob@x.org", firstName = "Bob").get
    assertEquals(Set("userNameShouldNotExists", "emailIdShouldNotExists"),
      refusal(users.addUserNow("bob", "pw", "bob@x.org", firstName = "Bob").get).keySet)
    // The string literal is b\ob with a backslash; it and the name bo are both refused with the
    // key validUserName alone.
    assertEquals(Set("validUserName"), refusal(await(users.addUserToQ("b\\ob", "pw", "b2@x.org", firstName = "B"))).keySet)
    assertEquals(Set("validUserName"), refusal(users.addUserNow("bo", "pw", "b3@x.org", firstName = "B").get).keySet)
    // A wrong current password is refused and leaves pw in place.
    assertTrue(refusal(users.changePasswordNow("bob", "wrong", "pw2").get).nonEmpty)
    assertTrue(logic.passwordMatches("bob", "pw"))
    assertTrue(refusal(users.deactivateUserNow("nobody").get).nonEmpty)
    // The IfPrePass form returns None for an unknown user instead of failing.
    assertEquals(None, users.activateUserIfPrePass(ActivateUserCommand.Input("nobody")).get)
  }
}
