/*
 * Permits a change-details action only when the user name that UserInfo reads from the request
 * matches the input's user name.
 */
package galvevex.writer.user

import galvevex.UserInfo
import play.api.mvc.RequestHeader

class ChangeDetailsRoleResolver extends ChangeDetailsRoleResolverTrait {

	def resolve(requestHeader: RequestHeader, input: ChangeDetailsAction.Input, contextualList: List[String]): Boolean = {

		val userInfo = new UserInfo(requestHeader)

		userInfo.userName.get == input.userName
	}

}
