package app.cooking.base

import callable.FunctionReferenceBase
import kotlin.jvm.functions.Function0

// Bound reference to RecipeDetailViewModel.onSecondUnitAction
class SecondUnitCallback(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : Function0<Unit>, FunctionReferenceBase(
    arity, flags, owner, receiver, name, signature
) {
    /**
     * Fails with ClassCastException if the bound receiver is not a RecipeDetailViewModel; takes no
     * arguments.
     */
    override fun invoke() {
        (receiver as RecipeDetailViewModel).onSecondUnitAction()
    }
}
