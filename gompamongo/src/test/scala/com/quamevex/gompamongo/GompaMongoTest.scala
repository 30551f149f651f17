/*
 * Tests the query, update and writer layer straight against the database, without the domain:
 * basic row operations, query operators, list updates and the unique user name index. Each test
 * starts on an emptied database.
 */
package com.quamevex.gompamongo

import org.junit.Assert._
import org.junit.{Before, Test}
import com.mongodb.MongoWriteException
import com.quamevex.gompamongo.team.{TeamQuery, TeamRow, TeamUpdate, TeamWriter}
import com.quamevex.gompamongo.user.{UserQuery, UserRow, UserUpdate, UserWriter}

class GompaMongoTest {

  @Before def setUp(): Unit = TestMongo.fresh()

  def ann = UserRow(userName = "ann", password = "pw", firstName = "Ann", emailId = "ann@x.org", active = Some(true))

  @Test def insertFindUpdateAndRemoveAUser(): Unit = {
    UserWriter().insert(ann)
    UserWriter().insert(UserRow(userName = "bob", password = "pw", firstName = "Bob", emailId = "bob@x.org"))
    val found = UserQuery().userName.is("ann").findOne().get
    assertNotNull("an insert without _id gets one", found._id)
    assertEquals(Some(found), UserQuery.findById(found._id))
    // bob is inserted without active, so the field reads back as None.
    assertEquals(None, UserQuery().userName.is("bob").findOne().get.active)

    // One update both sets mobile and unsets active.
    UserWriter().updateOne(UserQuery.withId(found._id), UserUpdate().mobile.set("555").active.unset())
    val updated = UserQuery.findById(found._id).get
    assertEquals((Some("555"), None), (updated.mobile, updated.active))
    assertTrue(UserQuery().userName.is("ann").mobile.is("555").exists())

    UserWriter().removeById(found._id)
    assertTrue(UserQuery().userName.is("ann").notExists())
    assertEquals(1L, UserQuery().count())
  }

  @Test def queryOperatorsFilterTheQueryTheyAreCalledOn(): Unit = {
    Seq("Ann", "joanna", "bob").foreach(n => UserWriter().insert(ann.copy(userName = n, emailId = n)))
    val q = UserQuery()
    // The result is discarded because the operator adds its filter to q itself, so q.find sees it;
    // ANN matches Ann and joanna when case is ignored.
    q.userName.containsIgnoreCase("ANN")
    assertEquals(Set("Ann", "joanna"), q.find().map(_.userName).toSet)
    assertEquals(List("bob"), UserQuery().userName.notIn(List("Ann", "joanna")).find().map(_.userName))
    assertEquals(List("joanna"), UserQuery().userName.in(List("joanna", "x")).find().map(_.userName))
    assertEquals(1, UserQuery().userName.not("bob")._id.desc.limit(1).find().size)
    // Read as a regex, a.n would match the ann in Ann and joanna; taken literally it matches
    // nothing.
    assertTrue("a regex character in the search is taken literally", UserQuery().userName.containsIgnoreCase("a.n").notExists())
  }

  @Test def addToSetAndRemoveValueOnAList(): Unit = {
    TeamWriter().insert(TeamRow(teamCode = "t1", fqFlowName = "f", netNameList = List("n1")))
    TeamWriter().updateOne(TeamQuery().teamCode.is("t1"), TeamUpdate().netNameList.addToSet("n2"))
    // The second addToSet of n2 changes nothing, so n2 is kept once.
    TeamWriter().updateOne(TeamQuery().teamCode.is("t1"), TeamUpdate().netNameList.addToSet("n2"))
    assertEquals(List("n1", "n2"), TeamQuery().teamCode.is("t1").findOne().get.netNameList)
    TeamWriter().updateOne(TeamQuery().teamCode.is("t1"), TeamUpdate().netNameList.removeValue("n1"))
    assertEquals(List("n2"), TeamQuery().teamCode.is("t1").findOne().get.netNameList)
  }

  @Test def uniqueUserNameIndexRefusesADuplicate(): Unit = {
    // Indices are built here because emptying the database dropped them; the duplicate below
    // differs only in email, so the name index alone rejects it.
    GompaMongoMeta.ensureAllIndices()
    UserWriter().insert(ann)
    try {
      UserWriter().insert(ann.copy(emailId = "other@x.org"))
      fail("a second user named ann was stored")
    } catch {
      case _: MongoWriteException =>
    }
    assertEquals(1L, UserQuery().userName.is("ann").count())
  }
}
