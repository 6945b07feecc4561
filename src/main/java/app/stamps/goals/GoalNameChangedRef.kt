@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.stamps.goals

import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.FunctionReferenceImpl
import validation.ContentState.Loaded

/**
 * Bound reference to the view model's name handler, so the editor receives a plain
 * (TextFieldValue) -> Unit.
 */
class GoalNameChangedRef(
    arity: kotlin.Int,
    flags: kotlin.Int,
    owner: java.lang.Class<*>,
    receiver: kotlin.Any?,
    name: kotlin.String,
    signature: kotlin.String
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function1<TextFieldValue, Unit> /* kotlin.Function1<androidx.compose.ui.text.input.TextFieldValue, kotlin.Unit> */ {
    public override operator fun invoke(p1: TextFieldValue) {
    val this_ = receiver as SetSavingGoalViewModel
    val flow = this_._state
    val expect = flow.value
    // Only a loaded form can be edited
    val expectLoaded = expect as? Loaded
    // The name is stored as typed; the whole TextFieldValue, including selection, is kept as
    // it arrived.
    val content = expectLoaded?.copy(nameInput = p1)
    if (expectLoaded != null && content != null) {
      // If another update lands between the read and this write, compareAndSet fails and this edit
      // is dropped rather than overwriting the newer state.
      flow.compareAndSet(expectLoaded, content)
    } else if (content != null) {
      flow.value = content
    }
  }
}
