/*
 * Domain metadata that declares no stream projectors and no command queues, since both name-keyed
 * maps are empty.
 */
package com.quamevex.gompaapidomain

import com.iteration3.smile.actor.SmileActorController
import com.iteration3.smile.domain.DomainMetaData
import com.iteration3.smile.query.Projector

object GalveVexDomainMetaData extends DomainMetaData {

  val streamProjectorMap : Map[String, Projector] = Map()
  val commandQueueMap : Map[String, SmileActorController] = Map()
}
