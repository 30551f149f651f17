/*
 * Concrete GompaData lifecycle; overrides nothing, so every start and stop hook stays an empty
 * default.
 */
package com.quamevex.gompa

/**
 * Obtained through Smile.grab as the module's lifecycle object.
 */
class GompaDataLifeCycle  extends GompaDataLifeCycleTrait
