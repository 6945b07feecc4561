/*
 * No-argument callback that sends Destination.Empty to the bound RecipeDetailViewModel's navigator
 * whatever the state is. The receiver must be that view model, or the cast throws.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.base

import kotlin.jvm.internal.FunctionReferenceImpl

class NavigateFunction(arity: Int, flags: Int, owner: Class<*>, receiver: Any, name: String, signature: String) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        (receiver as RecipeDetailViewModel).navigator.trySend(Destination.Empty)
    }
}
