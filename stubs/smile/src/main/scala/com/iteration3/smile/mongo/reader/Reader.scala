package com.iteration3.smile.mongo.reader

import scala.collection.JavaConverters._
import scala.reflect.ClassTag
import com.iteration3.smile.mongo.query.{Query, Update}
import com.mongodb.client.{MongoCollection, MongoDatabase}
import com.mongodb.client.model.{Filters, ReplaceOptions}
import org.bson.Document

// Stand-ins for the framework's collection readers and writers, on the MongoDB sync driver.

trait RowObject {
  def toDocument: Document
}

/** Binds the row, query and update types of one collection. */
trait CollectionTypes {
  type Row <: RowObject
  type Query
  type Update
}

class MongoReader[CT <: CollectionTypes](db: MongoDatabase, collectionName: String)(implicit rowTag: ClassTag[CT#Row]) {

  lazy val collection: MongoCollection[Document] = db.getCollection(collectionName)

  /** Each row is built through its `this(org.bson.Document)` constructor. */
  private def toRow(doc: Document): CT#Row =
    rowTag.runtimeClass.getConstructor(classOf[Document]).newInstance(doc).asInstanceOf[CT#Row]

  private def cursor(q: CT#Query) = {
    val query = q.asInstanceOf[Query[CT]]
    val found = collection.find(query.filter).sort(query.sort)
    if (query.limitValue > 0) found.limit(query.limitValue) else found
  }

  def findOne(q: CT#Query): Option[CT#Row] = Option(cursor(q).first()).map(toRow)

  def find(q: CT#Query): List[CT#Row] = lazyFind(q).toList

  def lazyFind(q: CT#Query): Iterator[CT#Row] = cursor(q).iterator().asScala.map(toRow)

  def count(q: CT#Query): Long = collection.countDocuments(q.asInstanceOf[Query[CT]].filter)
}

class MongoWriter[CT <: CollectionTypes](db: MongoDatabase, collectionName: String) {

  lazy val collection: MongoCollection[Document] = db.getCollection(collectionName)

  def insert(row: CT#Row): Unit = collection.insertOne(row.toDocument)

  /** Inserts a row without `_id`; replaces, or inserts, the row with that `_id` otherwise. */
  def save(row: CT#Row): Unit = {
    val doc = row.toDocument
    if (doc.get("_id") == null) collection.insertOne(doc)
    else collection.replaceOne(Filters.eq("_id", doc.get("_id")), doc, new ReplaceOptions().upsert(true))
  }

  def updateOne(q: CT#Query, u: CT#Update): Unit = {
    val update = u.asInstanceOf[Update[CT]]
    collection.updateOne(q.asInstanceOf[Query[CT]].filter, update.document, update.options.build)
  }

  def updateMany(q: CT#Query, u: CT#Update): Unit = {
    val update = u.asInstanceOf[Update[CT]]
    collection.updateMany(q.asInstanceOf[Query[CT]].filter, update.document, update.options.build)
  }

  /** Removes every row that matches. */
  def remove(q: CT#Query): Unit = collection.deleteMany(q.asInstanceOf[Query[CT]].filter)
}
