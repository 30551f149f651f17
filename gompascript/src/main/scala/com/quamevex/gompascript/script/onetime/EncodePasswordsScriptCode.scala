/*
 * For each user returned by UserQuery().find, stores that user's password in encoded form, with
 * one update per user.
 */
package com.quamevex.gompascript.script.onetime

import com.quamevex.gompa.GompaDataObject.Wrap
import com.quamevex.gompamongo.user.UserQuery
import com.quamevex.gompamongo.user.UserUpdate
import com.quamevex.gompamongo.user.UserWriter

object EncodePasswordsScriptCode {

  def execute(input: EncodePasswordsScript.Input) = {
    
    UserQuery().find.foreach{ user => 

      val update = UserUpdate()
        .password.set(user.password.encode)
  
      // The update is keyed by the user's _id, so it applies only to the user whose password it
      // encoded.
      UserWriter().updateOne(UserQuery.withId(user._id), update)
      
    }
    
  }
  
}
