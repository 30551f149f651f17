package galvevex

/**
 * Single shared instance, so callers reach Routes members without constructing one.
 */
object Routes extends Routes
