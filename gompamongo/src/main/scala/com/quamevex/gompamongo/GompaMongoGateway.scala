package com.quamevex.gompamongo

import com.iteration3.smile.Conf
import com.iteration3.smile.mongo.MongoGateway
import com.mongodb.client.{MongoClient, MongoClients, MongoDatabase}

/**
 * The one MongoDB client of the program; the server and the database come from the GompaMongo
 * settings (`uri`, `database`).
 */
object GompaMongoGateway extends MongoGateway {

  lazy val conf = Conf(GompaMongoMeta.moduleName)

  lazy val client: MongoClient = MongoClients.create(conf.getString("uri").get)

  def getDb(): MongoDatabase = client.getDatabase(conf.getString("database").get)

}
