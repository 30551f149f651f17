package com.iteration3.smile.domain

import com.iteration3.smile.actor.SmileActorController
import com.iteration3.smile.query.Projector

/** Stand-in for the framework's domain metadata: a module's projectors and command queues. */
trait DomainMetaData {
  def streamProjectorMap: Map[String, Projector]
  def commandQueueMap: Map[String, SmileActorController]
}
