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
    this_.eventTracker.track(ModifySavingGoalClickEvent(p1, p2))
    // Name and amount are read before the saving flag is set, so they reflect the state the user
    // submitted.
    val (goalName, goalAmount) = with(this_) { uiState.toGoalNameAndAmount() }
    // Saving is shown before the save coroutine starts, so the screen can reflect the pending
    // save first.
    with(this_) { uiState.updateState(isSaving = true) }
    this_.viewModelScope.launch { SaveGoalCoroutine(this_, goalName, goalAmount)() }
  }
}
