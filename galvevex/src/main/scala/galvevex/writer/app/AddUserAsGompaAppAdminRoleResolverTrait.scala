/*
 * Fixes the contextual role resolver's type parameter for the add-app-admin action.
 */
package galvevex.writer.app

import com.iteration3.smile.kplay.action.ContextualRoleResolver

trait AddUserAsGompaAppAdminRoleResolverTrait extends ContextualRoleResolver[AddUserAsGompaAppAdminActionTypes] {
}
