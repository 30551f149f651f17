/*
 * Builds a MongoDB filter and sort in mutable maps: each field helper writes into query or sort
 * and returns the same object cast to CT#Query, so calls chain. Several operators on one field
 * share one nested document, so not then in gives {$ne, $in}.
 */
package com.iteration3.smile.mongo.query

import java.util.{Map => JMap}
import java.util.regex.Pattern
import scala.collection.JavaConverters._
import com.iteration3.smile.Id
import com.iteration3.smile.mongo.reader.CollectionTypes
import com.mongodb.client.MongoDatabase
import org.bson.Document

/**
 * Stand-in for the framework's query builder. Each field operation adds its condition to this
 * query and returns it, so operations chain and a call used as a statement still filters.
 */
abstract class Query[CT <: CollectionTypes](val query: JMap[String, Object], val ps: String) {

  def collectionName: String

  private[mongo] val sort = new Document()

  private[mongo] var limitValue = 0

  private[mongo] def filter: Document = new Document(query)

  private[query] def self: CT#Query = this.asInstanceOf[CT#Query]

  private[query] def is(name: String, value: Any): CT#Query = { query.put(name, value.asInstanceOf[Object]); self }

  private[query] def operator(name: String, op: String, value: Any): CT#Query = {
    val conditions = query.get(name) match {
      case d: Document => d
      case _ => val d = new Document(); query.put(name, d); d
    }
    conditions.put(op, value)
    self
  }

  private[query] def sortBy(name: String, direction: Int): CT#Query = { sort.put(name, direction); self }

  def limit(n: Int): CT#Query = { limitValue = n; self }

  def fieldId(name: String) = new IdQueryField[CT](name, this)
  def fieldString(name: String) = new StringQueryField[CT](name, this)
  def fieldBoolean(name: String) = new BooleanQueryField[CT](name, this)
  def fieldInt(name: String) = new IntQueryField[CT](name, this)
  def listField[T](name: String) = new ListQueryField[CT, T](name, this)

  def findOne(db: MongoDatabase): Option[CT#Row]
  def findOne(): Option[CT#Row]
  def find(db: MongoDatabase): List[CT#Row]
  def find(): List[CT#Row]
  def lazyFind(db: MongoDatabase): Iterator[CT#Row]
  def lazyFind(): Iterator[CT#Row]
  def count(db: MongoDatabase): Long
  def count(): Long
  def exists(db: MongoDatabase): Boolean
  def exists(): Boolean
  def notExists(db: MongoDatabase): Boolean
  def notExists(): Boolean
}

class QueryField[CT <: CollectionTypes, T](name: String, q: Query[CT]) {
  def is(value: T): CT#Query = q.is(name, value)
  def not(value: T): CT#Query = q.operator(name, "$ne", value)
  def in(values: List[T]): CT#Query = q.operator(name, "$in", values.asJava)
  def notIn(values: List[T]): CT#Query = q.operator(name, "$nin", values.asJava)
  def exists(): CT#Query = q.operator(name, "$exists", true)
  def asc: CT#Query = q.sortBy(name, 1)
  def desc: CT#Query = q.sortBy(name, -1)
}

class IdQueryField[CT <: CollectionTypes](name: String, q: Query[CT]) extends QueryField[CT, Id](name, q)

class StringQueryField[CT <: CollectionTypes](name: String, q: Query[CT]) extends QueryField[CT, String](name, q) {
  def containsIgnoreCase(part: String): CT#Query =
    q.is(name, Pattern.compile(Pattern.quote(part), Pattern.CASE_INSENSITIVE))
}

class BooleanQueryField[CT <: CollectionTypes](name: String, q: Query[CT]) extends QueryField[CT, Boolean](name, q)

class IntQueryField[CT <: CollectionTypes](name: String, q: Query[CT]) extends QueryField[CT, Int](name, q)

class ListQueryField[CT <: CollectionTypes, T](name: String, q: Query[CT]) extends QueryField[CT, T](name, q)
