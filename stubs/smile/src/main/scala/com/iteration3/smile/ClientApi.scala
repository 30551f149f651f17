package com.iteration3.smile

import java.io.File
import scala.io.Source
import play.api.libs.json._

/**
 * Stand-in for the framework's ClientApi, the outside catalogue of apps and flows: the app ids,
 * client or server, with their roles; the flows with their nets, each net's roles and tasks (a
 * task runs a sub-flow). It reads a JSON catalogue named by the setting `smile.clientApi.catalogue`,
 * a file path or, failing that, a class-path resource.
 */
object ClientApi {

  private lazy val catalogue: JsObject = {
    val name = Conf("smile.clientApi").getString("catalogue").get
    val source = if (new File(name).isFile) Source.fromFile(name, "UTF-8") else Source.fromInputStream(getClass.getClassLoader.getResourceAsStream(name), "UTF-8")
    try Json.parse(source.mkString).as[JsObject] finally source.close()
  }

  private def apps = (catalogue \ "apps").as[List[JsObject]]

  private def appIds(kind: String => Boolean) = apps.filter(app => kind((app \ "type").as[String])).map(app => (app \ "appId").as[String])

  private def nets(fqFlowName: String): List[JsObject] =
    (catalogue \ "flows").as[List[JsObject]].find(flow => (flow \ "fqFlowName").as[String] == fqFlowName)
      .map(flow => (flow \ "nets").as[List[JsObject]]).getOrElse(Nil)

  private def tasks(net: JsObject) = (net \ "tasks").as[List[JsObject]].map(task => ((task \ "taskName").as[String], (task \ "fqSubFlowName").as[String]))

  def getAllAppIds: List[String] = appIds(_ => true)

  def getClientAppIds: List[String] = appIds(_ == "client")

  def getServerAppIds: List[String] = appIds(_ == "server")

  def getAllRolesByAppId(appId: String): List[String] =
    apps.find(app => (app \ "appId").as[String] == appId).map(app => (app \ "roles").as[List[String]]).getOrElse(Nil)

  def getAllFqFlowNames: List[String] = (catalogue \ "flows").as[List[JsObject]].map(flow => (flow \ "fqFlowName").as[String])

  def getNetNameList(fqFlowName: String): List[String] = nets(fqFlowName).map(net => (net \ "netName").as[String])

  def getNetAllRoleMapByFqFlowName(fqFlowName: String): Map[String, List[String]] =
    nets(fqFlowName).map(net => (net \ "netName").as[String] -> (net \ "roles").as[List[String]]).toMap

  def getAllRolesByFqFlowName(fqFlowName: String): List[String] = nets(fqFlowName).flatMap(net => (net \ "roles").as[List[String]]).distinct

  /** (task name, the fq name of the sub-flow it runs) */
  def getAllFlowTaskListForNet(fqFlowName: String, netName: String): List[(String, String)] =
    nets(fqFlowName).filter(net => (net \ "netName").as[String] == netName).flatMap(tasks)

  def getAllFqSubFlowNames(fqFlowName: String): List[String] = nets(fqFlowName).flatMap(tasks).map(_._2).distinct
}
