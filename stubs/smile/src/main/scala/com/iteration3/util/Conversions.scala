package com.iteration3.util

/** Stand-in for the framework's Conversions: imported by a Row file, nothing of it is called. */
object Conversions
