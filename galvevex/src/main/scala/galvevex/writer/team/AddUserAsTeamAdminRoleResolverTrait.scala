/*
 * Binds ContextualRoleResolver to the action types of the team-admin resolver.
 */
package galvevex.writer.team

import com.iteration3.smile.kplay.action.ContextualRoleResolver

trait AddUserAsTeamAdminRoleResolverTrait extends ContextualRoleResolver[AddUserAsTeamAdminActionTypes]
