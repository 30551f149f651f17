package galvevex.writer.team

import com.iteration3.smile.kplay.action.ContextualRoleResolver

/**
 * Ties the remove-team-net action's types to the contextual role resolver contract.
 */
trait RemoveTeamNetRoleResolverTrait extends ContextualRoleResolver[RemoveTeamNetActionTypes]
