/*
 * Singleton module object taking its name, config and lifecycle from GalveVexDomainTrait.
 */
package com.quamevex.gompaapidomain

object GalveVexDomainObject extends GalveVexDomainTrait
