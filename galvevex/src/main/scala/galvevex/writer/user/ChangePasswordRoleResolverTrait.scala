/*
 * Binds the contextual role resolver contract to the password-change action's types.
 */
package galvevex.writer.user

import com.iteration3.smile.kplay.action.ContextualRoleResolver

trait ChangePasswordRoleResolverTrait extends ContextualRoleResolver[ChangePasswordActionTypes]
