package host

import galvevex.TestServer
import org.junit.Assert.assertEquals
import org.junit.Test
import scala.sys.process._

/**
 * The clients' tests (gompaapp's ClientJobs, linked to gompaapp/target/com-test.js) run in the host
 * page under Node against the server started from its start class; node's output is echoed.
 */
class ClientsInHostTest {

  @Test def theClientsJobsRunInTheHostAgainstTheServer(): Unit = {
    TestServer.fresh()
    val node = Seq("node", "host.js", "../gompaapp/target/com-test.js", "http://127.0.0.1:" + TestServer.port)
    assertEquals("node's exit status", 0, node.!(ProcessLogger(println(_), println(_))))
  }
}
