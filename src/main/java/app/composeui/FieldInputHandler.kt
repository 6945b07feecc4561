package app.composeui

import app.zalbebex.ZalbeBexFormAnswer
import androidx.compose.runtime.MutableState
import ixnobex.ZalbeBexFormTextAreaViewData

// Mode 0 passes a text change to the action as a text-input answer; otherwise the text is stored
// in the state when the regex finds a match or the text is blank.
@Suppress("UNCHECKED_CAST")
internal class FieldInputHandler(
  private val mode: Int,
  private val target: Any,
  private val source: Any,
) : (String) -> Unit {
  override fun invoke(s: String) {
    when (mode) {
      0 -> {
        // The casts assume the constructor's arguments match the mode; a wrong pairing fails here
        // with ClassCastException.
        val action = target as (String, ZalbeBexFormAnswer) -> Unit
        val field = source as ZalbeBexFormTextAreaViewData
        action(field.name, ZalbeBexFormAnswer.ZalbeBexFormTextInput(text = s))
      }

      else -> {
        val regex = target as Regex
        val state = source as MutableState<String>
        // A blank value is always stored so the field can be cleared even when it does not match
        // the pattern.
        if (regex.find(s) != null || s.isBlank()) {
          state.value = s
        }
      }
    }
  }
}
