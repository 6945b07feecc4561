package app.composeui

import app.zalbebex.ZalbeBexFormAnswer
import ixnobex.ZalbeBexFormTextFieldViewData

// Passes a text change to the action as a text-input answer, keyed by the text field's name.
internal class OtherFieldInputAdapter(
  private val action: (String, ZalbeBexFormAnswer.ZalbeBexFormTextInput) -> Unit,
  private val field: ZalbeBexFormTextFieldViewData,
) : (String) -> Unit {
  /**
   * The value is wrapped as a text-input answer and keyed by the field's name at each call.
   */
  override fun invoke(value: String) {
    action(field.name, ZalbeBexFormAnswer.ZalbeBexFormTextInput(text = value))
  }
}
