package galvevex.writer.team

import com.iteration3.smile.kplay.action.ContextualRoleResolver

/**
 * Ties the remove-team-user-role-map action's types to the contextual role resolver contract.
 */
trait RemoveTeamUserRoleMapRoleResolverTrait extends ContextualRoleResolver[RemoveTeamUserRoleMapActionTypes]
