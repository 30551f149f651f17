/*
 * Binds the contextual role resolver contract to the change-details action's types.
 */
package galvevex.writer.user

import com.iteration3.smile.kplay.action.ContextualRoleResolver

trait ChangeDetailsRoleResolverTrait extends ContextualRoleResolver[ChangeDetailsActionTypes]
