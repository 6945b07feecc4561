@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.stamps.goals

import androidx.lifecycle.viewModelScope
import app.events4.ModifySavingGoalClickEvent
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl

class SaveGoalButtonRef(
    arity: kotlin.Int,
    flags: kotlin.Int,
    owner: java.lang.Class<*>,
    receiver: kotlin.Any?,
    name: kotlin.String,
    signature: kotlin.String
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function2<String, Int, Unit> /* kotlin.Function2<kotlin.String, kotlin.Int, kotlin.Unit> */ {
    public override operator fun invoke(p1: String, p2: Int) {
    val this_ = receiver as SetSavingGoalViewModel
    // The click is logged with the arguments the screen passed, but the saved values come from
    // viewState below.
    this_.analytics.emit(ModifySavingGoalClickEvent(p1, p2))
    val cachedValue = this_.viewState
    // Name and amount are read before the loading flag is set, so they reflect the state the user
    // submitted.
    val pair = SetSavingGoalViewModel.toGoalNameAndAmount(cachedValue)
    val goalName = pair.component1() as String
    val goalAmount = pair.component2() as Int
    // Loading is shown before the save coroutine starts, so the screen can reflect the pending
    // save first.
    SetSavingGoalViewModel.updateGoalState(this_, cachedValue, isLoading = true)
    this_.viewModelScope.launch(block = SaveGoalCoroutine(this_, goalName, goalAmount, null))
  }
}
