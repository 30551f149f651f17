package galvevex

import java.net.{CookieManager, URI, URLEncoder}
import java.net.http.{HttpClient, HttpRequest, HttpResponse}
import java.net.http.HttpRequest.BodyPublishers
import java.net.http.HttpResponse.BodyHandlers
import com.typesafe.config.ConfigFactory
import com.quamevex.gompamongo.{GompaMongoMeta, TestMongo}
import play.api.libs.json._

/**
 * The Gompa server started once per test JVM from its own start class, on a free port, against
 * the in-process MongoDB stand-in; each test gets an empty database and a client of its own.
 */
object TestServer {

  lazy val port = {
    TestMongo.fresh()
    System.setProperty("GalveVex.http.port", "0")
    ConfigFactory.invalidateCaches()
    GalveVexServer.start().httpPort.get
  }

  def fresh(): Client = {
    port
    TestMongo.fresh()
    GompaMongoMeta.ensureAllIndices()
    new Client
  }

  /** An empty database and a signed-in admin: the user "admin" holding the role admin on GalveVex. */
  def freshAdmin(): Client = {
    val superuser = fresh()
    superuser.signInAsSuperuser()
    superuser.addUser("admin")
    superuser.post("app/map-app-user-role", "userName" -> "admin", "role" -> "admin", "appId" -> "GalveVex")
    signedIn("admin")
  }

  /** A new client signed in as a user added with addUser. */
  def signedIn(userName: String): Client = {
    val client = new Client()
    client.signIn(userName, "pw")
    client
  }

  case class Answer(status: Int, body: String, headers: Map[String, String]) {
    def json: JsValue = Json.parse(body)
    /** The messages of an error answer. */
    def messages: List[String] = (json \\ "message").map(_.as[String]).toList
  }

  /** A client keeping its own session cookie, as a browser does. */
  class Client {
    private val http = HttpClient.newBuilder().cookieHandler(new CookieManager()).build()

    private def url(path: String) = "http://127.0.0.1:" + port + "/gompa-api/" + path

    private def send(request: HttpRequest.Builder): Answer = {
      val response = http.send(request.build(), BodyHandlers.ofString())
      Answer(response.statusCode(), response.body(), Map(
        "smile_auth_token" -> response.headers().firstValue("smile_auth_token").orElse(""),
        "Content-Type" -> response.headers().firstValue("Content-Type").orElse("")))
    }

    def get(path: String, query: (String, String)*): Answer = {
      val q = query.map { case (k, v) => k + "=" + URLEncoder.encode(v, "UTF-8") }.mkString("&")
      send(HttpRequest.newBuilder(URI.create(url(path) + (if (q.isEmpty) "" else "?" + q))))
    }

    /** A GET with an array as the clients send it: repeated keys, named in the parse-array header. */
    def getArray(path: String, name: String, values: List[String], query: (String, String)*): Answer = {
      val q = (query ++ values.map(name -> _)).map { case (k, v) => k + "=" + URLEncoder.encode(v, "UTF-8") }.mkString("&")
      send(HttpRequest.newBuilder(URI.create(url(path) + "?" + q)).header("parse-array", "|" + name + "|"))
    }

    def getBytes(path: String, query: (String, String)*): Array[Byte] = {
      val q = query.map { case (k, v) => k + "=" + URLEncoder.encode(v, "UTF-8") }.mkString("&")
      http.send(HttpRequest.newBuilder(URI.create(url(path) + "?" + q)).build(), BodyHandlers.ofByteArray()).body()
    }

    def post(path: String, fields: (String, JsValueWrapper)*): Answer =
      send(HttpRequest.newBuilder(URI.create(url(path))).header("Content-Type", "application/json")
        .POST(BodyPublishers.ofString(Json.obj(fields: _*).toString)))

    /** A multipart form: its text fields and one file under the key fromFile. */
    def upload(path: String, fileName: String, content: String, fields: (String, String)*): Answer = {
      val boundary = "----gompa-test-boundary"
      val parts = fields.map { case (k, v) => s"""--$boundary\r\nContent-Disposition: form-data; name="$k"\r\n\r\n$v\r\n""" } :+
        (s"""--$boundary\r\nContent-Disposition: form-data; name="fromFile"; filename="$fileName"\r\n""" +
          s"""Content-Type: text/plain\r\n\r\n$content\r\n--$boundary--\r\n""")
      send(HttpRequest.newBuilder(URI.create(url(path))).header("Content-Type", "multipart/form-data; boundary=" + boundary)
        .POST(BodyPublishers.ofString(parts.mkString)))
    }

    def signIn(userName: String, password: String, appId: String = "GompaApp"): Answer =
      post("inout/login", "userName" -> userName, "password" -> password, "appId" -> appId)

    /** Adds a user through the API, with an e-mail made from the name; needs an admin session. */
    def addUser(userName: String, password: String = "pw"): Answer =
      post("user/add-user", "userName" -> userName, "password" -> password, "emailId" -> (userName + "@x.org"), "firstName" -> userName)

    /** Signs in as the built-in superuser, exactly as the login code names it. */
    def signInAsSuperuser(): Answer = signIn("gompa", "<SUPERUSER_PASSWORD>")
  }

  type JsValueWrapper = Json.JsValueWrapper
}
