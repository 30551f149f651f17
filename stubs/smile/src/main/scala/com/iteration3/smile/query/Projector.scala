package com.iteration3.smile.query

/** Stand-in for the framework's stream projector; named as a type only. */
trait Projector
