/*
 * Binds ContextualRoleResolver to RemoveUserAsGompaAppAdminActionTypes, the contract that
 * RemoveUserAsGompaAppAdminRoleResolver implements.
 */
package galvevex.writer.app

import com.iteration3.smile.kplay.action.ContextualRoleResolver

trait RemoveUserAsGompaAppAdminRoleResolverTrait extends ContextualRoleResolver[RemoveUserAsGompaAppAdminActionTypes]
