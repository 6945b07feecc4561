package app.address.ui

import androidx.compose.runtime.Composer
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

    /**
     * Closes the groups and the node that the decompiled layouts open, innermost first: each
     * flag is an inlined `end(isNode)`, so true ends the node and false a group.
     */
    @JvmStatic
    fun endLayout(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        for (isNode in booleanArrayOf(first, second, third, fourth)) {
            if (isNode) composer.endNode() else composer.endReplaceableGroup()
        }
    }
}
