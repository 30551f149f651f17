/*
 * Holds the module object with a list helper, plus a per-request view of the session user.
 */
package galvevex

import play.api.mvc.RequestHeader

object GalveVexObject extends GalveVexTrait {

  def getElementAt(fieldList: List[String], index: Int): Option[String] = {
    // Returns None past the end or for an empty entry. With List("a",""), index 0 gives Some("a"),
    // and indexes 1 and 5 give None.
    if (index < fieldList.length && !fieldList(index).isEmpty()) {
      Some(fieldList(index))
    } else None
  }

}

class UserInfo(rh: RequestHeader) {
  val userName = rh.session.get("userName")
  def isUserInSession = {
    userName match {
      case None => false
      case _ => true
    }
  }
}
