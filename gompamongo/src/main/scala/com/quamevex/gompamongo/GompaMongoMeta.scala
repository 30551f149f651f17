/*
 * Creates MongoDB indexes for this module's collections and records the mapping from logical
 * collection names to stored collection names. ensureAllIndices builds every index in one pass,
 * while ensureIndices takes a logical name and runs only that collection's index builders. Each
 * builder makes a one-field ascending key document and named IndexOptions. It then calls
 * createIndex on the collection from the matching reader's apply(). Every index gets a 24-hour
 * expireAfter option, and only the User userName index is also unique.
 */
package com.quamevex.gompamongo

import java.util.concurrent.TimeUnit

import com.iteration3.smile.mongo.{MongoGateway, MongoMeta}
import com.quamevex.gompamongo.appusergrouprole.AppUserGroupRoleReader
import com.quamevex.gompamongo.appuserrole.AppUserRoleReader
import com.quamevex.gompamongo.team.TeamReader
import com.quamevex.gompamongo.teamsubteammap.TeamSubTeamMapReader
import com.quamevex.gompamongo.teamusergrouprole.TeamUserGroupRoleReader
import com.quamevex.gompamongo.teamuserrole.TeamUserRoleReader
import com.quamevex.gompamongo.user.UserReader
import com.quamevex.gompamongo.usergroupuser.UserGroupUserReader
import com.mongodb.client.model.IndexOptions
import org.bson.Document

object GompaMongoMeta extends MongoMeta {

  /**
   * Module label that identifies this metadata object as belonging to the GompaMongo module.
   */
  val moduleName = "GompaMongo"

  /**
   * Being lazy, GompaMongoGateway is first touched when gateway is read, not when this object is
   * initialised.
   */
  lazy val gateway: MongoGateway = GompaMongoGateway

  /**
   * Keys are logical names and values are the hyphenated stored names, for example
   * "TeamSubTeamMap" maps to "team-sub-team-map". The same eleven keys are the cases of
   * ensureIndices, so a new entry here needs a matching case there.
   */
  val collectionNameMap: Map[String, String] = Map(
    "User" -> "user",
    "UserGroup" -> "user-group",
    "UserGroupUser" -> "user-group-user",
    "TeamUserRole" -> "team-user-role",
    "TeamUserGroupRole" -> "team-user-group-role",
    "AppUserRole" -> "app-user-role",
    "AppUserGroupRole" -> "app-user-group-role",
    "Team" -> "team",
    "TeamSubTeamMap" -> "team-sub-team-map",
    "GompaAppAdminRole" -> "gompa-app-admin-role",
    "GompaTeamAdminRole" -> "gompa-team-admin-role"
  )

  /**
   * Runs the same twelve builders that the per-collection ensureIndicesFor methods call, in the
   * same order. A builder that throws stops the rest.
   */
  def ensureAllIndices(): Unit = {
    createIndexUserNameIndxForUser()
    createIndexUserNameIndxForUserGroupUser()
    createIndexUserGroupNameIndxForUserGroupUser()
    createIndexTeamCodeIndxForTeamUserRole()
    createIndexTeamCodeIndxForTeamUserGroupRole()
    createIndexAppIdIndxForAppUserRole()
    createIndexAppIdIndxForAppUserGroupRole()
    createIndexTeamCodeIndxForTeam()
    createIndexFqFlowNameIndxForTeam()
    createIndexTeamCodeIndxForTeamSubTeamMap()
    createIndexFqSubFlowNameIndxForTeamSubTeamMap()
    createIndexFlowTaskNameIndxForTeamSubTeamMap()
  }

  /**
   * The key document {userName: 1} asks for an ascending index on one field. print, then println("
   * done"), keep the progress on one console line, and " done" is skipped if createIndex throws.
   */
  def createIndexUserNameIndxForUser(): Unit = {
    print("createIndexUserNameIndxForUser ...")
    val document = new Document()
    document.put("userName", 1)
    // The index name is fixed, so later calls name the same index rather than adding a new one.
    var options: IndexOptions = new IndexOptions().name("userNameIndx").expireAfter(24L, TimeUnit.HOURS)
    // IndexOptions setters return the builder, so reassigning here gives one options object with
    // name, expiry and uniqueness. Uniqueness makes the index reject a second User document with
    // the same userName.
    options = options.unique(true)
    UserReader.apply().collection.createIndex(document,options)
    println(" done")
  }

