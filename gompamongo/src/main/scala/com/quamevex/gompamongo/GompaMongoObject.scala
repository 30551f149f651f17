/*
 * Makes the members of GompaMongoTrait reachable through one singleton object.
 */
package com.quamevex.gompamongo

object GompaMongoObject extends GompaMongoTrait
