package com.quamevex.gompa

import org.apache.commons.codec.binary.Base64
import java.nio.charset.StandardCharsets
import com.iteration3.smile.RichT

/**
 * Importing GompaDataObject._ brings the Wrap implicit conversion into scope.
 */
object GompaDataObject extends GompaDataTrait with StringWrapper

trait StringWrapper {

  implicit class Wrap(val str: String) {

    // If null then make it empty to get over those pesky null pointers
    def orElseZero: String = str.option.getOrElse("")

    // Eats up commas
    def eatCommas = str.option.map(_.replaceAll(",", "")).orNull

    // Eats up &nbsp; entities
    def eatNbsp = str.option.map(_.replaceAll("&nbsp;", "")).orNull

    // Converts String to an option of String which is None if the String is empty
    def toNonEmptyOption: Option[String] = {
      // Only an exact "" is filtered, so " " stays Some(" ").
      str.option.filterNot(_ == "")
    }

    // Reduces spaces to just one
    def reduceSpaces = str.replaceAll("\\s{2,}", " ")

    // Reduces commas to just one
    def reduceCommas = str.replaceAll(",{2,}", ",")

    // Reduces a combination of commas and spaces to just one comma and one space
    def reduceSpacesNCommas = str.reduceSpaces.replaceAll("[,\\s]{2,}", ", ")

    // Eats up dots from the end
    def eatLastDots: String = (str.option).map(it => if (it.nonEmpty && it.last == '.') (str.init).eatLastDots else str).orNull

    // Retains only alpha numerics and converts to upper case
    def retainAlphaNumericsAndToUpper: String = str.filter(_.isLetterOrDigit).toUpperCase

    // Reduce the string to its first n characters followed by "..."
    def reduceTo(n: Int): String = str.option.map(_.take(n) + "...").orNull

    // Upper-cases the first letter of each space separated word and lower-cases the rest
    def toNameCase: String = {
      val s = str
      s match {
        case value if value == null => null
        // Whitespace-only input gives "", not null.
        case value if value.trim().length == 0 => ""
        case value =>
          // Splitting on ' ' leaves empty fragments between repeated spaces; they are dropped and
          // the words rejoined with one space, e.g. "  jOHN   smith " -> "John Smith". Tabs are
          // not separators.
          val array = value.trim().split(' ')
          // Fragments are non-empty here, so head cannot throw.
          array.filterNot(_.length == 0).map((strFrag) => strFrag.head.toUpper + (if(strFrag.tail.nonEmpty) strFrag.tail.toLowerCase else "")).mkString(" ")
      }
    }

    // Base64 encodes the String
    def encode = new String(Base64.encodeBase64(str.getBytes(StandardCharsets.UTF_8)))

    // Base64 decodes the String
    def decode = new String(Base64.decodeBase64(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8)
  }

}
