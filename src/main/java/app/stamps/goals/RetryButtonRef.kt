@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.stamps.goals

import kotlin.jvm.internal.FunctionReferenceImpl

class RetryButtonRef(
    arity: kotlin.Int,
    flags: kotlin.Int,
    owner: java.lang.Class<*>,
    receiver: kotlin.Any?,
    name: kotlin.String,
    signature: kotlin.String
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function0<Unit> /* kotlin.Function0<kotlin.Unit> */ {
    public override operator fun invoke() {
        val this_ = receiver as SetSavingGoalViewModel
        val (goalName, goalAmount) = with(this_) { uiState.toGoalNameAndAmount() }
        // Retry goes back to the form with the name and amount of the failed submit; no analytics event is sent.
        RetryGoalSaveCoroutine(this_, goalName, goalAmount)()
  }
}
