package app.composeui

import app.zalbebex.ZalbeBexFormAnswer
import app.hilt.ui.TripConfirmDialog
import androidx.compose.runtime.MutableState as MutableState2
// Mode 0 stores an answer under its field name in the answers state; otherwise both triggers of
// the dialog's view model are fired.
@Suppress("UNCHECKED_CAST")
internal class FieldMapUpdater(
  private val state: Any,
  private val mode: Int,
) : (Any?, Any?) -> Any {
  override fun invoke(
    p1: Any?,
    p2: Any?,
  ) {
    when (mode) {
      0 -> {
        val fieldName = p1 as String
        val answer = p2 as ZalbeBexFormAnswer
        val source = state as MutableState2<Map<String, ZalbeBexFormAnswer>>
        // A new map is built and assigned, so observers see a new value; a repeated field name
        // replaces the earlier answer.
        val map = source.value.toMutableMap()
        map[fieldName] = answer
        source.value = map
      }

      else -> {
        val viewModel = (state as TripConfirmDialog).viewModel
        // The confirm trigger is set before the cancel trigger, and both fire on every call.
        viewModel.confirmTrigger.value = Unit
        viewModel.cancelTrigger.value = Unit
      }
    }
  }
}