  /**
   * Unlike the User index this one is not unique, so several UserGroupUser documents may share a
   * userName.
   */
  def createIndexUserNameIndxForUserGroupUser(): Unit = {
    print("createIndexUserNameIndxForUserGroupUser ...")
    val document = new Document()
    document.put("userName", 1)
    val options = new IndexOptions().name("userNameIndx").expireAfter(24L, TimeUnit.HOURS)
    UserGroupUserReader.apply().collection.createIndex(document,options)
    println(" done")
  }

  /**
   * This second index on the same collection has a different name, so it sits beside userNameIndx.
   */
  def createIndexUserGroupNameIndxForUserGroupUser(): Unit = {
    print("createIndexUserGroupNameIndxForUserGroupUser ...")
    val document = new Document()
    document.put("userGroupName", 1)
    val options = new IndexOptions().name("userGroupNameIndx").expireAfter(24L, TimeUnit.HOURS)
    UserGroupUserReader.apply().collection.createIndex(document,options)
    println(" done")
  }

  /**
   * Index names only need to be distinct within one collection, which is why "teamCodeIndx" is
   * reused on four collections.
   */
  def createIndexTeamCodeIndxForTeamUserRole(): Unit = {
    print("createIndexTeamCodeIndxForTeamUserRole ...")
    val document = new Document()
    document.put("teamCode", 1)
    val options = new IndexOptions().name("teamCodeIndx").expireAfter(24L, TimeUnit.HOURS)
    TeamUserRoleReader.apply().collection.createIndex(document,options)
    println(" done")
  }

  def createIndexTeamCodeIndxForTeamUserGroupRole(): Unit = {
    print("createIndexTeamCodeIndxForTeamUserGroupRole ...")
    val document = new Document()
    document.put("teamCode", 1)
    val options = new IndexOptions().name("teamCodeIndx").expireAfter(24L, TimeUnit.HOURS)
    TeamUserGroupRoleReader.apply().collection.createIndex(document,options)
    println(" done")
  }

  /**
   * The AppUserRole and AppUserGroupRole builders differ only in the reader they target.
   */
  def createIndexAppIdIndxForAppUserRole(): Unit = {
    print("createIndexAppIdIndxForAppUserRole ...")
    val document = new Document()
    document.put("appId", 1)
    val options = new IndexOptions().name("appIdIndx").expireAfter(24L, TimeUnit.HOURS)
    AppUserRoleReader.apply().collection.createIndex(document,options)
    println(" done")
  }

  def createIndexAppIdIndxForAppUserGroupRole(): Unit = {
    print("createIndexAppIdIndxForAppUserGroupRole ...")
    val document = new Document()
    document.put("appId", 1)
    val options = new IndexOptions().name("appIdIndx").expireAfter(24L, TimeUnit.HOURS)
    AppUserGroupRoleReader.apply().collection.createIndex(document,options)
    println(" done")
  }

  def createIndexTeamCodeIndxForTeam(): Unit = {
    print("createIndexTeamCodeIndxForTeam ...")
    val document = new Document()
    document.put("teamCode", 1)
    val options = new IndexOptions().name("teamCodeIndx").expireAfter(24L, TimeUnit.HOURS)
    TeamReader.apply().collection.createIndex(document,options)
    println(" done")
  }

  /**
   * The Team collection gets this index as well as teamCodeIndx, both as single-field indexes.
   */
  def createIndexFqFlowNameIndxForTeam(): Unit = {
    print("createIndexFqFlowNameIndxForTeam ...")
    val document = new Document()
    document.put("fqFlowName", 1)
    val options = new IndexOptions().name("fqFlowNameIndx").expireAfter(24L, TimeUnit.HOURS)
    TeamReader.apply().collection.createIndex(document,options)
    println(" done")
  }

