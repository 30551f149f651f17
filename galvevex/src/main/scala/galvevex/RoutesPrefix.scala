package galvevex

/**
 * A container object for the prefix for the playframework routes.
 * You shouldn't use this class directly.
 */
object RoutesPrefix {

  private var _prefix: String = "/"

  def setPrefix(p: String): Unit = {
    _prefix = p
  }

  def prefix: String = _prefix

  /**
   * Reads prefix on every call, so later setPrefix values are seen.
   */
  val byNamePrefix: Function0[String] = { () =>
    prefix
  }

}
