/*
 * Implements each mutation as a function that assigns its payload to the matching State field,
 * replacing the previous reference instead of merging into it.
 */
package com.quamevex.gompaapp.store

import com.quamevex.gompaapp.data.UserData
import scala.scalajs.js

object GompaMutationsCode extends GompaHandlers {
  /**
   * A val yields one shared function instance, whereas the defs below build a new function value
   * on each access.
   */
  override val mutateLoggedInUser: (State, UserData) => Unit =
    (state, loggedInUser) => { state.loggedInUser = loggedInUser }

  override def mutateAllAppIdList: (State, js.Array[String]) => Unit =
    (state, allAppIdList) => { state.allAppIdList = allAppIdList }

  override def mutateClientAppIdList: (State, js.Array[String]) => Unit =
    (state, clientAppIdList) => { state.clientAppIdList = clientAppIdList }

  override def mutateServerAppIdList: (State, js.Array[String]) => Unit =
    (state, serverAppIdList) => { state.serverAppIdList = serverAppIdList }

  override def mutateAllFqFlowNameList: (State, js.Array[String]) => Unit =
    (state, allFqFlowNameList) => { state.allFqFlowNameList = allFqFlowNameList }
}
