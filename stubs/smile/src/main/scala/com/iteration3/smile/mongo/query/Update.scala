/*
 * Collects MongoDB update operators into update: each field call puts its field under that
 * operator's document, creating the document on first use, so set on a then b gives one $set
 * holding both.
 */
package com.iteration3.smile.mongo.query

import java.util.{Map => JMap}
import com.iteration3.smile.Id
import com.iteration3.smile.mongo.reader.CollectionTypes
import com.mongodb.client.model.UpdateOptions
import org.bson.Document

/**
 * Stand-in for the framework's update builder: each field operation adds to the update's
 * operator documents (`$set`, `$unset`, `$addToSet`, `$pull`) and returns the update.
 */
abstract class Update[CT <: CollectionTypes](val update: JMap[String, Object], val options: UpdateOptionsBuilder, val ps: String) {

  private[mongo] def document: Document = new Document(update)

  private[query] def add(op: String, name: String, value: Any): CT#Update = {
    val fields = update.get(op) match {
      case d: Document => d
      case _ => val d = new Document(); update.put(op, d); d
    }
    fields.put(name, value)
    this.asInstanceOf[CT#Update]
  }

  def fieldId(name: String) = new IdUpdateField[CT](name, this)
  def fieldString(name: String) = new StringUpdateField[CT](name, this)
  def fieldBoolean(name: String) = new BooleanUpdateField[CT](name, this)
  def fieldInt(name: String) = new IntUpdateField[CT](name, this)
  def listField[T](name: String) = new ListUpdateField[CT, T](name, this)
}

class UpdateField[CT <: CollectionTypes, T](name: String, u: Update[CT]) {
  def set(value: T): CT#Update = u.add("$set", name, value)
  def unset(): CT#Update = u.add("$unset", name, "")
}

class IdUpdateField[CT <: CollectionTypes](name: String, u: Update[CT]) extends UpdateField[CT, Id](name, u)

class StringUpdateField[CT <: CollectionTypes](name: String, u: Update[CT]) extends UpdateField[CT, String](name, u)

class BooleanUpdateField[CT <: CollectionTypes](name: String, u: Update[CT]) extends UpdateField[CT, Boolean](name, u)

class IntUpdateField[CT <: CollectionTypes](name: String, u: Update[CT]) extends UpdateField[CT, Int](name, u)

class ListUpdateField[CT <: CollectionTypes, T](name: String, u: Update[CT]) extends UpdateField[CT, List[T]](name, u) {
  def addToSet(value: T): CT#Update = u.add("$addToSet", name, value)
  def removeValue(value: T): CT#Update = u.add("$pull", name, value)
}

class UpdateOptionsBuilder {
  def build: UpdateOptions = new UpdateOptions()
}

/** Imported by two query files; nothing of it is called. */
object Imports
