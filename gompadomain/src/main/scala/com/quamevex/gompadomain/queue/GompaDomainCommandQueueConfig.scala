/*
 * Passes actor Props through unchanged before the queue actor is created.
 */
package com.quamevex.gompadomain.queue

import akka.actor.Props

object GompaDomainCommandQueueConfig {
  def dressUp(props: Props): Props = props
}
