package app.composeui

import ixnobex.ZalbeBexFormTextFieldViewData

// Passes a text change to the action, keyed by the text field's name.
internal class OtherFieldStringAdapter(
  private val action: (String, String) -> Unit,
  private val field: ZalbeBexFormTextFieldViewData,
) : (String) -> Unit {
  /**
   * The raw text is forwarded unchanged, keyed by the field's name.
   */
  override fun invoke(value: String) {
    action(field.name, value)
  }
}
