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

  /** Form and query values arrive as text, so a numeric string is read as an Int too. */
  implicit val IntReads: Reads[Int] = Reads {
    case JsString(s) if s.trim.matches("-?\\d+") => JsSuccess(s.trim.toInt)
    case other => Reads.IntReads.reads(other)
  }

  /** Form and query values arrive as text, so "true" and "false" are read as a Boolean too. */
  implicit val BooleanReads: Reads[Boolean] = Reads {
    case JsString("true") => JsSuccess(true)
    case JsString("false") => JsSuccess(false)
    case other => Reads.BooleanReads.reads(other)
  }

  /** An uploaded file never comes in the JSON: the action takes it from the multipart body. */
  implicit val tempFileReads: Reads[FilePart[TemporaryFile]] = Reads(_ => JsError("error.expected.file"))

  implicit val tempFileWrites: Writes[FilePart[TemporaryFile]] = Writes(part => JsString(part.filename))

  val appLogger = play.api.Logger("application")

  implicit class RichT[T](val x: T) extends AnyVal {
    def option: Option[T] = Option(x)
  }
}
