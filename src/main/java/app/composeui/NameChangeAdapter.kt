package app.composeui

import app.zalbebex.ZalbeBexFormAnswer
import ixnobex.ZalbeBexFormEmailViewData

/**
 * Forwards the text typed into an e-mail form field to the form callback.
 */
class NameChangeAdapter(
    val callback: (input1: String, input2: ZalbeBexFormAnswer) -> Unit,
    val source: ZalbeBexFormEmailViewData
) : (String) -> Unit {
    /**
     * The typed text is reported under the field's name, so the form can tell the inputs apart.
     */
    override fun invoke(value: String) =
        callback(source.name, ZalbeBexFormAnswer.ZalbeBexFormTextInput(value))
}
