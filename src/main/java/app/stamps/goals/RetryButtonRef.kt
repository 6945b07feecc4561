@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.stamps.goals

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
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
        val cachedValue = this_.viewState
        val pair = SetSavingGoalViewModel.toGoalNameAndAmount(cachedValue)
        val goalName = pair.component1() as String
        val goalAmount = pair.component2() as Int
        // Retry sends the name and amount currently in viewState; no analytics event is sent.
        this_.viewModelScope.launch(block = RetryGoalCoroutine(this_, goalName, goalAmount, null))
  }
}
