package com.quamevex.gompamongo

import com.typesafe.config.ConfigFactory
import mongostub.MongoStandIn

/**
 * One in-process MongoDB stand-in per test JVM, on a free port; the GompaMongo settings are
 * pointed at it before the gateway first connects.
 */
object TestMongo {

  private lazy val server = {
    val s = MongoStandIn.start("127.0.0.1", 0)
    System.setProperty("GompaMongo.uri", MongoStandIn.uri(s))
    ConfigFactory.invalidateCaches()
    s
  }

  /** Starts the server if needed and empties the database. */
  def fresh(): Unit = {
    server
    GompaMongoGateway.getDb().drop()
  }
}
