/*
 * Declares an empty class with no members, fields or behaviour.
 */
package galvevex.writer.user

class DomainLogicRef
