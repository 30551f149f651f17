/*
 * Declares the mutation functions, each taking the shared State and one payload and writing that
 * payload into State.
 */
package com.quamevex.gompaapp.store

import com.quamevex.gompaapp.data.UserData
import scala.scalajs.js

trait GompaHandlers {
  def mutateLoggedInUser: (State, UserData) => Unit
  def mutateAllAppIdList: (State, js.Array[String]) => Unit
  def mutateClientAppIdList: (State, js.Array[String]) => Unit
  def mutateServerAppIdList: (State, js.Array[String]) => Unit
  def mutateAllFqFlowNameList: (State, js.Array[String]) => Unit
}
