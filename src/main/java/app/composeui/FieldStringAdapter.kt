package app.composeui

import ixnobex.ZalbeBexFormTelephoneViewData

// Passes a text change to the action, keyed by the telephone field's name.
internal class FieldStringAdapter(
  private val action: (String, String) -> Unit,
  private val field: ZalbeBexFormTelephoneViewData,
) : (String) -> Unit {
  /**
   * The raw text is forwarded unchanged, so an empty string reaches the action as it is.
   */
  override fun invoke(value: String) {
    action(field.name, value)
  }
}
