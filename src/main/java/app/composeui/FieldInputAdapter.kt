package app.composeui

import app.zalbebex.ZalbeBexFormAnswer
import ixnobex.ZalbeBexFormTelephoneViewData

// Passes a text change to the action as a text-input answer, keyed by the telephone field's name.
internal class FieldInputAdapter(
  private val action: (String, ZalbeBexFormAnswer.ZalbeBexFormTextInput) -> Unit,
  private val field: ZalbeBexFormTelephoneViewData,
) : (String) -> Unit {
  /**
   * The value is wrapped as a text-input answer before it reaches the action; the field's name is
   * read at each call.
   */
  override fun invoke(value: String) {
    action(field.name, ZalbeBexFormAnswer.ZalbeBexFormTextInput(text = value))
  }
}
