package com.iteration3.smile.stream

// Stand-ins for the framework's event stream types. The commands raise no events and write to no
// stream, so these are named as types only.

class Tagging()

trait Event

trait StreamWriter
