package com.iteration3.smile.common

// Stand-ins for the framework's constraint checker and the objects imported beside it.

object ConstraintsChecker {

  /** Failed constraint name -> its message; empty when every constraint holds. */
  def checkConstraints(constraints: Map[_ <: String, () => Boolean], messages: Map[_ <: String, String]): Map[String, String] = {
    val texts = messages.toMap[String, String]
    constraints.toMap[String, () => Boolean].collect { case (name, holds) if !holds() => name -> texts.getOrElse(name, name) }
  }

  /** The name of the first constraint that does not hold. */
  def checkConstraintsFailFirst(constraints: Map[_ <: String, () => Boolean]): Option[String] =
    constraints.toMap[String, () => Boolean].collectFirst { case (name, holds) if !holds() => name }
}

/** Imported by a command; nothing of it is called. */
object Implicits

/** Imported by an action; nothing of it is called. */
object elem
