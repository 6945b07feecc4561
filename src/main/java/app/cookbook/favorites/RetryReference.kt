/*
 * Takes no arguments and posts the more-menu bottom sheet action to the cookbook category
 * overview's view events. The receiver must be that view model, or the cast throws
 * ClassCastException.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cookbook.favorites

import app.cookbook.CookbookCategoryOverviewViewModel
import cookbook.view.CookbookAction
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class RetryReference(arity: Int, flags: Int, ownerClass: Class<*>, receiver: Any, name: String, signature: String) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags), Function0<Unit> {
    override fun invoke(): Unit = ((receiver as CookbookCategoryOverviewViewModel)).viewEvents.post(CookbookAction.CookbookCategoryMoreMenuBottomSheet)
}
