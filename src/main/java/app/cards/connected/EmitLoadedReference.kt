@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cards.connected

import kotlin.jvm.internal.FunctionReferenceImpl
import app.cards.DeleteResult
import kotlin.jvm.functions.Function0

// Bound function reference: emits the FAQ-shown action on the receiver
private class EmitLoadedReference(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String?,
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
),
    Function0<Unit> {
    override fun invoke() {
        val viewModel = receiver as DeleteCardViewModel
        // trySend does not suspend; if the channel cannot accept the value, the action is dropped.
        viewModel.actionChannel.trySend(DeleteResult.FaqSectionShown)
    }
}