  def createIndexTeamCodeIndxForTeamSubTeamMap(): Unit = {
    print("createIndexTeamCodeIndxForTeamSubTeamMap ...")
    val document = new Document()
    document.put("teamCode", 1)
    val options = new IndexOptions().name("teamCodeIndx").expireAfter(24L, TimeUnit.HOURS)
    TeamSubTeamMapReader.apply().collection.createIndex(document,options)
    println(" done")
  }

  def createIndexFqSubFlowNameIndxForTeamSubTeamMap(): Unit = {
    print("createIndexFqSubFlowNameIndxForTeamSubTeamMap ...")
    val document = new Document()
    document.put("fqSubFlowName", 1)
    val options = new IndexOptions().name("fqSubFlowNameIndx").expireAfter(24L, TimeUnit.HOURS)
    TeamSubTeamMapReader.apply().collection.createIndex(document,options)
    println(" done")
  }

  /**
   * This is the third of the TeamSubTeamMap indexes, each on its own field and with its own name.
   */
  def createIndexFlowTaskNameIndxForTeamSubTeamMap(): Unit = {
    print("createIndexFlowTaskNameIndxForTeamSubTeamMap ...")
    val document = new Document()
    document.put("flowTaskName", 1)
    val options = new IndexOptions().name("flowTaskNameIndx").expireAfter(24L, TimeUnit.HOURS)
    TeamSubTeamMapReader.apply().collection.createIndex(document,options)
    println(" done")
  }

  /**
   * Matches the exact, case-sensitive keys of collectionNameMap, not the stored names. For example
   * "Team" builds two indexes, but "team" reaches sys.error and throws a RuntimeException.
   */
  def ensureIndices(collectionName: String): Unit = {
    collectionName match {
      case "User" => ensureIndicesForUser()
      case "UserGroup" => ensureIndicesForUserGroup()
      case "UserGroupUser" => ensureIndicesForUserGroupUser()
      case "TeamUserRole" => ensureIndicesForTeamUserRole()
      case "TeamUserGroupRole" => ensureIndicesForTeamUserGroupRole()
      case "AppUserRole" => ensureIndicesForAppUserRole()
      case "AppUserGroupRole" => ensureIndicesForAppUserGroupRole()
      case "Team" => ensureIndicesForTeam()
      case "TeamSubTeamMap" => ensureIndicesForTeamSubTeamMap()
      case "GompaAppAdminRole" => ensureIndicesForGompaAppAdminRole()
      case "GompaTeamAdminRole" => ensureIndicesForGompaTeamAdminRole()
      case _ => sys.error(s"Not found collection :$collectionName")
    }
  }

  def ensureIndicesForUser(): Unit = {
    createIndexUserNameIndxForUser()
  }

  /**
   * UserGroup has no index builder, so this call does nothing.
   */
  def ensureIndicesForUserGroup(): Unit = {
  }

  def ensureIndicesForUserGroupUser(): Unit = {
    createIndexUserNameIndxForUserGroupUser()
    createIndexUserGroupNameIndxForUserGroupUser()
  }

  def ensureIndicesForTeamUserRole(): Unit = {
    createIndexTeamCodeIndxForTeamUserRole()
  }

  def ensureIndicesForTeamUserGroupRole(): Unit = {
    createIndexTeamCodeIndxForTeamUserGroupRole()
  }

  def ensureIndicesForAppUserRole(): Unit = {
    createIndexAppIdIndxForAppUserRole()
  }

  def ensureIndicesForAppUserGroupRole(): Unit = {
    createIndexAppIdIndxForAppUserGroupRole()
  }

  def ensureIndicesForTeam(): Unit = {
    createIndexTeamCodeIndxForTeam()
    createIndexFqFlowNameIndxForTeam()
  }

  def ensureIndicesForTeamSubTeamMap(): Unit = {
    createIndexTeamCodeIndxForTeamSubTeamMap()
    createIndexFqSubFlowNameIndxForTeamSubTeamMap()
    createIndexFlowTaskNameIndxForTeamSubTeamMap()
  }

  /**
   * GompaAppAdminRole and GompaTeamAdminRole have no index builders, so these calls do nothing and
   * ensureAllIndices skips them as well.
   */
  def ensureIndicesForGompaAppAdminRole(): Unit = {
  }

  def ensureIndicesForGompaTeamAdminRole(): Unit = {
  }
}
