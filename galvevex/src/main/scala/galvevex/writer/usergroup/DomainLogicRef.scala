/*
 * Declares an empty class with no fields, methods or constructor parameters.
 */
package galvevex.writer.usergroup

class DomainLogicRef
