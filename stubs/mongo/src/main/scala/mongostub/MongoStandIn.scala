package mongostub

import java.net.InetSocketAddress
import com.typesafe.config.ConfigFactory
import de.bwaldvogel.mongo.MongoServer
import de.bwaldvogel.mongo.backend.memory.MemoryBackend

/**
 * Stand-in for a MongoDB server: mongo-java-server with its in-memory backend, speaking the
 * MongoDB wire protocol. Data lives as long as the process.
 *
 * Run: `MongoStandIn [host] [port]`; without arguments the host and port come from the settings
 * `mongostub.host` and `mongostub.port`.
 */
object MongoStandIn {

  /** Starts a server on host and port (0: a free port) and returns it. */
  def start(host: String, port: Int): MongoServer = {
    val server = new MongoServer(new MemoryBackend())
    server.bind(host, port)
    server
  }

  def uri(server: MongoServer): String = {
    val address = server.getLocalAddress.asInstanceOf[InetSocketAddress]
    "mongodb://" + address.getHostString + ":" + address.getPort
  }

  def main(args: Array[String]): Unit = {
    val conf = ConfigFactory.load().getConfig("mongostub")
    val host = args.headOption.getOrElse(conf.getString("host"))
    val port = args.drop(1).headOption.map(_.toInt).getOrElse(conf.getInt("port"))
    val server = start(host, port)
    println("MongoDB stand-in listening on " + uri(server))
    sys.addShutdownHook(server.shutdownNow())
    Thread.currentThread().join()
  }
}
