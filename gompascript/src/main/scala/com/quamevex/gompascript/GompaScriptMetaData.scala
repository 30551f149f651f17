/*
 * Registers one script key, EncodePasswords, in three maps that give its class name, description
 * and empty input list.
 */
package com.quamevex.gompascript 

import com.iteration3.smile.script.ScriptMetaData

object GompaScriptMetaData extends ScriptMetaData { 
  val scriptMap = Map(
     "EncodePasswords" ->"com.quamevex.gompascript.script.onetime.EncodePasswordsScript" 
  )
  val scriptDescMap = Map(
     "EncodePasswords" ->"(): "
  )
  val scriptInputMapList = Map[String,List[String]](
  "EncodePasswords"->List()
  )
}
