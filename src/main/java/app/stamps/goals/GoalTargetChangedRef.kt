/*
 * Bound function reference for the target field: invoking it stores the new IntFieldValue in the
 * view model's loaded form state, but only when its integer lies in GoalInputLimits.stampRange.
 * Out-of-range input leaves the stored state unchanged.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.stamps.goals

import app.ui.components.IntFieldValue
import kotlin.jvm.internal.FunctionReferenceImpl
import validation.ContentState.Loaded

class GoalTargetChangedRef(
    arity: kotlin.Int,
    flags: kotlin.Int,
    owner: java.lang.Class<*>,
    receiver: kotlin.Any?,
    name: kotlin.String,
    signature: kotlin.String
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function1<IntFieldValue, Unit> /* kotlin.Function1<app.ui.components.IntFieldValue, kotlin.Unit> */ {
    public override operator fun invoke(p1: IntFieldValue) {
        val this_ = receiver as SetSavingGoalViewModel
        // The range check comes before the state is read, so a rejected value touches nothing.
        if (GoalInputLimits.stampRange.contains(p1.intValue)) {
      val flow = this_._state
      val expect = flow.value
      // Only a loaded form can be edited
      val currentContent = expect as? Loaded
      val newContent = currentContent?.copy(amountInput = p1)
      if (currentContent != null && newContent != null) {
        // compareAndSet drops this edit if another update changed the state after it was read.
        flow.compareAndSet(currentContent, newContent)
      } else if (newContent != null) {
        flow.value = newContent
      }
    }
  }
}
