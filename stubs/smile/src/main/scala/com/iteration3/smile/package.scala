package com.iteration3

import org.bson.types.ObjectId
import play.api.libs.Files.TemporaryFile
import play.api.libs.json._
import play.api.mvc.MultipartFormData.FilePart

/**
 * Stand-in for the framework's smile package: the id type and the JSON readers and writers the
 * data types import by name. Ids travel in JSON as plain hex strings.
 */
package object smile {

  type Id = ObjectId

  implicit val IdReads: Reads[Id] = Reads {
    case JsString(s) if ObjectId.isValid(s) => JsSuccess(new ObjectId(s))
    case _ => JsError("error.expected.id")
  }

  implicit val IdWrites: Writes[Id] = Writes(id => JsString(id.toHexString))

  /** Read as JSON has them; the web pipeline turns text from a query or a form into numbers and booleans. */
  implicit val IntReads: Reads[Int] = Reads.IntReads

  implicit val BooleanReads: Reads[Boolean] = Reads.BooleanReads

  /** An uploaded file never comes in the JSON: the action takes it from the multipart body. */
  implicit val tempFileReads: Reads[FilePart[TemporaryFile]] = Reads(_ => JsError("error.expected.file"))

  implicit val tempFileWrites: Writes[FilePart[TemporaryFile]] = Writes(part => JsString(part.filename))

  val appLogger = play.api.Logger("application")

  implicit class RichT[T](val x: T) extends AnyVal {
    def option: Option[T] = Option(x)
  }
}
