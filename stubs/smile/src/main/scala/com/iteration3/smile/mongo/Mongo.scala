package com.iteration3.smile.mongo

import scala.collection.JavaConverters._
import com.iteration3.smile.{AbsentValue, Id}
import com.mongodb.client.MongoDatabase
import org.bson.Document

// Stand-ins for the framework's MongoDB gateway, module metadata and document wrapper.

trait MongoGateway {
  def getDb(): MongoDatabase
}

trait MongoMeta {
  def moduleName: String
  def gateway: MongoGateway
  def collectionNameMap: Map[String, String]
  def ensureAllIndices(): Unit
  def ensureIndices(typeName: String): Unit
}

/**
 * Typed reads and writes of a document's fields. A missing key reads as null, None, an empty list
 * or IntAbsentValue; a null or None is left out of the document, so an insert with a null `_id`
 * gets a new one.
 */
class DocumentWrapper(doc: Document) {

  def getId(key: String): Id = doc.getObjectId(key)

  def getString(key: String): String = doc.getString(key)

  def getStringOption(key: String): Option[String] = Option(doc.getString(key))

  def getBooleanOption(key: String): Option[Boolean] = Option(doc.getBoolean(key)).map(_.booleanValue)

  def getInt(key: String): Int = Option(doc.getInteger(key)).map(_.intValue).getOrElse(AbsentValue.IntAbsentValue)

  def getStringList(key: String): List[String] =
    Option(doc.getList(key, classOf[String])).map(_.asScala.toList).getOrElse(List())

  private def put(key: String, value: Any): Unit = if (value != null) doc.put(key, value)

  def putId(key: String, value: Id): Unit = put(key, value)

  def putString(key: String, value: String): Unit = put(key, value)

  def putStringOption(key: String, value: Option[String]): Unit = if (value != null) value.foreach(put(key, _))

  def putBooleanOption(key: String, value: Option[Boolean]): Unit = if (value != null) value.foreach(put(key, _))

  def putInt(key: String, value: Int): Unit = if (value != AbsentValue.IntAbsentValue) put(key, value)

  def putStringList(key: String, value: List[String]): Unit = if (value != null) put(key, value.asJava)
}
