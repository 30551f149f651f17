package com.iteration3

import scala.reflect.ClassTag
import com.google.inject.{Guice, Injector}

/**
 * Stand-in for the framework's Smile object: the one Guice injector of the program (handed in by
 * the program through `useInjector`) and the server-mode switch.
 */
object Smile {

  @volatile private var injector: Option[Injector] = None

  @volatile private var serverMode = false

  /** The program hands in the injector built from its own binders. */
  def useInjector(i: Injector): Unit = injector = Some(i)

  def setServerMode(on: Boolean): Unit = serverMode = on

  def isServerMode(): Boolean = serverMode

  private def currentInjector: Injector = injector.getOrElse(synchronized {
    if (injector.isEmpty) injector = Some(Guice.createInjector())
    injector.get
  })

  def grab[T]()(implicit ct: ClassTag[T]): T =
    currentInjector.getInstance(ct.runtimeClass.asInstanceOf[Class[T]])
}
