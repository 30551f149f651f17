/*
 * Module object that takes its name, configuration and lifecycle from the trait.
 */
package com.quamevex.gompadomain

object GompaDomainObject extends GompaDomainTrait
