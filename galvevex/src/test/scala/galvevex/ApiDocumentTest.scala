/*
 * Fetches the API document from a fresh test server and checks that it is Swagger 2.0, names the
 * server's own host, and lists every route.
 */
package galvevex

import org.junit.Assert._
import org.junit.Test
import play.api.libs.json._

class ApiDocumentTest {

  @Test def theApiDocumentPointsBackAtTheServerAndListsEveryRoute(): Unit = {
    val answer = TestServer.fresh().get("gompa")
    assertEquals(200, answer.status)
    val doc = answer.json
    assertEquals(("2.0", Json.arr("http")), ((doc \ "swagger").as[String], (doc \ "schemes").get))
    // The port is any number, since the test server binds a free port.
    assertTrue((doc \ "host").as[String].matches("127\\.0\\.0\\.1:\\d+"))
    // Adding or removing a route changes this count.
    assertEquals(87, (doc \ "paths").as[JsObject].keys.size)
  }
}
