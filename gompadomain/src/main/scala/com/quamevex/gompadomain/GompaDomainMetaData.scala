/*
 * Domain metadata that declares no stream projectors and a single command queue under the key
 * "GompaDomain".
 */
package com.quamevex.gompadomain

import com.iteration3.Smile
import com.iteration3.smile.actor.SmileActorController
import com.iteration3.smile.domain._
import com.iteration3.smile.query._
import com.quamevex.gompadomain.queue._

object GompaDomainMetaData extends DomainMetaData {

  val streamProjectorMap = Map[String, Projector]()

  /**
   * The queue is fetched once, when this object is first initialised.
   */
  val commandQueueMap: Map[String, SmileActorController] = Map(
    "GompaDomain" -> Smile.grab[GompaDomainCommandQueue])

}
