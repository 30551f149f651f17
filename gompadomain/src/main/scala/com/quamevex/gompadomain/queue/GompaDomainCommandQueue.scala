/*
 * Runs one unmanaged root actor built from GompaDomainCommandQueueCode and controls its lifecycle.
 * start creates it once and returns it; stop sends GracefulStop, waits up to the shutdown time and
 * clears the reference, after which actorRef fails until start is called again. Both are
 * synchronized, so they never interleave.
 */
package com.quamevex.gompadomain.queue

import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean

import akka.actor.{ ActorRef, Props }
import akka.pattern.gracefulStop
import com.iteration3.Smile
import com.iteration3.smile.actor.{ SmileActor, SmileActorController }

import scala.concurrent.Await
import scala.concurrent.duration._
import com.iteration3.smile
import com.quamevex.gompadomain.GompaDomainObject

object GompaDomainCommandQueue {
  case object GracefulStop

  val actorName = "GompaDomain::GompaDomain-command-actor"

  trait CodeActor extends SmileActor
}

class GompaDomainCommandQueue extends SmileActorController {
  import GompaDomainCommandQueue._

  /**
   * Defaults to 60 when the key is absent; lazy, so read on first use.
   */
  lazy val shutdownTime = GompaDomainObject.conf.getInt("commandQ.GompaDomain.shutdown.time.InSeconds").getOrElse(60)

  private val started = new AtomicBoolean(false)

  def isStarted: Boolean = started.get()

  def actorRef: ActorRef = Option(actor).getOrElse(sys.error("GompaDomainCommandQueue has not started"))

  @volatile private var actor: ActorRef = _

  def start(): ActorRef = synchronized {
    // Only the first start after a stop creates an actor; later calls return the existing one.
    val startedNow = started.compareAndSet(false, true)
    if (startedNow) {
      actor = Smile.actorSystem.createRootActorUnmanaged(
        GompaDomainCommandQueueConfig.dressUp(Props[GompaDomainCommandQueueCode]),
        actorName
      )
    }
    actor
  }

  def stop() {
    stop(shutdownTime)
  }

  def stop(waitForSec: Int): Unit = synchronized {
    val stoppedNow = started.compareAndSet(true, false)

    if (stoppedNow) {
      try {
        Await.ready(
          gracefulStop(
            actor,
            waitForSec seconds,
            GracefulStop
          ),
          waitForSec seconds
        )
      } catch {
        // A timeout is only logged; the reference is still cleared below.
        case _: TimeoutException => smile.appLogger warn "GompaDomainCommandQueue did not have a graceful shutdown!"
      }

      actor = null
    }
  }
}
