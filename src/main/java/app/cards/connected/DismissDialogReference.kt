@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cards.connected

import kotlin.jvm.internal.FunctionReferenceImpl
import app.debitcard.tracking.CardDeletionConfirmEvent
import kotlin.jvm.functions.Function0

// Bound function reference: tracks the declined confirmation and dismisses the dialog
private class DismissDialogReference(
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
        // The bound receiver must be a DeleteCardFragment; any other receiver type throws here.
        val provideDifferential = receiver as DeleteCardFragment
        // false records that the deletion was not confirmed, and it is tracked before the dialog
        // closes.
        provideDifferential.viewModel.analyticsManager.eventTracker.track(
            CardDeletionConfirmEvent(
                false
            )
        )
        provideDifferential.dismiss()
    }
}
