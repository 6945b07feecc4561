package app.composeui

import kotlinx.coroutines.CoroutineScope
import ixnobex.ZalbeBexFormViewData2

// Coroutine body that passes the form's title and id to the action.
internal class FormSubmitCoroutine(
  private val action: (String?, String) -> Unit,
  private val state: ZalbeBexFormViewData2,
) : suspend (CoroutineScope) -> Unit {
  /**
   * The scope is unused; the title and id are read when the coroutine runs, not when it is
   * created.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    action(state.title, state.formId)
  }
}
