/*
 * Binds ContextualRoleResolver to RemoveAppUserGroupRoleMapActionTypes, which
 * RemoveAppUserGroupRoleMapRoleResolver implements.
 */
package galvevex.writer.app

import com.iteration3.smile.kplay.action.ContextualRoleResolver

trait RemoveAppUserGroupRoleMapRoleResolverTrait extends ContextualRoleResolver[RemoveAppUserGroupRoleMapActionTypes]
