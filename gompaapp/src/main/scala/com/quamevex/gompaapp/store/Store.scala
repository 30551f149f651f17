/*
 * Gives Scala a typed view of a JavaScript store and exposes the mutation functions to JavaScript.
 * Ext sends each change through commit under a name string that matches a Mutations field holding
 * the corresponding GompaMutationsCode function.
 */
package com.quamevex.gompaapp.store

import com.quamevex.gompaapp.data.UserData
import scala.scalajs.js
import scala.scalajs.js.annotation.{ScalaJSDefined, RawJSType, JSExportTopLevel}

@js.native
trait Store extends js.Object {
  def commit(mtype: String, payload: js.Any): js.Any = js.native
  def state: State = js.native
}

object Store {
  /**
   * As a value class, Ext lets calls like store.MUTATE_ALL_APP_ID_LIST(ids) add methods without a
   * lasting wrapper, and commit's js.Any result is discarded.
   */
  implicit class Ext(val store: Store) extends AnyVal {
    def MUTATE_LOGGED_IN_USER(loggedInUser: UserData): Unit = store.commit("MUTATE_LOGGED_IN_USER", loggedInUser)
    def MUTATE_ALL_APP_ID_LIST(allAppIdList: js.Array[String]): Unit = store.commit("MUTATE_ALL_APP_ID_LIST", allAppIdList)
    def MUTATE_CLIENT_APP_ID_LIST(clientAppIdList: js.Array[String]): Unit = store.commit("MUTATE_CLIENT_APP_ID_LIST", clientAppIdList)
    def MUTATE_SERVER_APP_ID_LIST(serverAppIdList: js.Array[String]): Unit = store.commit("MUTATE_SERVER_APP_ID_LIST", serverAppIdList)
    def MUTATE_ALL_FQ_FLOW_NAME_LIST(allFqFlowNameList: js.Array[String]): Unit = store.commit("MUTATE_ALL_FQ_FLOW_NAME_LIST", allFqFlowNameList)
  }
}

@ScalaJSDefined
@JSExportTopLevel("Mutations")
class Mutations extends js.Object {
  /**
   * Each Scala function is converted to a JavaScript function of (state, payload) when the
   * exported instance is built.
   */
  val MUTATE_LOGGED_IN_USER: js.Function = GompaMutationsCode.mutateLoggedInUser

  val MUTATE_ALL_APP_ID_LIST: js.Function = GompaMutationsCode.mutateAllAppIdList

  val MUTATE_CLIENT_APP_ID_LIST: js.Function = GompaMutationsCode.mutateClientAppIdList

  val MUTATE_SERVER_APP_ID_LIST: js.Function = GompaMutationsCode.mutateServerAppIdList

  val MUTATE_ALL_FQ_FLOW_NAME_LIST: js.Function = GompaMutationsCode.mutateAllFqFlowNameList
}
