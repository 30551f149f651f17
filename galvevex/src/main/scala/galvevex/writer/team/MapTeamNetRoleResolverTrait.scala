/*
 * Specializes ContextualRoleResolver to the action types that MapTeamNetRoleResolver resolves.
 */
package galvevex.writer.team

import com.iteration3.smile.kplay.action.ContextualRoleResolver

trait MapTeamNetRoleResolverTrait extends ContextualRoleResolver[MapTeamNetActionTypes]
