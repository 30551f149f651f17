/*
 * Binds ContextualRoleResolver to MapAppUserRoleActionTypes, the contract that
 * MapAppUserRoleRoleResolver implements.
 */
package galvevex.writer.app

import com.iteration3.smile.kplay.action.ContextualRoleResolver

trait MapAppUserRoleRoleResolverTrait extends ContextualRoleResolver[MapAppUserRoleActionTypes]
