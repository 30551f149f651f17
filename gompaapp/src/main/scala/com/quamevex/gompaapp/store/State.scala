/*
 * Holds the app's store state as a JavaScript object: the logged-in user plus four string arrays
 * of app IDs and fully qualified flow names. toJson builds a plain dynamic object from the fields.
 * The companion rebuilds a State from such an object, putting a default in place of any field that
 * is missing or null.
 */
package com.quamevex.gompaapp.store

import scala.scalajs.js.annotation.ScalaJSDefined
import scala.scalajs.js.JSON
import scala.scalajs.js
import scala.scalajs.js.annotation.ExposedJSMember
import scala.scalajs.js.JSConverters._
import com.iteration3.solbenor.ToJs

import com.quamevex.gompaapp.data.UserData

/**
 * Every constructor argument has a default, so new State gives an empty UserData and four empty
 * arrays.
 */
@ScalaJSDefined
class State(
    /**
      * 現在ログイン中のユーザ情報
      */
    var loggedInUser : UserData = new UserData(),

    /**
      * すべてのアプリID
      */
    var allAppIdList : js.Array[String] = js.Array(),

    /**
      * クライアントのアプリID
      */
    var clientAppIdList : js.Array[String] = js.Array(),

    /**
      * サーバのアプリID
      */
    var serverAppIdList : js.Array[String] = js.Array(),

    /**
      * すべてのflowのFQ名
      */
    var allFqFlowNameList : js.Array[String] = js.Array()
  )
  extends js.Object {
  
  /**
   * This is only a cast, so reads and writes through the result act on this same instance.
   */
  def asDynamic = this.asInstanceOf[js.Dynamic]

  /**
   * The keys match the names fromDynamic reads, and the user is converted through UserData.toJson
   * rather than stored as it is.
   */
  def toJson : js.Dynamic = {
    val ret = js.Dynamic.literal().asInstanceOf[js.Dynamic]
    ret.updateDynamic("loggedInUser")(loggedInUser.toJson)
    ret.updateDynamic("allAppIdList")(allAppIdList.toJSArray)
    ret.updateDynamic("clientAppIdList")(clientAppIdList.toJSArray)
    ret.updateDynamic("serverAppIdList")(serverAppIdList.toJSArray)
    ret.updateDynamic("allFqFlowNameList")(allFqFlowNameList.toJSArray)
    ret
  }
  
}

object State {
  def createNew(): State = new State
  
  /**
   * A field is taken only when its key is neither undefined nor null; otherwise its default
   * applies. For example, {"allAppIdList": null} yields an empty allAppIdList and a new UserData.
   */
  def fromDynamic(json : js.Dynamic) : State = new State(
    
    loggedInUser = (if (!js.isUndefined(json.selectDynamic("loggedInUser")) && json.selectDynamic("loggedInUser") != null) {
          UserData.fromDynamic(json.selectDynamic("loggedInUser"))
        } else {
          new UserData()
        }),
    
    allAppIdList = (if (!js.isUndefined(json.selectDynamic("allAppIdList")) && json.selectDynamic("allAppIdList") != null) {
          // The cast keeps the input array itself and checks no element type, so later changes to
          // that array show in this State.
          json.selectDynamic("allAppIdList").asInstanceOf[js.Array[String]]
        } else {
          js.Array()
        }),
    
    clientAppIdList = (if (!js.isUndefined(json.selectDynamic("clientAppIdList")) && json.selectDynamic("clientAppIdList") != null) {
          json.selectDynamic("clientAppIdList").asInstanceOf[js.Array[String]]
        } else {
          js.Array()
        }),
    
    serverAppIdList = (if (!js.isUndefined(json.selectDynamic("serverAppIdList")) && json.selectDynamic("serverAppIdList") != null) {
          json.selectDynamic("serverAppIdList").asInstanceOf[js.Array[String]]
        } else {
          js.Array()
        }),
    
    allFqFlowNameList = (if (!js.isUndefined(json.selectDynamic("allFqFlowNameList")) && json.selectDynamic("allFqFlowNameList") != null) {
          json.selectDynamic("allFqFlowNameList").asInstanceOf[js.Array[String]]
        } else {
          js.Array()
        })
    
  )
  
  /**
   * The value is first turned into a dynamic object by its implicit ToJs instance, then read with
   * the same defaults.
   */
  def from[T: ToJs](t : T) : State = State.fromDynamic((implicitly[ToJs[T]]).toJs(t))
  
  /**
   * The string is parsed again on each call. Only loggedInUser is marked required, yet fromDynamic
   * accepts its absence.
   */
  def schemaInfo() : js.Object = JSON.parse(s"""  {
 "title" : "State",
 "type": "object",
 "properties": {
   
"loggedInUser": {
    "type": "com.quamevex.gompaapp.data.UserData" 
   
   , "extra": {}
        }
     ,
"allAppIdList": {
    "type": "Array_String" 
   
   , "extra": {}
        }
     ,
"clientAppIdList": {
    "type": "Array_String" 
   
   , "extra": {}
        }
     ,
"serverAppIdList": {
    "type": "Array_String" 
   
   , "extra": {}
        }
     ,
"allFqFlowNameList": {
    "type": "Array_String" 
   
   , "extra": {}
        }
     
 },
 "required": [   "loggedInUser" ]
 }
      """).asInstanceOf[js.Object] // END OF SCHEMA INFO  
}
