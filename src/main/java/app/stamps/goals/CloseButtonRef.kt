/*
 * Bound function reference for the sheet's close button: invoking it posts a Close event without
 * marking the goal updated.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.stamps.goals

import kotlin.jvm.internal.FunctionReferenceImpl

class CloseButtonRef(
    arity: kotlin.Int,
    flags: kotlin.Int,
    owner: java.lang.Class<*>,
    receiver: kotlin.Any?,
    name: kotlin.String,
    signature: kotlin.String
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function0<Unit> /* kotlin.Function0<kotlin.Unit> */ {
    public override operator fun invoke() {
        // Throws ClassCastException for any other receiver type.
        val this_ = receiver as SetSavingGoalViewModel
        this_.sheetEvents.post(SheetEvent.Close(savingGoalUpdated = false))
    }
}
