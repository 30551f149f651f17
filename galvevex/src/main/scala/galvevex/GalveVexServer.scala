package galvevex

import com.google.inject.Guice
import com.iteration3.Smile
import com.iteration3.smile.SmileModuleObject
import com.quamevex.gompa.GompaDataObject
import com.quamevex.gompaapidomain.{GalveVexDomainBinder, GalveVexDomainObject}
import com.quamevex.gompadomain.{GompaDomainBinder, GompaDomainObject}
import com.quamevex.gompamongo.GompaMongoObject
import play.api.Mode
import play.core.server.{AkkaHttpServer, Server, ServerConfig}

/**
 * Starts the Gompa server: the injector from the binders, the modules' life cycles in server mode
 * (the MongoDB indices and the command queue among them), then the web API under /gompa-api on
 * the host and port of the GalveVex settings. Stopping runs it all backwards.
 */
object GalveVexServer {

  val modules: List[SmileModuleObject] = List(GompaDataObject, GompaMongoObject, GompaDomainObject, GalveVexDomainObject, GalveVexObject)

  def start(): Server = {
    Smile.useInjector(Guice.createInjector(new GompaDomainBinder, new GalveVexDomainBinder))
    Smile.setServerMode(true)
    modules.foreach(_.lifecycle.start())
    val router = Routes.withPrefix("/" + GalveVexMetaData.routeFragment)
    val config = ServerConfig(address = GalveVexObject.conf.getString("http.address").get,
      port = GalveVexObject.conf.getInt("http.port"), mode = Mode.Prod)
    AkkaHttpServer.fromRouterWithComponents(config)(_ => router.routes)
  }

  def stop(server: Server): Unit = {
    server.stop()
    modules.reverse.foreach(_.lifecycle.stop())
  }

  def main(args: Array[String]): Unit = {
    val server = start()
    println("Gompa server listening on http://" + server.mainAddress.getHostString + ":" + server.httpPort.get + "/gompa-api")
    sys.addShutdownHook(stop(server))
  }
}
