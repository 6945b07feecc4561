/*
 * Callable function reference: invoking it casts its bound receiver to BubblesViewModel and calls
 * onBubbleClicked. The other constructor arguments are only handed to FunctionReferenceImpl.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package bubbles

import kotlin.jvm.internal.FunctionReferenceImpl

class DismissBubbleReference(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    () -> Unit {
    override fun invoke() {
        (receiver as BubblesViewModel).onBubbleClicked()
    }
}
