/*
 * Specializes ContextualRoleResolver to the MapTeamUserGroupRole action types for its resolver.
 */
package galvevex.writer.team

import com.iteration3.smile.kplay.action.ContextualRoleResolver

trait MapTeamUserGroupRoleRoleResolverTrait extends ContextualRoleResolver[MapTeamUserGroupRoleActionTypes]
