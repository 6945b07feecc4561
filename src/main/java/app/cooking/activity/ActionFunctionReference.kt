/*
 * Acts as a bound function reference that dispatches on variant. Variant 0 calls
 * submitServingsEvent on a RecipeStepByStepViewModel receiver, and any other value calls onAction
 * on a PresenterStub receiver. Unit is always returned.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.activity

import app.presenter.PresenterStub

class ActionFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val variant: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? {
        when (variant) {
            0 -> (receiver as RecipeStepByStepViewModel).submitServingsEvent()
            else -> (receiver as PresenterStub).onAction()
        }
        return Unit
    }
}
