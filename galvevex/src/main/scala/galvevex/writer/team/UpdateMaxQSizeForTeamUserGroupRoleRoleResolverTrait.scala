package galvevex.writer.team

import com.iteration3.smile.kplay.action.ContextualRoleResolver

/**
 * Ties the update-max-q-size-for-team-user-group-role action's types to the contextual role resolver contract.
 */
trait UpdateMaxQSizeForTeamUserGroupRoleRoleResolverTrait extends ContextualRoleResolver[UpdateMaxQSizeForTeamUserGroupRoleActionTypes]
