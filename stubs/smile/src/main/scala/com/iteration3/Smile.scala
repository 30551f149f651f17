package com.iteration3

import scala.reflect.ClassTag
import akka.actor.{ActorRef, ActorSystem, Props}
import com.google.inject.{Guice, Injector, Key}
import com.google.inject.name.Names
import com.iteration3.smile.Conf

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

  def grabWithNamedAnnotated[T](name: String)(implicit ct: ClassTag[T]): T =
    currentInjector.getInstance(Key.get(ct.runtimeClass.asInstanceOf[Class[T]], Names.named(name)))

  /** The program's settings. */
  lazy val conf = new Conf(Conf.root)

  /** The program's actor system, in which the modules' root actors run. */
  object actorSystem {

    lazy val akkaActorSystem: ActorSystem = ActorSystem("Smile")

    def createRootActorUnmanaged(props: Props, name: String): ActorRef = akkaActorSystem.actorOf(props, name)
  }
}
