/*
 * Wraps a dropdown field's chosen value as a text-input answer and reports it under the field's
 * name.
 */
package app.composeui

import app.zalbebex.ZalbeBexFormAnswer
import ixnobex.ZalbeBexFormDropdownViewData

class ValueChangeAdapter(
    val callback: (input1: String, input2: ZalbeBexFormAnswer) -> Unit,
    val source: ZalbeBexFormDropdownViewData
) : (String) -> Unit {
    override fun invoke(value: String) =
        callback(source.name, ZalbeBexFormAnswer.ZalbeBexFormTextInput(value))
}
