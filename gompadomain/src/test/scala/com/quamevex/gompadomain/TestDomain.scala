package com.quamevex.gompadomain

import scala.concurrent.{Await, Future}
import scala.concurrent.duration._
import scala.util.Try
import com.google.inject.{Guice, Module}
import com.iteration3.Smile
import com.iteration3.smile.domain.command.CommandConditionFailed
import com.quamevex.gompamongo.TestMongo

/**
 * Starts the domain the way the program does: one injector from the binders, server mode, and
 * the module life cycle that starts the command queue; each test gets an empty database.
 */
object TestDomain {

  @volatile private var started = false

  def fresh(binders: Module*): Unit = synchronized {
    TestMongo.fresh()
    if (!started) {
      Smile.useInjector(Guice.createInjector((new GompaDomainBinder +: binders): _*))
      Smile.setServerMode(true)
      GompaDomainObject.lifecycle.start()
      started = true
    }
  }

  def await[T](f: Future[T]): T = Await.result(f, 30.seconds)

  /** The messages of the failed constraints that made a command refuse to run. */
  def refusal(run: => Any): Map[String, String] = Try(run).failed.get match {
    case e: CommandConditionFailed => e.messages
    case e => throw e
  }
}
