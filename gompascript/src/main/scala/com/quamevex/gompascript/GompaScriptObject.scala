/*
 * Singleton module object that takes its name, configuration and life cycle from GompaScriptTrait.
 */
package com.quamevex.gompascript

object GompaScriptObject extends GompaScriptTrait
