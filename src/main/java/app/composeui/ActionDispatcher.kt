package app.composeui

import app.coroutine.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import app.ui.components3.UpdateCardAliasSuspend
import app.ui.request.ViewRequester
import app.validation.ValidationResult
import ixnobex.ZalbeBexFormTextAreaViewData

// Mode 0 passes a text change to the action, keyed by the text area's name; otherwise the alias
// update is launched when the result is valid.
@Suppress("UNCHECKED_CAST")
internal class ActionDispatcher(
  private val mode: Int,
  private val target: Any,
  private val source: Any,
) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    when (mode) {
      0 -> {
        // The argument must be a String in mode 0; any other type throws on this cast.
        val answer = p1 as String
        val action = target as (String, String) -> Unit
        val field = source as ZalbeBexFormTextAreaViewData
        action(field.name, answer)
      }

      else -> {
        val validationResult = p1 as ValidationResult
        // An invalid result does nothing, so no alias update is launched.
        if (validationResult.isValid()) {
          // The launch passes null to the alias update.
          CoroutineLauncher.launch(target as CoroutineScope,
              block = UpdateCardAliasSuspend(source as ViewRequester, null))
        }
      }
    }
  }
}
