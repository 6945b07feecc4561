package app.composeui

import androidx.compose.runtime.MutableState
// Adds the field name to the error set when the message is not empty, removes it otherwise.
internal class ErrorSetUpdater(
  private val errors: MutableState<Set<String>>,
) : (String, String) -> Unit {
  override fun invoke(
    p1: String,
    p2: String,
  ) {
    // An empty message clears the error for that field; removing an absent name or adding a
    // present one leaves the set unchanged.
    errors.value =
      if (p2.isEmpty()) errors.value.minus(p1) else errors.value.plus(p1)
  }
}
