/*
 * Concrete life cycle that keeps the inherited empty start and stop hooks.
 */
package com.quamevex.gompascript

class GompaScriptLifeCycle extends GompaScriptLifeCycleTrait
