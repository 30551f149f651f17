/*
 * Binds ContextualRoleResolver to RemoveAppUserRoleMapActionTypes, the resolver contract for
 * removing a user-role mapping.
 */
package galvevex.writer.app

import com.iteration3.smile.kplay.action.ContextualRoleResolver

trait RemoveAppUserRoleMapRoleResolverTrait extends ContextualRoleResolver[RemoveAppUserRoleMapActionTypes]
