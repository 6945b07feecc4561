package app.address.ui

import app.label.text.RawString
import app.label.text.UiText

/**
 * Helpers that the decompiled callers name; only what they call is here.
 */
object ComposerHelpers {

    /**
     * A plain string as display text: the receiver check of `String.toUiText()` as it was inlined
     * (`value`, the parameter name, then the text itself).
     */
    @JvmStatic
    fun newMessage(value: String?, name: String, text: String): UiText {
        requireNotNull(value) { "Parameter specified as non-null is null: $name" }
        return RawString(text)
    }
}
