package com.iteration3.smile.kplay

/** Stand-in for the framework's metadata of a web module: the path its routes are mounted at. */
trait PlayMetaData {
  def routeFragment: String
}
