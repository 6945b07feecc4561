@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.stamps.goals

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import app.events4.ModifySavingGoalClickEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dorvirel.repository.RemoveSavingGoalCoroutine
import kotlin.jvm.internal.FunctionReferenceImpl
import result.Result2
import validation.ContentState.GoalModificationType
import validation.ContentState.Submitted

class RemoveGoalButtonRef(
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
    this_.eventTracker.track(ModifySavingGoalClickEvent(p1, p2))
    val (goalName, goalAmount) = with(this_) { uiState.toGoalNameAndAmount() }
    // The removing flag is set before the removal starts; the final update below clears it.
    with(this_) { uiState.updateState(isRemoving = true) }
    this_.viewModelScope.launch {
      val goalRepository = this_.removeDorviRelGoalUseCase.dorviRelGoalRepository
      // Removal runs on the shared default dispatcher, and the result is handled back in the view
      // model scope.
      val result = withContext(Dispatchers.Default) { RemoveSavingGoalCoroutine(goalRepository)() }
      if (result is Result2.Success) {
        // Only a successful removal closes the sheet and reports the goal as updated.
        this_.sheetEvents.post(SheetEvent.Close(savingGoalUpdated = true))
      }
      if (result is Result2.Failure) {
        // On failure the form moves to Submitted with a Delete type and the captured name and
        // amount, so a retry knows what to repeat.
        this_._state.value = Submitted(goalName, goalAmount, GoalModificationType.Delete, false)
      }
      // The progress flags are cleared on success and on failure, on the latest state.
      with(this_) { uiState.updateState() }
    }
  }
}
