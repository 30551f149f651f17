/*
 * Users written straight through the writer keep plain passwords, which passwordMatches rejects.
 * Running the EncodePasswords script by name through ScriptRunner, with empty JSON arguments, lets
 * both users sign in. UserDomainLogicCode is built directly, without the injector.
 */
package com.quamevex.gompascript

import org.junit.Assert._
import org.junit.Test
import com.iteration3.smile.script.ScriptRunner
import com.quamevex.gompadomain.domainlogic.UserDomainLogicCode
import com.quamevex.gompamongo.TestMongo
import com.quamevex.gompamongo.user.{UserRow, UserWriter}

class EncodePasswordsScriptTest {

  @Test def plainPasswordsSignInOnlyAfterTheScriptRanByName(): Unit = {
    TestMongo.fresh()
    UserWriter().insert(UserRow(userName = "ann.lee", password = "pw1", firstName = "Ann", emailId = "ann@x.org"))
    UserWriter().insert(UserRow(userName = "bob", password = "pw2", firstName = "Bob", emailId = "bob@x.org"))
    val logic = new UserDomainLogicCode
    assertFalse(logic.passwordMatches("ann.lee", "pw1") || logic.passwordMatches("bob", "pw2"))

    ScriptRunner.main(Array("com.quamevex.gompascript.GompaScriptMetaData", "EncodePasswords", "{}"))
    assertTrue(logic.passwordMatches("ann.lee", "pw1") && logic.passwordMatches("bob", "pw2"))
  }
}
