/*
 * Types ContextualRoleResolver with the action types RemoveSubTeamRoleResolver checks.
 */
package galvevex.writer.team

import com.iteration3.smile.kplay.action.ContextualRoleResolver

trait RemoveSubTeamRoleResolverTrait extends ContextualRoleResolver[RemoveSubTeamActionTypes]
