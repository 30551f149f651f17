package com.iteration3.smile.script

import com.iteration3.smile.JsonReader
import play.api.libs.json.{JsError, JsObject, JsSuccess, Json}

/**
 * Stand-in for the framework's script runner, the host's part only: finds a script's class by
 * name in a ScriptMetaData, reads its Input from JSON through the Input's companion (a
 * JsonReader) and calls execute. The script reaches its database through its own module's
 * settings.
 *
 * Run: `ScriptRunner <ScriptMetaData object> <script name> [input JSON, default {}]`.
 */
object ScriptRunner {

  private def module(className: String): AnyRef =
    Class.forName(className, true, Thread.currentThread.getContextClassLoader).getField("MODULE$").get(null)

  def run(metaData: ScriptMetaData, name: String, json: JsObject = Json.obj()): Any = {
    val className = metaData.scriptMap.getOrElse(name, sys.error("no script named " + name))
    val script = Class.forName(className, true, Thread.currentThread.getContextClassLoader)
      .getDeclaredConstructor().newInstance().asInstanceOf[Script]
    module(className + "$Input$").asInstanceOf[JsonReader[script.Input]].fromJson(json) match {
      case JsSuccess(input, _) => script.execute(input)
      case JsError(errors) => sys.error("bad input for " + name + ": " + errors)
    }
  }

  def main(args: Array[String]): Unit = {
    val metaData = module(args(0).stripSuffix("$") + "$").asInstanceOf[ScriptMetaData]
    run(metaData, args(1), args.lift(2).fold(Json.obj())(Json.parse(_).as[JsObject]))
    println("script " + args(1) + " done")
  }
}
