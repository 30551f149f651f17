package com.iteration3.smile

/** Stand-in for the framework's AbsentValue: the value an Int field holds when it is not set. */
object AbsentValue {
  val IntAbsentValue: Int = Int.MinValue
}
