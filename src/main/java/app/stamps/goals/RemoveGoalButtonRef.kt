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
    this_.analytics.emit(ModifySavingGoalClickEvent(p1, p2))
    val cachedValue = this_.viewState
    val pair = SetSavingGoalViewModel.toGoalNameAndAmount(cachedValue)
    val goalName = pair.component1() as String
    val goalAmount = pair.component2() as Int
    // This sets the error flag, not loading, before the removal starts; the final update below
    // clears loading.
    SetSavingGoalViewModel.updateGoalState(this_, cachedValue, isError = true)
    this_.viewModelScope.launch {
      val goalRepository = this_.goalHolder.dorviRelGoalRepository
      // Removal runs on the shared default dispatcher, and the result is handled back in the view
      // model scope.
      val result = withContext(
          Dispatchers.Default,
          RemoveSavingGoalCoroutine(goalRepository, null))
      if (result is Result2.Success) {
        // Only a successful removal closes the sheet and reports the goal as updated.
        SetSavingGoalViewModel.closeSavingGoalSheet(this_, true)
      }
      if (result is Result2.Failure) {
        // On failure the form moves to Submitted with a Delete type and the captured name and
        // amount, so a retry knows what to repeat.
        this_.contentState.value = Submitted(goalName, goalAmount,
            GoalModificationType.Delete, false)
      }
      // Loading is cleared on success and on failure, using the latest viewState.
      SetSavingGoalViewModel.updateGoalState(this_, this_.viewState, isLoading = false)
    }
  }
}
