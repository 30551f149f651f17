/*
 * Defines a closed set of three titles as JavaScript objects, each with an id and a display name,
 * and maps them to and from JSON strings. Writing emits the id and reading goes through withId,
 * which throws on a null or unknown id. withIdOption and existsId turn that failure into None or
 * false.
 */
package com.quamevex.gompaapp.enums

import scala.scalajs.js
import scala.util.Try
import com.iteration3.solbenor._

import scala.scalajs.js.annotation.{ExposedJSMember, JSExport, RawJSType, ScalaJSDefined}

@ScalaJSDefined
sealed abstract class Title(val id: String, 
        val name: String) extends js.Object {

      /**
       * Computed on first use from its position in list, so Mr is 0 and Ms is 2.
       */
      lazy val index = Title.list.indexOf(this)

      def toNameString: String = name.toString

      def toJson : js.Dynamic = id.asInstanceOf[js.Dynamic]

 }

 object Title {

   /**
    * Casts the input to a string without checking and resolves it with withId, so an unknown id
    * throws.
    */
   def fromJson(json: js.Dynamic) = withId(json.asInstanceOf[String])

   implicit val toJs = new ToJs[Title] {
      def toJs(t: Title) = t.toJson
   }

   implicit val fromJs: FromJs[Title] = new FromJs[Title] {
      def fromJs(json: js.Dynamic) = fromJson(json)
   }

    @ScalaJSDefined
    object Mr extends Title("Mr", "Mr")
  
    @ScalaJSDefined
    object Mrs extends Title("Mrs", "Mrs")
  
    @ScalaJSDefined
    object Ms extends Title("Ms", "Ms")
  
  /**
   * Matches only titles whose id withId accepts.
   */
  def unapply(x: Title) = withIdOption(x.id)

  @JSExport val list = List(Mr , Mrs , Ms)

  /**
   * idList and nameList repeat the ids and names in list order and must be kept in step with list.
   */
  @JSExport val idList = js.Array("Mr" , "Mrs" , "Ms") 

  @JSExport val nameList = js.Array("Mr" , "Mrs" , "Ms") 
  
  @JSExport
  def withId(id: String) = {
      require(id != null, "id cannot be passed as null")
      id match {
       case "Mr" => Mr
       case "Mrs" => Mrs
       case "Ms" => Ms
       case s => throw new IllegalArgumentException("Invalid id for com.quamevex.gompaapp.enums.Title : " + s)
        }
   }

  /**
   * Every name equals its id here, so this returns the same object as withId for any input.
   */
  @JSExport
  def withName(name: String) = {
    require(name != null, "name cannot be passed as null")
    name match {
      case "Mr" => Mr
      case "Mrs" => Mrs
      case "Ms" => Ms
      case s => throw new IllegalArgumentException("Invalid name for com.quamevex.gompaapp.enums.Title : " + s)
      }
   }

  /**
   * Any exception from withId, including the failed null check, becomes None.
   */
  def withIdOption(id: String): Option[Title] = Try(withId(id)).toOption

  @JSExport def existsId(id: String): Boolean = withIdOption(id).isDefined

}
