package app.cooking.base

import functions.FunctionReferenceBase

/**
 * Sends the Empty destination on every call; no state is checked.
 */
class NavigateFunction(arity: Int, flags: Int, owner: Class<*>, receiver: Any, name: String, signature: String) : FunctionReferenceBase(arity, flags, owner, receiver, name, signature), () -> Unit {
    override fun invoke() {
        (receiver as RecipeDetailViewModel).navigator.send(Destination.Empty)
    }
}
