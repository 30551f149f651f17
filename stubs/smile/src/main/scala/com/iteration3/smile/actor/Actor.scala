package com.iteration3.smile.actor

// Stand-ins for the framework's actor traits.

trait SmileActor extends akka.actor.Actor

/** The owner of an actor that a module starts and stops, such as a command queue. */
trait SmileActorController
