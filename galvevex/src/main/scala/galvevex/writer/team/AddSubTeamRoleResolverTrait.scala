/*
 * Ties ContextualRoleResolver to the action types its sub-team resolver checks.
 */
package galvevex.writer.team

import com.iteration3.smile.kplay.action.ContextualRoleResolver

trait AddSubTeamRoleResolverTrait extends ContextualRoleResolver[AddSubTeamActionTypes]
